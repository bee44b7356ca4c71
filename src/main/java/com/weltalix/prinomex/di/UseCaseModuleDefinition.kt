/*
 * Applies a whole set of use-case registrations to one Koin Module by passing that same module to
 * each helper function in turn, so the module collects whatever those helpers add to it. Being a
 * (Module) -> Unit function object, it can be handed to any code that accepts such a function.
 */
package com.weltalix.prinomex.di

import org.koin.core.module.Module

/**
 * Stateless singleton, so calling it twice on the same module runs every helper twice; each call
 * is a fresh, full pass over the list.
 */
internal object UseCaseModuleDefinition : (Module) -> Unit {
    /**
     * Helpers run strictly in the written sequence on the caller's thread, and an exception thrown
     * by one stops the rest from running, leaving the module partly filled.
     */
    override fun invoke(module: Module) {
        provideAutoSyncUseCase(module)
        provideLoadOnlyProductWithStockUseCase(module)
        provideLoadValidOfferActivatorUseCase(module)
        provideLoadValidProductWithOfferUseCase(module)
        provideUpdateHasBillingObservationUseCase(module)
        provideSelectOpenOrderUseCase(module)
        provideInitImportantDataUseCase(module)
        provideCheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(module)
        provideLoadCloseOrderPresentationUseCase(module)
        provideLoadClientPresentationUseCase(module)
        provideSavePdfUseCase(module)
        provideCharterUtilityUseCase(module)
        provideButtonLuckyVisibilityUseCase(module)
        provideDeleteItemOnErrorUseCase(module)
        provideLoadHeaderOfferDataUseCase(module)
        provideReportProductEntryAndExitRawDataUseCase(module)
        provideLoadProductEntryAndExitPresentationUseCase(module)
        provideLoadGroupDataUseCase(module)
        provideLoadGroupPresentationUseCase(module)
        provideLoadSubGroupDataUseCase(module)
        provideLoadSubGroupPresentationUseCase(module)
        provideCheckHasStoreVisionUseCase(module)
        provideResetGlobalValueUtilDataUseCase(module)
        provideLoadGroupNameGroupPresentationUseCaseUseCase(module)
        provideOnChangeItemWhenStoreVisionActiveUseCase(module)
        provideGenerateOrderIdUseCase(module)
        provideValidatorConsistentDataUseCase(module)
        provideValidatorConsistentSelectedClientDataUseCase(module)
        provideCheckOutSuggestAppUseCase(module)
        provideResetAppWhenNecessaryUseCase(module)
        provideValidatorConsistentSelectedSubsidiaryDataUseCase(module)
        provideNewSelectOpenOrderUseCase(module)
        provideNewInitImportantDataUseCase(module)
        provideSaveSelectedClientUseCase(module)
        provideSelectSubsidiaryUseCase(module)
        provideUnselectedOpenOrderUseCase(module)
        provideCheckHasOpenOrderInB2BToCloneUseCase(module)
        provideWhenHasOpenOrderToCloneInB2BUseCase(module)
        provideCheckHasOfferActivationLimitHasBeenReachedUseCase(module)
        // Both notification-list helpers receive the module like every other call; nothing here
        // passes extra arguments or checks a result.
        providerGetOfferListFromNotificationUseCase(module)
        providerGetProductListFromNotificationUseCase(module)
        provideImportantProductClientUseCase(module)
        provideOrderQualityUseCase(module)
        provideGetOrderSelectedUseCase(module)
        provideOpportunityAvailableUseCase(module)
        provideCheckIfAnOpportunityIsAvailableUseCase(module)
        provideFeedbackOrderQualityUseCase(module)
        provideSpecialUseCase(module)
        provideCampaignsCounterUseCase(module)
        provideBackgroundServiceUseCase(module)
        provideAnalyticsEventUseCase(module)
        provideAwaitingMessagesUseCase(module)
        provideCertificateExchangeUseCase(module)
        provideMyProductListUseCase(module)
        provideFrozenPriceProductsUseCase(module)
    }
}
