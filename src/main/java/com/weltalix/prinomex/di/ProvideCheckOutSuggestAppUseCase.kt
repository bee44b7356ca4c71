/*
 * Creates a CheckOutSuggestAppUseCase for Koin from a UserClientRepository and a GlobalValueUtils
 * resolved in the given scope, ignoring DefinitionParameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.usecase.CheckOutSuggestAppUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideCheckOutSuggestAppUseCase : Function2<Scope, DefinitionParameters, CheckOutSuggestAppUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutSuggestAppUseCase {
        // Both are looked up by exact type, so each needs its own definition registered in a scope
        // reachable from here.
        return CheckOutSuggestAppUseCase(
            scope.get<UserClientRepository>(),
            scope.get<GlobalValueUtils>(),
        )
    }

}
