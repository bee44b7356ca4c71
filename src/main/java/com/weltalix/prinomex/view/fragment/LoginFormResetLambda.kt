/*
 * Callable that posts a login form reset to the UI thread, re-enabling the fields and hiding the
 * progress bar. It does nothing when the fragment has no activity.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import android.widget.ProgressBar
import com.weltalix.prinomex.R

private class LoginFormResetLambda(
    private val fragment: LoginFragment,
    private val autoLogin: Boolean
) : () -> Unit {

    override fun invoke() {
        resetFormOnUiThread()
    }

    private fun resetFormOnUiThread() {
        fragment.activity?.runOnUiThread {
            with(fragment) {
                toggleFormFields(true)
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                    View.GONE
            }
        }
    }
}
