/*
 * Creates the restricted-mix-client repository by resolving its DAO and the global value utilities
 * from the Koin scope. Unlike the product-to-notify repository, it needs no network service
 * provider.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.RestrictedMixClientDao
import com.weltalix.prinomex.model.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RestrictedMixClientRepositoryDefinition : (Scope,
    DefinitionParameters) -> RestrictedMixClientRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestrictedMixClientRepository {
        // Both lookups throw if their type is not registered in the scope's graph.
        return RestrictedMixClientRepository(scope.get<RestrictedMixClientDao>(), scope.get<GlobalValueUtils>())
    }

}
