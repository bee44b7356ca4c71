/*
 * Koin definition function that builds a CharterRepositoryImpl from the CharterDao and
 * GlobalValueUtils found in the scope it is called with.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.CharterDao
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CharterRepositoryDefinition: Function2<Scope, DefinitionParameters, CharterRepositoryImpl> {
    /**
     * Each call constructs a new repository, and Koin throws if either dependency has no
     * definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CharterRepositoryImpl =
        CharterRepositoryImpl(
            scope.get<CharterDao>(),
            scope.get<GlobalValueUtils>()
        )
}
