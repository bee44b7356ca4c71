/*
 * Supplies a data binding adapter that paints a payment-condition card dark gray when its id
 * equals the current client's default payment condition id, and white otherwise, reading the
 * client from an injected GlobalValueUtils.
 */
package com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.business.GlobalValueUtils
import kotlin.jvm.JvmStatic
import org.koin.core.KoinComponent
import org.koin.core.inject

object PaymentConditionSelectionBindingAdapters : KoinComponent {

    private val globalValueUtils: GlobalValueUtils by inject()

    @BindingAdapter("selectedBackground")
    @JvmStatic
    fun setSelectedBackground(view: CardView, paymentConditionId: String) {
        // A null client makes the left side null, so the comparison is false and the card stays
        // white.
        if (globalValueUtils.client?.defaultPaymentConditionId == paymentConditionId) {
            view.setCardBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    android.R.color.darker_gray
                )
            )
        } else {
            view.setCardBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
        }
    }
}
