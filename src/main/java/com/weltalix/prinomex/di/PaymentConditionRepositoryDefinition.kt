/*
 * Builds a PaymentConditionRepositoryImpl for Koin by resolving its PaymentConditionDao and the
 * shared GlobalValueUtils from the scope the definition runs in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PaymentConditionDao
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentConditionRepositoryDefinition : (Scope, DefinitionParameters) -> PaymentConditionRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentConditionRepositoryImpl {
        // Both dependencies must already be registered, or the get call fails when Koin runs this
        // definition.
        return PaymentConditionRepositoryImpl(
            paymentConditionDao = scope.get<PaymentConditionDao>(),
            globalValueUtils = scope.get<GlobalValueUtils>()
        )
    }
}
