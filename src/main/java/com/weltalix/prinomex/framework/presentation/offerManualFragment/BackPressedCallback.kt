/*
 * Handles the system back press for OfferManualFragment by launching a main-thread coroutine in
 * the fragment's lifecycle scope. It navigates only when the fragment was opened from a redirect;
 * otherwise the press is consumed with no navigation.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressedCallback(val fragment: OfferManualFragment, enable: Boolean):
    OnBackPressedCallback(enable){
    override fun handleOnBackPressed() {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler){
            // Only handled when the fragment was opened through a redirect
            if (OfferManualFragmentArgs.fromBundle(fragment.requireArguments()).fromRedirect) {
                // The pop to the catalog list keeps that destination; navigateUp runs only if the
                // pop fails, and the crumb and filter reset happen only if either call succeeds.
                if(fragment.findNavController().popBackStack(R.id.catalogProductListFragment, false)
                    || fragment.findNavController().navigateUp()){
                    fragment.pickCrumb()
                    fragment.resetFilters(false)
                }
            }
        }
    }
}
