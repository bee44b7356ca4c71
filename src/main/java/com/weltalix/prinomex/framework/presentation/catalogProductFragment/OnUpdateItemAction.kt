/*
 * Redraws one catalog row by telling the fragment's adapter that the item at that position
 * changed.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

class OnUpdateItemAction(
	private val handler: BottomAmountBoxMultipleClickHandler,
	private val adapterPosition: Int
) : () -> Unit {
	override fun invoke() {
		handler.fragment.adapter.notifyItemChanged(adapterPosition)
	}

}
