/*
 * Lists orders in a `RecyclerView`. Each row holder gets the async client lookup and the click
 * handlers supplied to the adapter. Orders arrive through `addAll`, which appends to an internal
 * list and redraws all rows.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.interfaces.click_handlers.ClientOrdersOnDayViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.ClientOrdersOnDayViewHolder

import kotlinx.coroutines.Deferred

class ClientOrdersOnDayAdapter(
    private val getClientAsync: (String) -> Deferred<Client>,
    private val clickHandlers: ClientOrdersOnDayViewHolderClickHandlers,
) : RecyclerView.Adapter<ClientOrdersOnDayViewHolder>() {

    /**
     * Nothing here removes items, so the list holds every order passed to `addAll`.
     */
    private val orderList = ArrayList<Order>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ClientOrdersOnDayViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(
            R.layout.client_orders_on_day_viewholder_layout, parent, false
        )
        return ClientOrdersOnDayViewHolder(viewHolder, getClientAsync, clickHandlers)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }


    override fun onBindViewHolder(holder: ClientOrdersOnDayViewHolder, position: Int) {
        holder.setItem(orderList[position])
    }

    fun addAll(orderList: List<Order>) {
        // Appends instead of replacing. Passing an empty list still triggers a full rebind.
        this.orderList.addAll(orderList)
        notifyDataSetChanged()
    }

}
