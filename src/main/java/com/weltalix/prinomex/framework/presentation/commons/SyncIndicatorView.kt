/*
 * Banner view that shows which background sync is running, as a label and a tinted, animated icon.
 * setDataSync reads the send-orders, full-sync and partial-sync flags and picks the matching label
 * and SyncType. checkVisibilityIndicator uses the same flags to decide whether the caller should
 * show or hide the view. Showing and hiding are left to the caller's callbacks, so this view does
 * not change its own visibility.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.framework.extensions.startCustomAnimation
import com.weltalix.prinomex.utils.extensions.nonNullable

class SyncIndicatorView
    (context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var syncTypeText: String = ""
        get() = findViewById<AppCompatTextView>(R.id.sync_type_text)?.text?.toString().nonNullable()
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.sync_type_text)?.text = value
        }
    var syncType: SyncType = SyncType.ORDER_AND_ITEMS
        set(value) {
            field = value
            // The initial ORDER_AND_ITEMS value bypasses this setter, so the icon is tinted only
            // after the first assignment.
            findViewById<AppCompatImageView>(R.id.sync_type_icon)?.let { syncIconType ->
                syncIconType.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        when (field) {
                            SyncType.ORDER_AND_ITEMS -> R.color.positive_color
                            SyncType.APP_DATA_PARTIAL_SYNC -> R.color.sync_type_app_data_color
                            SyncType.APP_DATA_FULL_SYNC -> R.color.sync_type_app_data_full_sync_color
                        }
                    )
                )
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.sync_indicator_view_layout, this, true)
        // The animation starts once at construction, whatever sync type is set later.
        findViewById<AppCompatImageView>(R.id.sync_type_icon)?.startCustomAnimation()
    }

    enum class SyncType {
        ORDER_AND_ITEMS, APP_DATA_PARTIAL_SYNC, APP_DATA_FULL_SYNC
    }

    fun setDataSync() {
        // Checks run in priority order: sending orders wins over full sync, and full sync over
        // partial. When no flag is set, the label and tint keep their previous values.
        if (SendingOrderUtils.performingSendPendingOrders.get()) {
            setDataSendOrder()
        } else if (FullSyncUtils.performingFullSync.get()) {
            setDataFullSync()
        } else if (PartialSyncUtils.performingPartialSync.get()) {
            setDataPartialSync()
        }
    }

    fun setDataPartialSync() {
        syncTypeText = context.getString(R.string.sync_info_app_data)
        syncType = SyncType.APP_DATA_PARTIAL_SYNC
    }

    fun setDataFullSync() {
        syncTypeText = context.getString(R.string.sync_info_app_data_full_sync)
        syncType = SyncType.APP_DATA_FULL_SYNC
    }

    fun setDataSendOrder() {
        syncTypeText = context.getString(R.string.sync_info_order_and_items)
        syncType = SyncType.ORDER_AND_ITEMS
    }

    fun checkVisibilityIndicator(showIndicator: () -> Unit, hideIndicator: () -> Unit) {
        if (isAllowedShowIndicator()) {
            // Callbacks fire only on a change. Show runs when a sync is running and the view is
            // not VISIBLE (INVISIBLE or GONE). Hide runs when no sync is running and the view is
            // VISIBLE.
            if (visibility != View.VISIBLE) showIndicator()
        } else if (visibility == View.VISIBLE) {
            hideIndicator()
        }
    }

    private fun isAllowedShowIndicator() =
        SendingOrderUtils.performingSendPendingOrders.get()
                || FullSyncUtils.performingFullSync.get()
                || PartialSyncUtils.performingPartialSync.get()

}
