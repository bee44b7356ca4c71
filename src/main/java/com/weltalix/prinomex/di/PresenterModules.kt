/*
 * Declares the Koin definitions that build each screen's presenter from repositories, use cases
 * and helpers already registered in the container. Each ScopeDSL block registers one presenter
 * with scoped, so the presenter is built on the first request inside a scope and then reused until
 * that scope closes. A block only takes effect once it is applied as the body of a scope
 * declaration. Nothing is resolved when a block is declared; each get call runs when the presenter
 * is first requested. Every requested type must be registered by then, or the lookup fails.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragmentPresenter
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityPresenter
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsPresenter
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayPresenter
import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.MultipleSaleDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Uses named arguments so each resolved dependency is tied to its parameter by name. The requested
 * types mix repository interfaces with the concrete AppDatabase and a business class.
 */
val loginFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<LoginFragmentPresenter> {
        // All five get calls run together on the first request in the scope, so one missing
        // registration fails the whole presenter.
        LoginFragmentPresenter(
            globalValueRepository = get<GlobalValueRepository>(),
            orderRepository = get<OrderRepository>(),
            userRepository = get<UserRepository>(),
            db = get<AppDatabase>(),
            clearDatabaseBusiness = get<ClearDatabaseBusiness>()
        )
    }
}

/**
 * Unlike the other blocks, the dependencies here are not spelled out.
 */
val mainActivityScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MainActivityPresenter> {
        // Both get calls take their type from the matching constructor parameter, so the resolved
        // types follow that constructor's signature.
        MainActivityPresenter(get(), get())
    }
}

/**
 * The presenter needs only one dependency, resolved by the OrderItemRepository interface type.
 */
val mainMenuBaseFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MainMenuBaseFragmentPresenter> {
        // A later request within the same scope gets back this same instance.
        MainMenuBaseFragmentPresenter(
            orderItemRepository = get<OrderItemRepository>()
        )
    }
}

/**
 * Pairs a financier helper with the business class that builds the multiple-sale presentation.
 */
val multipleSaleDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped<MultipleSaleDialogPresenter> {
        // Both arguments are named, so reordering the constructor parameters does not change which
        // dependency goes where.
        MultipleSaleDialogPresenter(
            financierUtils = get<FinancierUtils>(),
            loadMultipleSalePresentationBusiness = get<LoadMultipleSalePresentationBusiness>()
        )
    }
}

/**
 * Requests repositories by their Impl classes, so those classes must be registered under the
 * concrete type; a binding made only under an interface would not match.
 */
val offerAutomaticFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped<OfferAutomaticFragmentPresenter> {
        // Eight dependencies are resolved on the first request: five repositories, two product use
        // cases and GlobalValueUtils.
        OfferAutomaticFragmentPresenter(
            productRepository = get<ProductRepositoryImpl>(),
            orderItemRepository = get<OrderItemRepositoryImpl>(),
            offerInOrderRepository = get<OfferInOrderRepositoryImpl>(),
            activatorProductRepository = get<OfferActivatorProductRepositoryImpl>(),
            bonusProductRepository = get<BonusProductRepositoryImpl>(),
            loadProductDataUseCase = get<LoadProductDataUseCase>(),
            loadProductPresentationUseCase = get<LoadProductPresentationUseCase>(),
            globalValueUtils = get<GlobalValueUtils>()
        )
    }
}

/**
 * Holds a bare definition function rather than a ScopeDSL block, so it can be handed to any Koin
 * definition call. It ignores its DefinitionParameters, and each call builds a new presenter.
 */
val offerLimitUtilsScopeProvider: Scope.(DefinitionParameters) -> OfferLimitViewUtilsPresenter = {
    OfferLimitViewUtilsPresenter(
        get<OrderItemRepositoryImpl>(),
        get<OfferInOrderRepositoryImpl>(),
        get<LoadActivationsInOtherOrdersUseCase>()
    )
}

/**
 * The scoped call has no type argument, so the binding type comes from the value the lambda
 * returns: OfferFragmentPresenter.
 */
val offerListFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // Arguments are positional, so their order must match the constructor's parameter order.
        OfferFragmentPresenter(
            get<OfferRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<OfferActivatorProductRepositoryImpl>(),
            get<OfferRepositoryImpl>(),
            get<OfferInOrderRepositoryImpl>(),
            get<LoadOfferDescriptionPresentationUseCase>(),
            get<GlobalValueUtils>()
        )
    }
}

/**
 * Like the offer-list block, this one binds under the type the lambda returns.
 */
val offerManualFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // Arguments are positional: the bonus, activator, product, subgroup and offer-in-order
        // repositories, then GlobalValueUtils.
        OfferManualFragmentPresenter(
            get<BonusProductRepositoryImpl>(),
            get<OfferActivatorProductRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<SubGroupRepositoryImpl>(),
            get<OfferInOrderRepositoryImpl>(),
            get<GlobalValueUtils>()
        )
    }
}

/**
 * Combines two concrete repositories with four charter and client use cases, passed by position in
 * one constructor call.
 */
val reportsLoweringByFortnightFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportsLoweringByFortnightPresenter(get<CharterRepositoryImpl>(), get<ClientRepositoryImpl>(), get<LoadClientWithLoweringReportPresentationUseCase>(), get<LoadCharterPresentationUseCase>(), get<LoadCharterDataUseCase>(), get<CharterUtilityUseCase>()) }
}

/**
 * The presenter gets only the business class that loads the fortnight report presentation.
 */
val reportsFortnightFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportFortnightsPresenter(get<LoadReportFortnightPresentationBusiness>()) }
}

/**
 * The presenter gets only the use case that loads order presentations.
 */
val reportFortnightDayFilteredScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportFortnightsDayFilteredPresenter(get<LoadOrderPresentationUseCase>()) }
}

/**
 * This presenter mixes three concrete repositories with the day-item business.
 */
val reportsFortnightDayByDayFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportsFortnightDayByDayPresenter(get<FortnightDaysRepositoryImpl>(), get<AppParamsRepositoryImpl>(), get<OrderRepositoryImpl>(), get<LoadReportFortnightDayItemPresentationBusiness>()) }
}
