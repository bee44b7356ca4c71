/*
 * Binds one notification row through data binding and routes taps on the row to the handler's
 * toggleNotification.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.NotificationViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.commons.NotificationListViewHolderClickHandler
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class NotificationListViewHolder(
    private val itemBinding: NotificationViewholderLayoutBinding,
    private val clickHandler: NotificationListViewHolderClickHandler
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val context: Context = itemBinding.root.context
    /**
     * Resolved from Koin lazily on first access, with the row's context passed as the injection
     * parameter.
     */
    private val viewUtils: ViewUtils by KoinJavaComponent.getKoin().inject { parametersOf(context) }

    fun setItem(notificationPresentation: NotificationPresentation) {
        itemBinding.notificationPresentation = notificationPresentation
        // Applies the binding now instead of on the next frame, so the row shows the new
        // notification before RecyclerView lays it out.
        itemBinding.executePendingBindings()
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandler.toggleNotification(notificationPresentation)
        })
    }
}
