/*
 * Holds the configuration of one Koin module as a lambda with a Module receiver. The lambda passes
 * that same module to a long run of functions. The first group is named as scope providers, and
 * the later groups are named as presenter providers.
 */
package com.weltalix.prinomex.di

import org.koin.core.module.Module

/**
 * Nothing runs until a Module invokes this lambda. Then each call runs exactly once, top to
 * bottom, and all receive that Module through this. A provider that is not listed here never acts
 * on this module, even if it exists. reportFortnightDayFilteredScopeProvider and
 * reportFortnightDayFilteredFragmentScopeProvider are separate functions and both are called. The
 * blank lines only group calls and have no effect.
 */
internal val viewModelModule_config: Module.() -> Unit = {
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

    provideSpecialFragmentPresenter(this)
    provideSpecialDetailsBottomSheetFragmentPresenter(this)
    provideSpecialProductClientPresenter(this)
    provideReportCampaignsPresenter(this)

}
