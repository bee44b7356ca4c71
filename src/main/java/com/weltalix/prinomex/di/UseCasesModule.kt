package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.offer.GetOfferListFromNotificationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.GetOfferListFromNotificationUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.order.UnselectedOpenOrderUseCase
import com.weltalix.prinomex.business.corebusiness.order.UnselectedOpenOrderUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.product.validator.LoadOnlyProductWithStockUseCase
import com.weltalix.prinomex.business.corebusiness.product.validator.LoadOnlyProductWithStockUseCaseImpl
import com.weltalix.prinomex.business.corebusiness.product_data.GetProductListFromNotificationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.GetProductListFromNotificationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCaseImpl
import com.weltalix.prinomex.domain.usecase.BackgroundServiceUseCase
import com.weltalix.prinomex.domain.usecase.BackgroundServiceUseCaseImpl
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCaseImpl
import com.weltalix.prinomex.domain.usecase.CheckOutSuggestAppUseCase
import com.weltalix.prinomex.domain.usecase.CheckOutSuggestAppUseCaseImpl
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCaseImpl
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCase
import com.weltalix.prinomex.domain.usecase.UpdateHasBillingObservationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.analytics.AnalyticsEventUseCase
import com.weltalix.prinomex.domain.usecase.analytics.AnalyticsEventUseCaseImpl
import com.weltalix.prinomex.domain.usecase.awaitingMessages.AwaitingMessagesUseCase
import com.weltalix.prinomex.domain.usecase.awaitingMessages.AwaitingMessagesUseCaseImpl
import com.weltalix.prinomex.domain.usecase.campaigns.CampaignsCounterUseCase
import com.weltalix.prinomex.domain.usecase.campaigns.CampaignsCounterUseCaseImpl
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCaseImpl
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCaseImpl
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.client.SelectClientUseCase
import com.weltalix.prinomex.domain.usecase.client.SelectClientUseCaseImpl
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.data.validateData.ResetAppWhenNecessaryUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ResetAppWhenNecessaryUseCaseImpl
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedClientDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedClientDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedSubsidiaryDataUseCase
import com.weltalix.prinomex.domain.usecase.data.validateData.ValidatorConsistentSelectedSubsidiaryDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCase
import com.weltalix.prinomex.domain.usecase.frozenPrice.FrozenPriceProductsAndDisabledOffersUseCaseImpl
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCase
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCaseImpl
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCaseImpl
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCaseImpl
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCaseImpl
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCase
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.CheckHasOpenOrderInB2BToCloneUseCase
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.CheckHasOpenOrderInB2BToCloneUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCase
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.orderQuality.FeedbackOrderQualityUseCase
import com.weltalix.prinomex.domain.usecase.order.orderQuality.FeedbackOrderQualityUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.orderQuality.OrderQualityUseCase
import com.weltalix.prinomex.domain.usecase.order.orderQuality.OrderQualityUseCaseImpl
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCase
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCaseImpl
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCaseImpl
import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCase
import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCaseImpl
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupDataUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupDataUseCaseImpl
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCaseImpl
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCase
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCaseImpl

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin keys each definition on the type argument of BeanDefinition, and here that type comes from
 * the declared return type. That is what registers FrozenPriceProductsAndDisabledOffersUseCaseImpl
 * under the interface. Without the explicit return type, the lambda's own type would be used, and
 * a request for the interface would find no definition. The same holds for every provider in this
 * file.
 */
fun provideFrozenPriceProductsUseCase(module: Module): BeanDefinition<FrozenPriceProductsAndDisabledOffersUseCase> =
    module.single { FrozenPriceProductsAndDisabledOffersUseCaseImpl(get()) }

/**
 * As a single, one MyProductListUseCaseImpl is built on first request and shared by every consumer
 * for the life of the Koin context, so any state it holds is seen by all of them. The three get()
 * calls fill the constructor parameters in order, each resolved by that parameter's type.
 */
fun provideMyProductListUseCase(module: Module): BeanDefinition<MyProductListUseCase> = module.single { MyProductListUseCaseImpl(get(),get(),get()) }

fun provideCertificateExchangeUseCase(module: Module): BeanDefinition<CertificateExchangeUseCase> = module.single {CertificateExchangeUseCaseImpl(get())}

fun provideAwaitingMessagesUseCase(module: Module): BeanDefinition<AwaitingMessagesUseCase> = module.single {AwaitingMessagesUseCaseImpl(get(), get())}

fun provideAnalyticsEventUseCase(module: Module): BeanDefinition<AnalyticsEventUseCase> = module.single { AnalyticsEventUseCaseImpl(get()) }

fun provideBackgroundServiceUseCase(module: Module): BeanDefinition<BackgroundServiceUseCase> = module.single {BackgroundServiceUseCaseImpl(get(),get())}

fun provideLoadOnlyProductWithStockUseCase(module: Module): BeanDefinition<LoadOnlyProductWithStockUseCase> = module.single { LoadOnlyProductWithStockUseCaseImpl(get()) }

fun provideLoadValidOfferActivatorUseCase(module: Module): BeanDefinition<LoadValidOfferActivatorUseCase> = module.single { LoadValidOfferActivatorUseCaseImpl(get()) }

fun provideLoadValidProductWithOfferUseCase(module: Module): BeanDefinition<LoadValidProductWithOfferUseCase> = module.single { LoadValidProductWithOfferUseCaseImpl(get()) }

fun provideAutoSyncUseCase(module: Module): BeanDefinition<AutoSyncUseCase> = module.single { AutoSyncUseCaseImpl(get(),get(),get()) }

fun provideUpdateHasBillingObservationUseCase(module: Module): BeanDefinition<UpdateHasBillingObservationUseCase> = module.single { UpdateHasBillingObservationUseCaseImpl(get(),get()) }

/**
 * All seven dependencies are resolved only when this single is first requested. If any of their
 * types has no definition in a loaded module, the failure appears then, not when the module is
 * declared. A new constructor parameter on SelectOpenOrderUseCaseImpl needs a matching get() here.
 */
fun provideSelectOpenOrderUseCase(module: Module): BeanDefinition<SelectOpenOrderUseCase> = module.single {SelectOpenOrderUseCaseImpl(get(),get(),get(),get(), get(),get(),get())}

/**
 * This is a single, while NewInitImportantDataUseCase below is a factory. They are separate types
 * and are never the same instance.
 */
fun provideInitImportantDataUseCase(module: Module): BeanDefinition<InitImportantDataUseCase> = module.single {InitImportantDataUseCaseImpl(get(),get())}

fun provideCheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(module: Module): BeanDefinition<CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase> = module.single { CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCaseImpl(get(),get())}

fun provideLoadCloseOrderPresentationUseCase(module: Module): BeanDefinition<LoadCloseOrderPresentationUseCase> = module.single { LoadCloseOrderPresentationUseCaseImpl(get(),get(), get(), get(), get())}

fun provideLoadClientPresentationUseCase(module: Module): BeanDefinition<LoadClientPresentationUseCase> = module.single {LoadClientPresentationUseCaseImpl(get(),get(),get())}

fun provideSavePdfUseCase(module: Module): BeanDefinition<SavePdfUseCase> = module.single {SavePdfUseCaseImpl(get())}

/**
 * CharterUtilityUseCaseImpl takes no arguments, so this definition pulls nothing from the
 * container. If the Impl gains a constructor dependency, a get() must be added here.
 */
fun provideCharterUtilityUseCase(module: Module): BeanDefinition<CharterUtilityUseCase> = module.single { CharterUtilityUseCaseImpl() }

fun provideButtonLuckyVisibilityUseCase(module: Module): BeanDefinition<ButtonLuckyVisibilityUseCase> = module.single { ButtonLuckyVisibilityUseCaseImpl(get(),get()) }

fun provideDeleteItemOnErrorUseCase(module: Module): BeanDefinition<DeleteItemOnErrorUseCase> = module.single { DeleteItemOnErrorUseCaseImpl(get()) }

/**
 * This binds LoadActivationsInOtherOrdersUseCase. Koin finds the definition by that type alone,
 * and the function name plays no part in resolution.
 */
fun provideLoadHeaderOfferDataUseCase(module: Module): BeanDefinition<LoadActivationsInOtherOrdersUseCase> = module.single { LoadActivationsInOtherOrdersUseCaseImpl(get(), get()) }

fun provideLoadGroupDataUseCase(module: Module): BeanDefinition<LoadGroupDataUseCase> = module.single { LoadGroupDataUseCaseImpl(get()) }

fun provideLoadGroupPresentationUseCase(module: Module): BeanDefinition<LoadGroupPresentationUseCase> = module.single { LoadGroupPresentationUseCaseImpl(get()) }

fun provideLoadSubGroupDataUseCase(module: Module): BeanDefinition<LoadSubGroupDataUseCase> = module.single { LoadSubGroupDataUseCaseImpl(get()) }

fun provideLoadSubGroupPresentationUseCase(module: Module): BeanDefinition<LoadSubGroupPresentationUseCase> = module.single { LoadSubGroupPresentationUseCaseImpl(get()) }

fun provideReportProductEntryAndExitRawDataUseCase(module: Module): BeanDefinition<LoadReportProductEntryAndExitRawDataUseCase> = module.single { LoadReportProductEntryAndExitRawDataUseCaseImpl(get(),get()) }

fun provideLoadProductEntryAndExitPresentationUseCase(module: Module): BeanDefinition<LoadProductEntryAndExitPresentationUseCase> = module.single { LoadProductEntryAndExitPresentationUseCaseImpl(get(),get(),get()) }

/**
 * With no constructor arguments, this single is one shared CheckHasStoreVisionUseCaseImpl built on
 * first request.
 */
fun provideCheckHasStoreVisionUseCase(module: Module): BeanDefinition<CheckHasStoreVisionUseCase> = module.single { CheckHasStoreVisionUseCaseImpl() }

fun provideResetGlobalValueUtilDataUseCase(module: Module): BeanDefinition<ResetGlobalValueUtilDataUseCase> = module.single { ResetGlobalValueUtilDataUseCaseImpl() }

/**
 * This binds SelectInclusionTypeCodeUseCase, so consumers must ask for that type whatever this
 * function is called.
 */
fun provideOnChangeItemWhenStoreVisionActiveUseCase(module: Module): BeanDefinition<SelectInclusionTypeCodeUseCase> = module.single { SelectInclusionTypeCodeUseCaseImpl(get(),get()) }

/**
 * A factory builds a new LoadGroupNameGroupPresentationUseCaseImpl, and resolves its three
 * dependencies again, every time the type is requested. Nothing set on one instance is visible
 * through another. A single that takes this type as a dependency keeps the one instance it
 * received for as long as the single lives.
 */
fun provideLoadGroupNameGroupPresentationUseCaseUseCase(module: Module): BeanDefinition<LoadGroupNameGroupPresentationUseCase> = module.factory { LoadGroupNameGroupPresentationUseCaseImpl(get(),get(), get()) }

/**
 * Each request for GenerateOrderIdUseCase yields a fresh GenerateOrderIdUseCaseImpl, so state
 * inside it does not carry over between consumers.
 */
fun provideGenerateOrderIdUseCase(module: Module): BeanDefinition<GenerateOrderIdUseCase> = module.factory { GenerateOrderIdUseCaseImpl(get()) }

/**
 * A factory with no arguments still builds a new ValidatorConsistentDataUseCaseImpl on every
 * request.
 */
fun provideValidatorConsistentDataUseCase(module: Module): BeanDefinition<ValidatorConsistentDataUseCase> = module.factory { ValidatorConsistentDataUseCaseImpl() }

fun provideValidatorConsistentSelectedClientDataUseCase(module: Module): BeanDefinition<ValidatorConsistentSelectedClientDataUseCase> = module.factory { ValidatorConsistentSelectedClientDataUseCaseImpl(get()) }

fun provideCheckOutSuggestAppUseCase(module: Module): BeanDefinition<CheckOutSuggestAppUseCase> = module.factory {CheckOutSuggestAppUseCaseImpl(get())}

fun provideResetAppWhenNecessaryUseCase(module: Module): BeanDefinition<ResetAppWhenNecessaryUseCase> = module.factory {ResetAppWhenNecessaryUseCaseImpl(get(),get())}

fun provideValidatorConsistentSelectedSubsidiaryDataUseCase(module: Module): BeanDefinition<ValidatorConsistentSelectedSubsidiaryDataUseCase> = module.factory { ValidatorConsistentSelectedSubsidiaryDataUseCaseImpl(get()) }

/**
 * Each request builds a new instance and resolves seven dependencies; any of those that are
 * themselves factories are rebuilt too. The single SelectOpenOrderUseCase above is a different
 * type and never shares this instance.
 */
fun provideNewSelectOpenOrderUseCase(module: Module): BeanDefinition<NewSelectOpenOrderUseCase> = module.factory {
    // The get() calls fill the constructor parameters in order, each matched by type. Two
    // parameters of the same type receive the same resolved definition.
    NewSelectOpenOrderUseCaseImpl(
        get(), get(), get(), get(), get(), get(), get()
    )
}

fun provideNewInitImportantDataUseCase(module: Module): BeanDefinition<NewInitImportantDataUseCase> = module.factory {
    NewInitImportantDataUseCaseImpl(get(), get(), get())
}

/**
 * This binds SelectClientUseCase, so the lookup uses that type and not this function's name.
 */
fun provideSaveSelectedClientUseCase(module: Module): BeanDefinition<SelectClientUseCase> = module.factory {
    SelectClientUseCaseImpl(get(), get())
}

fun provideSelectSubsidiaryUseCase(module: Module): BeanDefinition<SelectSubsidiaryUseCase> = module.factory {
    SelectSubsidiaryUseCaseImpl(get(), get(), get())
}

/**
 * Like NewSelectOpenOrderUseCase, this factory resolves seven dependencies every time it is
 * requested.
 */
fun provideUnselectedOpenOrderUseCase(module: Module): BeanDefinition<UnselectedOpenOrderUseCase> = module.factory {
    UnselectedOpenOrderUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
}

/**
 * With no dependencies and factory scope, every request for this type gets its own
 * CheckHasOpenOrderInB2BToCloneUseCaseImpl.
 */
fun provideCheckHasOpenOrderInB2BToCloneUseCase(module: Module): BeanDefinition<CheckHasOpenOrderInB2BToCloneUseCase> = module.factory {
    CheckHasOpenOrderInB2BToCloneUseCaseImpl()
}

fun provideWhenHasOpenOrderToCloneInB2BUseCase(module: Module): BeanDefinition<WhenHasOpenOrderToCloneInB2BUseCase> = module.factory {
    WhenHasOpenOrderToCloneInB2BUseCaseImpl()
}

fun provideCheckHasOfferActivationLimitHasBeenReachedUseCase(module: Module): BeanDefinition<CheckHasOfferActivationLimitHasBeenReachedUseCase> = module.factory {
    CheckHasOfferActivationLimitHasBeenReachedUseCaseImpl()
}

/**
 * Unlike the factories around it, this is a single, so one GetOfferListFromNotificationUseCaseImpl
 * and its four dependencies are shared by every consumer. The "provider" prefix in the name has no
 * effect on registration.
 */
fun providerGetOfferListFromNotificationUseCase(module: Module): BeanDefinition<GetOfferListFromNotificationUseCase> = module.single {
    GetOfferListFromNotificationUseCaseImpl(get(), get(), get(), get())
}

/**
 * This is also a single, with its three dependencies resolved once on first request and kept from
 * then on.
 */
fun providerGetProductListFromNotificationUseCase(module: Module): BeanDefinition<GetProductListFromNotificationUseCase> = module.single {
    GetProductListFromNotificationUseCaseImpl(get(), get(), get())
}

/**
 * A factory, so each consumer gets a new ImportantProductClientUseCaseImpl with its seven
 * dependencies resolved at that moment.
 */
fun provideImportantProductClientUseCase(module: Module): BeanDefinition<ImportantProductClientUseCase> = module.factory {
    ImportantProductClientUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
}

fun provideOrderQualityUseCase(module: Module): BeanDefinition<OrderQualityUseCase> = module.factory {
    OrderQualityUseCaseImpl(get(), get(), get(), get())
}

fun provideFeedbackOrderQualityUseCase(module: Module): BeanDefinition<FeedbackOrderQualityUseCase> = module.factory {
    FeedbackOrderQualityUseCaseImpl(get(), get())
}

fun provideGetOrderSelectedUseCase(module: Module): BeanDefinition<GetOrderSelectedUseCase> = module.factory {
    GetOrderSelectedUseCaseImpl(get())
}

/**
 * The seven dependencies are resolved again on every request because this is a factory.
 */
fun provideOpportunityAvailableUseCase(module: Module): BeanDefinition<OpportunityAvailableUseCase> = module.factory {
    OpportunityAvailableUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
}

fun provideCheckIfAnOpportunityIsAvailableUseCase(module: Module): BeanDefinition<CheckIfAnOpportunityIsAvailableUseCase> = module.factory {
    CheckIfAnOpportunityIsAvailableUseCaseImpl(get(), get())
}

/**
 * This is a single, so every consumer shares one CampaignsCounterUseCaseImpl and any value it
 * keeps.
 */
fun provideCampaignsCounterUseCase(module: Module): BeanDefinition<CampaignsCounterUseCase> = module.single { CampaignsCounterUseCaseImpl(get()) }

fun provideSpecialUseCase(module: Module): BeanDefinition<SpecialUseCase> = module.single { SpecialUseCaseImpl(get()) }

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
}
