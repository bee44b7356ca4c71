/*
 * Acts as a mutable property reference bound to one fragment, so its unfilteredOrderItemList can
 * be read and replaced through Kotlin's reflection types.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.model.OrderItem
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class ShoppingCartFragmentUnfilteredOrderItemListReference(fragment: ShoppingCartFragment) : MutablePropertyReference0(fragment) {
    override fun getName() = "unfilteredOrderItemList"

    /**
     * JVM getter descriptor, which gives the property type as AtomicReferenceArray.
     */
    override fun getSignature() = "getUnfilteredOrderItemList()Ljava/util/concurrent/atomic/AtomicReferenceArray;"

    override fun getOwner(): KDeclarationContainer = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShoppingCartFragment::class.java)

    override fun get() = (receiver as ShoppingCartFragment).unfilteredOrderItemList

    /**
     * The cast checks only the array class, and element types are not checked.
     */
    override fun set(value: Any?) {
        (receiver as ShoppingCartFragment).unfilteredOrderItemList = value as AtomicReferenceArray<OrderItem>
    }
}
