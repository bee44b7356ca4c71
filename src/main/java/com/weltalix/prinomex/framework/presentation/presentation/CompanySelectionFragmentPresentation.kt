/*
 * Holds already formatted user, last-sync and version strings for display.
 */
package com.weltalix.prinomex.framework.presentation.presentation

data class CompanySelectionFragmentPresentation(
    val userIdentification: String,
    val lastSyncFormattedDate: String,
    val formattedVersionNumber: String,
)
