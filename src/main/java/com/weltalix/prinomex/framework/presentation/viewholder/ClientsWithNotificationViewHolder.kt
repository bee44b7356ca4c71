/*
 * Shows one client row in the notifications list. setItem writes a label built from the client's
 * id and business name. It also makes the click container forward taps to the handler's
 * itemListToggleExpand. The views are looked up by id once, when the holder is created, and reused
 * on every later bind.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.notificationsFragment.ClientListWithNotificationClickHandler
import com.weltalix.prinomex.utils.LoggerUtil
import kotlin.properties.Delegates

class ClientsWithNotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val clientIdentification : TextView = itemView.findViewById(R.id.client_identification)
    private val hideableContent : View = itemView.findViewById(R.id.hideable_content)
    private val clientNotificationList : RecyclerView = itemView.findViewById(R.id.client_notification_list)
    private val showMore : ImageView = itemView.findViewById(R.id.show_more)
    private val msgEmptyList : View = itemView.findViewById(R.id.client_with_notification_msg_empty_list)
    private val containerClick : View = itemView.findViewById(R.id.client_with_notification_container_click)

    private var hiddenSectionVisibility by Delegates.observable(View.GONE) { _, _, value ->
        hideableContent.visibility = value
        when (value) {
            View.VISIBLE -> showMore.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_less_black_24dp))
            else -> showMore.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand_more_black_24dp))
        }
    }

    /**
     * Resource lookups in this holder use the row's own context.
     */
    private val context: Context = itemView.context

    fun setItem(client: Client, clickHandlers: ClientListWithNotificationClickHandler) {
        with(client) {
            // client_identification_label is formatted with clientId and then businessName, so the
            // string's placeholders must expect them in that order.
            clientIdentification.text = context.getString(
                    R.string.client_identification_label,
                    clientId,
                    businessName
            )

            // The listener is replaced on each bind and captures this call's client, so a recycled
            // row toggles the client it now shows. Expanding the row is left to the handler.
            containerClick.setOnClickListener{
                LoggerUtil.printlnInDebug("click")
                clickHandlers.itemListToggleExpand(client)
            }
        }
    }


}
