/*
 * Decides whether a sync response may be saved, using only the save flag and the two
 * activity-running flags held in GlobalValueUtils.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.GlobalValueUtils

class CheckAllowedSaveSyncResponseBusiness(
    private val globalValueUtils: GlobalValueUtils
) {
    fun isAllowed(isSavingData: Boolean): Boolean {
        // With the menu activity running this is always false; with only the main activity running
        // it is true even mid-save.
        return (!isSavingData && isNoActivityRunning()) || isOnlyMainActivityRunning()
    }

    private fun isOnlyMainActivityRunning() = isRunningMainActivity() && !isRunningMenuActivity()

    private fun isNoActivityRunning() = !isRunningMainActivity() && !isRunningMenuActivity()

    private fun isRunningMainActivity() = globalValueUtils.mainActivityIsRunning

    private fun isRunningMenuActivity() = globalValueUtils.menuActivityIsRunning
}
