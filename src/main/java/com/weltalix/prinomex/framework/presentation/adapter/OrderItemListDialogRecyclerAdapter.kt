/*
 * Shows order items in a dialog list. Item data, prices and section handling come from
 * BaseOrderItemsRecyclerAdapter. The two position hooks are overridden to control the shipping
 * value view: a row that is not first in its section never shows it, and a first row shows it only
 * when its section is not the subsidized section.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.BaseOrderItemsRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.BaseOrderItemViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.OrderItemListDialogViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class OrderItemListDialogRecyclerAdapter(
    orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    getTotalPrice: (String, Boolean) -> Deferred<Double>,
    getBillingPrice: (String) -> Deferred<Double>,
    order: Order?,
    fromReport: Boolean,
    coroutineScope: CoroutineScope
) : BaseOrderItemsRecyclerAdapter(
    orderItemViewHolderClickHandler,
    getTotalPrice,
    getBillingPrice,
    order,
    coroutineScope,
    fromReport
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderItemViewHolder {
        return OrderItemListDialogViewHolder(
            OrderItemsListViewHolderLayoutBinding.inflate(parent.inflater(), parent, false)
        )
    }

    override fun onFirstPosition(holder: BaseOrderItemViewHolder, sectionName: String) {
        super.onFirstPosition(holder, sectionName)
        // Counts the non-subsidized items. This count chooses the plural form and supplies the
        // number inside the subsidized label. For example, 2 such items give the label's form for
        // 2.
        val addedItemQuantity = getOrderItemPresentationList().filter {
            !it.orderItemData.orderItem.subsidized
        }.size
        holder.setShippingValueView(
            if (sectionName == holder.itemView.context.resources.getQuantityString(
                    R.plurals.order_item_products_subsidized_label,
                    addedItemQuantity,
                    addedItemQuantity
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
    }

    override fun onOthersPosition(holder: BaseOrderItemViewHolder) {
        super.onOthersPosition(holder)
        // Rows that are not first in their section always hide the shipping value, even after the
        // base hook has run.
        holder.setShippingValueView(View.GONE)
    }
}
