/*
 * Builds and stores the billed-amount label for an OrderItemPresentation.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Delegates to the getter, so the stored text always matches the computed text.
 */
fun OrderItemPresentation.setFormattedBilledAmountData(newBilledAmount: Int){
    formattedBilledAmount = getFormattedBilledAmountData(newBilledAmount)
}

/**
 * The amount and the product unit fill the label resource. If the product or its unit is missing,
 * the unit argument is null.
 */
fun OrderItemPresentation.getFormattedBilledAmountData(newBilledAmount: Int): String = App.context?.getString(
    R.string.order_item_billed_amount_label,
    newBilledAmount,
    orderItemData.product?.unit?.nonNullable()).nonNullable()
