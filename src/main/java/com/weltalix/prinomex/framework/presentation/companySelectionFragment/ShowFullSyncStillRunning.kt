/*
 * Shows a message saying a full sync is still running.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import com.weltalix.prinomex.R

internal fun CompanySelectionFragment.showFullSyncStillRunning() = viewUtils.showMessage(R.string.full_sync_still_running)
