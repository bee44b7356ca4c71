/*
 * Builds a UserClientRepositoryImpl for Koin from the UserClientDao in the calling scope, and
 * ignores the definition parameters; resolution throws if the DAO is unregistered.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.UserClientDao
import com.weltalix.prinomex.data.repository.UserClientRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val UserClientRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    UserClientRepositoryImpl(
        scope.get<UserClientDao>()
    )
}
