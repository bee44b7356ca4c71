/*
 * Builds a CheckIfAnOpportunityIsAvailableUseCase for Koin by resolving five repositories from the
 * given scope and handing them to its constructor. DefinitionParameters go unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OpportunityItemRepository
import com.weltalix.prinomex.domain.repository.OpportunityRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideCheckIfAnOpportunityIsAvailableUseCase : Function2<Scope, DefinitionParameters, CheckIfAnOpportunityIsAvailableUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckIfAnOpportunityIsAvailableUseCase {
        // Arguments are positional, so this order must match the constructor's parameter order.
        // Each scope.get fails the resolution if Koin has no definition for that type, and every
        // invoke builds a new use case.
        return CheckIfAnOpportunityIsAvailableUseCase(
            scope.get<GlobalValueRepository>(),
            scope.get<UserRepository>(),
            scope.get<OpportunityRepository>(),
            scope.get<OpportunityItemRepository>(),
            scope.get<OrderRepository>(),
        )
    }

}
