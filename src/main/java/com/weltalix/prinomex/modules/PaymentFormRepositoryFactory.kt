/*
 * Builds a payment form repository, with both constructor arguments resolved from the Koin scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.PaymentFormRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentFormRepositoryFactory : (Scope, DefinitionParameters) -> PaymentFormRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentFormRepository {
        // Each scope.get() resolves by the parameter's type, so definitions for the DAO and
        // globalValueUtils types must already be registered or Koin throws.
        return PaymentFormRepository(
            paymentFormDao = scope.get(),
            globalValueUtils = scope.get()
        )
    }
}
