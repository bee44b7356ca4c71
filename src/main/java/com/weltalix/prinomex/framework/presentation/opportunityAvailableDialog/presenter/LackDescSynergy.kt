/*
 * Suspending dialog-presenter extension that forwards an opportunity and client id to the synergy
 * cart lookup.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter

import com.weltalix.prinomex.domain.model.Opportunity

/**
 * Returns that lookup's Int unchanged.
 */
suspend fun OpportunityAvailableDialogPresenter.lackDescSynergy(opportunity: Opportunity, clientId: String): Int {
    return getLackOpportunitySynergyCartPresenter(opportunity, clientId)
}
