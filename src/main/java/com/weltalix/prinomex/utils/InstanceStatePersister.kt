/*
 * Holds Bundles in a process-wide HashMap keyed by any owner object, so state lives on until it is
 * removed. Lookups use the owner's equals and hashCode.
 */
package com.weltalix.prinomex.utils

import android.os.Bundle

object InstanceStatePersister {

    val savedInstanceStateMap = HashMap<Any, Bundle>()

    fun saveInstanceState(owner: Any, bundle: Bundle) {
        savedInstanceStateMap[owner] = bundle
    }

    /**
     * An absent owner gives Bundle.EMPTY; by default the entry is removed, so a second restore
     * also gets EMPTY.
     */
    fun restoreInstanceState(owner: Any, discardPreviousState: Boolean = true): Bundle {
        return if (discardPreviousState) {
            savedInstanceStateMap.remove(owner) ?: Bundle.EMPTY
        } else {
            savedInstanceStateMap[owner] ?: Bundle.EMPTY
        }
    }

    fun removeInstanceState(owner: Any): Bundle? {
        return savedInstanceStateMap.remove(owner)
    }

    fun removeAllInstanceState() {
        savedInstanceStateMap.clear()
    }

}
