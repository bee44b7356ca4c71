/*
 * Exposes OrderListFragment.orderShare as a bound zero-argument mutable property reference whose
 * get and set read and write it on the fragment held as receiver.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.utils.OrderShare
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class OrderSharePropertyReference(receiver: OrderListFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as OrderListFragment).orderShare
    }

    /**
     * A non-null value that is not an OrderShare fails this cast with a ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OrderListFragment).orderShare = value as OrderShare?
    }

    override fun getName(): String {
        return "orderShare"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OrderListFragment::class.java)
    }

    override fun getSignature(): String {
        return "getOrderShare()Lcom/weltalix/prinomex/utils/OrderShare;"
    }
}
