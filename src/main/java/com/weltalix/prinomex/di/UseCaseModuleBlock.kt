/*
 * Fills a Koin module with use-case definitions by calling a fixed sequence of provide functions,
 * handing each one the same Module. The object implements the plain function type (Module) ->
 * Unit, so it can be passed wherever a module-building lambda is accepted. Nothing is returned or
 * shared between the calls beyond the module itself.
 */
package com.weltalix.prinomex.di

import org.koin.core.module.Module

internal object UseCaseModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each call receives the same module instance and returns nothing, so no data flows from
        // one call to the next through this block.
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
        provideResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(module)
    }
}
