/*
 * Completion handler attached to the quantity-change job in
 * ForYouAmountBoxClickHandler.onChangeItem. On a throwable it launches RedrawFailedItemBlock,
 * which reads handler and adapterPosition back from this object.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Completion callback for a quantity change; receives null on normal completion and the failure
 * otherwise.
 */
internal class RedrawItemOnFailureCallback(
    val handler: ForYouAmountBoxClickHandler,
    val adapterPosition: Int,
) : (Throwable?) -> Unit {
    /**
     * A cancelled job also passes a non-null CancellationException here, so cancellation triggers
     * the redraw just as an error does.
     */
    override operator fun invoke(it: Throwable?) {
        // Only reacts when the quantity change finished with an error
        if (it != null) {
            // Recovery work runs on IO in the fragment's lifecycle scope, so it is cancelled with
            // the fragment's lifecycle.
            handler.fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler, block = RedrawFailedItemBlock(this))
        }
    }
}
