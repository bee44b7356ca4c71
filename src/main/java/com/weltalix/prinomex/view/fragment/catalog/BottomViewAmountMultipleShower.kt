/*
 * Callback that takes product data and shows the multiple-amount bottom view for that product at
 * the stored adapter position, on the UI thread.
 */
package com.weltalix.prinomex.view.fragment.catalog

import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.ProductData

class BottomViewAmountMultipleShower(private val fragment: CatalogProductFragment, private val adapterPosition: Int) :
    (ProductData) -> Unit {
    override fun invoke(it: ProductData) {
        // Offer mode is on only when the external offer id has visible text.
        val isAddOffer = !fragment.externalOfferId.isNullOrEmptyOrBlank()
        fragment.activity?.runOnUiThread {
            fragment.menuActivity?.bottomViewAmountMultiple?.show(
                it.product,
                adapterPosition,
                fragment.externalOfferId,
                isAddOffer
            )
        }
    }
}
