/*
 * Registers the app's MVP presenters with Koin by gathering them into presenterModule through
 * helper functions, each of which receives the Module being built. Most helpers open a named scope
 * and declare a scoped presenter. Its first constructor argument is the view contract passed in as
 * a lookup parameter, and its remaining arguments are resolved from the container by type. The
 * provide helpers and offerLimitUtilsScopeProvider instead declare root-level factories that build
 * a fresh presenter on each lookup and read no parameters. Nothing is constructed here: each
 * definition's lambda runs only when its presenter is requested.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentPresenter
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionPresenter
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityPresenter
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferPresenter
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndExitPresenter
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each helper adds its definitions to this module through the receiver passed as this, so a helper
 * left out of this list leaves its presenter unresolvable. The order of calls does not affect
 * resolution, because definitions are lambdas evaluated only at lookup.
 */
val presenterModule = module {
    catalogProductFragmentScopeProvider(this)
    catalogGroupFragmentScopeProvider(this)
    catalogSubGroupFragmentScopeProvider(this)
    productDetailDialogScopeProvider(this)
    productStandaloneDialogScopeProvider(this)
    financialFragmentScopeProvider(this)
    selectOfferViewScopeProvider(this)
    headerOfferViewScopeProvider(this)
    companySelectionFragmentScopeProvider(this)
    configurationsFragmentScopeProvider(this)
    shoppingCartFragmentScopeProvider(this)
    // Helpers named provide register unscoped factories, unlike the scope helpers around them. The
    // definitions they return are discarded here.
    provideBaseFragmentPresenter(this)
    bottomViewMoreInformationScopeProvider(this)
    editItemAmountDialogScopeProvider(this)
    provideCloseOrderBottomSheetPresenter(this)
    baseActivityScopeProvider(this)
    provideMenuActivityPresenter(this)
    loginFragmentScopeProvider(this)
    mainActivityScopeProvider(this)
    offerAutomaticFragmentScopeProvider(this)
    offerManualFragmentScopeProvider(this)
    provideRedirectOfferPresenter(this)
    biGraphicsWebViewFragmentScopeProvider(this)
    selectBonusProductDialogScopeProvider(this)
    mainMenuBaseFragmentScopeProvider(this)
    provideSyncIndicatorPresenter(this)
    provideClientSelectionPresenter(this)
    suggestedProductDialogScopeProvider(this)
    baseProductDetailDialogScopeProvider(this)
    provideReportProductEntryAndExitPresenter(this)
    charterTotalDelayedByClientReportFragmentScopeProvider(this)
    reportFortnightDayFilteredFragmentScopeProvider(this)
    reportsFortnightFragmentScopeProvider(this)
    reportsFortnightDayByDayFragmentScopeProvider(this)
    reportsLoweringByFortnightFragmentScopeProvider(this)
    reportFortnightDayFilteredScopeProvider(this)
    creditLimitDialogScopeProvider(this)
    multipleSaleDialogScopeProvider(this)
    // Despite its name, offerLimitUtilsScopeProvider declares a root factory rather than a scope,
    // so its presenter is resolvable outside any named scope.
    offerLimitUtilsScopeProvider(this)
    orderItemListFragmentScopeProvider(this)
    orderListFragmentScopeProvider(this)
    offerListFragmentScopeProvider(this)
    provideForYouPresenter(this)
}

/**
 * A scoped definition is found only from a scope opened with the same qualifier string. Renaming
 * BaseActivity here without changing the qualifier used to open that scope makes the lookup fail
 * at runtime.
 */
fun baseActivityScopeProvider(module: Module) {
    module.scope(named("BaseActivity")) {
        // The view contract is destructured from the parameters supplied at lookup. Within one
        // scope instance the presenter is built once, and later lookups return that same instance,
        // so parameters passed on those later calls are ignored. The two get() calls resolve the
        // second and third constructor parameters by their types.
        scoped { (mvpViewContract: BaseActivityContract.View) ->
            BaseActivityPresenter(
                mvpViewContract,
                get(),
                get()
            )
        }
    }
}

fun biGraphicsWebViewFragmentScopeProvider(module: Module) {
    module.scope(named("BIGraphicsWebViewFragment")) {
        // Only the view and one dependency are passed. If no definition exists for that
        // dependency's type, the error surfaces when this presenter is first requested, not when
        // the module is loaded.
        scoped { (mvpViewContract: BIGraphicsWebViewFragmentContract.View) ->
            WebViewFragmentBIGraphicsPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun bottomViewMoreInformationScopeProvider(module: Module) {
    module.scope(named("BottomViewMoreInformation")) {
        scoped { (mvpViewContract: BottomViewMoreInformationContract.View) ->
            BottomViewMoreInformationPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun catalogGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogGroupFragment")) {
        // The four get() calls map by position to the constructor parameters after the view, and
        // each one is resolved by the declared type at that position. Adding a constructor
        // parameter therefore needs another get() here.
        scoped { (mvpViewContract: CatalogContract.GroupView) ->
            CatalogGroupPresenter(
                mvpViewContract,
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun catalogProductFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogProductFragment")) {
        scoped {
            (mvpViewContract: CatalogContract.ProductView) ->
            CatalogProductPresenter(mvpViewContract, get(), get(), get(), get(), get(), get())
        }
    }
}

fun catalogSubGroupFragmentScopeProvider(module: Module) {
    module.scope(named("CatalogSubGroupFragment")) {
        scoped { (mvpViewContract: CatalogContract.SubGroupView) ->
            CatalogSubGroupPresenter(
                mvpViewContract,
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun charterTotalDelayedByClientReportFragmentScopeProvider(module: Module) {
    module.scope(named("CharterTotalDelayedByClientReportFragment")) {
        // The parameter is named reportFragment, but it is still the first lookup parameter, cast
        // to this contract's View type. Supplying a different view type fails that cast when the
        // presenter is built.
        scoped { (reportFragment: CharterTotalDelayedByClientReportFragmentContract.View) ->
            CharterTotalDelayedByClientReportFragmentPresenter(
                reportFragment,
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun companySelectionFragmentScopeProvider(module: Module) {
    module.scope(named("CompanySelectionFragment")) {
        scoped { (mvpViewContract: CompanySelectionContract.View) ->
            CompanySelectionPresenter(mvpViewContract, get(), get())
        }
    }
}

fun configurationsFragmentScopeProvider(module: Module) {
    module.scope(named("ConfigurationsFragment")) {
        scoped { (view: ConfigurationsContract.View) ->
            ConfigurationsPresenter(
                view,
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun creditLimitDialogScopeProvider(module: Module) {
    module.scope(named("CreditLimitDialog")) {
        scoped { (mvpViewContract: CreditLimitDialogContract.View) ->
            CreditLimitDialogPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun editItemAmountDialogScopeProvider(module: Module) {
    module.scope(named("EditItemAmountDialog")) {
        scoped { (mvpViewContract: EditItemContract.View) ->
            EditItemPresenter(
                mvpViewContract,
                get(),
                get()
            )
        }
    }
}

fun financialFragmentScopeProvider(module: Module) {
    module.scope(named("FinancialFragment")) {
        scoped { (mvpViewContract: FinancialFragmentContract.View) ->
            FinancialFragmentPresenter(
                mvpViewContract,
                get(),
                get(),
                get()
            )
        }
    }
}

fun headerOfferViewScopeProvider(module: Module) {
    module.scope(named("HeaderOfferView")) {
        scoped { (view: HeaderOfferContract.View) ->
            HeaderOfferPresenter(
                view,
                get(),
                get(),
                get()
            )
        }
    }
}

fun loginFragmentScopeProvider(module: Module) {
    module.scope(named("LoginFragment")) {
        scoped { (mvpViewContract: LoginContract.View) ->
            LoginFragmentPresenter(
                mvpViewContract,
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun mainActivityScopeProvider(module: Module) {
    module.scope(named("MainActivity")) {
        scoped { (mvpViewContract: MainMainActivityContract.View) ->
            MainMainActivityPresenter(
                mvpViewContract,
                get(),
                get(),
                get()
            )
        }
    }
}

fun mainMenuBaseFragmentScopeProvider(module: Module) {
    module.scope(named("MainMenuBaseFragment")) {
        scoped { (mvpVewContract: MainMenuBaseFragmentContract.View) ->
            MainMenuBaseFragmentPresenter()
        }
    }
}

fun multipleSaleDialogScopeProvider(module: Module) {
    module.scope(named("MultipleSaleDialog")) {
        scoped { (mvpViewContract: MultipleSaleDialogContract.View) ->
            MultipleSaleDialogPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun offerAutomaticFragmentScopeProvider(module: Module) {
    module.scope(named("OfferAutomaticFragment")) {
        // This is the largest definition here: the view plus ten get() calls, each resolved by the
        // type at its constructor position. For example, the fourth get() supplies the presenter's
        // fifth constructor argument.
        scoped { (mvpViewContract: OfferAutomaticFragmentContract.View) ->
            OfferAutomaticFragmentPresenter(
                mvpViewContract,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

/**
 * Each request creates a new OfferLimitViewUtilsPresenter with its single dependency resolved by
 * type, and nothing is cached between requests.
 */
fun offerLimitUtilsScopeProvider(module: Module): BeanDefinition<OfferLimitViewUtilsPresenter> =
    module.factory { OfferLimitViewUtilsPresenter(get()) }

fun offerManualFragmentScopeProvider(module: Module) {
    module.scope(named("OfferManualFragment")) {
        scoped { (mvpViewContract: OfferManualFragmentContract.View) ->
            OfferManualFragmentPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun orderItemListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderItemListFragment")) {
        scoped { (mvpViewContract: OrderItemListFragmentContract.View) ->
            OrderItemListFragmentPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun orderListFragmentScopeProvider(module: Module) {
    module.scope(named("OrderListFragment")) {
        scoped { (mvpViewContract: OrderListFragmentContract.View) ->
            OrderListFragmentPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun baseProductDetailDialogScopeProvider(module: Module) {
    module.scope(named("BaseProductDetailDialog")) {
        scoped { (mvpViewContract: BaseProductDetailContract.View) ->
            BaseProductDetailPresenter(
                mvpViewContract,
                get(),
                get()
            )
        }
    }
}

fun productDetailDialogScopeProvider(module: Module) {
    // The six get() calls are spread over several lines but still map, in order, to the six
    // constructor parameters that follow the view.
    module.scope(named("ProductDetailDialog")) {
        scoped { (mvpViewContract: ProductDetailContract.View) ->
            ProductDetailPresenter(
                mvpViewContract, get(), get(),
                get(), get(), get(),
                get()
            )
        }
    }
}

fun productStandaloneDialogScopeProvider(module: Module) {
    module.scope(named("ProductStandaloneDialog")) {
        scoped { (mvpViewContract: ProductStandaloneDetailContract.View) ->
            ProductStandaloneDetailPresenter(mvpViewContract, get(), get())
        }
    }
}

fun reportFortnightDayFilteredScopeProvider(module: Module) {
    // This scope uses the qualifier ReportFortnightsDayFiltered.
    // reportFortnightDayFilteredFragmentScopeProvider takes the same view contract type under
    // ReportFortnightsDayFilteredFragment but builds a different presenter class. Which presenter
    // a view receives therefore depends on the qualifier of the scope it opens.
    module.scope(named("ReportFortnightsDayFiltered")) {
        scoped { (reportFragment: ReportFortnightDayFilteredFragmentContract.View) ->
            ReportFortnightDayFilteredPresenter(
                reportFragment
            )
        }
    }
}

fun reportsFortnightFragmentScopeProvider(module: Module) {
    // Although named fortnightsFragmentContract, this parameter is handled like the other view
    // parameters: it is the first value supplied when the scope resolves the presenter.
    module.scope(named("ReportFortnightsFragment")) {
        scoped { (fortnightsFragmentContract: ReportFortnightsFragmentContract.View) ->
            ReportFortnightsFragmentPresenter(fortnightsFragmentContract, get(), get())
        }
    }
}

fun reportsFortnightDayByDayFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsFortnightDayByDayFragment")) {
        // Only the view is passed, so this definition needs nothing else from the container and
        // cannot fail for lack of a dependency.
        scoped { (reportFragment: ReportsFortnightDayByDayFragmentContract.View) ->
            ReportsFortnightDayByDayFragmentPresenter(reportFragment)
        }
    }
}

fun reportsLoweringByFortnightFragmentScopeProvider(module: Module) {
    module.scope(named("ReportsLoweringByFortnightFragment")) {
        scoped { (reportFragment: ReportsLoweringByFortnightFragmentContract.View) ->
            ReportsLoweringByFortnightFragmentPresenter(
                reportFragment,
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun selectBonusProductDialogScopeProvider(module: Module) {
    module.scope(named("SelectBonusProductDialog")) {
        scoped { (mvpViewContract: SelectBonusProductDialogContract.View) ->
            SelectBonusProductDialogPresenter(
                mvpViewContract
            )
        }
    }
}

fun selectOfferViewScopeProvider(module: Module) {
    module.scope(named("SelectOfferView")) {
        scoped { (view: SelectOfferContract.View) ->
            SelectOfferPresenter(
                view,
                get(),
                get(),
                get()
            )
        }
    }
}

fun shoppingCartFragmentScopeProvider(module: Module) {
    module.scope(named("ShoppingCartFragment")) {
        // Eight dependencies follow the view, in the order of the constructor's parameters.
        scoped { (mvpViewContract: ShoppingCartFragmentContract.View) ->
            ShoppingCartFragmentPresenter(
                mvpViewContract,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

fun suggestedProductDialogScopeProvider(module: Module) {
    module.scope(named("SuggestedProductDialog")) {
        scoped { (mvpViewContract: SuggestedProductDialogContract.View) ->
            SuggestedProductDialogPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun offerListFragmentScopeProvider(module: Module) {
    module.scope(named("OfferListFragment")) {
        scoped { (mvpViewContract: OfferListFragmentContract.View) ->
            OfferListFragmentPresenter(
                mvpViewContract,
                get()
            )
        }
    }
}

fun reportFortnightDayFilteredFragmentScopeProvider(module: Module) {
    // This qualifier differs from ReportFortnightsDayFiltered only by its Fragment suffix. A scope
    // opened with the wrong one of the two yields the other presenter class for the same view
    // contract.
    module.scope(named("ReportFortnightsDayFilteredFragment")) {
        scoped { (reportFragment: ReportFortnightDayFilteredFragmentContract.View) ->
            ReportFortnightDayFilteredFragmentPresenter(
                reportFragment
            )
        }
    }
}

/**
 * This is a root factory, so each lookup builds a new BaseFragmentPresenter from one dependency. A
 * caller that needs the same instance again must keep the one it received.
 */
fun provideBaseFragmentPresenter(module: Module): BeanDefinition<BaseFragmentPresenter> =
    module.factory { BaseFragmentPresenter(get()) }

fun provideForYouPresenter(module: Module): BeanDefinition<ForYouPresenter> =
    module.factory { ForYouPresenter(get()) }

fun provideCloseOrderBottomSheetPresenter(module: Module): BeanDefinition<CloseOrderBottomSheetPresenter> =
    module.factory { CloseOrderBottomSheetPresenter(get()) }

fun provideRedirectOfferPresenter(module: Module): BeanDefinition<RedirectOfferPresenter> =
    module.factory { RedirectOfferPresenter(get()) }

/**
 * Each of these factories takes exactly one dependency. Because get() infers its type from the
 * constructor, changing that parameter's type changes which definition is looked up, with no edit
 * needed here.
 */
fun provideSyncIndicatorPresenter(module: Module): BeanDefinition<SyncIndicatorPresenter> =
    module.factory { SyncIndicatorPresenter(get()) }

fun provideClientSelectionPresenter(module: Module): BeanDefinition<ClientSelectionPresenter> =
    module.factory { ClientSelectionPresenter(get()) }

fun provideReportProductEntryAndExitPresenter(module: Module): BeanDefinition<ReportProductEntryAndExitPresenter> =
    module.factory { ReportProductEntryAndExitPresenter(get()) }

/**
 * A request for MenuActivityPresenter made from inside a named scope falls back to this root
 * factory, because scopes search the root definitions they are linked to when they have none of
 * their own.
 */
fun provideMenuActivityPresenter(module: Module): BeanDefinition<MenuActivityPresenter> =
    module.factory { MenuActivityPresenter(get()) }
