/*
 * Same onActionSwipe lookup as the left swipe, but the product goes to the details view.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

/**
 * Swipe variant that shows product details instead of the amount box.
 */
internal fun ForYouFragment.showMoreInformation(adapterPosition: Int) {
    onActionSwipe(adapterPosition, ShowMoreInformationAction(this, adapterPosition))
}
