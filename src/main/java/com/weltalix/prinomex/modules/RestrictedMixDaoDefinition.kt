/*
 * Returns the restricted-mix DAO stored on App.db as the Koin definition for that type, ignoring
 * the scope and definition parameters.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.RestrictedMixDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RestrictedMixDaoDefinition: (Scope, DefinitionParameters) -> RestrictedMixDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestrictedMixDao {
        return App.db.restrictedMixDao
    }

}
