/*
 * Wraps the fragment as a function that computes its billing price for the given subsidized flag
 * on the IO dispatcher and returns the result as a Deferred.
 */
package com.weltalix.prinomex.view.fragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.utils.CoroutineExceptionHandlers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ShoppingCartFragmentSetAdapterArgs3(private val fragment: ShoppingCartFragment) :
    (String, Boolean) -> Deferred<Double> {

    // The id is not used; only the flag is passed on
    override fun invoke(id: String, subsidized: Boolean): Deferred<Double> {
        // The work is tied to the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        return fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            fragment.getBillingPrice(subsidized)
        }
    }
}
