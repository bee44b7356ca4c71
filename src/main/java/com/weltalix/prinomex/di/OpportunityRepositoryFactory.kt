/*
 * Builds an OpportunityRepositoryImpl from the OpportunityDao and a GlobalValueUtils, both
 * resolved from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OpportunityDao
import com.weltalix.prinomex.data.repository.OpportunityRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unlike the DAO lookup, the second scope.get() takes its type from the named globalValueUtils
 * parameter it feeds.
 */
val provideOpportunityRepository = { scope: Scope, _: DefinitionParameters ->

    val opportunityDao: OpportunityDao = scope.get()

    OpportunityRepositoryImpl(
        opportunityDao,
        globalValueUtils = scope.get()
    )
}
