/*
 * Resets the login form after an error: re-enables the fields and hides the progress bar, both on
 * Main through the fragment's lifecycle scope. Unlike EnableFormFieldsOnCompletion it takes no
 * throwable, and it also hides the progress bar.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.M)
internal class ResetLoginFormAfterError(
    private val fragment: LoginFragment,
    private val autoLogin: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // Completion may arrive off the main thread, so the UI reset is posted to the main
        // dispatcher on the fragment's lifecycle scope. Stopping the scope cancels it, and
        // autoLogin is not read here.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Fields are enabled first, so they are already usable even if the view lookup below
            // throws.
            fragment.toggleFormFields(true)
            // view!! throws if the fragment has no view, and the exception handler on the launch
            // receives it.
            fragment.view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                View.GONE
        }
    }
}
