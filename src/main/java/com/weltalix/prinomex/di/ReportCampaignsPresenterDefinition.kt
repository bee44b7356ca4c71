/*
 * Builds the report campaigns presenter from five dependencies resolved out of the Koin scope.
 * ReportCampaignsModuleDefinition registers this object as a scoped definition, so invoke runs
 * once per scope instance, and later requests in that scope reuse the same presenter.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.framework.presentation.reportCampaigns.ReportCampaignsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportCampaignsPresenterDefinition:
    Function2<Scope, DefinitionParameters, ReportCampaignsPresenter> {
    override operator fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): ReportCampaignsPresenter {
        // ClientRepository is requested by interface and the other four by class, and each must be
        // bound where this scope can resolve it.
        return ReportCampaignsPresenter(
            scope.get<ClientRepository>(),
            scope.get<LoadClientPresentationUseCase>(),
            scope.get<CheckIfAnOpportunityIsAvailableUseCase>(),
            scope.get<OpportunityAvailableUseCase>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
