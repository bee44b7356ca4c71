/*
 * Shows the sync dialog if one is set, and reports an IllegalStateException to the user instead of
 * crashing.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

fun ConfigurationsFragment.showSyncDialog() {
    try {
        syncDialog?.show()
    } catch (e: IllegalStateException) {
        viewUtils.showMessageError(e)
        e.printStackTrace()
    }
}
