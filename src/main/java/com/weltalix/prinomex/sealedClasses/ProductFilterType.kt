/*
 * Eight product filters as data-free objects; a when over them must cover every one unless it has
 * an else branch.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ProductFilterType {
    object Spotlight : ProductFilterType()
    object WithStock : ProductFilterType()
    object WithDiscount : ProductFilterType()
    object InOffer : ProductFilterType()
    object Lucky : ProductFilterType()
    object MyMix : ProductFilterType()
    object New : ProductFilterType()
    object Exclusive : ProductFilterType()

}
