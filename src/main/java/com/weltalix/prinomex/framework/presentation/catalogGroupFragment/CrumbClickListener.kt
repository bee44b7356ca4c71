/*
 * Handles a tap on a breadcrumb by popping the current crumb and resetting the filters in a
 * coroutine.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CrumbClickListener(
    private val fragment: CatalogGroupFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Using lifecycleScope ties the coroutine to the fragment's lifecycle. Any exception goes
        // to the shared handler.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) { fragment.popCrumbAndResetFilters() }
    }
}
