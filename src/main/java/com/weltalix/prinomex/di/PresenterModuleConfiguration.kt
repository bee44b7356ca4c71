package com.weltalix.prinomex.di

import org.koin.core.module.Module

/**
 * Applied to a Koin module, this runs every scope provider and presenter provider, so each
 * screen's definitions exist once the module loads. Each call is a plain Kotlin statement run in
 * sequence on the same module receiver. Adding a screen means adding its call here, or its scope
 * will have no definitions. Listing the same provider twice would register duplicate definitions.
 */
internal val viewModelModule_config: Module.() -> Unit = {
    baseActivityScopeProvider()
    bottomViewMoreInformationScopeProvider()
    catalogGroupFragmentScopeProvider()
    catalogProductFragmentScopeProvider()
    catalogSubGroupFragmentScopeProvider()
    charterTotalDelayedByClientReportFragmentScopeProvider()
    companySelectionFragmentScopeProvider()
    configurationsFragmentScopeProvider()
    creditLimitDialogScopeProvider()
    editItemAmountDialogScopeProvider()
    financialFragmentScopeProvider()
    notificationsFragmentScopeProvider()
    headerOfferViewScopeProvider()
    loginFragmentScopeProvider()
    mainActivityScopeProvider()
    mainMenuBaseFragmentScopeProvider()
    multipleSaleDialogScopeProvider()
    offerAutomaticFragmentScopeProvider()
    offerLimitUtilsScopeProvider()
    offerManualFragmentScopeProvider()
    orderItemListFragmentScopeProvider()
    orderListFragmentScopeProvider()
    baseProductDetailDialogScopeProvider()
    productDetailDialogScopeProvider()
    productStandaloneDialogScopeProvider()
    reportFortnightDayFilteredScopeProvider()
    reportsFortnightFragmentScopeProvider()
    reportsFortnightDayByDayFragmentScopeProvider()
    reportsLoweringByFortnightFragmentScopeProvider()

    selectBonusProductDialogScopeProvider()
    selectOfferViewScopeProvider()
    shoppingCartFragmentScopeProvider()
    suggestedProductDialogScopeProvider()

    offerListFragmentScopeProvider()

    reportFortnightDayFilteredFragmentScopeProvider()

    provideBaseFragmentPresenter()
    provideForYouPresenter()
    provideCloseOrderBottomSheetPresenter()
    provideRedirectOfferPresenter()
    provideSyncIndicatorPresenter()
    provideClientSelectionPresenter()
    provideReportProductEntryAndExitPresenter()
    provideMenuActivityPresenter()
    provideShareAppSuggestionPresenter()
    provideLoadDataPresenter()
    provideFeedbackOrderQualityDialogPresenter()
    provideOpportunityAvailableDialogPresenter()

    provideSpecialFragmentPresenter()
    provideSpecialDetailsBottomSheetFragmentPresenter()
    provideSpecialProductClientPresenter()
    provideReportCampaignsPresenter()

}
