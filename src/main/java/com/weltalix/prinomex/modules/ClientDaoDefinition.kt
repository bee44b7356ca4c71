/*
 * Koin factory returning App.db's client DAO; the scope and definition parameters are taken only
 * to fit the function type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ClientDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientDaoDefinition : (Scope, DefinitionParameters) -> ClientDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClientDao = App.db.getClientDao()
}
