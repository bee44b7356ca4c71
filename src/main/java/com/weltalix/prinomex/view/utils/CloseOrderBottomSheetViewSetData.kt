/*
 * Fills the close-order bottom sheet with the selected order's client, totals, discounts and
 * subsidies. It first collects every figure from the presenter in the caller's context. It
 * attaches a watcher to the observation field. It then switches to the main dispatcher to write
 * each label. Two flags shared on OrderInProgress, alreadyGotFreeShipping and
 * canShowShippingMessage, decide whether a free-shipping toast appears, so a repeated call does
 * not repeat the same notice.
 */
package com.weltalix.prinomex.view.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.DispatcherCompensation

import kotlinx.coroutines.withContext

/**
 * Suspends, so it must run inside a coroutine. A null global client makes the client-name step
 * throw.
 */
suspend fun CloseOrderBottomSheetView.loadOrderData() {
    val selectedOrder = presenter.getSelectedOrder()
    val selectedClient = globalValueUtils.client
    val freeShippingValue = presenter.getMinimumValueForFreeShippingAsync()
    val itemsTotalPriceWithoutDiscount =
        presenter.getItemTotalPriceWithPaymentConditionAsync(selectedOrder)
    val itemsTotalPrice = presenter.getTotalItemSellingPriceAsync(selectedOrder)
    // Shipping is priced from the discounted item total, not the total before discount.
    val shippingValue = presenter.getShippingValueAsync(itemsTotalPrice)
    val totalDiscount = presenter.getTotalDiscount(
        selectedOrder, itemsTotalPrice, itemsTotalPriceWithoutDiscount)
    // Compares the pre-discount total with the discounted total to get the discount as a
    // percentage.
    val discountPercentage = presenter.getPercentageTotalDiscount(
        itemsTotalPriceWithoutDiscount, itemsTotalPrice)
    val totalItemSubsidizedSellingPrice =
        presenter.getTotalItemSubsidizedSellingPriceAsync(selectedOrder)
    val percentageTotalItemSubsidized = presenter.getPercentageTotalItemSubsidized(
        totalItemSubsidizedSellingPrice, itemsTotalPriceWithoutDiscount)
    // Merges the subsidy percentage and the discount percentage into the single figure shown on
    // the combined subsidy label.
    val percentageTotalItemSubsidizedWithPercentageTotalDiscount =
        presenter.getPercentageTotalItemSubsidizedWithPercentageTotalDiscount(
            percentageTotalItemSubsidized, discountPercentage)
    bottomSheetView.findViewById<TextView>(R.id.lbl_order_observation)?.apply {
        // Each call adds one more watcher to the field, because nothing removes an earlier one.
        addTextChangedListener(ObservationTextWatcher(this@loadOrderData))
    }

    withContext(DispatcherCompensation.mainDispatcher) {
        // This local shadows the bottomSheetView property, so every lookup below searches inside
        // the card view.
        val bottomSheetView = findViewById<View>(R.id.bottom_sheet_card_view)
        bottomSheetView.findViewById<TextView>(R.id.lbl_order_observation)?.apply {
            // Text the user has already typed wins. Otherwise the order's stored observation is
            // shown, or an empty string if there is none.
            text =
                observation.ifEmpty { OrderInProgress.selectedOrder?.observation ?: "" }
        }
        bottomSheetView.findViewById<TextView>(R.id.lbl_client_name)?.apply {
            text = this@loadOrderData.context.getString(
                R.string.close_order_bottomsheet_client_name,
                selectedClient!!.clientId,
                selectedClient.businessName)
        }
        bottomSheetView.findViewById<TextView>(R.id.lbl_fantasy_name)?.apply {
            text = selectedClient.fantasyName
        }
        bottomSheetView.findViewById<TextView>(R.id.order_number)?.apply {
            // With no selected order, a placeholder message replaces the order id.
            text = selectedOrder?.orderId
                ?: this@loadOrderData.context.getString(R.string.no_has_order_in_progress)
        }
        bottomSheetView.findViewById<TextView>(R.id.order_date)?.apply {
            text = presenter.getClientOpenOrderDeliveryDateAsync()
        }
        val percent = context.getString(R.string.percent)
        // Shows the item total before discount. The discount appears on its own line.
        bottomSheetView.findViewById<TextView>(R.id.items_total_price).text =
            context.getString(
                R.string.simple_monetary_format, itemsTotalPriceWithoutDiscount)

        bottomSheetView.findViewById<TextView>(R.id.shipping_value).apply {
            text =
                if (shippingValue != 0.0 && itemsTotalPrice != 0.0) {
                    context.getString(R.string.simple_monetary_format, shippingValue)
                } else {
                    context.getString(R.string.shipping_free)
                }
        }
        bottomSheetView.findViewById<TextView>(R.id.discount_value)?.apply {
            text =
                this@loadOrderData.context.getString(
                    R.string.lbl_price_with_discount,
                    totalDiscount,
                    discountPercentage,
                    percent)
        }
        bottomSheetView.findViewById<TextView>(R.id.total_value)?.apply {
            text =
                this@loadOrderData.context.getString(
                    R.string.simple_monetary_format,
                    if (selectedOrder != null) {
                        // Without a selected order, the total reads 0.0 instead of items plus
                        // shipping.
                        financierUtils.calcTotalOrderPrice(itemsTotalPrice, shippingValue)
                    } else {
                        0.0
                    })
        }

        bottomSheetView.findViewById<TextView>(R.id.total_subsidized)?.apply {
            text =
                this@loadOrderData.context.getString(
                    R.string.lbl_price_with_discount,
                    totalItemSubsidizedSellingPrice,
                    percentageTotalItemSubsidized,
                    percent)
        }

        bottomSheetView.findViewById<TextView>(R.id.total_subsidized_with_discount)?.apply {
            text =
                this@loadOrderData.context.getString(
                    R.string.lbl_price_with_discount,
                    financierUtils.sumTotalItemSubsidizedWithDiscount(
                        totalItemSubsidizedSellingPrice, totalDiscount),
                    percentageTotalItemSubsidizedWithPercentageTotalDiscount,
                    percent)
        }

        // Free-shipping notice: value still missing, or threshold just reached
        if (itemsTotalPrice > 0) {
            // For example, with a threshold of 200 and items worth 150, the flag is cleared and a
            // toast reports the remaining 50.
            if (itemsTotalPrice < freeShippingValue) {
                OrderInProgress.alreadyGotFreeShipping = false
                val remainingValue = freeShippingValue - itemsTotalPrice
                if (OrderInProgress.canShowShippingMessage) {
                    baseFragment.viewUtils.toast(
                        context.getString(R.string.free_shipping_value_remaining, remainingValue),
                        Toast.LENGTH_SHORT, Gravity.CENTER)
                }
            } else if (!OrderInProgress.alreadyGotFreeShipping &&
                itemsTotalPrice >= freeShippingValue) {
                OrderInProgress.alreadyGotFreeShipping = true
                if (OrderInProgress.canShowShippingMessage) {
                    baseFragment.viewUtils.toast(R.string.free_shipping_value_msg,
                        Toast.LENGTH_LONG, Gravity.CENTER)
                }
            }
            // After any positive total, later calls show no shipping toasts unless
            // canShowShippingMessage is set to true again.
            OrderInProgress.canShowShippingMessage = false
        } else {
            // A zero or negative total clears the flag, so reaching the threshold again counts as
            // new.
            OrderInProgress.alreadyGotFreeShipping = false
        }
    }
}
