package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.PaymentCondition
import kotlin.jvm.internal.Ref

class LoadPaymentConditionsBlock(private val view: CloseOrderBottomSheetView,private val list: Ref.ObjectRef<*>) {
    operator fun invoke(){
        // The ref must hold a List of PaymentCondition; the cast is unchecked, so other element
        // types fail later, when read.
        @Suppress("UNCHECKED_CAST")
        view.addInPaymentConditionArrayAdapter(list.element as List<PaymentCondition>)
    }

}
