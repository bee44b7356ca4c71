/*
 * Builds the Koin module that supplies presenters to the app's activities, fragments, dialogs and
 * views. presenterModule calls one registration function per screen and passes each the module
 * under construction. Most of these functions declare a named scope holding one scoped presenter,
 * so a screen obtains its presenter only through a scope created with that string, and keeps the
 * same object until the scope closes. Eleven register root-level factories that build a new
 * presenter on every lookup, and two register singles that are shared for the life of the Koin
 * application. Every constructor argument comes from get(), so each dependency needs a definition
 * in some loaded module. The four ScopeDSL lambda values near the top hold scoped definitions that
 * exist only once the lambda is invoked with a scope-builder receiver.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivityPresenter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsWebViewFragmentPresenter
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformationPresenter
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupListFragmentPresenter
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragmentPresenter
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupListFragmentPresenter
import com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment.CharterTotalDelayedByClientReportFragmentPresenter
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferViewPresenter
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentPresenter
import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragmentPresenter
import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialogPresenter
import com.weltalix.prinomex.framework.presentation.editItemAmountDialog.EditItemAmountDialogPresenter
import com.weltalix.prinomex.framework.presentation.feedbackOrderQuality.FeedbackOrderQualityDialogPresenter
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragmentPresenter
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter
import com.weltalix.prinomex.framework.presentation.loadDataActivity.LoadDataPresenter
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragmentPresenter
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityPresenter
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityPresenter
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationsFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferFragmentPresenter
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragmentPresenter
import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragmentPresenter
import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import com.weltalix.prinomex.framework.presentation.productStandaloneDialog.ProductFromBarCodePresenter
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferPresenter
import com.weltalix.prinomex.framework.presentation.reportCampaigns.ReportCampaignsPresenter
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsPresenter
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndExitPresenter
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayPresenter
import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import com.weltalix.prinomex.framework.presentation.selectBonusProductDialog.SelectBonusProductDialogPresenter
import com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.selectOfferView.SelectOfferViewPresenter
import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.MultipleSaleDialogPresenter
import com.weltalix.prinomex.framework.presentation.shareLinkAppDialog.ShareAppSuggestionPresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragmentPresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialDetailsBottomSheetFragmentPresenter
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragmentPresenter
import com.weltalix.prinomex.framework.presentation.specialProductClientDialog.presenter.SpecialProductClientPresenter
import com.weltalix.prinomex.framework.presentation.suggestedProductDialog.SuggestedProductDialogPresenter
import com.weltalix.prinomex.framework.presentation.syncConfirmationDialog.SyncConfirmationDialogPresenter
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

// SCOPE - DIALOG FRAGMENT
/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SelectBonusProductDialogPresenter]
 */
val selectBonusProductDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // Positional arguments are resolved by the explicit type in each get<T>(), so their order
        // must follow the constructor's parameter order. This lambda registers nothing until it
        // runs with a ScopeDSL receiver, for example inside module.scope(named(...)) { }.
        SelectBonusProductDialogPresenter(
            get<ProductRepository>(),
            get<LoadProductDataUseCase>(),
            get<LoadProductPresentationUseCase>(),
            get<GlobalValueUtils>()
        )
    }
}

// SCOPES - Views
/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SelectOfferViewPresenter]
 */
val selectOfferViewScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // This follows the same pattern as the bonus-product lambda: one SelectOfferViewPresenter
        // per scope instance the lambda is applied to, built from a ProductRepository, an
        // OfferInOrderRepository and GlobalValueUtils looked up by type.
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
        // The first four arguments ask for concrete repository classes rather than interfaces.
        // Koin matches the requested type against each definition's declared or bound types, so
        // each Impl class must be registered under that class for these lookups to succeed.
        ShoppingCartFragmentPresenter(
            get<OrderItemRepositoryImpl>(),
            get<ProductRepositoryImpl>(),
            get<OrderItemOfferRepositoryImpl>(),
            get<OrderRepositoryImpl>(),
            get<GlobalValueUtils>(),
            get<LoadOrderItemDataUseCase>(),
            get<LoadOrderItemPresentationUseCase>(),
            get<DeleteItemOnErrorUseCase>(),
            get<RecalculateOrderBusiness>()
        )
    }
}

// SCOPE - DIALOG FRAGMENT

/**
 * Scope utilizado para definir as dependências que serão utilizadas no contexto de [SuggestedProductDialogPresenter]
 */
val suggestedProductDialogScopeProvider: ScopeDSL.() -> Unit = {
    scoped {
        // The two dependencies are resolved by explicit type. As with the other lambda values, the
        // scoped definition exists only within whichever scope builder this lambda is invoked on.
        SuggestedProductDialogPresenter(
            get<ProductRepository>(),
            get<LoadProductDataUseCase>()
        )
    }
}

/**
 * Each call below receives this module, which is the receiver of the module { } block, and adds
 * its definitions to it. Call order does not change which instance a lookup returns, because no
 * two calls register the same type under the same scope name and every definition lambda runs only
 * when an instance is requested.
 */
val presenterModule = module {
    baseActivityScopeProvider(this)
    biGraphicsWebViewFragmentScopeProvider(this)
    importantProductNotAddedDialogScopeProvider(this)
    bottomViewMoreInformationScopeProvider(this)
    catalogGroupFragmentScopeProvider(this)
    catalogProductFragmentScopeProvider(this)
    catalogSubGroupFragmentScopeProvider(this)
    charterTotalDelayedByClientReportFragmentScopeProvider(this)
    companySelectionFragmentScopeProvider(this)
    configurationsFragmentScopeProvider(this)
    creditLimitDialogScopeProvider(this)
    editItemAmountDialogScopeProvider(this)
    financialFragmentScopeProvider(this)
    notificationsFragmentScopeProvider(this)
    headerOfferViewScopeProvider(this)
    loginFragmentScopeProvider(this)
    mainActivityScopeProvider(this)
    mainMenuBaseFragmentScopeProvider(this)
    multipleSaleDialogScopeProvider(this)
    offerAutomaticFragmentScopeProvider(this)
    offerLimitUtilsScopeProvider(this)
    offerManualFragmentScopeProvider(this)
    orderItemListFragmentScopeProvider(this)
    orderListFragmentScopeProvider(this)
    baseProductDetailDialogScopeProvider(this)
    productDetailDialogScopeProvider(this)
    productStandaloneDialogScopeProvider(this)
    reportFortnightDayFilteredScopeProvider(this)
    reportsFortnightFragmentScopeProvider(this)
    reportsFortnightDayByDayFragmentScopeProvider(this)
    reportsLoweringByFortnightFragmentScopeProvider(this)
    // The argument is a Module, so this call and the next three can only match the functions that
    // take a Module further down. They cannot match the ScopeDSL lambda values of the same name.
    selectBonusProductDialogScopeProvider(this)
    selectOfferViewScopeProvider(this)
    shoppingCartFragmentScopeProvider(this)
    suggestedProductDialogScopeProvider(this)
    syncConfirmationDialogScopeProvider(this)
    offerListFragmentScopeProvider(this)
    // The next four provide* calls still declare named scopes. From provideBaseFragmentPresenter
    // onward, the calls register factories or singles directly on the module, with no scope.
    provideSpecialFragmentPresenter(this)
    provideSpecialDetailsBottomSheetFragmentPresenter(this)
    provideReportCampaignsPresenter(this)
    provideSpecialProductClientPresenter(this)
    reportFortnightDayFilteredFragmentScopeProvider(this)
    provideBaseFragmentPresenter(this)
    provideForYouPresenter(this)
    provideCloseOrderBottomSheetPresenter(this)
    provideRedirectOfferPresenter(this)
    provideSyncIndicatorPresenter(this)
    provideClientSelectionPresenter(this)
    provideReportProductEntryAndExitPresenter(this)
    provideMenuActivityPresenter(this)
    provideShareAppSuggestionPresenter(this)
    provideLoadDataPresenter(this)
    // The last two calls register singles, so FeedbackOrderQualityDialogPresenter and
    // OpportunityAvailableDialogPresenter are each created once and then given to every caller
    // that asks for them.
    provideFeedbackOrderQualityDialogPresenter(this)
    provideOpportunityAvailableDialogPresenter(this)
}

/**
 * Scope qualifiers here are plain strings, so a screen reaches its presenter only through a scope
 * created with exactly this string. A scope created with any other spelling or casing will not
 * find this presenter among its scoped definitions.
 */
fun baseActivityScopeProvider(module: Module) {
    // named("BaseActivity") yields a string qualifier. The scope declaration only describes what a
    // scope with this qualifier can create, and no presenter exists until such a scope is opened
    // and the presenter is requested from it.
    module.scope(named("BaseActivity")) {
        // scoped builds at most one BaseActivityPresenter per scope instance and returns it for
        // every lookup in that scope until the scope is closed. Opening two BaseActivity scopes
        // gives two separate presenters.
        scoped {
            // Named arguments tie each get() to a constructor parameter, so the requested type is
            // that parameter's declared type. Reordering the presenter's parameters therefore does
            // not break this call, but renaming one does.
            BaseActivityPresenter(
                globalValueRepository = get(),
                globalValueUtils = get()
            )
        }
    }
}

/**
 * This scope has two dependencies. Like every scoped block here, its get() calls run lazily when
 * the presenter is first requested in the scope, so a missing definition surfaces at that moment
 * and not when the module is loaded.
 */
fun biGraphicsWebViewFragmentScopeProvider(module: Module) {
    module.scope(named("BIGraphicsWebViewFragment")) {
        scoped {
            BIGraphicsWebViewFragmentPresenter(
                subsidiaryRepository = get(),
                appParamsRepository = get()
            )
        }
    }
}

/**
 * This declares the "ImportantProductNotAddedDialog" scope with no definitions. A scope with this
 * qualifier can then be created, and lookups inside it reach root-level definitions only.
 */
fun importantProductNotAddedDialogScopeProvider(module: Module) {
    module.scope(named("ImportantProductNotAddedDialog")) {}
}

fun bottomViewMoreInformationScopeProvider(module: Module) {
    module.scope(named("BottomViewMoreInformation")) {
        scoped {
            // Inside a scope, each get() first looks among that scope's own definitions and then
            // falls back to root definitions. The repositories and fortnightBusiness can therefore
            // be declared once at root level and shared across all these screens.
            BottomViewMoreInformationPresenter(
                orderRepository = get(),
                productRepository = get(),
                fortnightBusiness = get(),
                globalValueUtils = get()
            )
        }
    }
}

/**
 * The catalog group, product and subgroup scopes each hold their own presenter. Because the scope
 * names differ, the three screens never share presenter state.
 */
fun catalogGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogGroupFragment")) {
        scoped {
            // The four dependencies are resolved by parameter type. subGroupRepository is also
            // requested by the catalog product screen, and whether both receive the same object
            // depends on how that repository is defined, not on these scopes.
            CatalogGroupListFragmentPresenter(
                repository = get(),
                subGroupRepository = get(),
                loadGroupPresentationUseCase = get(),
                checkHasStoreVisionUseCase = get()
            )
        }
    }
}

fun catalogProductFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogProductFragment")) {
        scoped {
            // The product catalog presenter takes seven collaborators, more than the group (four)
            // or subgroup (three) presenters. All seven are resolved together on the first request
            // in the scope, so adding a parameter here needs a matching definition elsewhere.
            CatalogProductFragmentPresenter(
                productRepository = get(),
                subGroupRepository = get(),
                loadProductDataUseCase = get(),
                loadProductPresentationUseCase = get(),
                loadValidProductWithOfferUseCase = get(),
                globalValueUtils = get(),
                buttonLuckyVisibilityUseCase = get()
            )
        }
    }
}

fun catalogSubGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogSubGroupFragment")) {
        scoped {
            CatalogSubGroupListFragmentPresenter(
                subgroupRepository = get(),
                loadSubGroupPresentationUseCase = get(),
                loadGroupNameGroupPresentationUseCase = get()
            )
        }
    }
}

fun charterTotalDelayedByClientReportFragmentScopeProvider(module: Module) {
    module.scope(named("CharterTotalDelayedByClientReportFragment")) {
        scoped {
            // This presenter, FinancialFragmentPresenter and ReportsLoweringByFortnightPresenter
            // all request loadCharterPresentationUseCase and loadCharterDataUseCase. Whether they
            // share state through them depends on whether those use cases are defined as singles
            // or as factories.
            CharterTotalDelayedByClientReportFragmentPresenter(
                clientRepository = get(),
                charterRepository = get(),
                loadCharterPresentationUseCase = get(),
                loadCharterDataUseCase = get(),
                loadDelayedClientCharterPresentationUseCase = get()
            )
        }
    }
}

fun companySelectionFragmentScopeProvider(module: Module) {
    module.scope(named("CompanySelectionFragment")) {
        scoped {
            // db is resolved by the parameter's declared type, like the rest. This screen and
            // LoginFragmentPresenter both take a db, and LoginFragment and ConfigurationsFragment
            // both take clearDatabaseBusiness, so changes to those definitions reach all of these
            // screens.
            CompanySelectionFragmentPresenter(
                globalValueUtils = get(),
                partialSyncUtils = get(),
                orderRepository = get(),
                globalValueRepository = get(),
                db = get(),
                loadCompanySelectionFragmentPresentationBusiness = get(),
                sendingOrderUtils = get()
            )
        }
    }
}

fun configurationsFragmentScopeProvider(module: Module) {
    module.scope(named("ConfigurationsFragment")) {
        scoped {
            // eventBus and networkServiceProvider are resolved like any other dependency. This
            // scope declares only the presenter, so both must come from another loaded module, or
            // the first request for the presenter fails.
            ConfigurationsFragmentPresenter(
                orderRepository = get(),
                networkServiceProvider = get(),
                configurationRepository = get(),
                clearDatabaseBusiness = get(),
                checkCanFullSyncBusiness = get(),
                eventBus = get(),
                shareDBUtils = get()
            )
        }
    }
}

fun creditLimitDialogScopeProvider(module: Module) {
    module.scope(named("CreditLimitDialog")) {
        scoped {
            // Each CreditLimitDialog scope gets its own presenter. creditLimitUtils is also
            // requested by CloseOrderBottomSheetPresenter, which is registered further down as a
            // factory.
            CreditLimitDialogPresenter(
                creditLimitUtils = get()
            )
        }
    }
}

fun syncConfirmationDialogScopeProvider(module: Module) {
    module.scope(named("SyncConfirmationDialog")) {
        scoped {
            SyncConfirmationDialogPresenter(
                globalValueRepository = get()
            )
        }
    }
}

fun editItemAmountDialogScopeProvider(module: Module) {
    module.scope(named("EditItemAmountDialog")) {
        scoped {
            EditItemAmountDialogPresenter(
                productRepository = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun financialFragmentScopeProvider(module: Module) {
    module.scope(named("FinancialFragment")) {
        scoped {
            FinancialFragmentPresenter(
                charterRepository = get(),
                clientRepository = get(),
                checkCharterStateBusiness = get(),
                loadCharterPresentationUseCase = get(),
                loadCharterDataUseCase = get()
            )
        }
    }
}

fun notificationsFragmentScopeProvider(module: Module) {
    module.scope(named("NotificationsFragment")) {
        scoped {
            NotificationsFragmentPresenter(
                notificationRepository = get(),
                notificationAndDeepLinkRepository = get(),
                clientRepository = get(),
                loadNotificationPresentationUseCase = get(),
                loadNotificationDataUseCase = get()
            )
        }
    }
}

fun headerOfferViewScopeProvider(module: Module) {
    module.scope(named("HeaderOfferView")) {
        scoped {
            // HeaderOfferViewPresenter and OfferLimitViewUtilsPresenter both take
            // orderItemRepository, offerInOrderRepository and loadActivationsInOtherOrdersUseCase.
            // The header presenter lives as long as its HeaderOfferView scope, while the limit
            // presenter is rebuilt on every lookup.
            HeaderOfferViewPresenter(
                offerInOrderRepository = get(),
                offerRepository = get(),
                orderItemRepository = get(),
                globalValueUtils = get(),
                loadActivationsInOtherOrdersUseCase = get()
            )
        }
    }
}

fun loginFragmentScopeProvider(module: Module) {
    module.scope(named("LoginFragment")) {
        scoped {
            LoginFragmentPresenter(
                globalValueRepository = get(),
                orderRepository = get(),
                userRepository = get(),
                db = get(),
                clearDatabaseBusiness = get()
            )
        }
    }
}

fun mainActivityScopeProvider(module: Module) {
    module.scope(named("MainActivity")) {
        scoped {
            // The positional get() calls are typed by MainActivityPresenter's first and second
            // parameters, in that order. Swapping those parameters changes which definition each
            // call asks for, even though nothing here changes.
            MainActivityPresenter(get(), get())
        }
    }
}

fun mainMenuBaseFragmentScopeProvider(module: Module) {
    module.scope(named("MainMenuBaseFragment")) {
        scoped {
            MainMenuBaseFragmentPresenter(
                orderItemRepository = get()
            )
        }
    }
}

fun multipleSaleDialogScopeProvider(module: Module) {
    module.scope(named("MultipleSaleDialog")) {
        scoped {
            MultipleSaleDialogPresenter(
                financierUtils = get(),
                loadMultipleSalePresentationBusiness = get()
            )
        }
    }
}

fun offerAutomaticFragmentScopeProvider(module: Module) {
    module.scope(named("OfferAutomaticFragment")) {
        scoped {
            // OfferAutomaticFragmentPresenter and OfferManualFragmentPresenter share five
            // dependencies: the product, activator-product and bonus-product repositories,
            // offerInOrderRepository and globalValueUtils. They live in separate scopes, so each
            // screen holds its own presenter object.
            OfferAutomaticFragmentPresenter(
                productRepository = get(),
                orderItemRepository = get(),
                offerInOrderRepository = get(),
                activatorProductRepository = get(),
                bonusProductRepository = get(),
                loadProductDataUseCase = get(),
                loadProductPresentationUseCase = get(),
                globalValueUtils = get()
            )
        }
    }
}

// Registered as a factory in the root scope, not in a named scope.
fun offerLimitUtilsScopeProvider(module: Module): BeanDefinition<OfferLimitViewUtilsPresenter> =
    module.factory {
        // Because this is a factory, two views that ask for this presenter get two separate
        // objects, even within one screen. Any state a view keeps in it is lost when that view
        // resolves it again.
        OfferLimitViewUtilsPresenter(
            orderItemRepository = get(),
            offerInOrderRepository = get(),
            loadActivationsInOtherOrdersUseCase = get()
        )
    }

fun offerManualFragmentScopeProvider(module: Module) {
    module.scope(named("OfferManualFragment")) {
        scoped {
            OfferManualFragmentPresenter(
                bonusProductRepository = get(),
                activatorProductRepository = get(),
                productRepository = get(),
                subGroupRepository = get(),
                offerInOrderRepository = get(),
                globalValueUtils = get()
            )
        }
    }
}

/**
 * OrderItemListFragment and OrderListFragment resolve separate presenter instances through their
 * own scopes.
 */
fun orderItemListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderItemListFragment")) {
        scoped {
            // Both order list presenters take deleteOpenOrderBusiness and copyOrderBusiness, so
            // deleting or copying an order goes through the same business definitions from either
            // screen.
            OrderItemListFragmentPresenter(
                orderItemRepository = get(),
                productRepository = get(),
                clientRepository = get(),
                loadOrderItemDataUseCase = get(),
                loadOrderItemPresentationUseCase = get(),
                globalValueUtils = get(),
                deleteOpenOrderBusiness = get(),
                copyOrderBusiness = get()
            )
        }
    }
}

fun orderListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderListFragment")) {
        scoped {
            OrderListFragmentPresenter(
                orderRepository = get(),
                clientRepository = get(),
                loadOrderPresentationUseCase = get(),
                deleteOpenOrderBusiness = get(),
                copyOrderBusiness = get()
            )
        }
    }
}

fun baseProductDetailDialogScopeProvider(module: Module) {
    // The BaseProductDetailDialog and ProductDetailDialog scopes both build
    // ProductDetailDialogPresenter from the same three dependencies. A dialog uses the definition
    // for whichever qualifier its scope was created with, so opening one of each yields two
    // presenters.
    module.scope(named("BaseProductDetailDialog")) {
        scoped {
            ProductDetailDialogPresenter(
                productRepository = get(),
                orderItemRepository = get(),
                subGroupRepository = get()
            )
        }
    }
}

fun productDetailDialogScopeProvider(module: Module) {
    module.scope(named("ProductDetailDialog")) {
        scoped {
            ProductDetailDialogPresenter(
                productRepository = get(),
                orderItemRepository = get(),
                subGroupRepository = get()
            )
        }
    }
}

fun productStandaloneDialogScopeProvider(module: Module) {
    module.scope(named("ProductStandaloneDialog")) {
        scoped {
            // The ProductStandaloneDialog qualifier maps to ProductFromBarCodePresenter. Code that
            // resolves this presenter must create its scope under "ProductStandaloneDialog", not
            // under a name derived from the presenter class.
            ProductFromBarCodePresenter(
                productRepository = get()
            )
        }
    }
}

/**
 * This registers the same presenter type as reportFortnightDayFilteredFragmentScopeProvider, under
 * a different scope name. The two scopes never share an instance; each resolves its own
 * ReportFortnightsDayFilteredPresenter with identical dependencies.
 */
fun reportFortnightDayFilteredScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsDayFiltered")) {
        scoped {
            ReportFortnightsDayFilteredPresenter(
                loadOrderPresentationUseCase = get()
            )
        }
    }
}

fun reportsFortnightFragmentScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsFragment")) {
        scoped {
            ReportFortnightsPresenter(
                loadReportFortnightPresentationBusiness = get()
            )
        }
    }
}

fun reportsFortnightDayByDayFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsFortnightDayByDayFragment")) {
        scoped {
            // These four dependencies are resolved once per scope instance, when the presenter is
            // built. A second lookup in the same scope returns the same presenter and does not
            // resolve them again.
            ReportsFortnightDayByDayPresenter(
                fortnightDaysRepository = get(),
                appParamsRepository = get(),
                orderRepository = get(),
                loadReportFortnightDayItemPresentationBusiness = get()
            )
        }
    }
}

fun reportsLoweringByFortnightFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsLoweringByFortnightFragment")) {
        scoped {
            // This presenter reuses the charter use cases that the financial and delayed-client
            // screens also take, and adds charterUtilityUseCase. Each of these scopes builds its
            // own presenter on top of them.
            ReportsLoweringByFortnightPresenter(
                charterRepository = get(),
                clientRepository = get(),
                loadClientWithLoweringReportPresentationUseCase = get(),
                loadCharterPresentationUseCase = get(),
                loadCharterDataUseCase = get(),
                charterUtilityUseCase = get()
            )
        }
    }
}

fun selectBonusProductDialogScopeProvider(module: Module) {
    module.scope(named("SelectBonusProductDialog")) {
        scoped {
            // This named-argument registration lists the same four dependencies, in the same
            // order, that the ScopeDSL lambda value of the same name lists by explicit type.
            SelectBonusProductDialogPresenter(
                productRepository = get(),
                loadProductDataUseCase = get(),
                loadProductPresentationUseCase = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun selectOfferViewScopeProvider(module: Module) {
    module.scope(named("SelectOfferView")) {
        scoped {
            SelectOfferViewPresenter(
                productRepository = get(),
                offerInOrderRepository = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun shoppingCartFragmentScopeProvider(module: Module) {
    module.scope(named("ShoppingCartFragment")) {
        scoped {
            // Here each get() is typed by its constructor parameter rather than by an Impl class,
            // so the definitions it needs can differ from those the lambda value of the same name
            // asks for. Both cover the same nine parameters.
            ShoppingCartFragmentPresenter(
                orderItemRepository = get(),
                productRepository = get(),
                orderItemOfferRepository = get(),
                orderRepository = get(),
                globalValueUtils = get(),
                loadOrderItemDataUseCase = get(),
                loadOrderItemPresentationUseCase = get(),
                deleteItemOnErrorUseCase = get(),
                recalculateOrderBusiness = get()
            )
        }
    }
}

fun suggestedProductDialogScopeProvider(module: Module) {
    module.scope(named("SuggestedProductDialog")) {
        scoped {
            SuggestedProductDialogPresenter(
                productRepository = get(),
                loadProductDataUseCase = get()
            )
        }
    }
}

fun offerListFragmentScopeProvider(module: Module) {
    module.scope(named("OfferListFragment")) {
        scoped {
            // The OfferListFragment qualifier maps to OfferFragmentPresenter.
            // loadOfferDescriptionPresentationUseCase is also requested by
            // CloseOrderBottomSheetPresenter and RedirectOfferPresenter.
            OfferFragmentPresenter(
                repository = get(),
                productRepository = get(),
                activatorProductRepository = get(),
                offerRepository = get(),
                offerInOrderRepository = get(),
                loadOfferDescriptionPresentationUseCase = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun provideSpecialFragmentPresenter(module: Module) {
    module.scope(named("SpecialFragment")) {
        scoped {
            // The Special* registrations use the provide* prefix but still declare scopes.
            // SpecialFragment and SpecialDetailsBottomSheetFragment therefore each need a scope
            // created under these exact strings.
            SpecialFragmentPresenter(
                specialRepository = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun provideSpecialDetailsBottomSheetFragmentPresenter(module: Module) {
    module.scope(named("SpecialDetailsBottomSheetFragment")) {
        scoped {
            SpecialDetailsBottomSheetFragmentPresenter(
                specialRepository = get(),
                subGroupRepository = get(),
                groupRepository = get(),
                productRepository = get(),
                globalValueUtils = get(),
                specialUseCase = get()
            )
        }
    }
}

fun provideReportCampaignsPresenter(module: Module) {
    // The qualifier is the presenter's class name rather than a screen name, so the scope that
    // resolves this presenter must be created with "ReportCampaignsPresenter". The same holds for
    // "SpecialProductClientPresenter" below.
    module.scope(named("ReportCampaignsPresenter")) {
        scoped {
            ReportCampaignsPresenter(
                clientRepository = get(),
                loadClientPresentationUseCase = get(),
                checkIfAnOpportunityIsAvailableUseCase = get(),
                opportunityAvailableUseCase = get(),
                globalValueUtils = get()
            )
        }
    }
}

fun provideSpecialProductClientPresenter(module: Module) {
    module.scope(named("SpecialProductClientPresenter")) {
        scoped {
            SpecialProductClientPresenter(
                productRepository = get()
            )
        }
    }
}

fun reportFortnightDayFilteredFragmentScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsDayFilteredFragment")) {
        scoped {
            ReportFortnightsDayFilteredPresenter(
                loadOrderPresentationUseCase = get()
            )
        }
    }
}

fun provideBaseFragmentPresenter(module: Module): BeanDefinition<BaseFragmentPresenter> =
    module.factory {
        // factory builds a new BaseFragmentPresenter on every lookup, and its six get() calls run
        // again each time. Each fragment that resolves it therefore gets its own instance.
        BaseFragmentPresenter(
            globalValueUtils = get(),
            autoSyncUseCase = get(),
            offerRepository = get(),
            dateExploitBusiness = get(),
            escalatedRepository = get(),
            resetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase = get()
        )
    }

fun provideForYouPresenter(module: Module): BeanDefinition<ForYouPresenter> =
    module.factory {
        // ForYouPresenter is a root factory, like the registrations after it. It needs no scope,
        // so any component with Koin access can resolve it, and each resolution gets a separate
        // instance.
        ForYouPresenter(
            productRepository = get(),
            forYouProductListRepository = get(),
            productForYouProductList = get(),
            loadProductDataUseCase = get(),
            loadProductPresentationUseCase = get(),
            globalValueUtils = get()
        )
    }

/**
 * This is a factory, separate from ShoppingCartFragmentPresenter, so the bottom sheet never holds
 * the cart screen's presenter.
 */
fun provideCloseOrderBottomSheetPresenter(module: Module): BeanDefinition<CloseOrderBottomSheetPresenter> =
    module.factory {
        // All fourteen dependencies are resolved on every lookup because this is a factory.
        // Opening the bottom sheet twice therefore runs these fourteen get() calls twice.
        CloseOrderBottomSheetPresenter(
            orderItemRepository = get(),
            paymentConditionRepository = get(),
            paymentFormRepository = get(),
            offerRepository = get(),
            orderRepository = get(),
            appParamsRepository = get(),
            globalValueRepository = get(),
            loadOfferDescriptionPresentationUseCase = get(),
            globalValueUtils = get(),
            updateHasBillingObservationUseCase = get(),
            clientRepository = get(),
            creditLimitUtils = get(),
            clientPaymentFormRepository = get(),
            clientPaymentConditionRepository = get()
        )
    }

fun provideRedirectOfferPresenter(module: Module): BeanDefinition<RedirectOfferPresenter> =
    module.factory {
        RedirectOfferPresenter(
            productRepository = get(),
            loadOfferDescriptionPresentationUseCase = get()
        )
    }

/**
 * Each SyncIndicatorPresenter is a new factory instance.
 */
fun provideSyncIndicatorPresenter(module: Module): BeanDefinition<SyncIndicatorPresenter> =
    module.factory {
        // The presenter has no constructor arguments, so this definition does not depend on
        // anything else being registered.
        SyncIndicatorPresenter()
    }

fun provideClientSelectionPresenter(module: Module): BeanDefinition<ClientSelectionPresenter> =
    module.factory {
        ClientSelectionPresenter(
            repository = get(),
            userClientRepository = get(),
            globalValueUtils = get(),
            globalValueRepository = get(),
            loadClientPresentationUseCase = get()
        )
    }

fun provideReportProductEntryAndExitPresenter(module: Module): BeanDefinition<ReportProductEntryAndExitPresenter> =
    module.factory {
        ReportProductEntryAndExitPresenter(
            loadReportProductEntryAndExitRawDataUseCase = get(),
            loadProductEntryAndExitPresentationUseCase = get()
        )
    }

/**
 * This is a factory; each menu activity gets a new presenter.
 */
fun provideMenuActivityPresenter(module: Module): BeanDefinition<MenuActivityPresenter> =
    module.factory {
        MenuActivityPresenter(
            globalValueUtils = get(),
            initImportantDataUseCase = get(),
            orderRepository = get(),
            checkClientOrSubsidiaryIdIsEmptyInMemoryUseCase = get(),
            resetGlobalValueUtilDataUseCase = get()
        )
    }

fun provideShareAppSuggestionPresenter(module: Module): BeanDefinition<ShareAppSuggestionPresenter> =
    module.factory {
        ShareAppSuggestionPresenter()
    }

/**
 * LoadDataPresenter is a factory, so each resolution builds a new instance. It needs its use case
 * to be defined.
 */
fun provideLoadDataPresenter(module: Module): BeanDefinition<LoadDataPresenter> =
    module.factory {
        LoadDataPresenter(
            newInitImportantDataUseCase = get()
        )
    }

fun provideFeedbackOrderQualityDialogPresenter(module: Module): BeanDefinition<FeedbackOrderQualityDialogPresenter> =
    module.single {
        // single keeps one presenter for the whole Koin application, so every feedback dialog
        // shares it. Any value one dialog leaves in it is still there when the next dialog
        // resolves it.
        FeedbackOrderQualityDialogPresenter(
            feedbackOrderQualityUseCase = get()
        )
    }

fun provideOpportunityAvailableDialogPresenter(module: Module): BeanDefinition<OpportunityAvailableDialogPresenter> =
    module.single {
        // This is also a single. Its two use cases are resolved once, when the first caller asks,
        // and that same presenter and those same dependencies serve every later request.
        OpportunityAvailableDialogPresenter(
            getOrderSelectedUseCase = get(),
            opportunityAvailableUseCase = get()
        )
    }
