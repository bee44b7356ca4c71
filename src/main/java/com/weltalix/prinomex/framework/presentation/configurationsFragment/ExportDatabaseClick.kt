/*
 * Runs the presenter's bank share-and-export on the IO dispatcher when invoked as a no-argument
 * callback. The launch is tied to the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExportDatabaseClick(private val fragment: ConfigurationsFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            // requireActivity throws if the fragment is detached; the launch's exception handler
            // then receives the exception.
            fragment.presenter.shareAndExportBank(fragment.requireActivity())
        }
    }
}
