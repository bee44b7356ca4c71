/*
 * Builds a LoadNotificationDataUseCase for Koin by resolving three collaborators from the given
 * scope: the client and subsidiary repository implementations and the notification state check.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckNotificationStateBusiness
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationDataUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadNotificationDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadNotificationDataUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadNotificationDataUseCase {
        // Positional arguments must follow the constructor order, and each type must be registered
        // in the scope.
        return LoadNotificationDataUseCase(
            scope.get<ClientRepositoryImpl>(),
            scope.get<SubsidiaryRepositoryImpl>(),
            scope.get<CheckNotificationStateBusiness>()
        )
    }
}
