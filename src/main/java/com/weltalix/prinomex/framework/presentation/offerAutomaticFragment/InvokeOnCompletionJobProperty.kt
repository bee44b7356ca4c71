/*
 * Wraps the fragment's invokeOnCompletionJob as a mutable property reference whose get and set
 * read and write that field on the bound fragment.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlinx.coroutines.Job

internal class InvokeOnCompletionJobProperty(fragment: OfferAutomaticFragment) : MutablePropertyReference0Impl(fragment, OfferAutomaticFragment::class.java, "invokeOnCompletionJob", "getInvokeOnCompletionJob()Lkotlinx/coroutines/Job;", 0) {
    override fun get() = (receiver as OfferAutomaticFragment).invokeOnCompletionJob

    /**
     * Throws ClassCastException if value is neither null nor a Job.
     */
    override fun set(value: Any?) {
        (receiver as OfferAutomaticFragment).invokeOnCompletionJob = value as Job?
    }
}
