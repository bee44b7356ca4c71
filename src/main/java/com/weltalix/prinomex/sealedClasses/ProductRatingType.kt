/*
 * Rating codes for exclusive products, with or without a discount.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ProductRatingType(val type: String) {
    object Exclusive : ProductRatingType("E")
    object ExclusiveWithDiscount : ProductRatingType("X")
}
