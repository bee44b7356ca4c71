package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter

import com.weltalix.prinomex.domain.model.Opportunity

/**
 * Suspending extension on the dialog presenter; it only forwards to the mix cart presenter and
 * returns its Int unchanged.
 */
suspend fun OpportunityAvailableDialogPresenter.lackDescMix(opportunity: Opportunity): Int {
    return getLackOpportunityMixCartPresenter(opportunity)
}
