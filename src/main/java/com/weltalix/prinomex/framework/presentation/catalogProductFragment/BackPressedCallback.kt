/*
 * Handles back presses for CatalogProductFragment: it saves the fragment's state, navigates up,
 * resets filters and picks a crumb, in that order, on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BackPressedCallback(
    private val fragment: CatalogProductFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // The lifecycle scope cancels this work if the fragment is destroyed, and uncaught
        // failures go to the exception handler.
        fragment.lifecycleScope.launch(
            Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            fragment.saveInstanceState()
            fragment.findNavController().navigateUp()
            fragment.resetFilters(false)
            fragment.pickCrumb()
        }
    }
}
