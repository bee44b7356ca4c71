/*
 * Reacts to a failed group load by logging the error and resetting the fragment's list on the main
 * dispatcher.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadGroupErrorHandler(
    private val fragment: CatalogGroupFragment
) : ((Throwable?) -> Unit) {
    override fun invoke(t: Throwable?) {
        // A null argument is ignored: nothing is logged and the UI is left unchanged.
        t?.let {
            LoggerUtil.printStackTraceInDebug(it)
            fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // Reverses the refreshLayout(true) that runGroupLoad sets before loading, then
                // empties the list.
                fragment.refreshLayout(false)
                fragment.emptyList()
            }
        }
    }
}
