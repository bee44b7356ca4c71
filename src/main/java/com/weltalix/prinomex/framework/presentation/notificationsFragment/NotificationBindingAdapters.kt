/*
 * Data binding adapter for the notificationState attribute on an ImageView. It sets the image to
 * the read or unread background drawable. Bound layouts call it rather than Kotlin code, which is
 * why the unused warning is suppressed.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.NotificationStates
import com.weltalix.prinomex.sealedClasses.NotificationStates.Read
import com.weltalix.prinomex.sealedClasses.NotificationStates.Unread

@Suppress("unused")
object NotificationBindingAdapters {

    @BindingAdapter("notificationState")
    @JvmStatic
    fun applyNotificationStatusBackground(view: ImageView, notificationState: NotificationStates) {
        val context = view.context
        view.setImageDrawable(
            context.let { ContextCompat.getDrawable(context, when (notificationState) {
                Read -> R.drawable.notification_item_background_read
                Unread -> R.drawable.notification_item_background_unread
            }) })
    }
}
