/*
 * Sync phases, declared from NONE through SAVING in this order.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

enum class SyncState {
    NONE,
    INIT,
    DOWNLOADING,
    WAITING,
    SAVING
}
