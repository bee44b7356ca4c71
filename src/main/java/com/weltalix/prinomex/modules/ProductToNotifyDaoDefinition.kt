/*
 * Supplies Koin with the product-to-notify DAO. It reads the DAO from the shared App.db database
 * object and ignores the scope and definition parameters.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ProductToNotifyDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductToNotifyDaoDefinition : Function2<Scope, DefinitionParameters, ProductToNotifyDao> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductToNotifyDao {
        return App.db.productToNotifyDao
    }

}
