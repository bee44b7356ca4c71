package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to unfilteredOrderItemList, with the JVM getter signature matching its
 * AtomicReferenceArray type.
 */
private class UnfilteredOrderItemListReference(fragment: ShoppingCartFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ShoppingCartFragment::class.java,
        "unfilteredOrderItemList",
        "getUnfilteredOrderItemList()Ljava/util/concurrent/atomic/AtomicReferenceArray;",
        0
    ) {

    override fun get(): Any? = (receiver as ShoppingCartFragment).unfilteredOrderItemList

    /**
     * Casts unchecked; a value that is not an AtomicReferenceArray throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ShoppingCartFragment).unfilteredOrderItemList = value as AtomicReferenceArray<*>
    }
}
