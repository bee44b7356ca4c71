/*
 * Left swipe on a ForYou row: hands the position to onActionSwipe with a ShowAmountBoxAction,
 * which opens the amount box for the resolved product.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

internal class LeftSwipeAction(
    val fragment: ForYouFragment,
    val adapterPosition: Int
) : () -> Unit {
    /**
     * Resolves the swiped row through onActionSwipe, then opens the amount box.
     */
    override operator fun invoke() {
        fragment.onActionSwipe(adapterPosition, ShowAmountBoxAction(this))
    }
}
