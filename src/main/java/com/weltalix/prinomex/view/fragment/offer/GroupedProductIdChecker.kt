package com.weltalix.prinomex.view.fragment.offer

class GroupedProductIdChecker(
    private val fragment: OfferManualFragment
) : (String) -> Boolean {
    // True when the product is the first listed item of its group
    override fun invoke(productId: String): Boolean {
        // distinctBy keeps the first item per groupId. With groups A,A,B holding p1,p2,p3, only p1
        // and p3 match. An empty list gives false.
        return fragment.adapter.itemList
            .distinctBy { it.groupId }
            .map { it.productId }
            .contains(productId)
    }
}
