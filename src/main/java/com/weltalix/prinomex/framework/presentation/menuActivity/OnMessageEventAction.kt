package com.weltalix.prinomex.framework.presentation.menuActivity

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the loader dialog on the main thread while the activity is running.
 */
class OnMessageEventAction(private val activity: MenuActivity) : Function0<Unit> {
    override fun invoke() {
        // Skips the loader when the activity is not running, so the dialog is never shown on an
        // activity that cannot host it.
        if (activity.isRunning)
            activity.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                activity.loaderDialog.show()
            }
    }
}
