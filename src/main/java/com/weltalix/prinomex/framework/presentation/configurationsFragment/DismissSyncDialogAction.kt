/*
 * Wraps dismissing the fragment's sync dialog as a no-argument function value. Each call posts the
 * dismissal to the main dispatcher in the fragment's lifecycle scope, so callers need not be on
 * the main thread.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DismissSyncDialogAction(private val fragment: ConfigurationsFragment) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch(
                Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            fragment.dismissSyncDialog()
        }
    }
}
