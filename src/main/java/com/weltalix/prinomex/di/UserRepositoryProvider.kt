/*
 * Assembles a UserRepositoryImpl for Koin from a SubsidiaryRepositoryImpl, a
 * NetworkServiceProvider and a UserDao, all resolved from the scope in constructor order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.UserDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserRepositoryProvider : (Scope, DefinitionParameters) -> UserRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepositoryImpl {
        // The subsidiary repository is looked up by its implementation class, so the scope must be
        // able to resolve that concrete type.
        return UserRepositoryImpl(
            scope.get<SubsidiaryRepositoryImpl>(),
            scope.get<NetworkServiceProvider>(),
            scope.get<UserDao>()
        )
    }
}
