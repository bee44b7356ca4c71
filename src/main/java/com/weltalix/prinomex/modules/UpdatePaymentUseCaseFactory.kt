/*
 * Builds UpdatePaymentsUseCase from three repositories and GlobalValueUtils, all resolved from the
 * Koin scope when the factory runs.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.usecases.UpdatePaymentsUseCase
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The arguments are positional, so their order must follow the constructor's parameters. A missing
 * definition for any of the four types makes resolution fail.
 */
val UpdatePaymentUseCaseFactory: Scope.(DefinitionParameters) -> UpdatePaymentsUseCase  = {
    UpdatePaymentsUseCase(
        get<OrderRepository>(),
        get<PaymentConditionRepository>(),
        get<PaymentFormRepository>(),
        get<GlobalValueUtils>(),
    )
}
