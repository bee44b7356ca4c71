package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.offer.GetOfferListFromNotificationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.order.UnselectedOpenOrderUseCase
import com.weltalix.prinomex.business.corebusiness.product.validator.LoadOnlyProductWithStockUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.GetProductListFromNotificationUseCase
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import com.weltalix.prinomex.domain.usecase.BackgroundServiceUseCase
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.CheckOutSuggestAppUseCase
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCase
import com.weltalix.prinomex.domain.usecase.analytics.AnalyticsEventUseCase
import com.weltalix.prinomex.domain.usecase.awaitingMessages.AwaitingMessagesUseCase
import com.weltalix.prinomex.domain.usecase.campaigns.CampaignsCounterUseCase
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.domain.usecase.client.SelectClientUseCase
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase
import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ResetAppWhenNecessaryUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedClientDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedSubsidiaryDataUseCase
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCase
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCase
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.CheckHasOpenOrderInB2BToCloneUseCase
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCase
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import com.weltalix.prinomex.domain.usecase.order.orderQuality.FeedbackOrderQualityUseCase
import com.weltalix.prinomex.domain.usecase.order.orderQuality.OrderQualityUseCase
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCase
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCase
import com.weltalix.prinomex.domain.usecase.order.ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin keys each definition on the type argument of BeanDefinition, and here that type comes from
 * the declared return type. That is what registers FrozenPriceProductsAndDisabledOffersUseCase
 * under that type. The same holds for every provider in this file.
 */
fun provideFrozenPriceProductsUseCase(module: Module): BeanDefinition<FrozenPriceProductsAndDisabledOffersUseCase> =
    module.single { FrozenPriceProductsAndDisabledOffersUseCase(get(), get(), get(), get(), get(), get(), get()) }

/**
 * As a single, one MyProductListUseCase is built on first request and shared by every consumer
 * for the life of the Koin context, so any state it holds is seen by all of them. The get()
 * calls fill the constructor parameters in order, each resolved by that parameter's type.
 */
fun provideMyProductListUseCase(module: Module): BeanDefinition<MyProductListUseCase> = module.single { MyProductListUseCase(get(), get(), get(), get(), get(), get()) }

fun provideCertificateExchangeUseCase(module: Module): BeanDefinition<CertificateExchangeUseCase> = module.single {CertificateExchangeUseCase(get())}

fun provideAwaitingMessagesUseCase(module: Module): BeanDefinition<AwaitingMessagesUseCase> = module.single {AwaitingMessagesUseCase(get(), get())}

fun provideAnalyticsEventUseCase(module: Module): BeanDefinition<AnalyticsEventUseCase> = module.single { AnalyticsEventUseCase() }

fun provideBackgroundServiceUseCase(module: Module): BeanDefinition<BackgroundServiceUseCase> = module.single {BackgroundServiceUseCase()}

fun provideLoadOnlyProductWithStockUseCase(module: Module): BeanDefinition<LoadOnlyProductWithStockUseCase> = module.single { LoadOnlyProductWithStockUseCase(get(), get()) }

fun provideLoadValidOfferActivatorUseCase(module: Module): BeanDefinition<LoadValidOfferActivatorUseCase> = module.single { LoadValidOfferActivatorUseCase(get(), get()) }

fun provideLoadValidProductWithOfferUseCase(module: Module): BeanDefinition<LoadValidProductWithOfferUseCase> = module.single { LoadValidProductWithOfferUseCase(get()) }

fun provideAutoSyncUseCase(module: Module): BeanDefinition<AutoSyncUseCase> = module.single { AutoSyncUseCase(get(), get()) }

fun provideUpdateHasBillingObservationUseCase(module: Module): BeanDefinition<UpdateHasBillingObservationUseCase> = module.single { UpdateHasBillingObservationUseCase(get()) }

/**
 * All seven dependencies are resolved only when this single is first requested. If any of their
 * types has no definition in a loaded module, the failure appears then, not when the module is
 * declared. A new constructor parameter on SelectOpenOrderUseCase needs a matching get() here.
 */
fun provideSelectOpenOrderUseCase(module: Module): BeanDefinition<SelectOpenOrderUseCase> = module.single {SelectOpenOrderUseCase(get(), get(), get(), get(), get(), get(), get())}

/**
 * This is a single, while NewInitImportantDataUseCase below is a factory. They are separate types
 * and are never the same instance.
 */
fun provideInitImportantDataUseCase(module: Module): BeanDefinition<InitImportantDataUseCase> = module.single {InitImportantDataUseCase(get(), get(), get(), get())}

fun provideCheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(module: Module): BeanDefinition<CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase> = module.single { CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(get(), get(), get(), get())}

fun provideLoadCloseOrderPresentationUseCase(module: Module): BeanDefinition<LoadCloseOrderPresentationUseCase> = module.single { LoadCloseOrderPresentationUseCase(get(), get())}

fun provideLoadClientPresentationUseCase(module: Module): BeanDefinition<LoadClientPresentationUseCase> = module.single {LoadClientPresentationUseCase(get(), get())}

fun provideSavePdfUseCase(module: Module): BeanDefinition<SavePdfUseCase> = module.single {SavePdfUseCase(get(), get())}

/**
 * CharterUtilityUseCase takes no arguments, so this definition pulls nothing from the
 * container. If the class gains a constructor dependency, a get() must be added here.
 */
fun provideCharterUtilityUseCase(module: Module): BeanDefinition<CharterUtilityUseCase> = module.single { CharterUtilityUseCase() }

fun provideButtonLuckyVisibilityUseCase(module: Module): BeanDefinition<ButtonLuckyVisibilityUseCase> = module.single { ButtonLuckyVisibilityUseCase() }

fun provideDeleteItemOnErrorUseCase(module: Module): BeanDefinition<DeleteItemOnErrorUseCase> = module.single { DeleteItemOnErrorUseCase(get(), get()) }

/**
 * This binds LoadActivationsInOtherOrdersUseCase. Koin finds the definition by that type alone,
 * and the function name plays no part in resolution.
 */
fun provideLoadHeaderOfferDataUseCase(module: Module): BeanDefinition<LoadActivationsInOtherOrdersUseCase> = module.single { LoadActivationsInOtherOrdersUseCase(get(), get(), get(), get()) }

fun provideLoadGroupDataUseCase(module: Module): BeanDefinition<LoadGroupDataUseCase> = module.single { LoadGroupDataUseCase(get(), get()) }

fun provideLoadGroupPresentationUseCase(module: Module): BeanDefinition<LoadGroupPresentationUseCase> = module.single { LoadGroupPresentationUseCase(get()) }

fun provideLoadSubGroupDataUseCase(module: Module): BeanDefinition<LoadSubGroupDataUseCase> = module.single { LoadSubGroupDataUseCase(get(), get()) }

fun provideLoadSubGroupPresentationUseCase(module: Module): BeanDefinition<LoadSubGroupPresentationUseCase> = module.single { LoadSubGroupPresentationUseCase(get()) }

fun provideReportProductEntryAndExitRawDataUseCase(module: Module): BeanDefinition<LoadReportProductEntryAndExitRawDataUseCase> = module.single { LoadReportProductEntryAndExitRawDataUseCase(get(), get(), get(), get(), get()) }

fun provideLoadProductEntryAndExitPresentationUseCase(module: Module): BeanDefinition<LoadProductEntryAndExitPresentationUseCase> = module.single { LoadProductEntryAndExitPresentationUseCase(get()) }

/**
 * This single is one shared CheckHasStoreVisionUseCase built on first request.
 */
fun provideCheckHasStoreVisionUseCase(module: Module): BeanDefinition<CheckHasStoreVisionUseCase> = module.single { CheckHasStoreVisionUseCase(get()) }

fun provideResetGlobalValueUtilDataUseCase(module: Module): BeanDefinition<ResetGlobalValueUtilDataUseCase> = module.single { ResetGlobalValueUtilDataUseCase(get()) }

/**
 * This binds SelectInclusionTypeCodeUseCase, so consumers must ask for that type whatever this
 * function is called.
 */
fun provideOnChangeItemWhenStoreVisionActiveUseCase(module: Module): BeanDefinition<SelectInclusionTypeCodeUseCase> = module.single { SelectInclusionTypeCodeUseCase() }

/**
 * A factory builds a new LoadGroupNameGroupPresentationUseCase, and resolves its two
 * dependencies again, every time the type is requested. Nothing set on one instance is visible
 * through another. A single that takes this type as a dependency keeps the one instance it
 * received for as long as the single lives.
 */
fun provideLoadGroupNameGroupPresentationUseCaseUseCase(module: Module): BeanDefinition<LoadGroupNameGroupPresentationUseCase> = module.factory { LoadGroupNameGroupPresentationUseCase(get(), get()) }

/**
 * Each request for GenerateOrderIdUseCase yields a fresh GenerateOrderIdUseCase, so state
 * inside it does not carry over between consumers.
 */
fun provideGenerateOrderIdUseCase(module: Module): BeanDefinition<GenerateOrderIdUseCase> = module.factory { GenerateOrderIdUseCase(get(), get()) }

/**
 * A factory builds a new ValidatorConsistentDataUseCase on every request.
 */
fun provideValidatorConsistentDataUseCase(module: Module): BeanDefinition<ValidatorConsistentDataUseCase> = module.factory { ValidatorConsistentDataUseCase(get(), get(), get(), get(), get()) }

fun provideValidatorConsistentSelectedClientDataUseCase(module: Module): BeanDefinition<ValidatorConsistentSelectedClientDataUseCase> = module.factory { ValidatorConsistentSelectedClientDataUseCase() }

fun provideCheckOutSuggestAppUseCase(module: Module): BeanDefinition<CheckOutSuggestAppUseCase> = module.factory {CheckOutSuggestAppUseCase(get(), get())}

fun provideResetAppWhenNecessaryUseCase(module: Module): BeanDefinition<ResetAppWhenNecessaryUseCase> = module.factory {ResetAppWhenNecessaryUseCase(get(), get())}

fun provideValidatorConsistentSelectedSubsidiaryDataUseCase(module: Module): BeanDefinition<ValidatorConsistentSelectedSubsidiaryDataUseCase> = module.factory { ValidatorConsistentSelectedSubsidiaryDataUseCase() }

/**
 * Each request builds a new instance and resolves eight dependencies; any of those that are
 * themselves factories are rebuilt too. The single SelectOpenOrderUseCase above is a different
 * type and never shares this instance.
 */
fun provideNewSelectOpenOrderUseCase(module: Module): BeanDefinition<NewSelectOpenOrderUseCase> = module.factory {
    // The get() calls fill the constructor parameters in order, each matched by type. Two
    // parameters of the same type receive the same resolved definition.
    NewSelectOpenOrderUseCase(
        get(), get(), get(), get(), get(), get(), get(), get()
    )
}

fun provideNewInitImportantDataUseCase(module: Module): BeanDefinition<NewInitImportantDataUseCase> = module.factory {
    NewInitImportantDataUseCase(get(), get(), get(), get())
}

/**
 * This binds SelectClientUseCase, so the lookup uses that type and not this function's name.
 */
fun provideSaveSelectedClientUseCase(module: Module): BeanDefinition<SelectClientUseCase> = module.factory {
    SelectClientUseCase(get(), get(), get())
}

fun provideSelectSubsidiaryUseCase(module: Module): BeanDefinition<SelectSubsidiaryUseCase> = module.factory {
    SelectSubsidiaryUseCase(get(), get(), get(), get(), get())
}

/**
 * Like NewSelectOpenOrderUseCase, this factory resolves its dependencies every time it is
 * requested.
 */
fun provideUnselectedOpenOrderUseCase(module: Module): BeanDefinition<UnselectedOpenOrderUseCase> = module.factory {
    UnselectedOpenOrderUseCase(get())
}

/**
 * With factory scope, every request for this type gets its own
 * CheckHasOpenOrderInB2BToCloneUseCase.
 */
fun provideCheckHasOpenOrderInB2BToCloneUseCase(module: Module): BeanDefinition<CheckHasOpenOrderInB2BToCloneUseCase> = module.factory {
    CheckHasOpenOrderInB2BToCloneUseCase(get(), get(), get(), get())
}

fun provideWhenHasOpenOrderToCloneInB2BUseCase(module: Module): BeanDefinition<WhenHasOpenOrderToCloneInB2BUseCase> = module.factory {
    WhenHasOpenOrderToCloneInB2BUseCase(get(), get(), get(), get(), get(), get())
}

fun provideCheckHasOfferActivationLimitHasBeenReachedUseCase(module: Module): BeanDefinition<CheckHasOfferActivationLimitHasBeenReachedUseCase> = module.factory {
    CheckHasOfferActivationLimitHasBeenReachedUseCase(get(), get(), get(), get(), get())
}

/**
 * Unlike the factories around it, this is a single, so one GetOfferListFromNotificationUseCase
 * and its dependency are shared by every consumer. The "provider" prefix in the name has no
 * effect on registration.
 */
fun providerGetOfferListFromNotificationUseCase(module: Module): BeanDefinition<GetOfferListFromNotificationUseCase> = module.single {
    GetOfferListFromNotificationUseCase(get())
}

/**
 * This is also a single, with its dependency resolved once on first request and kept from
 * then on.
 */
fun providerGetProductListFromNotificationUseCase(module: Module): BeanDefinition<GetProductListFromNotificationUseCase> = module.single {
    GetProductListFromNotificationUseCase(get())
}

/**
 * A factory, so each consumer gets a new ImportantProductClientUseCase with its four
 * dependencies resolved at that moment.
 */
fun provideImportantProductClientUseCase(module: Module): BeanDefinition<ImportantProductClientUseCase> = module.factory {
    ImportantProductClientUseCase(get(), get(), get(), get())
}

fun provideOrderQualityUseCase(module: Module): BeanDefinition<OrderQualityUseCase> = module.factory {
    OrderQualityUseCase(get(), get(), get(), get())
}

fun provideFeedbackOrderQualityUseCase(module: Module): BeanDefinition<FeedbackOrderQualityUseCase> = module.factory {
    FeedbackOrderQualityUseCase(get(), get(), get(), get(), get())
}

fun provideGetOrderSelectedUseCase(module: Module): BeanDefinition<GetOrderSelectedUseCase> = module.factory {
    GetOrderSelectedUseCase(get())
}

/**
 * The five dependencies are resolved again on every request because this is a factory.
 */
fun provideOpportunityAvailableUseCase(module: Module): BeanDefinition<OpportunityAvailableUseCase> = module.factory {
    OpportunityAvailableUseCase(get(), get(), get(), get(), get())
}

fun provideCheckIfAnOpportunityIsAvailableUseCase(module: Module): BeanDefinition<CheckIfAnOpportunityIsAvailableUseCase> = module.factory {
    CheckIfAnOpportunityIsAvailableUseCase(get(), get(), get(), get(), get())
}

/**
 * This is a single, so every consumer shares one CampaignsCounterUseCase and any value it
 * keeps.
 */
fun provideCampaignsCounterUseCase(module: Module): BeanDefinition<CampaignsCounterUseCase> = module.single { CampaignsCounterUseCase(get(), get(), get(), get()) }

fun provideSpecialUseCase(module: Module): BeanDefinition<SpecialUseCase> = module.single { SpecialUseCase(get(), get(), get(), get(), get()) }

fun provideResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(module: Module): BeanDefinition<ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase> = module.single { ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(get(), get()) }

/**
 * The call order in this block does not matter. Because get() runs only when an instance is built,
 * a definition may depend on one registered later here or in another module. These definitions
 * exist only once this module is loaded into the Koin application. Each provider is called once,
 * so each interface has exactly one definition in this module.
 */
val useCaseModule = module {
    provideFrozenPriceProductsUseCase(this)
    provideMyProductListUseCase(this)
    provideCertificateExchangeUseCase(this)
    provideAwaitingMessagesUseCase(this)
    provideAnalyticsEventUseCase(this)
    provideBackgroundServiceUseCase(this)
    provideLoadOnlyProductWithStockUseCase(this)
    provideLoadValidOfferActivatorUseCase(this)
    provideLoadValidProductWithOfferUseCase(this)
    provideAutoSyncUseCase(this)
    provideUpdateHasBillingObservationUseCase(this)
    provideSelectOpenOrderUseCase(this)
    provideInitImportantDataUseCase(this)
    provideCheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(this)
    provideLoadCloseOrderPresentationUseCase(this)
    provideLoadClientPresentationUseCase(this)
    provideSavePdfUseCase(this)
    provideCharterUtilityUseCase(this)
    provideButtonLuckyVisibilityUseCase(this)
    provideDeleteItemOnErrorUseCase(this)
    provideLoadHeaderOfferDataUseCase(this)
    provideLoadGroupDataUseCase(this)
    provideLoadGroupPresentationUseCase(this)
    provideLoadSubGroupDataUseCase(this)
    provideLoadSubGroupPresentationUseCase(this)
    provideReportProductEntryAndExitRawDataUseCase(this)
    provideLoadProductEntryAndExitPresentationUseCase(this)
    provideCheckHasStoreVisionUseCase(this)
    provideResetGlobalValueUtilDataUseCase(this)
    provideOnChangeItemWhenStoreVisionActiveUseCase(this)
    provideLoadGroupNameGroupPresentationUseCaseUseCase(this)
    provideGenerateOrderIdUseCase(this)
    provideValidatorConsistentDataUseCase(this)
    provideValidatorConsistentSelectedClientDataUseCase(this)
    provideCheckOutSuggestAppUseCase(this)
    provideResetAppWhenNecessaryUseCase(this)
    provideValidatorConsistentSelectedSubsidiaryDataUseCase(this)
    provideNewSelectOpenOrderUseCase(this)
    provideNewInitImportantDataUseCase(this)
    provideSaveSelectedClientUseCase(this)
    provideSelectSubsidiaryUseCase(this)
    provideUnselectedOpenOrderUseCase(this)
    provideCheckHasOpenOrderInB2BToCloneUseCase(this)
    provideWhenHasOpenOrderToCloneInB2BUseCase(this)
    provideCheckHasOfferActivationLimitHasBeenReachedUseCase(this)
    providerGetOfferListFromNotificationUseCase(this)
    providerGetProductListFromNotificationUseCase(this)
    provideImportantProductClientUseCase(this)
    provideOrderQualityUseCase(this)
    provideFeedbackOrderQualityUseCase(this)
    provideGetOrderSelectedUseCase(this)
    provideOpportunityAvailableUseCase(this)
    provideCheckIfAnOpportunityIsAvailableUseCase(this)
    provideCampaignsCounterUseCase(this)
    provideSpecialUseCase(this)
    provideResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase(this)
}
