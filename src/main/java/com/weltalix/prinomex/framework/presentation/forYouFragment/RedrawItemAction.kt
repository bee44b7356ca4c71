/*
 * Built for each onUpdateItem call and run through safeRun; it holds only the handler and a
 * position, and notifies the fragment's adapter for that one row.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

/**
 * Refreshes one adapter row by position.
 */
internal class RedrawItemAction(
    private val handler: ForYouAmountBoxClickHandler,
    private val adapterPosition: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Position comes from click time; if the list changed since, a different row is redrawn.
        handler.fragment.adapter.notifyItemChanged(adapterPosition)
    }
}
