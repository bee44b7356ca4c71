/*
 * Exposes the fragment's addItemJob as a mutable property reference bound to one fragment, so
 * reflective callers can read or replace that fragment's job by name and getter signature.
 */
package com.weltalix.prinomex.view.fragment.offer

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

@Suppress("UNUSED")
private class AddItemJobReference(fragment: OfferAutomaticFragment) :
    MutablePropertyReference0(fragment) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OfferAutomaticFragment::class.java)
    override fun getName(): String = "addItemJob"
    override fun getSignature(): String = "getAddItemJob()Lkotlinx/coroutines/Job;"

    override fun get(): Job? = (receiver as OfferAutomaticFragment).addItemJob

    /**
     * The cast to Job means a null or non-Job value throws rather than clearing the field.
     */
    override fun set(value: Any?) {
        (receiver as OfferAutomaticFragment).addItemJob = value as Job
    }
}
