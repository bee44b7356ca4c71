/*
 * Supplies Koin with a factory for RequestSynchronizeUseCase, built from the concrete
 * UserRepositoryImpl in the calling scope. Definition parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestSynchronizeUseCaseDefinition : Function2<Scope, DefinitionParameters, RequestSynchronizeUseCase> {
    /**
     * A binding registered only under the UserRepository interface would not satisfy this lookup.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RequestSynchronizeUseCase = RequestSynchronizeUseCase(scope.get<UserRepositoryImpl>())
}
