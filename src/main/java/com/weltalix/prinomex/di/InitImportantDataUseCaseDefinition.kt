/*
 * Builds an InitImportantDataUseCase by resolving its four collaborators from a Koin scope. Its
 * Function2 shape, taking a Scope and DefinitionParameters, matches a Koin definition's
 * receiver-and-parameters form.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitImportantDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, InitImportantDataUseCase> {
    /**
     * The parameters argument is never read, so every dependency comes from scope.get in
     * constructor order. A type with no binding makes get throw at the moment the use case is
     * created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InitImportantDataUseCase =
        InitImportantDataUseCase(
            scope.get<AppParamsRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<RestrictedMixClientRepository>(),
            scope.get<SelectOpenOrderUseCase>()
        )
}
