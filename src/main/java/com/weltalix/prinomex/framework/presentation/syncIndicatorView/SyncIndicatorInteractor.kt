/*
 * Lets the sync indicator logic set a view's text, icon color and visibility.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

interface SyncIndicatorInteractor {
    fun setSyncTypeText(newText: String)
    fun setIconColor(newResColor: Int)
    fun forceHideSyncIndicator()
}
