/*
 * Koin definition function that assembles a CampaignsCounterUseCase from four dependencies found
 * in the calling scope: the global value utilities, the special use case and two
 * opportunity-availability use cases.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.usecase.campaigns.CampaignsCounterUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideCampaignsCounterUseCase : (Scope, DefinitionParameters) -> CampaignsCounterUseCase {
    /**
     * Each argument sits in its constructor position by type, so the two opportunity use cases
     * cannot trade places, and Koin's get throws if any of the four lacks a definition.
     */
    override fun invoke(scope: Scope, parm: DefinitionParameters): CampaignsCounterUseCase =
        CampaignsCounterUseCase(
            scope.get<GlobalValueUtils>(),
            scope.get<SpecialUseCase>(),
            scope.get<CheckIfAnOpportunityIsAvailableUseCase>(),
            scope.get<OpportunityAvailableUseCase>()
        )
}
