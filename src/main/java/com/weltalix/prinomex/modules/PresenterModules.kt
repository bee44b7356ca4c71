/*
 * Registers presenter factories with the Koin container, one module per screen or view. The first
 * five modules spell out their definitions here: each opens a scope keyed by a string qualifier
 * and declares its presenter as scoped, pulling repositories from the container with get. The
 * remaining modules wrap a single call to a definition function, so their contents live in those
 * functions. A presenter is built only when code holding the matching scope first asks for it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.BaseActivityPresenter
import com.weltalix.prinomex.presenter.OrderItemListFragmentPresenter
import com.weltalix.prinomex.presenter.OrderListFragmentPresenter
import com.weltalix.prinomex.presenter.ProductDetailDialogPresenter
import com.weltalix.prinomex.presenter.ProductFromBarCodePresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin builds this presenter only inside a scope created with the qualifier below; asking for it
 * from the root scope or from a scope under another qualifier finds no definition and fails at
 * resolution time.
 */
val orderListFragmentPresenterModule = module {
    scope(named("OrderListFragment")) {
        // scoped caches one presenter per scope instance: the first request runs the lambda, later
        // requests in the same scope get that object back, and closing the scope drops it so the
        // next scope builds a fresh one.
        scoped {
            // Each get<T>() is resolved when the presenter is first created, not when the module
            // loads, so a repository missing from every loaded module shows up as a runtime
            // failure when this screen opens. The explicit type arguments pin which definition
            // feeds each constructor argument.
            OrderListFragmentPresenter(
                get<OrderRepository>(),
                get<ClientRepository>(),
                get<PaymentFormRepository>(),
                get<OrderItemRepository>(),
                get<ProductRepository>(),
                get<PaymentConditionRepository>()
            )
        }
    }
}

val productDetailDialogPresenterModule = module {
    scope(named("ProductDetailDialog")) {
        // Only the presenter is tied to the dialog's scope; the three repositories it receives
        // keep whatever lifetime their own definitions give them.
        scoped {
            ProductDetailDialogPresenter(
                get<ProductRepository>(),
                get<OrderItemRepository>(),
                get<SubGroupRepository>()
            )
        }
    }
}

val orderItemListFragmentPresenterModule = module {
    scope(named("OrderItemListFragment")) {
        scoped {
            OrderItemListFragmentPresenter(
                get<OrderItemRepository>(),
                get<ProductRepository>(),
                get<OrderRepository>(),
                get<ClientRepository>()
            )
        }
    }
}

val productFromBarCodePresenterModule = module {
    // The qualifier differs from the presenter's class name, so the scope that requests this
    // presenter must be opened with exactly this string.
    scope(named("ProductStandaloneDialog")) {
        scoped {
            ProductFromBarCodePresenter(
                get<ProductRepository>(),
                get<OrderItemRepository>()
            )
        }
    }
}

val baseActivityPresenterModule = module {
    scope(named("BaseActivity")) {
        scoped {
            // Both arguments use get() without a type argument, so Koin infers each requested type
            // from the matching constructor parameter of BaseActivityPresenter; those types are
            // fixed by that constructor rather than shown here.
            BaseActivityPresenter(
                get(),
                get()
            )
        }
    }
}
/**
 * From here on each module body is a single call to a definition function, so the scope name and
 * the presenter's dependencies are set in that function and must be checked there when changing a
 * screen's wiring.
 */
val baseFragmentPresenterModule = module { baseFragmentPresenterModuleDefinition() }

val biGraphicsWebViewFragmentPresenterModule = module { biGraphicsWebViewFragmentPresenterModuleDefinition() }

val bottomViewMoreInformationPresenterModule = module { bottomViewMoreInformationPresenterModuleDefinition() }

val catalogGroupListFragmentPresenterModule = module { catalogGroupListFragmentPresenterModuleDefinition() }

val catalogProductFragmentPresenterModule = module { catalogProductFragmentPresenterModuleDefinition() }

val catalogSubGroupListFragmentPresenterModule = module { catalogSubGroupListFragmentPresenterModuleDefinition() }

val charterTotalDelayedByClientReportFragmentPresenterModule = module { charterTotalDelayedByClientReportFragmentPresenterModuleDefinition() }

val clientSelectionFragmentPresenterModule = module { clientSelectionFragmentPresenterModuleDefinition() }

val clientViewPresenterModule = module { clientViewPresenterModuleDefinition() }

val closeOrderBottomSheetViewPresenterModule = module { closeOrderBottomSheetViewPresenterModuleDefinition() }

val companySelectionFragmentPresenterModule = module { companySelectionFragmentPresenterModuleDefinition() }

val configurationsFragmentPresenterModule = module { configurationsFragmentPresenterModuleDefinition() }

val creditLimitDialogPresenterModule = module { creditLimitDialogPresenterModuleDefinition() }

val editItemAmountDialogPresenterModule = module { editItemAmountDialogPresenterModuleDefinition() }

val financialFragmentPresenterModule = module { financialFragmentPresenterModuleDefinition() }

val forYouFragmentPresenterModule = module { forYouFragmentPresenterModuleDefinition() }

val headerOfferViewPresenterModule = module { headerOfferViewPresenterModuleDefinition() }

val importantProductNotAddedDialogPresenterModule = module { importantProductNotAddedDialogPresenterModuleDefinition() }

val loginFragmentPresenterModule = module { loginFragmentPresenterModuleDefinition() }

val mainActivityPresenterModule = module { mainActivityPresenterModuleDefinition() }

val mainMenuBaseFragmentPresenterModule = module { mainMenuBaseFragmentPresenterModuleDefinition() }

val menuActivityPresenterModule = module { menuActivityPresenterModuleDefinition() }

val multipleSaleDialogPresenterModule = module { multipleSaleDialogPresenterModuleDefinition() }

val offerAutomaticFragmentPresenterModule = module { offerAutomaticFragmentPresenterModuleDefinition() }

val offerFragmentPresenterModule = module { offerFragmentPresenterModuleDefinition() }

val offerLimitViewUtilsPresenterModule = module { offerLimitViewUtilsPresenterModuleDefinition() }

val offerManualFragmentPresenterModule = module { offerManualFragmentPresenterModuleDefinition() }

val offerManualMultipleBonusFragmentPresenterModule = module { offerManualMultipleBonusFragmentPresenterModuleDefinition() }

val orderItemListFragmentPresenterModule = module { orderItemListFragmentPresenterModuleDefinition() }

val orderListFragmentPresenterModule = module { orderListFragmentPresenterModuleDefinition() }

val baseProductDetailDialogModule = module { baseProductDetailDialogModuleDefinition() }

val productDetailDialogPresenterModule = module { productDetailDialogPresenterModuleDefinition() }

val productFromBarCodePresenterModule = module { productFromBarCodePresenterModuleDefinition() }

val redirectOfferFragmentPresenterModule = module { redirectOfferFragmentPresenterModuleDefinition() }

val reportFortnightsDayFilteredPresenterModule = module { reportFortnightsDayFilteredPresenterModuleDefinition() }

val reportFortnightsPresenterModule = module { reportFortnightsPresenterModuleDefinition() }

val reportsFortnightDayByDayPresenterModule = module { reportsFortnightDayByDayPresenterModuleDefinition() }

val reportsLoweringByFortnightPresenterModule = module { reportsLoweringByFortnightPresenterModuleDefinition() }

val selectBonusProductDialogPresenterModule = module { selectBonusProductDialogPresenterModuleDefinition() }

val selectOfferViewPresenterModule = module { selectOfferViewPresenterModuleDefinition() }

val shoppingCartFragmentPresenterModule = module { shoppingCartFragmentPresenterModuleDefinition() }

val suggestedProductDialogPresenterModule = module { suggestedProductDialogPresenterModuleDefinition() }

val syncConfirmationDialogPresenterModule = module { syncConfirmationDialogPresenterModuleDefinition() }

/**
 * Like every module here, this takes effect only once it is included in the modules given to Koin
 * at startup; a module that is never loaded leaves its scope without the presenter.
 */
val offerListFragmentPresenterModule = module { offerListFragmentPresenterModuleDefinition() }

val reportFortnightsDayFilteredFragmentPresenterModule = module { reportFortnightsDayFilteredFragmentPresenterModuleDefinition() }
