/*
 * Lists an order's items in a dialog, leaving product lookup, price lookup and row sectioning to
 * its parent adapter. It inflates its own row layout for holders that get only the coroutine
 * scope. On top of the parent's handling, a section's first row shows the shipping value unless
 * its heading is the subsidized-products label. Rows sent to onOthersPosition always hide it.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.view.viewholder.BaseOrderItemViewHolder
import com.weltalix.prinomex.view.viewholder.OrderItemListDialogViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class OrderItemListDialogRecyclerAdapter(
    getCorrespondingProduct: (orderItemId: String) -> Deferred<Product?>,
    orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    getTotalPrice: (id: String, itemSubsidized: Boolean) -> Deferred<Double?>,
    getBillingPrice: (itemHasBilling: String) -> Deferred<Double?>,
    getImageProductListener: (orderItemId: String) -> View.OnClickListener,
    order: Order?,
    fromReport: Boolean,
    private val coroutineScope: CoroutineScope
) : BaseOrderItemsRecyclerAdapter(
    getCorrespondingProduct,
    orderItemViewHolderClickHandler,
    getTotalPrice,
    getBillingPrice,
    getImageProductListener,
    order,
    coroutineScope,
    fromReport
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_items_list_view_holder_layout, parent, false)
        return OrderItemListDialogViewHolder(view, coroutineScope)
    }

    /**
     * super runs first so the parent's section-head setup is done before shipping visibility is
     * set here.
     */
    override fun onFirstPosition(holder: BaseOrderItemViewHolder, sectionName: String) {
        super.onFirstPosition(holder, sectionName)

        // Counts items that are non-null and not subsidized; for example, three such items make
        // the expected label the plural text resolved for quantity 3 in the current locale.
        val filledOrderItemList = orderItemList.filter { it != null && !it.subsidized }
        val filledQuantity = filledOrderItemList.size

        // The test compares exact label text, so a section name differing only in count or locale
        // leaves the shipping value visible.
        if (sectionName == holder.itemView.context.resources.getQuantityString(
                R.plurals.order_item_products_subsidized_label,
                filledQuantity,
                filledQuantity
            )
        )
            holder.setShippingValueView(View.GONE)
        else
            holder.setShippingValueView(View.VISIBLE)
    }

    override fun onOthersPosition(holder: BaseOrderItemViewHolder) {
        // Rows sent here by the parent always hide the shipping value, so only onFirstPosition can
        // show it.
        super.onOthersPosition(holder)
        holder.setShippingValueView(View.GONE)
    }
}
