/*
 * Completion callback for a quantity change: on success it does nothing; on error or cancellation
 * it reloads the product's mutable values, then redraws its row.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnChangeItemCallback(
	private val handler: BottomAmountBoxMultipleClickHandler,
	private val productPresentation: ProductPresentation,
	private val adapterPosition: Int
) : (Throwable?) -> Unit {
	// When the amount change failed, reload the product's values and refresh it on the main thread
	override fun invoke(it: Throwable?) {
		if (it != null) {
			// The reload runs on IO inside the fragment's lifecycle scope, with an exception
			// handler attached.
			handler.fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
				with(handler.fragment) {
					updateMutableValueInProductPresentationUseCase.executeAsync(
						listOf(productPresentation),
						externalOfferId
					)
					// The redraw waits for the reload and switches to main, because adapter
					// notifications touch views.
					withContext(Dispatchers.Main) {
						OnUpdateItemAction(handler, adapterPosition)()
					}
				}
			}
		}
	}


}
