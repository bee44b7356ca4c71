/*
 * Billing cases for a product: current client, other client or none, declared Serializable.
 */
package com.weltalix.prinomex.enums

import java.io.Serializable

enum class ProductBilling: Serializable {

    CURRENT_CLIENT,
    OTHER_CLIENT,
    NONE

}
