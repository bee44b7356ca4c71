/*
 * Exposes the similar-product DAO from the shared App.db database to Koin; App.db is read when
 * Koin first resolves the singleton.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.SimilarProductDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SimilarProductDaoDefinition: (Scope, DefinitionParameters) -> SimilarProductDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SimilarProductDao {
        return App.db.similarProductDao
    }

}
