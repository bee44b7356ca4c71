/*
 * Koin factory that ignores its scope and parameters and returns the DAO from App.db's
 * getCharterDao.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.CharterDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CharterDaoDefinition : (Scope, DefinitionParameters) -> CharterDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = App.db.getCharterDao()
}
