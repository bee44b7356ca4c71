/*
 * Provides a Koin definition function that builds a UserRepositoryImpl from the subsidiary
 * repository, network provider and user DAO that are resolvable in the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.UserDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRepositoryDefinition : Function2<Scope, DefinitionParameters, UserRepositoryImpl> {
    /**
     * The parameters passed at resolution are unused, and each dependency is looked up from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UserRepositoryImpl(
        scope.get<SubsidiaryRepositoryImpl>(),
        scope.get<NetworkServiceProvider>(),
        scope.get<UserDao>()
    )

}
