/*
 * Builds a CharterRepositoryImpl for Koin from a CharterDao and a GlobalValueUtils taken from the
 * scope that resolves it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.CharterDao
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because this object is internal, it can be used as a definition only within its own module.
 */
internal object CharterRepositoryProvider : (Scope, DefinitionParameters) -> CharterRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CharterRepositoryImpl {
        return CharterRepositoryImpl(
            scope.get<CharterDao>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
