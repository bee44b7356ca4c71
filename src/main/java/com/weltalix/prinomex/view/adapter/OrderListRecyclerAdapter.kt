package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.OrderListViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Lists orders; each holder gets the order actions, lookups and flags passed here.
 */
class OrderListRecyclerAdapter(
    private val removeOrder: (Order) -> Unit,
    private val editOrder: (Order) -> Any?,
    private val shareOrder: (Order) -> Unit,
    private val clickHandlers: OrderListViewHolderClickHandlers,
    private val getPaymentConditionDescription: (paymentConditionId: String) -> Deferred<String?>,
    private val addToPoolJobs: (Job) -> Unit,
    private val getClient: (orderId: String) -> Deferred<Client?>,
    private val isClientAlone: Boolean = false,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean
) : RecyclerView.Adapter<OrderListViewHolder>() {

    private val orderList = arrayListOf<Order>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.order_list_view_holder_layout, parent, false),
            removeOrder,
            editOrder,
            shareOrder,
            clickHandlers,
            getPaymentConditionDescription,
            addToPoolJobs,
            getClient,
            isClientAlone,
            coroutineScope,
            isMenuActivity
        )

    override fun getItemCount() = orderList.count()

    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        val order = orderList[position]
        holder.setItem(order)
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass adapter
     * notifications.
     */
    fun getItems() = orderList

    /**
     * Appends without clearing; call clear first to replace the contents.
     */
    fun addAll(list: List<Order>) {
        orderList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * indexOf and remove use equals, so the first equal order is removed and its position is
     * reported to keep the removal animation aligned; a null or absent order changes nothing.
     */
    fun removeItem(order: Order?) {
        val idx = orderList.indexOf(order)
        if (idx!=-1) {
            orderList.remove(order)
            notifyItemRemoved(idx)
        }
    }

    /**
     * Ids come from the orderId hash, so two different ids with the same hash get the same item
     * id.
     */
    override fun getItemId(position: Int): Long {
        return orderList[position].orderId.hashCode().toLong()
    }

    /**
     * Does not notify the RecyclerView, so the view keeps showing old rows until another notify
     * call.
     */
    fun clear()  {
        orderList.clear()
    }
}
