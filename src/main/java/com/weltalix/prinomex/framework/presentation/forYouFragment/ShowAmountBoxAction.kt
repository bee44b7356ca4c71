/*
 * Second step of a left swipe: receives the product that onActionSwipe resolved for the swiped
 * row. If the product passes the restricted-mix check, it shows the activity's multiple-amount box
 * for that row with a fresh ForYouAmountBoxClickHandler, so edits made in the box flow back to the
 * same fragment.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.data.extensions.inRestrictMixOrThisClientNoHasRestrictedMix
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowAmountBoxAction(
    private val swipe: LeftSwipeAction
) : (ProductPresentation) -> Unit {
    /**
     * The position shown with the box is the one captured when the swipe happened, taken from the
     * LeftSwipeAction.
     */
    override fun invoke(productPresentation: ProductPresentation) {
        // Items failing the restricted-mix check get no amount box; the swipe is ignored.
        if (productPresentation.productData.inRestrictMixOrThisClientNoHasRestrictedMix()){
            // The box is a view, so it is shown on Main; failures go to the dumpster handler.
            swipe.fragment.lifecycleScope.launch(
                Dispatchers.Main
                        + CoroutineExceptionHandlers.dumpsterExceptionHandler){
                // Does nothing when the fragment has no menuActivity or it has no amount box.
                swipe.fragment.menuActivity?.bottomViewAmountMultiple?.show(
                    productPresentation,
                    swipe.adapterPosition,
                    "",
                    false,
                    ForYouAmountBoxClickHandler(swipe.fragment)
                )
            }
        }
    }
}
