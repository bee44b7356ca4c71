package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves fourteen dependencies by inferred type. Each one needs a definition reachable from this
 * scope, or creation fails at runtime rather than at compile time. Definition parameters are
 * ignored.
 */
internal object CloseOrderBottomSheetPresenterFactory :
    Function2<Scope, DefinitionParameters, CloseOrderBottomSheetPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CloseOrderBottomSheetPresenter = CloseOrderBottomSheetPresenter(
        orderItemRepository = scope.get(),
        paymentConditionRepository = scope.get(),
        paymentFormRepository = scope.get(),
        offerRepository = scope.get(),
        orderRepository = scope.get(),
        appParamsRepository = scope.get(),
        globalValueRepository = scope.get(),
        loadOfferDescriptionPresentationUseCase = scope.get(),
        globalValueUtils = scope.get(),
        updateHasBillingObservationUseCase = scope.get(),
        clientRepository = scope.get(),
        creditLimitUtils = scope.get(),
        clientPaymentFormRepository = scope.get(),
        clientPaymentConditionRepository = scope.get()
    )
}
