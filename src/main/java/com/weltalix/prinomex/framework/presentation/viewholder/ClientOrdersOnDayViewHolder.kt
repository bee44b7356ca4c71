/*
 * Binds one order row for a client's day. Data binding fills the fields, and a tap opens the
 * order's items only when an order exists. One normalized payment condition value turns the
 * payment text red, and an open-order marker appears only for orders whose situation matches the
 * Opened status type.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ClientOrdersOnDayViewholderLayoutBinding
import com.weltalix.prinomex.framework.presentation.commons.ClientOrdersOnDayViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.utils.extensions.normalize
import java.util.Locale

class ClientOrdersOnDayViewHolder(
    private val itemBinding: ClientOrdersOnDayViewholderLayoutBinding,
    private val clickHandlers: ClientOrdersOnDayViewHolderClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val context = itemBinding.root.context

    fun setItem(orderPresentation: OrderPresentation) {
        itemBinding.orderPresentation = orderPresentation
        itemBinding.executePendingBindings()

        // The listener is built by listOrderItems at bind time. Clearing it when order is null
        // stops a recycled holder from opening the previous row's order.
        if (orderPresentation.order != null) {
            itemView.setOnClickListener(clickHandlers.listOrderItems(orderPresentation.order))
        } else {
            itemView.setOnClickListener(null)
        }

        // A null order or description gives null here, which falls through to the default color. A
        // description that normalizes and uppercases to BONIFICACAO is drawn red.
        val paymentCondition = orderPresentation.order?.paymentConditionDescription?.normalize()?.uppercase(Locale.getDefault())
        if (paymentCondition == "BONIFICACAO") {
            itemBinding.orderPaymentCondition.setTextColor(
                ContextCompat.getColor(context, android.R.color.holo_red_light)
            )
        } else {
            itemBinding.orderPaymentCondition.setTextColor(
                ContextCompat.getColor(context, R.color.textColorPrimaryDark)
            )
        }

        // Set on every bind so a recycled holder does not keep a stale marker.
        itemBinding.openOrderInfo.visibility = if (orderPresentation.order?.orderSituationType == OrderStatusType.Opened.type) View.VISIBLE else View.GONE
    }
}
