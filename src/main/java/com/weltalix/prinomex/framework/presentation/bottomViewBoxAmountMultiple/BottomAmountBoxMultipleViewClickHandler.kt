/*
 * Callback that BottomViewBoxAmountMultiple calls after each amount change, first onUpdateItem and
 * then onChangeItem, both with the row's adapter position.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

interface BottomAmountBoxMultipleViewClickHandler {

    fun onUpdateItem(productPresentation: ProductPresentation, adapterPosition: Int)

    fun onChangeItem(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String,
        adapterPosition: Int
    )
}
