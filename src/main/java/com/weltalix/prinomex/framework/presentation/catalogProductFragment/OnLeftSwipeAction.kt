/*
 * Left-swipe action for one row, passing the fragment its position and a product callback.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

class OnLeftSwipeAction(val fragment: CatalogProductFragment, val adapterPosition: Int) :
	() -> Unit {
	override fun invoke() {
		fragment.onActionSwipe(adapterPosition, OnLeftSwipeProductAction(this))
	}


}
