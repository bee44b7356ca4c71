package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginFragment : Fragment() {
    private suspend fun loginProcessCoroutine(
        validatedUserOnTheServer: User,
        autoLogin: Boolean,
        forceOffline: Boolean
    ) {
        // A different user than the stored one: confirm, wipe local data, then log in again
        if (userNameDb != validatedUserOnTheServer.username && passwordDb != getPassword(false)) {
            // The progress bar is hidden while the dialog waits for an answer. view!! throws if
            // the fragment's view has already been destroyed.
            view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
            viewUtils.confirmDialog(titleId = R.string.login_changed_user_title,
                messageId = R.string.login_changed_unsent_orders_will_be_deleted,
                positiveCallback = DialogInterface.OnClickListener { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        // Runs on the IO dispatcher; any exception goes to
                        // dumpsterExceptionHandler.
                        presenter.clearDatabase()
                            .invokeOnCompletion {
                                // The re-login starts only once the job from clearDatabase has
                                // completed, so the new user's data is never written before the
                                // old data is wiped.
                                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                                    val user = loginAsync(
                                        autoLogin,
                                        forceOffline,
                                        true
                                    )
                                    // loginAsync yields null when the login does not succeed; in
                                    // that case onSuccessLogin is skipped and nothing else happens
                                    // here.
                                    if (user != null) {
                                        onSuccessLogin(forceOffline)
                                    }
                                }
                            }
                    }
                },
                negativeCallback = DialogInterface.OnClickListener { _, _ ->
                })
        } else {
            // A matching stored user skips the dialog and the database wipe.
            withContext(Dispatchers.IO) { onSuccessLogin(forceOffline) }
        }
    }

    private fun onFailedLoginCoroutine() = onFailedLogin()

    private fun onSuccessLoginOfflineCoroutine(fullSyncDone: Boolean, isNotObligatory: Boolean) =
        onSuccessLoginOffline(fullSyncDone, isNotObligatory)

    private inner class ConfigurationClickListener : View.OnClickListener {
        override fun onClick(it: View) {
            safeRun {
                // Inside safeRun, so a navigate call that throws is handled there; if there is no
                // activity or root view, the click does nothing.
                activity?.findViewById<View>(R.id.root)?.findNavController()?.navigate(
                    LoginFragmentDirections.actionSyncFragmentToConfigurationsFragment(
                        false
                    )
                )
            }
        }
    }
}
