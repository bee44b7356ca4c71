/*
 * Creates an OpportunityItemRepositoryImpl from its DAO and a GlobalValueUtils, both taken from
 * the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OpportunityItemDao
import com.weltalix.prinomex.data.repository.OpportunityItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The scope.get() for globalValueUtils has no local variable type, so Kotlin infers its type from
 * the named constructor parameter.
 */
val provideOpportunityItemRepository = { scope: Scope, _: DefinitionParameters ->

    val opportunityItemDao: OpportunityItemDao = scope.get()
    OpportunityItemRepositoryImpl(
        opportunityItemDao,
        globalValueUtils = scope.get()
    )
}
