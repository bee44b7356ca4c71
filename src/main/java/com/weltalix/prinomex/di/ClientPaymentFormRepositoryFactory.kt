/*
 * Creates a ClientPaymentFormRepositoryImpl around the ClientPaymentFormDao resolved from the Koin
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.data.repository.ClientPaymentFormRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because this is marked internal, only code in the same Kotlin module can reference this factory;
 * the definition parameters are unused.
 */
internal val clientPaymentFormRepository = { scope: Scope, _: DefinitionParameters ->
    val clientPaymentFormDao: ClientPaymentFormDao = scope.get()
    ClientPaymentFormRepositoryImpl(clientPaymentFormDao)
}
