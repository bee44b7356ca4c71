/*
 * Three Serializable billing states (current client, other client or none) that carry no data.
 */
package com.weltalix.prinomex.sealedClasses

import java.io.Serializable

sealed class ProductBilling(): Serializable {
    object CurrentClient: ProductBilling()
    object OtherClient: ProductBilling()
    object None: ProductBilling()
}
