/*
 * Exposes the fragment's unfilteredOrderItemList as a Kotlin mutable property reference bound to
 * one fragment. The superclass gets the property name and its JVM getter signature. Get and set
 * read and write the property straight on the receiver.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ShoppingCartFragmentUnfilteredOrderItemListReference(fragment: ShoppingCartFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ShoppingCartFragment::class.java,
        "unfilteredOrderItemList",
        "getUnfilteredOrderItemList()Ljava/util/concurrent/atomic/AtomicReferenceArray;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as ShoppingCartFragment).unfilteredOrderItemList
    }

    /**
     * A value that is not an AtomicReferenceArray (null included) fails the cast with an exception.
     */
    override fun set(value: Any?) {
        (receiver as ShoppingCartFragment).unfilteredOrderItemList =
            @Suppress("UNCHECKED_CAST") (value as AtomicReferenceArray<OrderItemPresentation>)
    }
}
