/*
 * Data-binding adapter that copies a close-order presentation's billing-observation flag onto a
 * CheckBox's checked state whenever the bound value changes.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.widget.CheckBox
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.domain.model.CloseOrderPresentation
import com.weltalix.prinomex.utils.LoggerUtil

object CloseOrderBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["setHasBillingObservationVisibility"])
    fun setHasBillingObservationVisibility(view: CheckBox, closeOrderPresentation: CloseOrderPresentation?){
        LoggerUtil.printlnInDebug("CloseOrderBindingAdapter - setHasBillingObservationVisibility -> Out")

        // A null presentation leaves the checkbox's current state untouched, so only a non-null
        // value overwrites it.
        closeOrderPresentation?.let {
            LoggerUtil.printlnInDebug("CloseOrderBindingAdapter - setHasBillingObservationVisibility -> In it.hasBillingObservation = ${it.hasBillingObservation}")

            view.isChecked = it.hasBillingObservation
        }
    }
}
