package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import kotlin.jvm.internal.Ref

class LoadPaymentConditionsBlock(private val view: CloseOrderBottomSheetView,private val list: Ref.ObjectRef<*>) {
    operator fun invoke(){
        // The ref must hold a List of String; the cast is unchecked, so other element types fail
        // later, when read.
        view.addInPaymentConditionArrayAdapter(list.element as List<String>)
    }

}
