/*
 * A dialog fragment that only inflates a fixed layout and adds itself to the fragment manager when
 * shown.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.weltalix.prinomex.R

class SyncPendingOrdersLoadingDialog : DialogFragment() {
    /**
     * Every call adds the fragment again under the class simple name, not the tag. State loss is
     * allowed, and an IllegalStateException is printed, not thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, SyncPendingOrdersLoadingDialog::class.java.simpleName)
            ft.commitAllowingStateLoss()
        } catch (exc: IllegalStateException) {
            exc.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates even with no container, as a dialog fragment is normally shown without one.
        return inflater.inflate(R.layout.sync_pending_orders_loading_dialog_layout, container, false)
    }
}
