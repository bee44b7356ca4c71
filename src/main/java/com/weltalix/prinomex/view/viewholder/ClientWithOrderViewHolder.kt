/*
 * Binds one client row whose order list expands and collapses in place. setItem writes the client
 * label, builds a fresh OrderListRecyclerAdapter from the callbacks and constructor values, resets
 * the row to collapsed and installs a click listener on the container. Each click flips
 * hiddenSection, updates the hidable section and the icon through changeDrawable, and re-reads the
 * client's orders to refill the adapter or show the empty message. When shouldClientViewBeOpen
 * returns true for the client, a simulated click opens the row during binding.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.view.adapter.OrderListRecyclerAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Apart from isClientAlone defaulting to false, the constructor values are only handed on to each
 * OrderListRecyclerAdapter built in setItem.
 */
class ClientWithOrderViewHolder(
    itemView: View,
    private val addToPoolJobs: (job: Job) -> Unit,
    private val getClient: (clientId: String) -> Deferred<Client>,
    private val isClientAlone: Boolean = false,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val clientIdentification: TextView = itemView.findViewById(R.id.client_identification)
    private val showMore: ImageView = itemView.findViewById(R.id.show_more)
    private val hidableContent: View = itemView.findViewById(R.id.hidable_content)
    private val msgEmptyList: View = itemView
        .findViewById(R.id.client_with_order_msg_empty_list)
    /**
     * True means the order section is collapsed; setItem resets it on every bind so a recycled
     * holder does not keep the previous client's expanded state.
     */
    private var hiddenSection = true
    private val containerClick: View = itemView
        .findViewById(R.id.client_with_order_container_click)
    private val orderList: RecyclerView = itemView.findViewById(R.id.client_order_list)
    private val context = itemView.context

    fun setItem(
        client: Client,
        getOrdersOfClient: (String) -> List<Order>,
        removeOrder: (Order) -> Unit,
        editOrder: (Order) -> Any,
        shareOrder: (Order) -> Unit,
        clickHandlers: OrderListViewHolderClickHandlers,
        getPaymentConditionDescription: (String) -> Deferred<String?>,
        shouldClientViewBeOpen: (String) -> Boolean
    ) {
        clientIdentification.text = context.getString(
            R.string.client_identification_label,
            client.clientId,
            client.businessName
        )

        // A new adapter replaces the previous one on every bind.
        OrderListRecyclerAdapter(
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
        ).let { orderListRecyclerAdapter ->
            orderList.adapter = orderListRecyclerAdapter
            orderList.layoutManager = LinearLayoutManager(context)
            orderList.setDividerItemDecoration()
            hiddenSection = true
            hidableContent.visibility = View.GONE
            changeDrawable()

            containerClick.setOnClickListener {
                hiddenSection = !hiddenSection
                hidableContent.visibility = if (hiddenSection) View.GONE else View.VISIBLE
                changeDrawable()
                // Orders are fetched on every click, collapsing included, so an expanded row shows
                // what the callback returns at that moment.
                val ordersOfClient = getOrdersOfClient(client.clientId)
                if (ordersOfClient.isEmpty()) {
                    msgEmptyList.visibility = View.VISIBLE
                } else {
                    msgEmptyList.visibility = View.GONE
                    orderListRecyclerAdapter.clear()
                    orderListRecyclerAdapter.addAll(ordersOfClient)
                }
            }

            // performClick runs the listener once: starting from hiddenSection = true it flips to
            // false, shows the section and loads the orders. It must come after the reset and the
            // listener setup, or the click would collapse the row or do nothing.
            if (shouldClientViewBeOpen(client.clientId)) {
                containerClick.performClick()
            }
        }
    }

    /**
     * Picks the icon from hiddenSection: true gives ic_expand_less, false gives ic_expand_more.
     */
    private fun changeDrawable() {
        showMore.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when {
                    hiddenSection -> R.drawable.ic_expand_less_black_24dp
                    else -> R.drawable.ic_expand_more_black_24dp
                }
            )
        )
    }
}
