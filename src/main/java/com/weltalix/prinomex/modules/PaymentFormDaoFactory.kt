/*
 * Supplies the payment form DAO to Koin by returning the one held on the app-wide database.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.PaymentFormDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentFormDaoFactory : (Scope, DefinitionParameters) -> PaymentFormDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentFormDao {
        // Scope and parameters are ignored, and the DAO is read from App.db on every call.
        return App.db.paymentFormDao
    }
}
