/*
 * Shows an order's items in a RecyclerView split into two sections, with every subsidized item
 * also held in a second list whose first entry marks where the second section starts. addAll and
 * clear reset both lists together, and removeItem keeps them in step, because binding relies on
 * that pairing to decide which row shows a section name. Each bind also launches a coroutine on
 * the given scope that awaits the two price lookups passed in and writes the totals back to the
 * holder on the main thread. Subclasses change the section-name handling by overriding
 * onFirstPosition and onOthersPosition.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.BaseOrderItemViewHolder
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseOrderItemsRecyclerAdapter(
    private val orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    internal val getTotalItemsPrice: (String, Boolean) -> Deferred<Double>,
    internal val getBillingPrice: (String) -> Deferred<Double>,
    private val order: Order?,
    private val coroutineScope: CoroutineScope,
    private val fromRedirect: Boolean
) : RecyclerView.Adapter<BaseOrderItemViewHolder>() {

    private val orderItemPresentationList: ArrayList<OrderItemPresentation> = arrayListOf()
    /**
     * Returns the live backing list, not a copy, so changes made through it bypass both the change
     * notifications and secondSectionList.
     */
    protected fun getOrderItemPresentationList(): ArrayList<OrderItemPresentation> {
        return orderItemPresentationList;
    }

    /**
     * Subsidized items from the last addAll, kept in their original order; only its first element
     * is read, to find where the second section starts.
     */
    private val secondSectionList: ArrayList<OrderItemPresentation> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseOrderItemViewHolder {
        return BaseOrderItemViewHolder(
            OrderItemsListViewHolderLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        return (orderItemPresentationList[position].hashCode().toLong())
    }

    /**
     * formattedSectionTotalValue is passed both to the holder and as the section name.
     */
    override fun onBindViewHolder(holder: BaseOrderItemViewHolder, position: Int) {
        val orderItemData = orderItemPresentationList[position]
        holder.setItem(
            orderItemData,
            orderItemData.formattedSectionTotalValue,
            orderItemViewHolderClickHandler,
            order,
            fromRedirect
        )
        setSectionContainer(
            holder,
            orderItemData,
            position,
            orderItemData.formattedSectionTotalValue
        )
    }

    private fun setSectionContainer(
        holder: BaseOrderItemViewHolder,
        orderItemData: OrderItemPresentation,
        position: Int,
        sectionName: String
    ) {
        // The try catches secondSectionList.first(), which throws NoSuchElementException when no
        // item is subsidized; that row's section name is then hidden. The price coroutine has
        // already been launched by this point.
        try {
            setSectionTotalPrice(
                holder,
                orderItemData.orderItemData.orderItem.orderId.nonNullable(),
                orderItemData.orderItemData.orderItem.subsidized
            )
            // Conditions are tried in order, so row 0 matches before first() runs. With rows A, B,
            // C and D where only C and D are subsidized, the second section starts at index 2:
            // rows 0 and 2 get onFirstPosition, and rows 1 and 3 get onOthersPosition.
            when (position) {
                0,
                orderItemPresentationList.indexOf(secondSectionList.first()) -> {
                    // Primeiro item de cada seção
                    onFirstPosition(holder, sectionName)
                }
                else -> {
                    // Os demais
                    onOthersPosition(holder)
                }
            }
        } catch (e: java.util.NoSuchElementException) {
            holder.setSectionNameVisibility(View.GONE)
        }
    }

    protected open fun onFirstPosition(
        holder: BaseOrderItemViewHolder,
        sectionName: String
    ) {
        holder.setSectionNameVisibility(View.VISIBLE)
    }

    protected open fun onOthersPosition(holder: BaseOrderItemViewHolder) {
        holder.setSectionNameVisibility(View.GONE)
    }

    /**
     * Replaces rather than appends: both lists are rebuilt from the same input and the whole list
     * is redrawn.
     */
    fun addAll(list: List<OrderItemPresentation>) {
        orderItemPresentationList.clear()
        orderItemPresentationList.addAll(list)
        secondSectionList.clear()
        secondSectionList.addAll(list.filter { it.orderItemData.orderItem.subsidized })
        notifyDataSetChanged()
    }

    fun clear() {
        // Both lists are cleared and the view is notified.
        orderItemPresentationList.clear()
        secondSectionList.clear()
        notifyDataSetChanged()
    }

    fun find(orderItem: OrderItem): OrderItemPresentation? {
        // findPosition gives -1 when nothing matches, and the resulting index exception, like any
        // other here, is logged and turned into null.
        return try {
            orderItemPresentationList[findPosition(orderItem)]
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            null
        }
    }

    private fun findPosition(orderItem: OrderItem): Int {
        // A row matches only when both orderItemId and the subsidized flag agree, so an item with
        // the same id in the other section is not taken.
        return orderItemPresentationList.indexOfFirst { orderItemData ->
            orderItemData.orderItemData.orderItem.orderItemId == orderItem.orderItemId &&
                    orderItemData.orderItemData.orderItem.subsidized == orderItem.subsidized
        }
    }

    fun changeItem(orderItem: OrderItem) {
        val pos = findPosition(orderItem)
        notifyItemChanged(pos)
    }

    private fun setSectionTotalPrice(
        holder: BaseOrderItemViewHolder,
        orderId: String,
        subsidized: Boolean
    ) {
        // The lookups run on the IO dispatcher, and the items total is awaited first. For a
        // subsidized section the billing price equals the items price and the second lookup is
        // skipped. Only the holder update switches to the main thread, where views must be
        // touched.
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val itemsPrice = getTotalItemsPrice(orderId, subsidized).await()
            val billingPrice = if (subsidized) {
                itemsPrice
            } else {
                getBillingPrice(orderId).await()
            }
            withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                holder.setSectionTotalPrice(itemsPrice, billingPrice, subsidized)
            }
        }
    }

    /**
     * This runs on every reattach, including when a recycled holder scrolls back into view, not
     * only on the first bind.
     */
    override fun onViewAttachedToWindow(holder: BaseOrderItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.refreshOfferAnimation()
    }

    override fun getItemCount(): Int {
        return orderItemPresentationList.size
    }

    /**
     * This is the same live list that getOrderItemPresentationList returns; removeItem uses it to
     * reach the row being dropped.
     */
    fun getItems(): ArrayList<OrderItemPresentation> {
        return orderItemPresentationList
    }

    fun removeItem(orderItem: OrderItem) {
        val pos = findPosition(orderItem)
        // secondSectionList is updated first, while the element at pos can still be read from the
        // main list.
        secondSectionList.remove(this@BaseOrderItemsRecyclerAdapter.getItems()[pos])
        this@BaseOrderItemsRecyclerAdapter.getItems().remove(this@BaseOrderItemsRecyclerAdapter.getItems()[pos])
        notifyItemRemoved(pos)
        // After the removal is announced, the first remaining subsidized row is rebound so that it
        // shows the section name if the removed row held it.
        secondSectionList.firstOrNull()?.let { notifyItemChanged(orderItemPresentationList.indexOf(it)) }
    }
}
