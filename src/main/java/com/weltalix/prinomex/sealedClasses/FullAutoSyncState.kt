/*
 * Three data-free singleton states, told apart only by their type.
 */
package com.weltalix.prinomex.sealedClasses

sealed class FullAutoSyncState {
    object IsAllowed : FullAutoSyncState()
    object NotAllowed : FullAutoSyncState()
    object NotCancelling : FullAutoSyncState()

}
