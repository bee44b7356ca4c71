/*
 * Timer task that, on each run, launches a coroutine on the IO dispatcher in the fragment's
 * lifecycle scope to update the order observation; it is skipped once the fragment is gone.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveObservationTimerTask(
    private val view: CloseOrderBottomSheetView
) : TimerTask() {
    /**
     * A Timer calls this on its own thread, so the work is handed to a coroutine.
     */
    override fun run() {
        view.weakFragment.get()?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            view.updateOrderObservationOnRunTime()
        }
    }
}
