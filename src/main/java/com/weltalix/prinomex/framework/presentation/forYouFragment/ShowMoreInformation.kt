package com.weltalix.prinomex.framework.presentation.forYouFragment

/**
 * Swipe variant that shows product details instead of the amount box.
 */
internal fun ForYouFragment.forYouFragmentOnMessageEvent3(adapterPosition: Int) {
    onActionSwipe(adapterPosition, ForYouFragmentOnMessageEvent31(this, adapterPosition))
}
