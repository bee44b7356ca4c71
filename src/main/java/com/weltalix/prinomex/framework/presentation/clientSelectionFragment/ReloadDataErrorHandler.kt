/*
 * Handles a failed data reload by logging any throwable, then, on the main thread, turning off the
 * loading state, clearing the pending list-update flag and notifying that menu loading finished.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.domain.event.ObservableUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReloadDataErrorHandler(private val fragment: ClientSelectionFragment) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        throwable?.let {
            SafeCrashlytics.logException(it)
        }
        // The UI reset runs even when throwable is null, and it runs in the fragment's lifecycle
        // scope, so it is cancelled if the fragment is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.isLoading(false)
            fragment.needToUpdateList = false
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }
}
