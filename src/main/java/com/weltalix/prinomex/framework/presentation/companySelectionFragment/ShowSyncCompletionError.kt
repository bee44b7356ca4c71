package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import com.weltalix.prinomex.R

/**
 * Retrying starts the sync again; the negative button just closes the dialog.
 */
internal fun CompanySelectionFragment.showSyncCompletionError() = viewUtils.confirmDialog(
    titleId = R.string.generic_error_title,
    messageId = R.string.company_selection_error_sync,
    positiveFunction = { _, _ -> startSync() },
    negativeFunction = { _, _ -> }
)
