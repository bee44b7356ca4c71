/*
 * Constructs the restricted-mix repository from the DAO and global value utilities looked up in
 * the Koin scope. Both must be registered before this repository is first requested.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.RestrictedMixDao
import com.weltalix.prinomex.model.repository.RestrictedMixRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RestrictedMixRepositoryDefinition : (Scope,
    DefinitionParameters) -> RestrictedMixRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestrictedMixRepository {
        return RestrictedMixRepository(scope.get<RestrictedMixDao>(), scope.get<GlobalValueUtils>())
    }

}
