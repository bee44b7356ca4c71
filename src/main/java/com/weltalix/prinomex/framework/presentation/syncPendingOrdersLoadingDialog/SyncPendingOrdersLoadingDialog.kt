/*
 * Shows a plain loading dialog with no title bar, using content from a fixed layout.
 */
package com.weltalix.prinomex.framework.presentation.syncPendingOrdersLoadingDialog

import android.content.Context
import android.os.Bundle
import android.util.AndroidRuntimeException
import android.view.Window

import androidx.appcompat.app.AppCompatDialog

class SyncPendingOrdersLoadingDialog(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature can only be requested before content is added, so the
        // AndroidRuntimeException is swallowed and setup continues.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e : AndroidRuntimeException) {}
        setContentView(com.weltalix.prinomex.R.layout.sync_pending_orders_loading_dialog_layout)
        setTitle(null)
    }
}
