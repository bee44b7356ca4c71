/*
 * Shows a timed top notification that sums up the given offers. Invoking it starts a coroutine in
 * the fragment's lifecycle scope, which collects the presenter's flow for the offer list. Each
 * emitted list becomes a styled snack notification. Nothing runs when the weak fragment reference
 * is empty.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OffersAlmostThereAction(private val view: CloseOrderBottomSheetView, private val offersAlmostThere: List<FilterOfferPromotion>) :
    () -> Unit {
    override fun invoke() {
        // The safe calls make the action a no-op once the fragment is gone, and tying the
        // coroutine to the fragment's lifecycle scope stops collection when that scope ends.
        view.weakFragment.get()?.lifecycleScope?.launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            view.presenter.loadOfferDescriptionPresentationFromOfferList(offersAlmostThere)
                .collect(object : FlowCollector<List<OfferDescriptionPresentation>> {
                    // Called once per emitted list, so a flow that emits twice shows two
                    // notifications, each lasting ten seconds.
                    override suspend fun emit(value: List<OfferDescriptionPresentation>) {
                        view.doOnUi {
                            showTopSnackNotification(
                                title = "Oferta separada em reais",
                                subtitle = value.getPromotionsResume(
                                    view.weakFragment.get()!!.requireContext(),
                                    false
                                ),
                                timeSecs = 10
                            ).apply {
                                // Styling is applied after the notification is created: a close
                                // icon on the left, a fixed background colour, and the default
                                // click handling removed.
                                addStyle {
                                    view.view.apply {
                                        setLeftIcon(R.drawable.ic_close_black)
                                        setBackgroundColor(getColor(R.color.light_blue_900))
                                        removeDefaultClickListenener()
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }
}
