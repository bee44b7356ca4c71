/*
 * Checks whether a product id appears among the fragment's items, counting only the first item
 * kept for each list id.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

class ForYouAdapterContainsProductId(private val fragment: ForYouFragment) : (String) -> (Boolean) {
    /**
     * distinctBy keeps the first item per forYouProductListId, so a product found only in a later
     * item of the same list gives false.
     */
    override fun invoke(productId: String) = fragment.mAllItemsMagicList.distinctBy { magicListItem ->
        magicListItem.forYouProductListId
    }.map { magicListItem ->
        magicListItem.productId
    }.contains(productId)
}
