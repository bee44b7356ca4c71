package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import com.weltalix.prinomex.framework.presentation.feedbackOrderQuality.FeedbackOrderQualityDialogPresenter
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter
import com.weltalix.prinomex.framework.presentation.loadDataActivity.LoadDataPresenter
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferPresenter
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndExitPresenter
import com.weltalix.prinomex.framework.presentation.shareLinkAppDialog.ShareAppSuggestionPresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Presenters are registered three ways: in a named scope (one instance per scope instance, dropped
 * when that scope closes), as a factory (a new instance on every get), or as a single (one
 * instance for the whole Koin context). A scoped presenter can only be resolved from a scope
 * created with the matching qualifier name, so renaming a string here breaks the screen that opens
 * that scope.
 */
val presenterModule = module {
    baseActivityScopeProvider(this)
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
    selectBonusProductDialogScopeProvider(this)
    selectOfferViewScopeProvider(this)
    shoppingCartFragmentScopeProvider(this)
    suggestedProductDialogScopeProvider(this)
    offerListFragmentScopeProvider(this)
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
    provideFeedbackOrderQualityDialogPresenter(this)
    provideOpportunityAvailableDialogPresenter(this)
}

/**
 * This declares the "BaseActivity" scope with no definitions. A scope with this qualifier can then
 * be created, and lookups inside it reach root-level definitions only.
 */
fun baseActivityScopeProvider(module: Module) {
    module.scope(named("BaseActivity")) {}
}

fun bottomViewMoreInformationScopeProvider(module: Module) {
    module.scope(named("BottomViewMoreInformation")) {
        scoped {
            BottomViewMoreInformationPresenter(
            )
        }
    }
}

/**
 * The catalog group, product and subgroup scopes each hold their own CatalogBasePresenter. Because
 * the scope names differ, the three screens never share presenter state even though the type is
 * the same.
 */
fun catalogGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogGroupFragment")) {
        scoped {
            CatalogBasePresenter(
            )
        }
    }
}

fun catalogProductFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogProductFragment")) {
        scoped {
            CatalogBasePresenter(
            )
        }
    }
}

fun catalogSubGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogSubGroupFragment")) {
        scoped {
            CatalogBasePresenter(
            )
        }
    }
}

fun charterTotalDelayedByClientReportFragmentScopeProvider(module: Module) {
    module.scope(named("CharterTotalDelayedByClientReportFragment")) {
        scoped {
            CharterTotalDelayedByClientReportPresenter(
                charterTotalDelayedByClientReportUseCase = get()
            )
        }
    }
}

fun companySelectionFragmentScopeProvider(module: Module) {
    module.scope(named("CompanySelectionFragment")) {
        scoped {
            CompanySelectionPresenter(
                getCommercialCompanyUseCase = get(),
                session = get()
            )
        }
    }
}

fun configurationsFragmentScopeProvider(module: Module) {
    module.scope(named("ConfigurationsFragment")) {
        scoped {
            ConfigurationsFragmentPresenter(
                getSessionUpdateUseCase = get(),
                logoutUseCase = get()
            )
        }
    }
}

fun creditLimitDialogScopeProvider(module: Module) {
    module.scope(named("CreditLimitDialog")) {
        scoped {
            CreditLimitPresenter(
                appCoroutineDispatchers = get(),
                getCompletePersonInformationUseCase = get()
            )
        }
    }
}

fun editItemAmountDialogScopeProvider(module: Module) {
    module.scope(named("EditItemAmountDialog")) {
        scoped {
            EditItemAmountPresenter(
                appCoroutineDispatchers = get(),
                updateShoppingCartItemUseCase = get()
            )
        }
    }
}

fun financialFragmentScopeProvider(module: Module) {
    module.scope(named("FinancialFragment")) {
        scoped {
            FinancialPresenter(
                appCoroutineDispatchers = get(),
                localStorage = get()
            )
        }
    }
}

fun notificationsFragmentScopeProvider(module: Module) {
    module.scope(named("NotificationsFragment")) {
        scoped {
            NotificationsPresenter(
                appCoroutineDispatchers = get(),
                getNotificationsUseCase = get()
            )
        }
    }
}

fun headerOfferViewScopeProvider(module: Module) {
    module.scope(named("HeaderOfferView")) {
        scoped {
            HeaderOfferPresenter(
                session = get()
            )
        }
    }
}

fun loginFragmentScopeProvider(module: Module) {
    module.scope(named("LoginFragment")) {
        scoped {
            LoginPresenter(
                getSessionUpdateUseCase = get()
            )
        }
    }
}

/**
 * MainActivityPresenter resolves settingsConfigurationDao directly from the container, so that DAO
 * needs a definition reachable from this scope.
 */
fun mainActivityScopeProvider(module: Module) {
    module.scope(named("MainActivity")) {
        scoped {
            MainActivityPresenter(
                constraintsUseCase = get(),
                getPromissoryDateConveyorBeltUseCase = get(),
                getPromissoryUseCase = get(),
                logoutUseCase = get(),
                appCoroutineDispatchers = get(),
                settingsConfigurationDao = get(),
                session = get()
            )
        }
    }
}

fun mainMenuBaseFragmentScopeProvider(module: Module) {
    module.scope(named("MainMenuBaseFragment")) {
        scoped {
            MainMenuBasePresenter(
            )
        }
    }
}

fun multipleSaleDialogScopeProvider(module: Module) {
    module.scope(named("MultipleSaleDialog")) {
        scoped {
            MultipleSaleDialogPresenter(
                shoppingCartUseCase = get(),
                appCoroutineDispatchers = get(),
                session = get(),
                localStorage = get()
            )
        }
    }
}

fun offerAutomaticFragmentScopeProvider(module: Module) {
    module.scope(named("OfferAutomaticFragment")) {
        scoped {
            OfferAutomaticFragmentPresenter(
                getAutomaticOffersUseCase = get()
            )
        }
    }
}

// Registered as a factory in the root scope, not in a named scope.
fun offerLimitUtilsScopeProvider(module: Module): BeanDefinition<OfferLimitViewUtilsPresenter> =
    module.factory {
        OfferLimitViewUtilsPresenter(
            getOfferLimitDetailsUseCase = get(),
            convertToPriceWithoutSymbolAndCorrectRoundingUseCase = get(),
            session = get()
        )
    }

fun offerManualFragmentScopeProvider(module: Module) {
    module.scope(named("OfferManualFragment")) {
        scoped {
            OfferManualFragmentPresenter(
                getManualOffersUseCase = get(),
                session = get()
            )
        }
    }
}

/**
 * OrderItemListFragment and OrderListFragment take the same three dependencies but resolve
 * separate presenter instances through their own scopes.
 */
fun orderItemListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderItemListFragment")) {
        scoped {
            OrderItemListFragmentPresenter(
                getOrderHistoryUseCase = get(),
                getDoubleBonusVerifyUseCase = get(),
                logoutUseCase = get()
            )
        }
    }
}

fun orderListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderListFragment")) {
        scoped {
            OrderListFragmentPresenter(
                getOrderHistoryUseCase = get(),
                getDoubleBonusVerifyUseCase = get(),
                logoutUseCase = get()
            )
        }
    }
}

fun baseProductDetailDialogScopeProvider(module: Module) {
    module.scope(named("BaseProductDetailDialog")) {
        scoped {
            BaseProductDetailDialogPresenter(

            )
        }
    }
}

fun productDetailDialogScopeProvider(module: Module) {
    module.scope(named("ProductDetailDialog")) {
        scoped {
            ProductDetailDialogPresenter(

            )
        }
    }
}

fun productStandaloneDialogScopeProvider(module: Module) {
    module.scope(named("ProductStandaloneDialog")) {
        scoped {
            ProductStandaloneDialogPresenter(

            )
        }
    }
}

/**
 * This registers the same presenter type as reportFortnightDayFilteredFragmentScopeProvider, under
 * a different scope name. The two scopes never share an instance; each resolves its own
 * ReportFortnightsDayFilteredFragmentPresenter with identical dependencies.
 */
fun reportFortnightDayFilteredScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsDayFiltered")) {
        scoped {
            ReportFortnightsDayFilteredFragmentPresenter(
                session= get(),
                salesReportFilteredUseCase = get(),
                getSpecialProductClientUseCase = get(),
                localStorage = get(),
                appCoroutineDispatchers = get()
            )
        }
    }
}

fun reportsFortnightFragmentScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsFragment")) {
        scoped {
            ReportFortnightsFragmentPresenter(
                salesReportUseCase = get(),
                appCoroutineDispatchers = get(),
                localStorage = get(),
                session = get()
            )
        }
    }
}

fun reportsFortnightDayByDayFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsFortnightDayByDayFragment")) {
        scoped {
            ReportsFortnightDayByDayFragmentPresenter(
                appCoroutineDispatchers = get(),
                salesReportUseCase = get(),
                localStorage = get(),
                session = get()
            )
        }
    }
}

fun reportsLoweringByFortnightFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsLoweringByFortnightFragment")) {
        scoped {
            ReportsLoweringByFortnightFragmentPresenter(
                remittanceReportUseCase = get(),
                appCoroutineDispatchers = get(),
                localStorage = get(),
                session = get()
            )
        }
    }
}

/**
 * The capitalised argument names must match the constructor parameter names exactly, since Kotlin
 * named arguments are case-sensitive.
 */
fun selectBonusProductDialogScopeProvider(module: Module) {
    module.scope(named("SelectBonusProductDialog")) {
        scoped {
            SelectBonusProductDialogPresenter(
                SaveBonusProductUseCase = get(),
                RemoveBonusProductUseCase = get()
            )
        }
    }
}

fun selectOfferViewScopeProvider(module: Module) {
    module.scope(named("SelectOfferView")) {
        scoped {
            SelectOfferPresenter(

            )
        }
    }
}

/**
 * Every get() here resolves by the declared parameter type, not by the argument name. Reordering
 * or renaming the named arguments has no effect on the lookup, but a missing definition for any of
 * these types fails only when the first presenter is built.
 */
fun shoppingCartFragmentScopeProvider(module: Module) {
    module.scope(named("ShoppingCartFragment")) {
        scoped {
            ShoppingCartFragmentPresenter(
                appCoroutineDispatchers = get(),
                session = get(),
                localStorage = get(),
                shoppingCartUseCase = get(),
                UpdateShoppingCartItemAmountUseCase = get(),
                RemoveItemShoppingCartUseCase = get(),
                SendOrderUseCase = get(),
                CheckRoomingUseCase = get(),
                GetTotalItemOrderUseCase = get(),
                GetClientTotalDelayedUseCase = get(),
                calculateOfferLimitDetailsAsyncUseCase = get()
            )
        }
    }
}

fun suggestedProductDialogScopeProvider(module: Module) {
    module.scope(named("SuggestedProductDialog")) {
        scoped {
            SuggestedProductDialogPresenter(
                getCompletePersonInformationUseCase = get()
            )
        }
    }
}

fun offerListFragmentScopeProvider(module: Module) {
    module.scope(named("OfferListFragment")) {
        scoped {
            OfferListFragmentPresenter(
                getOfferListUseCase = get(),
                getDoubleBonusVerifyUseCase = get(),
                updateOfferStatusUseCase = get(),
                logoutUseCase = get(),
                appCoroutineDispatchers = get()
            )
        }
    }
}

fun provideSpecialFragmentPresenter(module: Module) {
    module.scope(named("SpecialFragment")) {
        scoped {
            SpecialPresenter(
                addProductUseCase = get(),
                localStorage = get(),
                session = get(),
                specialCampaignUseCase = get(),
                appCoroutineDispatchers = get()
            )
        }
    }
}

fun provideSpecialDetailsBottomSheetFragmentPresenter(module: Module) {
    module.scope(named("SpecialDetailsBottomSheetFragment")) {
        scoped {
            SpecialDetailsPresenter(
                localStorage = get(),
                addSpecialToCartUseCase = get(),
                appCoroutineDispatchers = get(),
                session = get()
            )
        }
    }
}

fun provideReportCampaignsPresenter(module: Module) {
    // This scope is named after the presenter type, not a fragment, so a caller must open the
    // scope with the qualifier "ReportCampaignsPresenter".
    module.scope(named("ReportCampaignsPresenter")) {
        scoped {
            ReportCampaignsPresenter(
                getReportCampaignsUseCase = get(),
                getSpecialItemsUseCase = get(),
                getCompletePersonInformationUseCase = get(),
                appCoroutineDispatchers = get()
            )
        }
    }
}

fun provideSpecialProductClientPresenter(module: Module) {
    // This scope is also named after the presenter, so it must be opened with the qualifier
    // "SpecialProductClientPresenter".
    module.scope(named("SpecialProductClientPresenter")) {
        scoped {
            SpecialProductClientPresenter(
                getSpecialProductClientUseCase = get(),
                appCoroutineDispatchers = get(),
                getCompletePersonInformationUseCase = get()
            )
        }
    }
}

/**
 * This is the same construction as reportFortnightDayFilteredScopeProvider, keyed by
 * "ReportFortnightsDayFilteredFragment". A scope opened with either name gets its own presenter,
 * so both qualifiers must stay registered while any screen still uses them.
 */
fun reportFortnightDayFilteredFragmentScopeProvider(module: Module) {
    module.scope(named("ReportFortnightsDayFilteredFragment")) {
        scoped {
            ReportFortnightsDayFilteredFragmentPresenter(
                session= get(),
                salesReportFilteredUseCase = get(),
                getSpecialProductClientUseCase = get(),
                localStorage = get(),
                appCoroutineDispatchers = get()
            )
        }
    }
}

/**
 * This is a factory, so each get builds a new BaseFragmentPresenter; fragments never share one. It
 * can be resolved from any scope, because Koin falls back to root definitions.
 */
fun provideBaseFragmentPresenter(module: Module): BeanDefinition<BaseFragmentPresenter> =
    module.factory {
        BaseFragmentPresenter(
            session = get(),
            localStorage = get(),
            appCoroutineDispatchers = get()
        )
    }

fun provideForYouPresenter(module: Module): BeanDefinition<ForYouPresenter> =
    module.factory {
        ForYouPresenter(
            getCompletePersonInformationUseCase= get(),
            addProductUseCase= get(),
            updateForYouProductUseCase= get(),
            getOfferListHasChangeUseCase= get(),
            session= get(),
            localStorage= get(),
            appCoroutineDispatchers= get()
        )
    }

/**
 * This is a factory, separate from the sendOrderUseCase wiring that ShoppingCartFragmentPresenter
 * also uses, so the bottom sheet never holds the cart screen's presenter.
 */
fun provideCloseOrderBottomSheetPresenter(module: Module): BeanDefinition<CloseOrderBottomSheetPresenter> =
    module.factory {
        CloseOrderBottomSheetPresenter(
            appCoroutineDispatchers = get(),
            sendOrderUseCase = get()
        )
    }

fun provideRedirectOfferPresenter(module: Module): BeanDefinition<RedirectOfferPresenter> =
    module.factory {
        RedirectOfferPresenter(
            addProductUseCase = get(),
            localStorage = get(),
            session = get(),
            appCoroutineDispatchers = get()
        )
    }

/**
 * Each SyncIndicatorPresenter is a new factory instance. Any sync state shared between indicators
 * has to come from the injected dependencies, not from the presenter.
 */
fun provideSyncIndicatorPresenter(module: Module): BeanDefinition<SyncIndicatorPresenter> =
    module.factory {
        SyncIndicatorPresenter(
            synchronizeDataUseCase = get(),
            isSynchronizedUseCase = get(),
            localStorage = get()
        )
    }

fun provideClientSelectionPresenter(module: Module): BeanDefinition<ClientSelectionPresenter> =
    module.factory {
        ClientSelectionPresenter(
            appCoroutineDispatchers = get(),
            session = get()
        )
    }

fun provideReportProductEntryAndExitPresenter(module: Module): BeanDefinition<ReportProductEntryAndExitPresenter> =
    module.factory {
        ReportProductEntryAndExitPresenter(
            appCoroutineDispatchers = get(),
            productEntryOrExitReportUseCase = get()
        )
    }

/**
 * This is a factory; each menu activity gets a new presenter. The login parameter is resolved by
 * type like the others.
 */
fun provideMenuActivityPresenter(module: Module): BeanDefinition<MenuActivityPresenter> =
    module.factory {
        MenuActivityPresenter(
            login = get(),
            constraintsUseCase = get(),
            getPromissoryUseCase = get()
        )
    }

fun provideShareAppSuggestionPresenter(module: Module): BeanDefinition<ShareAppSuggestionPresenter> =
    module.factory {
        ShareAppSuggestionPresenter(
            environment = get()
        )
    }

/**
 * LoadDataPresenter is a factory, so each resolution builds a new instance. It needs the storage
 * and migration checks from its use cases to be defined.
 */
fun provideLoadDataPresenter(module: Module): BeanDefinition<LoadDataPresenter> =
    module.factory {
        LoadDataPresenter(
            session = get(),
            appCoroutineDispatchers = get(),
            localStorage = get(),
            hasDataInStorageUseCase = get(),
            hasMigrationsLeftUseCase = get()
        )
    }

/**
 * Registered as a single, so the first get creates the presenter and every later get returns that
 * instance until the Koin context stops. Any state it holds outlives each dialog that shows it.
 */
fun provideFeedbackOrderQualityDialogPresenter(module: Module): BeanDefinition<FeedbackOrderQualityDialogPresenter> =
    module.single {
        FeedbackOrderQualityDialogPresenter()
    }

/**
 * This is a single, like FeedbackOrderQualityDialogPresenter, so one instance is shared by every
 * dialog that resolves it.
 */
fun provideOpportunityAvailableDialogPresenter(module: Module): BeanDefinition<OpportunityAvailableDialogPresenter> =
    module.single {
        OpportunityAvailableDialogPresenter()
    }
