/*
 * Shows an order's items in two sections, regular cart items and subsidized items, from one list
 * of rows. addAll fills orderItemList and copies its subsidized entries into secondSectionList.
 * Each bind works out the row's section label from those lists and hands the item to the view
 * holder. It also starts a coroutine that loads the section total and pushes it back on the main
 * dispatcher. Only the first row and the first subsidized row show the section name, through the
 * overridable onFirstPosition and onOthersPosition hooks.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.view.viewholder.BaseOrderItemViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseOrderItemsRecyclerAdapter(
    private val getCorrespondingProduct: (String) -> Deferred<Product?>,
    private val orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
    private val getTotalItemsPrice: (String, Boolean) -> Deferred<Double>,
    private val getBillingPrice: (String) -> Deferred<Double>,
    private val getImageProductListener: (orderItem: String) -> View.OnClickListener,
    private val order: Order?,
    private val coroutineScope: CoroutineScope,
    private val fromRedirect: Boolean
) : RecyclerView.Adapter<BaseOrderItemViewHolder>() {

    /**
     * Rows in display order, null entries allowed; a null row gets item id 0 and the cart label,
     * because secondSectionList never holds null.
     */
    protected val orderItemList: ArrayList<OrderItem?> = arrayListOf()
    /**
     * The non-null subsidized entries of orderItemList, in the same order. Membership in this list
     * picks a row's label, and its first element marks where the subsidized header goes.
     */
    private val secondSectionList: ArrayList<OrderItem?> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderItemViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.order_items_list_view_holder_layout,
            parent,
            false
        ).let {  view -> BaseOrderItemViewHolder(view, coroutineScope) }
    }

    override fun getItemId(position: Int): Long {
        return orderItemList[position]?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: BaseOrderItemViewHolder, position: Int) {
        val currentItem = orderItemList[position]
        var sectionLabel = ""

        // Both counts are recomputed on every bind and skip nulls. With three regular and two
        // subsidized items, cart rows get the plural for 3 and subsidized rows the plural for 2.
        val cartSize = orderItemList.count { it != null && !it.subsidized }
        val subsidizedSize = orderItemList.count { it != null && it.subsidized }
        if(!secondSectionList.contains(currentItem))
            sectionLabel = holder.itemView.context.resources
                .getQuantityString(R.plurals.order_item_products_in_cart_label, cartSize, cartSize)
        else
            sectionLabel = holder.itemView.context.resources
                .getQuantityString(R.plurals.order_item_products_subsidized_label, subsidizedSize, subsidizedSize)

        holder.setItem(
            currentItem,
            getCorrespondingProduct,
            sectionLabel,
            orderItemViewHolderClickHandler,
            getImageProductListener,
            order,
            fromRedirect
        )

        setSectionContainer(
            holder,
            currentItem,
            position, sectionLabel
        )
    }

    private fun setSectionContainer(
        holder: BaseOrderItemViewHolder,
        orderItem: OrderItem?,
        position: Int,
        sectionName: String
    ){
        try {
            // The price load is launched before the header decision, so it still runs when the
            // when below throws.
            setSectionTotalPrice(
                holder,
                orderItem?.orderId.nonNullable(),
                orderItem?.subsidized ?: false
            )
            when (position) {
                // The first row and the first subsidized row head their sections. If
                // secondSectionList is empty and first() is evaluated, it throws
                // NoSuchElementException and the catch hides the section name.
                0, orderItemList.indexOf(secondSectionList.first()) -> onFirstPosition(holder, sectionName)
                else -> onOthersPosition(holder)
            }
        }catch (exception:NoSuchElementException){
            holder.setSectionNameVisibility(View.GONE)
        }
    }

    /**
     * The base version ignores sectionName; subclasses get it for the heading rows.
     */
    protected open fun onFirstPosition(holder: BaseOrderItemViewHolder, sectionName: String){
        holder.setSectionNameVisibility(View.VISIBLE)
    }

    protected open fun onOthersPosition(holder: BaseOrderItemViewHolder){
        holder.setSectionNameVisibility(View.GONE)
    }

    fun addAll(list: List<OrderItem?>){
        orderItemList.clear()
        orderItemList.addAll(list)
        secondSectionList.clear()
        secondSectionList.addAll(list.filter {
            it != null && it.subsidized
        })
        notifyDataSetChanged()

    }

    fun clear(){
        orderItemList.clear()
    }

    private fun findPosition(orderItem: OrderItem): Int{
        // Matching on both orderItemId and subsidized tells the same item's cart and subsidized
        // rows apart; the first match wins.
        return orderItemList.indexOf(orderItemList.find { item ->
            item?.orderItemId == orderItem.orderItemId && item?.subsidized == orderItem.subsidized
        })
    }

    fun changeItem(orderItem: OrderItem){
        notifyItemChanged(findPosition(orderItem))
    }


    private fun setSectionTotalPrice(holder: BaseOrderItemViewHolder, orderId: String, isSubsidizedSection: Boolean){
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val sectionTotal = getTotalItemsPrice(orderId, isSubsidizedSection).await()
            var sectionWithoutDiscounts = 0.0
            // A subsidized section uses its total as the amount without discounts. A regular
            // section also awaits getBillingPrice before updating the holder.
            when {
                isSubsidizedSection -> sectionWithoutDiscounts = sectionTotal
                else -> sectionWithoutDiscounts = getBillingPrice(orderId).await()
            }
            // The awaits run on Dispatchers.IO, and the holder's views are touched only after
            // switching to the main dispatcher.
            withContext(DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler){
                holder.setSectionTotalPrice(
                    sectionTotal,
                    sectionWithoutDiscounts,
                    isSubsidizedSection
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseOrderItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs each time a row is reattached, so the offer animation restarts whenever the row
        // comes back into view.
        holder.refreshOfferAnimation()
    }

    override fun getItemCount(): Int {
        return orderItemList.size
    }

    /**
     * Returns the backing list itself, so changes made through it skip secondSectionList and send
     * no adapter notification.
     */
    fun getItems(): ArrayList<OrderItem?> {
        return orderItemList
    }

    fun removeItem(orderItem: OrderItem){
        // The position is read before removal, because afterwards the item can no longer be found.
        val itemListPosition = findPosition(orderItem)
        // Removes by equality from both lists, so the subsidized label follows the remaining
        // items.
        getItems().remove(orderItem)
        secondSectionList.remove(orderItem)
        notifyItemRemoved(itemListPosition)
        // The first remaining subsidized row is rebound so it can show the section header, for
        // when the removed item was the old head.
        secondSectionList.firstOrNull()?.let { notifyItemChanged(orderItemList.indexOf(it)) }
    }

}
