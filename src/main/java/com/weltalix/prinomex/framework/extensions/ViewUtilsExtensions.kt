/*
 * Two alert helpers on ViewUtils. Each formats a localized message through App.context with the
 * given values and shows it with the generic alert title.
 */
package com.weltalix.prinomex.framework.extensions

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.ViewUtils

fun ViewUtils.showMessageOnNoMultipleSale(newAmount: Int, multipleSale: Int) {
    // newAmount and multipleSale fill the message placeholders in that order.
    showMessage(
        App.context.getStringNonNullable(
            R.string.error_amount_not_multiple,
            newAmount,
            multipleSale
        ),
        App.context.getStringNonNullable(R.string.generic_alert_title)
    )
}

fun ViewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(orderItem: OrderItem, product: Product) {
    // The message pairs the item's original subsidized amount with the product's unit.
    val message = App.context.getStringNonNullable(
        R.string.limit_edit_subsidized_item_msg,
        orderItem.originalSubsidizedAmount,
        product.unit
    )

    showMessage(
        message,
        App.context.getStringNonNullable(R.string.generic_alert_title)
    )
}
