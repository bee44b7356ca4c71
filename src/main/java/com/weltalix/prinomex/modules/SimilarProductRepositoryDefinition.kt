/*
 * Assembles the similar-product repository from the similar-product DAO and the global value
 * utilities resolved through the Koin scope; the definition parameters are not consulted.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.SimilarProductDao
import com.weltalix.prinomex.model.repository.SimilarProductRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SimilarProductRepositoryDefinition : (Scope,
    DefinitionParameters) -> SimilarProductRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SimilarProductRepository {
        // Both dependencies come from the scope at construction, so a missing registration
        // surfaces as a Koin resolution error on first use.
        return SimilarProductRepository(
            scope.get<SimilarProductDao>(),
            scope.get<GlobalValueUtils>()
            )
    }

}
