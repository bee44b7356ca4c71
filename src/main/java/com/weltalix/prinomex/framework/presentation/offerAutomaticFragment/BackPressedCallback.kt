/*
 * On back press, launches a coroutine on the main dispatcher in the fragment's lifecycle scope
 * that picks the crumb, resets filters without reapplying, then leaves the screen in a way chosen
 * by the navigation arguments.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressedCallback(
    private val fragment: OfferAutomaticFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.pickCrumb()
            fragment.resetFilters(false)
            val args: OfferAutomaticFragmentArgs =
                OfferAutomaticFragmentArgs.fromBundle(fragment.requireArguments())
            // When reached by redirect, an inclusive pop removes automaticOfferFragment itself and
            // everything above it; otherwise navigateUp returns to the previous destination.
            if (args.fromRedirect) {
                fragment.findNavController()
                    .popBackStack(R.id.automaticOfferFragment, true)
            } else {
                fragment.findNavController()
                    .navigateUp()
            }
        }
    }
}
