/*
 * Binds a PaymentCondition into its data-binding row. Row taps, wrapped by the injected ViewUtils
 * click listener, go to clickHandler.itemClicked with that same condition.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.interfaces.PaymentConditionSelectionClickHandlers
import com.weltalix.prinomex.databinding.PaymentConditionSelectionViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.framework.ViewUtils
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class PaymentConditionSelectionViewHolder(
    private val itemBinding: PaymentConditionSelectionViewholderLayoutBinding,
    private val clickHandler: PaymentConditionSelectionClickHandlers,
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {

    /**
     * Lazily injected through Koin, using the row view's context as the parameter.
     */
    private val viewUtils by inject<ViewUtils> { parametersOf(itemBinding.root.context) }

    fun setItem(paymentCondition: PaymentCondition) {
        itemBinding.paymentCondition = paymentCondition
        // Applies bindings immediately so the row shows this condition before it is laid out.
        itemBinding.executePendingBindings()
        itemView.setOnClickListener(viewUtils.getSafeClickListener{ clickHandler.itemClicked(paymentCondition) })
    }
}
