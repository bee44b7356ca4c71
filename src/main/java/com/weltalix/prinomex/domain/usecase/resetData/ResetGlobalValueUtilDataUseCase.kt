/*
 * Sets the storeVision flag on the shared GlobalValueUtils instance to false and logs the new
 * value; execute just delegates to resetStoreVision.
 */
package com.weltalix.prinomex.domain.usecase.resetData

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggerUtil

class ResetGlobalValueUtilDataUseCase(
    private val globalValueUtils: GlobalValueUtils
) {
    fun execute() {
        onExecute()
    }

    private fun onExecute() {
        resetStoreVision()
    }

    /**
     * Public, so callers can reset the flag directly without going through execute.
     */
    fun resetStoreVision() {
        globalValueUtils.storeVision = false
        LoggerUtil.printlnInDebug("obs -- resetStoreVision globalValueUtils.storeVision = ${globalValueUtils.storeVision}")
    }
}
