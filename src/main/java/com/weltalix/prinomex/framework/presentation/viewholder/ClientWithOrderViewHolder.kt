/*
 * Shows a client's identification in an expandable row. A tap on the click container reports the
 * client id and bind position to the order-list click handlers, then swaps the expand icon. Views
 * are looked up once in the constructor and reused across binds.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.offerListFragment.OrderListViewHolderClickHandlers

class ClientWithOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val clientIdentification: TextView = itemView.findViewById(R.id.client_identification)
    private val showMore: ImageView = itemView.findViewById(R.id.show_more)
    private val hidableContent: View = itemView.findViewById(R.id.hidable_content)
    private val msgEmptyList: View = itemView.findViewById(R.id.client_with_order_msg_empty_list)
    private var hiddenSection = true
    private val containerClick: View = itemView.findViewById(R.id.client_with_order_container_click)
    private val orderList: RecyclerView = itemView.findViewById(R.id.client_with_order_order_list)

    private val context = itemView.context

    fun setItem(client: Client, clickHandlers: OrderListViewHolderClickHandlers, position: Int) {

        // Formats the label string resource with the client id and business name as its two
        // arguments.
        clientIdentification.text = context.getString(
            R.string.client_identification_label,
            client.clientId,
            client.businessName
        )

        containerClick.setOnClickListener {
            // position is the value given to setItem and captured by this lambda, so it is the
            // bind-time position and is not re-read at tap time.
            clickHandlers.itemListToggleExpand(client.clientId, position)
            changeDrawable()
        }

    }

    /**
     * Picks the expand-less drawable while hiddenSection is true and the expand-more drawable
     * otherwise.
     */
    private fun changeDrawable() {
        showMore.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (hiddenSection) R.drawable.ic_expand_less_black_24dp else R.drawable.ic_expand_more_black_24dp
            )
        )
    }


}
