/*
 * Hands the flag saying whether the current offer has something to process to the presenter on a
 * background coroutine.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferProcessOptionListener(private val activity: MenuActivity) : (Boolean) -> Unit {
    override fun invoke(offerToProcess: Boolean) {
        // Runs on the IO dispatcher within the activity's lifecycle scope, and failures go to the
        // dumpster handler.
        activity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            activity.presenter.setCurrentOfferHasOfferToProcess(offerToProcess)
        }
    }
}
