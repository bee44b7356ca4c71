/*
 * Controls the two bottom panels of a MenuActivity: it hides both, or opens the multiple-amount
 * panel for a product, showing an information message instead when the product is subsidized.
 * Every entry point first narrows the given activity to MenuActivity and does nothing otherwise.
 * View changes run in that activity's lifecycleScope on the main dispatcher.
 */
package com.weltalix.prinomex.framework

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomViewUtils {

    /**
     * Sets both panels to GONE inside a main-dispatcher coroutine, so callers on other threads can
     * use it; a coroutine launched after the activity's scope is cancelled never runs.
     */
    fun hideAll(activity: FragmentActivity?){
        getMenuActivity(activity)?.run {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                bottomViewAmountMultiple.visibility = View.GONE
                bottomViewMoreInformation.visibility = View.GONE
            }
        }
    }

    /**
     * Gate for opening the amount panel: onSuccess runs only for non-subsidized products, and it
     * runs inside the launched main-dispatcher coroutine, so the callback may touch views.
     */
    private fun checkSubsidizedItemAndShowViewAmountMultiple(
        activity: FragmentActivity?,
        productPresentation: ProductPresentation,
        onSuccess: () -> Unit
    ) {

        getMenuActivity(activity)?.run {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                if(productPresentation.productData.product.subsidized) {
                    viewUtils.showMessage(
                        R.string.item_subsidized_msg_bottom_view_amount_multiple,
                        R.string.generic_information_title
                    )
                } else {
                    onSuccess()
                }
            }
        }
    }

    /**
     * Public entry point: it runs the subsidized check first and, when that passes, forwards every
     * argument unchanged to showViewAmountMultiple.
     */
    fun showViewAmountMultipleOnOfferView(
        activity: FragmentActivity?,
        productPresentation: ProductPresentation,
        adapterPosition: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean,
        bottomAmountBoxMultipleViewClickHandler: BottomAmountBoxMultipleViewClickHandler
    ) {

        checkSubsidizedItemAndShowViewAmountMultiple(activity, productPresentation) {
            showViewAmountMultiple(
                activity,
                productPresentation,
                adapterPosition,
                offerId,
                thisNewAmountIsPartial,
                bottomAmountBoxMultipleViewClickHandler
            )
        }
    }

    /**
     * Reached only from the onSuccess callback above, so the panel's show call executes on the
     * main dispatcher.
     */
    private fun showViewAmountMultiple(
        activity: FragmentActivity?,
        productPresentation: ProductPresentation,
        adapterPosition: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean,
        bottomAmountBoxMultipleViewClickHandler: BottomAmountBoxMultipleViewClickHandler
    ) {
        getMenuActivity(activity)?.run {
            bottomViewAmountMultiple?.run {
                show(
                    productPresentation,
                    adapterPosition,
                    offerId,
                    thisNewAmountIsPartial,
                    bottomAmountBoxMultipleViewClickHandler
                )
            }
        }
    }

    /**
     * Returns the activity only when it is a MenuActivity; null or any other activity type gives
     * null, which turns every caller into a no-op.
     */
    private fun getMenuActivity(activity: Activity?): MenuActivity? {
        return if(activity is MenuActivity) {
            activity
        } else null
    }
}
