/*
 * The four outcomes of the full-sync check; only NoCanFullSync carries the server's message and
 * status.
 */
package com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync

sealed class CheckCanFullSyncState {
    object NoHasInternet : CheckCanFullSyncState()
    object Failed : CheckCanFullSyncState()
    data class NoCanFullSync(var msg: String, var status: Boolean) : CheckCanFullSyncState() {}
    object CanFullSync : CheckCanFullSyncState()


}
