/*
 * Runnable that dismisses the fragment's pending-orders sync loading dialog.
 */
package com.weltalix.prinomex.view.fragment

private class DismissPendingOrdersDialogRunnable(private val fragment: LoginFragment) : Runnable {

    override fun run() {
        fragment.syncPendingOrdersLoadingDialog.dismiss()
    }
}
