/*
 * Binds a ClientData to a row built around a ClientView. setItem first colours the background by
 * selection state and shows the more button, then hands the client fields to ClientView.
 * Visibility of the extra panel, its toggle and the row click are set in a block posted to the
 * main looper, so they run after the current bind returns. ViewUtils and AndroidServicesUtils come
 * lazily from Koin, each built with this row's context as a parameter.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData
import com.weltalix.prinomex.utils.AndroidServicesUtils
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OnItemClick
import com.weltalix.prinomex.view.utils.ClientView

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ClientListViewHolder(itemView: View, val onItemClick: OnItemClick) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent {

    val clientView: ClientView = itemView.findViewById(R.id.client_view)

    private val context: Context = itemView.context

    /**
     * Resolved on first use, with the item view's context passed to the Koin definition.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    private val androidServicesUtils by inject<AndroidServicesUtils> { parametersOf(context) }

    fun setItem(clientData: ClientData) {
        initView(clientData.client)
        clientData.run {
            setData(client, isBestDay, clientHasOrderToday, clientHasOpenOrder,
                clientHasBilledOrdersInTheLast15Days, clientHasBilledOrdersInTheLast30Days,
                clientLastPurchaseDate, clientLastPurchaseValue)
        }
    }

    private fun initView(client: Client) {
        // Both branches set a colour so a recycled row never keeps the highlight of a previously
        // selected client.
        itemView.setBackgroundColor(ContextCompat.getColor(context,
            if (client.selected) R.color.item_selected else android.R.color.background_light))
        clientView.setVisibilityMoreButton(View.VISIBLE)
    }

    private fun setData(client: Client, isBestDay: Boolean, clientHasOrderToday: Boolean,
        clientHasOpenOrder: Boolean, clientHasBilledOrdersInTheLast15Days: Boolean,
        clientHasBilledOrdersInTheLast30Days: Boolean,
        clientLastPurchaseDate: String?, clientLastPurchaseValue: Double?
    ) {
        clientView.setItem(client, clientLastPurchaseDate, clientLastPurchaseValue, clientHasOrderToday, clientHasOpenOrder,
            clientHasBilledOrdersInTheLast15Days, clientHasBilledOrdersInTheLast30Days)

        // The posted block runs in a later main-thread message, so these calls happen after
        // clientView.setItem has already applied the data above.
        Handler(Looper.getMainLooper()).post {
            // A best-day row starts with the extra information expanded, and any other row starts
            // collapsed.
            clientView.setMoreInformationVisibility(isBestDay)
            // Toggles the extra client information panel
            clientView.moreButton?.setOnClickListener {
                // Reads the panel's state at click time: VISIBLE hides it, while GONE or INVISIBLE
                // shows it.
                clientView.setMoreInformationVisibility(clientView.clientMoreInfo.visibility != View.VISIBLE)
            }
            clientView.setOnClickListener(viewUtils.getSafeClickListener {
                androidServicesUtils.vibrate(100)
                // layoutPosition is read when the click happens, so it gives the row's position at
                // that moment rather than at bind time.
                onItemClick.itemClicked(layoutPosition, isBestDay)
            })
        }
    }
}
