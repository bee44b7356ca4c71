/*
 * Routes clicks from the multiple-amount bottom box of the catalog fragment: a refresh redraws one
 * list row, and an amount change starts the fragment's quantity update.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRun

class BottomAmountBoxMultipleClickHandler(val fragment: CatalogProductFragment) :
	BottomAmountBoxMultipleViewClickHandler {
	override fun onUpdateItem(productPresentation: ProductPresentation, adapterPosition: Int) {
		safeRun(OnUpdateItemAction(this, adapterPosition))
	}

	override fun onChangeItem(
		productPresentation: ProductPresentation,
		newAmount: Int,
		escalatedId: String,
		offerId: String,
		adapterPosition: Int
	) {
		// The completion callback runs whether the job succeeds, fails or is cancelled, and
		// receives the cause, or null on success.
		fragment.changeProductQtdAsync(productPresentation, newAmount, escalatedId, offerId)
			.invokeOnCompletion(OnChangeItemCallback(this, productPresentation, adapterPosition))
	}
}
