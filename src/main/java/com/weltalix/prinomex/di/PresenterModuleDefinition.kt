/*
 * Gathers the presenter registrations into one Koin module by passing that same module, in turn,
 * to a fixed list of helper functions. Nothing is returned, so the whole effect is whatever those
 * helpers add to the module. Both helper styles, the ...ScopeProvider calls and the
 * provide...Presenter calls, receive the module the same way.
 */
package com.weltalix.prinomex.di

import org.koin.core.module.Module

internal object PresenterModuleDefinition: Function1<Module, Unit> {
  /**
   * The calls run against the module in the order listed. A helper that is not called here adds
   * nothing, so a new presenter's helper must be added to this list before the presenter can be
   * resolved.
   */
  override fun invoke(module: Module) {
      baseActivityScopeProvider(module)
      biGraphicsWebViewFragmentScopeProvider(module)
      bottomViewMoreInformationScopeProvider(module)
      catalogGroupFragmentScopeProvider(module)
      catalogProductFragmentScopeProvider(module)
      catalogSubGroupFragmentScopeProvider(module)
      charterTotalDelayedByClientReportFragmentScopeProvider(module)
      companySelectionFragmentScopeProvider(module)
      configurationsFragmentScopeProvider(module)
      creditLimitDialogScopeProvider(module)
      editItemAmountDialogScopeProvider(module)
      financialFragmentScopeProvider(module)
      headerOfferViewScopeProvider(module)
      loginFragmentScopeProvider(module)
      mainActivityScopeProvider(module)
      mainMenuBaseFragmentScopeProvider(module)
      multipleSaleDialogScopeProvider(module)
      offerAutomaticFragmentScopeProvider(module)
      offerLimitUtilsScopeProvider(module)
      offerManualFragmentScopeProvider(module)
      orderItemListFragmentScopeProvider(module)
      orderListFragmentScopeProvider(module)
      baseProductDetailDialogScopeProvider(module)
        productDetailDialogScopeProvider(module)
        productStandaloneDialogScopeProvider(module)
        reportFortnightDayFilteredScopeProvider(module)
        reportsFortnightFragmentScopeProvider(module)
        reportsFortnightDayByDayFragmentScopeProvider(module)
        reportsLoweringByFortnightFragmentScopeProvider(module)
        selectBonusProductDialogScopeProvider(module)
        selectOfferViewScopeProvider(module)
        shoppingCartFragmentScopeProvider(module)
        suggestedProductDialogScopeProvider(module)
        offerListFragmentScopeProvider(module)
        // This is a different helper from reportFortnightDayFilteredScopeProvider above, and both
        // are called, so neither should be removed as a duplicate.
        reportFortnightDayFilteredFragmentScopeProvider(module)
        provideBaseFragmentPresenter(module)
        provideForYouPresenter(module)
        provideCloseOrderBottomSheetPresenter(module)
        provideRedirectOfferPresenter(module)
        provideSyncIndicatorPresenter(module)
        provideClientSelectionPresenter(module)
        provideReportProductEntryAndExitPresenter(module)
        provideMenuActivityPresenter(module)
  }
}
