package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragmentPresenter
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityPresenter
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.MultipleSaleDialogPresenter
import org.koin.dsl.ScopeDSL

/**
 * Each provider is a receiver lambda for Koin's scope block, so the same definitions can be
 * attached to a scope wherever it is declared.
 */
val loginFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<LoginFragmentPresenter> {
        LoginFragmentPresenter()
    }
}

val mainActivityScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MainActivityPresenter> {
        MainActivityPresenter()
    }
}

val mainMenuBaseFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MainMenuBaseFragmentPresenter> {
        // This asks for the OrderItemRepository interface, unlike the automatic offer presenter,
        // so an interface binding must exist as well.
        MainMenuBaseFragmentPresenter(
            orderItemRepository = get<OrderItemRepository>()
        )
    }
}

val multipleSaleDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MultipleSaleDialogPresenter> {
        MultipleSaleDialogPresenter(
            utils = get<FinancierUtils>(),
            business = get<LoadMultipleSalePresentationBusiness>()
        )
    }
}

val offerAutomaticFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<OfferAutomaticFragmentPresenter> {
        // These lookups ask for the concrete Impl classes, not the repository interfaces, so each
        // Impl must be registered under its own class; a binding made only for the interface would
        // make resolution fail here.
        OfferAutomaticFragmentPresenter(
            productRepository = get<ProductRepositoryImpl>(),
            orderItemRepository = get<OrderItemRepositoryImpl>(),
            offerInOrderRepository = get<OfferInOrderRepositoryImpl>(),
            offerActivatorProductRepository = get<OfferActivatorProductRepositoryImpl>(),
            bonusProductRepository = get<BonusProductRepositoryImpl>(),
            loadProductDataUseCase = get<LoadProductDataUseCase>(),
            loadProductPresentationUseCase = get<LoadProductPresentationUseCase>(),
            globalValueUtils = get<GlobalValueUtils>()
        )
    }
}
