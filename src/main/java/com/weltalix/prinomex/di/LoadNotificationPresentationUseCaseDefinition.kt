/*
 * Builds a LoadNotificationPresentationUseCase for Koin from a scope and definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadNotificationPresentationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadNotificationPresentationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadNotificationPresentationUseCase {
        // The constructor takes no arguments, so the scope is not consulted.
        return LoadNotificationPresentationUseCase()
    }
}
