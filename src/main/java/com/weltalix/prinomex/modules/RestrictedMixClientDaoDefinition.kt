/*
 * Hands Koin the restricted-mix-client DAO held by App.db; the scope and definition parameters
 * play no part in the result.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.RestrictedMixClientDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RestrictedMixClientDaoDefinition: (Scope, DefinitionParameters) -> RestrictedMixClientDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestrictedMixClientDao {
        return App.db.restrictedMixClientDao
    }

}
