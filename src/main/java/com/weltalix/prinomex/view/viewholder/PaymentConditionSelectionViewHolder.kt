/*
 * Binds one payment condition in a selection list. Each bind replaces the row's click listener, so
 * a tap reports the condition currently shown. It also sets the description and paints the row
 * gray when the condition matches the current client's default, or white otherwise. The helpers
 * are injected lazily through Koin.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.PaymentConditionSelectionClickHandlers
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class PaymentConditionSelectionViewHolder(
    itemView: View,
    private val clickHandler: PaymentConditionSelectionClickHandlers
): RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Lazy without synchronization and created on first bind, with the row's context as its
     * injection parameter.
     */
    private val viewUtils: ViewUtils by inject(mode = LazyThreadSafetyMode.NONE) { parametersOf(itemView.context) }
    private val globalValueUtils: GlobalValueUtils by  inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Looked up once on first use and reused across later binds of this holder.
     */
    private val paymentConditionDescription: TextView by lazy { itemView.findViewById(R.id.payment_condition_description) }
    private val context: Context = itemView.context

    fun setItem(paymentCondition: PaymentCondition) {
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandler.itemClicked(paymentCondition)
        })

        paymentConditionDescription.text = paymentCondition.description

        // Highlight the client's default payment condition
        if (globalValueUtils.client?.defaultPaymentConditionId == paymentCondition.paymentConditionId) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        } else {
            // White must be set explicitly because a reused row may still carry the gray highlight
            // from a previous condition.
            itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }
}
