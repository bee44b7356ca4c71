/*
 * Shows the OrderPresentation entries for a client's orders on a day, binding each row through its
 * view binding and the shared click handlers. The only way to change the data is addAll, which
 * appends and redraws everything; there is no clear, so entries accumulate across calls.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.ClientOrdersOnDayViewholderLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.ClientOrdersOnDayViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.ClientOrdersOnDayViewHolder

class ClientOrdersOnDayAdapter(private val clickHandlers : ClientOrdersOnDayViewHolderClickHandlers): RecyclerView.Adapter<ClientOrdersOnDayViewHolder>(){

    private val orderList = ArrayList<OrderPresentation>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientOrdersOnDayViewHolder {
        val inflater = parent.inflater()
        val binding = ClientOrdersOnDayViewholderLayoutBinding.inflate(inflater, parent, false)
        return ClientOrdersOnDayViewHolder(binding, clickHandlers)
    }

    override fun getItemCount(): Int = orderList.size

    override fun onBindViewHolder(holder: ClientOrdersOnDayViewHolder, position: Int) {
        holder.setItem(orderList[position])
    }

    /**
     * The parameter shadows the field, hence this.orderList as the target; even an empty list
     * triggers a full redraw.
     */
    fun addAll(orderList: List<OrderPresentation>){
        this.orderList.addAll(orderList)
        notifyDataSetChanged()
    }
}
