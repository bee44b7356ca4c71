/*
 * Repeats ProductBilling's three cases as a separate Serializable type for month billing.
 */
package com.weltalix.prinomex.enums

import java.io.Serializable

enum class ProductBillingMonth: Serializable {

    CURRENT_CLIENT,
    OTHER_CLIENT,
    NONE

}
