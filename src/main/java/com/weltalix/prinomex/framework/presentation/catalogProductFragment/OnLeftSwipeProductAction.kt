/*
 * Opens the multiple-amount bottom box for a swiped product, only when its product data passes the
 * restricted-mix check, on the main thread inside the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.data.extensions.inRestrictMixOrThisClientNoHasRestrictedMix
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnLeftSwipeProductAction(private val action: OnLeftSwipeAction) :
	(ProductPresentation) -> Unit {
	override fun invoke(productPresentation: ProductPresentation) {
		if (productPresentation.productData.inRestrictMixOrThisClientNoHasRestrictedMix()) {
			// The new amount counts as partial when the fragment's external offer id is not null,
			// empty or blank.
			val thisNewAmountIsPartial = !action.fragment.externalOfferId.isNullOrEmptyOrBlank()
			action.fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
				with(action) {
					// Nothing opens if the menu activity or its bottom view is null.
					fragment.menuActivity?.bottomViewAmountMultiple?.show(
						productPresentation,
						adapterPosition,
						fragment.externalOfferId,
						thisNewAmountIsPartial,
						fragment.onBottomAmountBoxMultipleViewClickHandler()
					)
				}
			}
		}
	}


}
