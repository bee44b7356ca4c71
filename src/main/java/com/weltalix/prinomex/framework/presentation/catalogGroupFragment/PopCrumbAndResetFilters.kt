/*
 * Pops the back stack to catalogGroupListFragment, keeping it, and resets filters with false only
 * if the pop succeeded.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R

internal fun CatalogGroupFragment.popCrumbAndResetFilters() {
    if (findNavController().popBackStack(R.id.catalogGroupListFragment, false))
        resetFilters(false)
}
