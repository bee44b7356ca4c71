/*
 * Runs one login attempt inside a coroutine scope. On success, LoginFragment receives a callback
 * that cancels this scope; on failure, control goes to onFailedLogin.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import com.weltalix.prinomex.R
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private suspend fun CoroutineScope.loginAndSync(fragment: LoginFragment, autoLogin: Boolean) {
    try {
        val wasSuccess = fragment.loginAsync(autoLogin)

        if (wasSuccess) {
            fragment.onSuccessLogin({ cancel(CancellationException()) })
        } else {
            fragment.onFailedLogin()
        }
    } catch (ex: InterruptedIOException) {
        ex.printStackTrace()
        // An interrupted IO call, such as a socket timeout, gets a dialog. Retry restarts the
        // whole login process; cancel re-enables the form and hides the progress bar. Other
        // exceptions are not caught here.
        fragment.viewUtils.confirmDialog(R.string.generic_error_title,
            R.string.try_again_msg,
            DialogInterface.OnClickListener { _, _ -> fragment.performLoginProcess(autoLogin) },
            DialogInterface.OnClickListener { _, _ ->
                fragment.toggleFormFields(true)
                fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                    View.GONE
            })
    }
}
