/*
 * Binds one client row in a RecyclerView. setItem first tints the row background by the client's
 * selected flag, then hands the presentation to the embedded NewClientView and sets its listeners.
 * A tap on the client view vibrates the device and reports the row's layout position and best-day
 * flag to the OnItemClick callback.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.AndroidServicesUtils
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.framework.presentation.clientView.NewClientView
import com.weltalix.prinomex.utils.extensions.safeRun

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class NewClientListViewHolder(itemView: View, private val onItemClick: OnItemClick) : RecyclerView.ViewHolder(itemView),
    KoinComponent {
    private val clientView: NewClientView = itemView.findViewById(R.id.new_client_view)
    private val context: Context = itemView.context

    /**
     * Both helpers are resolved lazily through Koin, and each is built with this row's context as
     * its parameter.
     */
    private val androidServicesUtils: AndroidServicesUtils by inject { parametersOf(context) }
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    fun setItem(clientPresentation: ClientPresentation) {
        initView(clientPresentation.clientData.client)
        setData(clientPresentation)
    }

    /**
     * Selected clients get item_selected and all others get the platform light background, so a
     * recycled row does not keep the previous client's highlight.
     */
    private fun initView(client: Client){
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (client.selected) R.color.item_selected else android.R.color.background_light
            )
        )
    }

    private fun setData(clientPresentation: ClientPresentation){
        safeRun {
            clientView.setItem(clientPresentation)

            // The more button toggles the extra-info panel: it hides the panel when it is visible
            // and shows it otherwise.
            clientView.getMoreButton()?.setOnClickListener {
                clientView.setMoreInformationVisibility(clientView.getClientMoreInfo().visibility != View.VISIBLE)
            }

            // Both listeners are set again on every bind, which replaces the ones left from the
            // row's previous client.
            clientView.setOnClickListener(viewUtils.getSafeClickListener {
                androidServicesUtils.vibrate(100)
                // layoutPosition is read when the tap happens, not when the row is bound.
                onItemClick.itemClicked(layoutPosition, clientPresentation.clientData.isBestDay)
            })
        }
    }
}
