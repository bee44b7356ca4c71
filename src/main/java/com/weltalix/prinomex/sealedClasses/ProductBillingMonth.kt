/*
 * Same three states as ProductBilling, but as a separate Serializable type so the compiler keeps
 * the two from being mixed.
 */
package com.weltalix.prinomex.sealedClasses

import java.io.Serializable

sealed class ProductBillingMonth: Serializable {
    object CurrentClient: ProductBillingMonth()
    object OtherClient: ProductBillingMonth()
    object None: ProductBillingMonth()
}
