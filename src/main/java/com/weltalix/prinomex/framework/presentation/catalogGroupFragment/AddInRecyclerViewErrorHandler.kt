/*
 * Passes a Throwable, possibly null, to SafeCrashlytics, then calls the fragment's emptyList on
 * the main thread.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddInRecyclerViewErrorHandler(private val fragment: CatalogGroupFragment) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        SafeCrashlytics.logExceptionWhenNotNull(it)
        // Runs in lifecycleScope, so the call is dropped once the fragment's lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.emptyList()
        }
    }
}
