/*
 * Posts navigation to the offer list onto the main looper's queue, so it runs later on the main
 * thread rather than inside the caller's stack.
 */
package com.weltalix.prinomex.view.utils

import android.os.Handler
import android.os.Looper
import com.weltalix.prinomex.model.Offer

internal class CheckHasOffersAlmostThereAction(
    val view: CloseOrderBottomSheetView,
    val offersAlmostThere: List<Offer>
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post(CheckHasOffersAlmostThereRunnable(this))
    }
}
