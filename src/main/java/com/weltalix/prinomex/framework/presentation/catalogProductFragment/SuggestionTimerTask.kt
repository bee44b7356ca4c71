/*
 * Timer task that hides the suggestion bottom view. The timer calls run on its own background
 * thread, so the view change is posted to the main dispatcher in the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuggestionTimerTask(private val fragment: CatalogProductFragment) : TimerTask() {
    override fun run() {
        LoggerUtil.printlnInDebug(
            "CatalogProductFragment - createTimerTask - run"
        )
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val bottomView = fragment.getSuggestedBottomViewRoot()
            // A null root means there is no suggestion view to hide.
            bottomView?.visibility = View.GONE
        }
    }
}
