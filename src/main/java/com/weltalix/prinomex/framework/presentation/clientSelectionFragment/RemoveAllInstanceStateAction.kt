/*
 * A stateless singleton callback that clears every persisted instance state each time it is
 * invoked.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import com.weltalix.prinomex.utils.InstanceStatePersister

internal object RemoveAllInstanceStateAction : () -> Unit {

    override fun invoke() {
        InstanceStatePersister.removeAllInstanceState()
    }
}
