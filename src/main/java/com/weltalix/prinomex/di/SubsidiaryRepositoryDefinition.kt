/*
 * Builds a SubsidiaryRepositoryImpl for Koin from the SubsidiaryDao in the calling scope, and
 * ignores the definition parameters; resolution throws if the DAO is unregistered.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SubsidiaryRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    SubsidiaryRepositoryImpl(
        scope.get<SubsidiaryDao>()
    )
}
