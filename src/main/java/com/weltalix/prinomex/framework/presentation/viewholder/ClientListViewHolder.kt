/*
 * Binds one ClientData to a list row. setItem first colours the row by selection and shows the
 * more button, then fills the ClientView synchronously. The rest is posted to the main thread:
 * more-info visibility is set from isBestDay, the more button toggles it, and a row click vibrates
 * and reports the position to OnItemClick. Both helper utilities come lazily from Koin with the
 * row's context as parameter.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.framework.AndroidServicesUtils
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.OnItemClick
import com.weltalix.prinomex.framework.presentation.clientView.ClientView
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ClientListViewHolder(itemView: View, private val onItemClick: OnItemClick) :
    RecyclerView.ViewHolder(itemView), KoinComponent {

    private val clientView: ClientView =
        itemView.findViewById(R.id.client_view)

    private val context = itemView.context

    /**
     * Lazy delegates resolve on first access, so androidServicesUtils is first created inside the
     * click listener.
     */
    private val androidServicesUtils by inject<AndroidServicesUtils> { parametersOf(context) }
    private val viewUtils by inject<ViewUtils> { parametersOf(context) }

    fun setItem(clientData: ClientData) {
        initView(clientData.client)
        setData(clientData, clientData.isBestDay)
    }

    private fun initView(client: Client) {
        // The colour is set on every bind, so a recycled row never keeps the highlight of a
        // previously selected client.
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (client.selected) R.color.item_selected
                else android.R.color.background_light
            )
        )
        clientView.setVisibilityMoreButton(View.VISIBLE)
    }

    private fun setData(clientData: ClientData, isBestDay: Boolean) {
        clientView.setItem(clientData)
        Handler(Looper.getMainLooper()).post {
            clientView.setMoreInformationVisibility(
                isBestDay
            )
            clientView.getMoreButton()?.apply {
                setOnClickListener {
                    // Toggles the panel: a visible panel is hidden, and any other state shows it.
                    clientView.setMoreInformationVisibility(clientView.getClientMoreInfo().visibility != View.VISIBLE)
                }
            }
            clientView.setOnClickListener(
                viewUtils.getSafeClickListener {
                    androidServicesUtils.vibrate(100)
                    // layoutPosition is read when the click happens, not at bind time, while
                    // isBestDay is the value captured when the row was bound.
                    onItemClick.itemClicked(layoutPosition, isBestDay)
                }
            )
        }
    }
}
