/*
 * Builds an AwaitingMessageRepositoryImpl by resolving its DAO from the given Koin scope, and
 * ignores the definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.AwaitingMessageDao
import com.weltalix.prinomex.data.repository.AwaitingMessageRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * scope.get() picks the DAO definition from the declared variable type.
 */
val provideAwaitingMessageRepository = { scope: Scope, _: DefinitionParameters ->
    val awaitingMessageDao: AwaitingMessageDao = scope.get()

    AwaitingMessageRepositoryImpl(
        awaitingMessageDao = awaitingMessageDao,
    )
}
