/*
 * Koin definition function that builds a NotificationRepositoryImpl, supplying the NotificationDao
 * and GlobalValueUtils resolved from the scope it is given.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.NotificationDao
import com.weltalix.prinomex.data.repository.NotificationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRepositoryDefinition: Function2<Scope, DefinitionParameters, NotificationRepositoryImpl> {
    /**
     * The arguments are resolved in constructor order, and a missing definition for either makes
     * Koin throw before the repository exists.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationRepositoryImpl =
        NotificationRepositoryImpl(
            scope.get<NotificationDao>(),
            scope.get<GlobalValueUtils>()
        )
}
