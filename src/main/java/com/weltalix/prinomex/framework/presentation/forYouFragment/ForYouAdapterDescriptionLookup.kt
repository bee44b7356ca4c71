/*
 * Maps a product id to a list description by joining the fragment's cross-reference entries
 * against its lists, with fixed fallback text when nothing matches.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

// Returns the description of the first list that contains the given product.
class ForYouAdapterDescriptionLookup(private val fragment: ForYouFragment) : (String) -> (String) {
    override fun invoke(productId: String) = fragment.forYouProductList.firstOrNull({ forYouProductListItem ->
        val forYouProductListIdItemsWithProduct = fragment.productForYouProductListForFilter
            .filter { productForYouProductListXRef ->
                productForYouProductListXRef.productId == productId
            }.map { productForYouProductListXRef ->
                productForYouProductListXRef.forYouProductListId
            }
        forYouProductListIdItemsWithProduct.contains(forYouProductListItem.forYouProductListId)
    })?.description ?: "Não encontrado"
}
