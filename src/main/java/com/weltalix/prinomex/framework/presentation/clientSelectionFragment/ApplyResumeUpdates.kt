/*
 * On resume, recolours the toolbar if flagged, then does either a full data reload or a list
 * reload, never both.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

internal suspend fun ClientSelectionFragment.applyResumeUpdates() {
    if (needToUpdateToolbar) changeToolbarColor()
    if (globalValueUtils.needReloadAllDataInSelectionClientFragment) {
        globalValueUtils.needReloadAllDataInSelectionClientFragment = false
        initData()
    } else if (needToUpdateList)
        reloadData()
}
