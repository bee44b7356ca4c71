/*
 * Runnable that asks the user to confirm overriding pending orders. Confirming calls startSync on
 * the fragment, the negative button does nothing, and the dialog is requested as non-cancelable.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import com.weltalix.prinomex.R

private class PendingOrderOverrideRunnable(private val fragment: LoginFragment) : Runnable {

    override fun run() {
        fragment.viewUtils.confirmDialog(
            titleResource = R.string.generic_error_title,
            messageResource = R.string.override_pending_orders_msg,
            positiveCallback = DialogInterface.OnClickListener { _, _ ->
                fragment.startSync()
            },
            onCancelListener = DialogInterface.OnClickListener { _, _ -> },
            cancelable = false
        )
    }
}
