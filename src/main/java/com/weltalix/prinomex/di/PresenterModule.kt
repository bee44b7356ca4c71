package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.CheckOutSuggestAppUseCase
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.framework.presentation.selectBonusProductDialog.SelectBonusProductDialogPresenter
import com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.selectOfferView.SelectOfferViewPresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragmentPresenter
import com.weltalix.prinomex.framework.presentation.suggestedProductDialog.SuggestedProductDialogPresenter
import org.koin.dsl.ScopeDSL

// SCOPE - DIALOG FRAGMENT
/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SelectBonusProductDialogPresenter]
 */
val selectBonusProductDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // Being scoped, a single presenter is created lazily on first request and reused for the
        // life of the dialog's scope. Closing that scope drops it, so a reopened dialog gets a
        // fresh presenter.
        SelectBonusProductDialogPresenter()
    }
}

// SCOPES - Views
/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SelectOfferViewPresenter]
 */
val selectOfferViewScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // The repositories are requested by interface, so a definition bound to ProductRepository
        // and OfferInOrderRepository must exist in a parent module. Swapping the implementation
        // there changes what this presenter receives without touching this scope.
        SelectOfferViewPresenter(
            get<ProductRepository>(),
            get<OfferInOrderRepository>(),
            get<GlobalValueUtils>()
        )
    }
}

// SCOPES - FRAGMENT

/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [ShoppingCartFragmentPresenter]
 */
val shoppingCartFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // The repositories here are requested by their concrete Impl classes, not by interface as
        // in the other scopes. Koin resolves by the declared type, so each Impl class must be
        // registered under that exact type (or bound to it), or creation fails when the scope is
        // first used. The arguments are positional and must follow the constructor's parameter
        // order.
        ShoppingCartFragmentPresenter(
            get<OrderItemRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<OrderItemOfferRepositoryImpl>(),
            get<OfferInOrderRepositoryImpl>(),
            get<OrderRepositoryImpl>(),
            get<GlobalValueUtils>(),
            get<LoadOrderItemDataUseCase>(),
            get<LoadOrderItemPresentationUseCase>(),
            get<DeleteItemOnErrorUseCase>(),
            get<CheckOutSuggestAppUseCase>(),
            get<CheckHasOfferActivationLimitHasBeenReachedUseCase>(),
            get<ImportantProductClientUseCase>(),
            get<CheckIfAnOpportunityIsAvailableUseCase>()
        )
    }
}

// SCOPE - DIALOG FRAGMENT

/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SuggestedProductDialogPresenter]
 */
val suggestedProductDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // Both dependencies come from outside this scope. This presenter shares them with other
        // scopes and does not own their lifetime.
        SuggestedProductDialogPresenter(
            get<ProductRepository>(),
            get<LoadProductDataUseCase>()
        )
    }
}
