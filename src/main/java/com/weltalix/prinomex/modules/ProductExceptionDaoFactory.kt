/*
 * Supplies the product exception DAO to Koin by returning the one held on the app-wide database.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ProductExceptionDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductExceptionDaoFactory : (Scope, DefinitionParameters) -> ProductExceptionDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductExceptionDao {
        // Scope and parameters are not used, and App.db is read on each call.
        return App.db.productExceptionDao
    }
}
