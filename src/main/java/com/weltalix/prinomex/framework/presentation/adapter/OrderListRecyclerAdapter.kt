/*
 * Feeds a RecyclerView of orders: each row's holder is inflated from a view binding and given the
 * adapter's callbacks, flags and coroutine scope, then bound to the OrderPresentation at its
 * position. The adapter owns one mutable list that drives count, binding and item ids. addAll
 * appends and redraws every row, while removeItem drops one match with an animated removal.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.OrderListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.offerListFragment.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.OrderListViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class OrderListRecyclerAdapter(
    private val removeOrder: (Order?) -> Unit,
    private val editOrder: (Order?) -> Any?,
    private val shareOrder: (Order?) -> Unit,
    private val clickHandler: OrderListViewHolderClickHandlers,
    private val jobFn: (Job) -> Unit,
    private val isSingleOrder: Boolean = false,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean
) : RecyclerView.Adapter<OrderListViewHolder>() {

    /**
     * getItems hands out this same instance, so edits made through it post no change notice to the
     * RecyclerView.
     */
    private val orderList = arrayListOf<OrderPresentation>()

    /**
     * Every holder gets identical constructor arguments; the per-row data reaches it only through
     * setItem in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderListViewHolder(
            OrderListViewHolderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            removeOrder,
            editOrder,
            shareOrder,
            clickHandler,
            jobFn,
            isSingleOrder,
            coroutineScope,
            isMenuActivity
        )

    override fun getItemCount() = orderList.count()

    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        val order = orderList[position]
        holder.setItem(order)
    }

    fun getItems() = orderList

    /**
     * Appends after any existing rows, so passing the same list twice shows each order twice; a
     * full redraw is posted because the inserted range is not reported.
     */
    fun addAll(list: List<OrderPresentation>) {
        orderList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The first item whose order equals the given one is removed and its position is reported to
     * keep the removal animation aligned; an absent order changes nothing.
     */
    fun removeItem(order: Order?) {
        // Matching uses Order equality, so a null argument matches the first entry whose order is
        // null.
        val idx = orderList.indexOfFirst { it.order == order }
        if (idx!=-1) {
            orderList.removeAt(idx)
            notifyItemRemoved(idx)
        }
    }

    override fun getItemId(position: Int): Long {
        // A null order or orderId falls to Kotlin's nullable hashCode, which yields 0, so all such
        // rows share id 0.
        return orderList[position].order?.orderId.hashCode().toLong()
    }

    /**
     * No change notice is posted here; the screen catches up at the next notify, such as the one
     * addAll sends.
     */
    fun clear()  {
        orderList.clear()
    }
}
