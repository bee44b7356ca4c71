/*
 * Navigates from company selection to client selection and passes the subsidiary id. An
 * IllegalStateException, such as when no nav controller is found, is ignored.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import androidx.navigation.fragment.findNavController

internal fun CompanySelectionFragment.navigateToClientSelection() {
    try {
        findNavController().navigate(
            CompanySelectionFragmentDirections.actionCompanySelectionFragmentToClientSelectionFragment(
                globalValueUtils.safeSubsidiaryId
            )
        )
    } catch (ex: IllegalStateException) { }
}
