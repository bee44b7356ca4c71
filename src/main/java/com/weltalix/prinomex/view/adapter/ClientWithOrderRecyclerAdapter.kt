/*
 * Shows a list of clients in which each row is a ClientWithOrderViewHolder that shows that
 * client's orders. The holder gets the settings that are fixed for the whole adapter when it is
 * created: the job pool, the client lookup, the scope and the two flags. On each bind it gets the
 * client at that position plus the order callbacks. The adapter stores only clients, and addAll
 * adds to whatever is already in the list.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.ClientWithOrderViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class ClientWithOrderRecyclerAdapter(
    private val getOrdersOfClient: (clientId: String) -> List<Order>,
    private val removeOrder: (Order?) -> Unit,
    private val editOrder: (Order?) -> Any,
    private val shareOrder: (Order) -> Unit,
    private val clickHandlers: OrderListViewHolderClickHandlers,
    private val getPaymentConditionDescription: (paymentConditionId: String) -> Deferred<String>,
    private val addToPoolJobs: (job: Job) -> Unit,
    private val getClient: (clientId: String) -> Deferred<Client?>,
    private val isClientAlone: Boolean = false,
    private val shouldClientViewBeOpen: (String) -> Boolean,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean
) : RecyclerView.Adapter<ClientWithOrderViewHolder>() {
    /**
     * Each position indexes this list, and getItems returns this same instance, so a caller that
     * changes it must notify the adapter itself.
     */
    private val clientList = ArrayList<Client>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientWithOrderViewHolder {
        return ClientWithOrderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.client_with_order_view_holder_layout,
                parent,
                false
            ),
            addToPoolJobs,
            getClient,
            isClientAlone,
            coroutineScope,
            isMenuActivity
        )
    }

    fun getItems(): ArrayList<Client> {
        return clientList
    }

    override fun getItemCount(): Int {
        return clientList.size
    }

    /**
     * The id is the client id's string hash widened to Long, so two rows with the same clientId
     * report the same id.
     */
    override fun getItemId(position: Int): Long {
        return clientList[position].clientId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ClientWithOrderViewHolder, position: Int) {
        // The order callbacks are passed on every bind rather than at creation, so a recycled
        // holder gets them again along with its new client.
        holder.setItem(clientList[position],
            getOrdersOfClient,
            removeOrder,
            editOrder,
            shareOrder,
            clickHandlers,
            getPaymentConditionDescription,
            shouldClientViewBeOpen)
    }

    /**
     * Appends without clearing, so two calls with the same clients show each client twice;
     * notifyDataSetChanged then redraws every row.
     */
    fun addAll(list: List<Client>) {
        clientList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Empties the list without a notify call of its own, so the view refreshes only on a later
     * notify, such as the one in addAll.
     */
    fun clear() {
        clientList.clear()
    }

}
