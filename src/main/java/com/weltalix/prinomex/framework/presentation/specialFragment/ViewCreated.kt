/*
 * Loads data in the caller's context, then sets up the UI on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SpecialDetailsBottomSheetFragment.viewCreated() {
    initFragmentData()
    withContext(Dispatchers.Main) {
        initFragment()
        // Throws without arguments; a missing key reads as false.
        if (requireArguments().getBoolean("autoShowFullDetails")) {
            showMoreDetail()
        }
    }
}
