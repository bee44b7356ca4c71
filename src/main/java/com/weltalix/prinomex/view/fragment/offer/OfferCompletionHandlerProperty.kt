/*
 * Exposes invokeOnCompletionJob as a function reference bound to the fragment.
 */
package com.weltalix.prinomex.view.fragment.offer

            internal val OfferAutomaticFragment.offerCompletionHandlerProperty
                get() = this::invokeOnCompletionJob
