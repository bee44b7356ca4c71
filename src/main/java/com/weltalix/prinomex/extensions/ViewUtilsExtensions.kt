/*
 * Alert helpers on ViewUtils that fill string resources with order quantities and show them under
 * the shared generic alert title.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.ViewUtils

fun ViewUtils.showMessageOnNoMultipleSale(newAmount: Int, multipleSale: Int) =
    showMessage(
        App.context.getStringNonNullable(
            R.string.error_amount_not_multiple,
            newAmount,
            multipleSale
        ),
        App.context.getStringNonNullable(R.string.generic_alert_title)
    )

fun ViewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(orderItem: OrderItem, product: Product) =
    showMessage(
        App.context.getStringNonNullable(
            R.string.limit_edit_subsidized_item_msg,
            orderItem.originalSubsidizedAmount,
            product.unit
        ),
        App.context.getStringNonNullable(R.string.generic_alert_title)
    )
