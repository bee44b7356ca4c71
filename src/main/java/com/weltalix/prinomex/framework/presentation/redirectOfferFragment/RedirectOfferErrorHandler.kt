/*
 * Acts as a function taking a nullable Throwable, so an instance can be passed wherever a
 * (Throwable?) -> Unit error callback is expected. Each call hands the throwable, null included,
 * to SafeCrashlytics.logExceptionWhenNotNull.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.adapter.OfferDetailsPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RedirectOfferErrorHandler(
    private val fragment: RedirectOfferFragment,
    private val adapter: OfferDetailsPagerAdapter
): (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Logging runs synchronously before the coroutine is launched, so the report is made even
        // if the fragment's lifecycleScope is already cancelled.
        SafeCrashlytics.logExceptionWhenNotNull(throwable)
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        }
    }
}
