/*
 * Builds a PaymentFormRepositoryImpl for Koin by resolving its PaymentFormDao and the shared
 * GlobalValueUtils from the scope this definition runs in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PaymentFormDao
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentFormRepositoryDefinition : (Scope, DefinitionParameters) -> PaymentFormRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentFormRepositoryImpl {
        // A missing binding for either type makes get throw here.
        return PaymentFormRepositoryImpl(
            paymentFormDao = scope.get<PaymentFormDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>()
        )
    }
}
