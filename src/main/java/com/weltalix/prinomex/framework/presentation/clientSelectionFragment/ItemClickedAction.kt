/*
 * Wraps a list position in a no-argument callback that forwards it to the fragment's click
 * handler.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

internal class ItemClickedAction(private val fragment: ClientSelectionFragment, private val position: Int) : () -> Unit {

    override fun invoke() {
        fragment.onClickAtPosition(position)
    }
}
