package com.weltalix.prinomex.framework.presentation.forYouFragment

/**
 * Refreshes one adapter row by position.
 */
internal class ForYouFragmentOnBottomAmountBoxMultipleViewClickHandler1OnUpdateItem1(
    private val handler: ForYouFragmentOnBottomAmountBoxMultipleViewClickHandler1,
    private val adapterPosition: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Position comes from click time; if the list changed since, a different row is redrawn.
        handler.fragment.adapter.notifyItemChanged(adapterPosition)
    }
}
