/*
 * Completion handler for a login job that re-enables the login form fields whatever the outcome,
 * posting the change to Main on the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.M)
internal class EnableFormFieldsOnCompletion(
    private val fragment: LoginFragment,
    private val autoLogin: Boolean
) : Function1<Throwable?, Unit> {
    /**
     * The throwable is ignored. The fields are re-enabled on the main thread, but the progress bar
     * stays as it is.
     */
    override fun invoke(it: Throwable?) {
        // If the fragment's lifecycle is already destroyed the launched block does not run, and
        // any failure goes to the dumpster handler.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.toggleFormFields(true)
        }
    }
}
