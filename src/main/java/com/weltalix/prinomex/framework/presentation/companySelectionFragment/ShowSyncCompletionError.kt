/*
 * Reports a failed sync in a dialog. The positive button retries by calling startSync again, and
 * the negative button just closes it.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import com.weltalix.prinomex.R

internal fun CompanySelectionFragment.showSyncCompletionError() = viewUtils.confirmDialog(
    title = R.string.generic_error_title,
    message = R.string.company_selection_error_sync,
    positiveBtnListener = { _, _ -> startSync() },
    negativeBtnListener = { _, _ -> }
)
