/*
 * Runnable that passes the product carried by the ProductData to the adapter's changeItem.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.ProductData

internal class OfferManualFragmentOnMessageEventInlinedWithLambda1(
    private val data: ProductData,
    private val fragment: OfferManualFragment
) : Runnable {

    override fun run() {
        fragment.adapter.changeItem(data.product)
    }
}
