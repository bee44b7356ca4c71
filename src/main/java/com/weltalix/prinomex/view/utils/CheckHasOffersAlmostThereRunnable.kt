/*
 * Navigates from the shopping cart to the offer list, passing the almost-there offers as an array
 * and an empty string as the second argument.
 */
package com.weltalix.prinomex.view.utils

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.view.fragment.ShoppingCartFragmentDirections

internal class CheckHasOffersAlmostThereRunnable(
    private val action: CheckHasOffersAlmostThereAction
) : Runnable {
    override fun run() {
        // A missing NavController or a current destination without this action throws here; the
        // exception is printed and swallowed so the posted runnable cannot crash the main thread.
        try {
            action.view.baseFragment.findNavController()
                .navigate(
                    ShoppingCartFragmentDirections.actionShoppingCartFragmentToOfferListFragment(
                        action.offersAlmostThere.toTypedArray(),
                        ""
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
