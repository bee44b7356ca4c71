/*
 * Three states for partial automatic sync permission, carrying no data.
 */
package com.weltalix.prinomex.sealedClasses

sealed class PartialAutoSyncState {
    object NotAllowed : PartialAutoSyncState()
    object IsAllowed : PartialAutoSyncState()
    object NotCanceling : PartialAutoSyncState()
}
