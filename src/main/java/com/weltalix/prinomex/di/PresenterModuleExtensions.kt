/*
 * Extension functions on a Koin Module that say how presenters are built, with each constructor
 * argument resolved by type through get() when the presenter is requested. One presenter is tied
 * to a named scope and the others are factories. The module that calls these must also define
 * every requested dependency, or resolution fails at request time.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import com.weltalix.prinomex.framework.presentation.productStandaloneDialog.ProductFromBarCodePresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

fun Module.productStandaloneDialogScopeProvider(scopeQualifier: Qualifier) = scope(scopeQualifier) {
    // scoped gives one ProductFromBarCodePresenter per open scope for the given qualifier.
    // Everything resolving it inside that scope shares it, and it is dropped when the scope
    // closes.
    scoped {
        ProductFromBarCodePresenter(
            productRepository = get(),
        )
    }
}

/**
 * factory builds a new presenter on every injection, so callers share no presenter state.
 */
fun Module.provideBaseFragmentPresenter() = factory {
    BaseFragmentPresenter(
        globalValueUtils = get(),
        autoSyncUserCase = get(),
        offerRepository = get(),
        dateExploitBusiness = get(),
        escalatedRepository = get(),
        closeOrderApplicationResetter = get(),
    )
}

fun Module.provideClientSelectionPresenter() = factory {
    ClientSelectionPresenter(
        clientRepository = get(),
        userClientRepository = get(),
        globalValueUtils = get(),
        globalValueRepository = get(),
        loadClientPresentationUseCase = get(),
    )
}

fun Module.provideCloseOrderBottomSheetPresenter() = factory {
    CloseOrderBottomSheetPresenter(
        orderItemRepository = get(),
        paymentConditionRepository = get(),
        formPgtoRepository = get(),
        offerRepository = get(),
        orderRepository = get(),
        appParamsRepository = get(),
        globalValueRepository = get(),
        loadOfferUseCase = get(),
        globalValueUtils = get(),
        updateHasBillingObservationUseCase = get(),
        clientRepository = get(),
        creditLimitUtils = get(),
        clientPaymentFormRepository = get(),
        clientPaymentConditionRepository = get(),
    )
}
