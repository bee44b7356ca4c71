/*
 * Builds the product-to-notify repository from three dependencies pulled from the Koin scope: the
 * network service provider, the DAO and the global value utilities.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ProductToNotifyDao
import com.weltalix.prinomex.model.repository.ProductToNotifyRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.NetworkServiceProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductToNotifyRepositoryDefinition :
    Function2<Scope, DefinitionParameters, ProductToNotifyRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductToNotifyRepository {
        // Each scope.get resolves from the Koin graph at construction time, so all three types
        // must be registered or Koin throws when this singleton is first requested.
        return ProductToNotifyRepository(
            scope.get<NetworkServiceProvider>(),
            scope.get<ProductToNotifyDao>(),
            scope.get<GlobalValueUtils>()
        )
    }

}
