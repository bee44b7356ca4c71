/*
 * On the IO dispatcher, looks up important products of the fragment's subgroup that have not been
 * added yet. If any exist, it shows them on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CatalogProductFragment.onPauseCheckImportantProducts() = lifecycleScope.launch(Dispatchers.IO) {
    val productList = presenter.checkImportantProductNotAddedAsync(subgroupId)

    // The dialog is shown only when at least one important product is missing; an empty list ends
    // the coroutine with no UI work.
    if (productList.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            // Passes a null transaction when there is no activity or its fragment manager has
            // already saved its state.
            showImportantProductNotAdded(productList.toMutableList(), activity?.supportFragmentManager?.takeUnless { it.isStateSaved }?.beginTransaction())
        }
    }
}
