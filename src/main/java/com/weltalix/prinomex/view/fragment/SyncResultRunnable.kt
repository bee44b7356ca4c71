/*
 * Runnable that finishes a sync on the login screen by comparing the last logged username with the
 * one typed in the field. It then navigates onward, shows a warning, or rejects the user change,
 * re-enabling the form and hiding the progress bar along the way.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.utils.MyTextInputEditText

private class SyncResultRunnable(
    private val fragment: LoginFragment,
    private val fullSyncDone: Boolean,
    private val isNotObligatory: Boolean
) : Runnable {

    override fun run() {
        val lastUsername = fragment.lastLoggedUser?.username
        val currentUsername =
            fragment.requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString()
        // Both the same user and a completed full sync are needed. For example, "user1" typed
        // after "user1" with fullSyncDone true passes, while "user2" typed after "user1" gets the
        // error.
        if (lastUsername == currentUsername && fullSyncDone) {
            try {
                fragment.toggleFormFields(true)
                fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                    View.GONE
                // Only when isNotObligatory does navigation to company selection happen; otherwise
                // an informational message is shown instead.
                if (isNotObligatory) {
                    fragment.findNavController().navigate(
                        LoginFragmentDirections.actionSyncFragmentToCompanySelectionFragment()
                    )
                } else {
                    fragment.viewUtils.showMessage(
                        R.string.more_than_a_day_without_full_sync, R.string.generic_information_title
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            fragment.toggleFormFields(true)
            fragment.viewUtils.showMessage(
                R.string.cannot_sync_change_user_msg,
                R.string.generic_error_title
            )
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                View.GONE
        }

    }


}
