/*
 * Registers the app's business-logic and use-case classes with Koin in one module,
 * businessLogicModule, so other code can obtain them by type. The module body first hands itself
 * to a series of top-level provide functions, each of which adds one definition to that module,
 * and then declares the rest inline. Constructor arguments are filled by get(), which Koin
 * resolves by the parameter's type from whatever modules are loaded alongside this one. Most
 * definitions are singles, built once on first request and shared afterwards. The factories build
 * a fresh instance on every request, and SaveDataSyncUseCase also takes a Boolean from its caller.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.CheckNotificationStateBusiness
import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.DateExploitBusiness
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.OrderItemBreakBusiness
import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.closeorder.LoadCloseOrderBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationDataUseCase
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDataPagePresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadAllDataToValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveAllEmptyOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order.createorderid.GeneratorOrderIdBusiness
import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.CorrectInclusionCodeBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemWithOrderItemChangeDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.InsertOrderItemUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.SelectCurrentOfferToChangeItemUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.BaseLoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness
import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoFullSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncBusiness
import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness
import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.business.offer.OfferUpdater
import com.weltalix.prinomex.business.offer.OfferUpdaterPerAmount
import com.weltalix.prinomex.business.offer.OfferUpdaterPerValue
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoPartialSyncUtils
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin runs this block when the module is created. Every provide call passes the module under
 * construction as this, so the definitions those functions add land in businessLogicModule and go
 * wherever it is loaded. The order of the calls does not set the order of creation: singles here
 * are built lazily when first requested, and each get() is resolved at that moment. A type with no
 * definition in the loaded modules therefore fails there, not at start-up.
 */
val businessLogicModule = module {
    // The BeanDefinition each helper returns is not used here; only the registration matters. Each
    // type must be registered once, since Koin rejects a second definition of the same type in the
    // loaded modules unless overriding is allowed.
    provideUpdateLimitActivationOfferModule(this)
    provideUpdateProductStockModule(this)
    provideUpdateCreditLimitModule(this)

    provideFinancierUtilsModule(this)
    provideOfferUpdaterModule(this)
    provideOfferUpdaterPerAmountModule(this)
    provideOfferUpdaterPerValueModule(this)
    provideCreditLimitUtilsModule(this)
    provideGlobalValueUtilsModule(this)
    // Despite its name, provideSyncUtilsModule registers FullSyncUtils. It and
    // providePartialSyncUtilsModule each pass their own parameter set into one of their dependency
    // lookups.
    provideSyncUtilsModule(this)
    providePartialSyncUtilsModule(this)
    provideAutoFullSync(this)
    provideAutoPartialSync(this)
    provideSendingOrderUtils(this)

    provideCheckAllowedSaveSyncResponseBusiness(this)
    provideUpdateMutableValueInProductPresentationUseCase(this)
    provideLoadCloseOrderBusiness(this)
    // provideLoadShareOrderBusiness registers LoadOrderFileBusiness, so search by the class name
    // when tracing where that instance comes from.
    provideLoadShareOrderBusiness(this)
    provideSelectPriceTableProductBusiness(this)
    provideCheckCanFullSyncBusiness(this)
    provideProductPresentationVisibilityUseCase(this)

    provideOrderItemBreakBusiness(this)
    provideDeleteOpenOrderBusiness(this)
    provideDateExploitBusiness(this)
    provideRemoveAllEmptyOpenOrderBusiness(this)
    provideFindRepeatOrdersBusiness(this)
    provideRemoveEmptyOpenOrderInCurrentClientBusiness(this)
    provideProcessAllEscalatedInCurrentOrderBusiness(this)

    // Each of the five helpers in this group registers a factory, so every request builds a new
    // instance. A single that receives one of them as a constructor argument keeps that one
    // instance for its whole life.
    provideOfferActivationInOtherOrderUtil(this)
    provideCheckAvailableActivationsBusiness(this)
    provideClearDatabaseBusiness(this)
    provideCorrectInclusionCodeBusiness(this)
    provideGeneratorOrderIdBusiness(this)

    // Every definition below is a single, except SaveDataSyncUseCase: a factory whose caller passes
    // the delete flag as its parameter (true for the full sync, false for the partial one).
    single { BaseLoadProductDataUseCase(get(), get(), get(), get(), get(), get()) }
    single { ChangeItemUseCase(get(), get()) }
    single { ChangeItemWithOrderItemChangeDataUseCase(get()) }
    single { CheckBusinessRulesBusiness(get(), get(), get(), get(), get()) }
    // Singles with empty constructors, like this one, need no other definitions. They are still
    // created only once, on first request, and then shared by every class that asks for them.
    single { CheckCharterStateBusiness() }
    single { CheckNotificationStateBusiness() }
    single { CopyOrderBusiness(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { CreateOrderBusiness(get(), get(), get(), get(), get(), get(), get()) }
    single { EscalatedProductBusiness(get(), get(), get(), get(), get()) }
    single { FortnightBusiness(get(), get(), get()) }
    single { InsertOrderItemUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { LoadAllDataToValidOfferUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { LoadCharterDataUseCase(get(), get()) }
    single { LoadCharterPresentationUseCase() }
    single { LoadClientDataBusiness(get(), get(), get(), get(), get(), get()) }
    single { LoadClientWithLoweringReportPresentationUseCase() }
    single { LoadCompanySelectionFragmentPresentationBusiness(get()) }
    single { LoadDelayedClientCharterPresentationUseCase() }
    single { LoadMultipleSalePresentationBusiness(get()) }
    single { LoadNotificationDataUseCase(get(), get(), get()) }
    single { LoadNotificationPresentationUseCase() }
    single { LoadOfferDataPagePresentationUseCase(get(), get(), get()) }
    single { LoadOfferDescriptionPresentationUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { LoadOrderItemDataUseCase(get()) }
    single { LoadOrderItemPresentationUseCase() }
    single { LoadOrderItemToSaveDataUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { LoadOrderPresentationUseCase(get(), get()) }
    // With twelve injected dependencies, this single pulls in the largest set in the module. A
    // failure in any of them surfaces only when LoadProductDataUseCase is first resolved.
    single { LoadProductDataUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { LoadProductPresentationUseCase(get()) }
    single { LoadReportFortnightDayItemPresentationBusiness() }
    single { LoadReportFortnightPresentationBusiness(get(), get()) }
    single { LoadValidOfferUseCase(get(), get(), get(), get()) }
    single { ModifyItemWithMultipleOffersUseCase(get()) }
    single { ProductExceptionBusiness(get(), get()) }
    // RecalculateOrderBusiness takes eleven dependencies. As a single, all eleven are resolved
    // together the first time it is requested, and it keeps them for as long as the Koin container
    // lives.
    single { RecalculateOrderBusiness(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { RefreshDataItemProductViewBusiness(get()) }
    single { RequestSynchronizeUseCase(get()) }
    // The lambda destructures Koin's parameter holder, so the caller must request this type with
    // parametersOf carrying one Boolean, for example parametersOf(true). Requesting it without
    // that parameter fails. Because this is a factory, each request builds a new instance and no
    // caller's flag leaks to another. Its three other dependencies are resolved on every request.
    factory { (hasDelete: Boolean) -> SaveDataSyncUseCase(get(), get(), get(), hasDelete) }
    single { SelectCurrentOfferToChangeItemUseCase(get()) }
    single { StartAutoFullSyncBusiness(get()) }
    single { StartAutoPartialSyncUseCase(get()) }
    single { StartTimeSyncBusiness(get()) }
    single { UpdateOnSelectedAmountMultipleChangedEventBusiness(get(), get()) }
    single { UpdatePaymentsBusiness(get(), get(), get(), get(), get()) }
    single { UpdateProductDataAmountAndTotalUseCase(get(), get(), get(), get(), get(), get()) }
    single { UpdateProductDataMutableValueUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness(get(), get()) }
    single { ValidatorLoadOfferUseCase() }
}

/**
 * Each helper below calls single or factory on the module it is given, which adds the definition
 * to that module and returns it. A helper only has an effect once its Module is loaded into Koin.
 */
fun provideUpdateLimitActivationOfferModule(module: Module): BeanDefinition<UpdateLimitActivationOfferBusiness> = module.single {
    UpdateLimitActivationOfferBusiness(get(), get(), get()) }

fun provideUpdateProductStockModule(module: Module): BeanDefinition<UpdateProductStockBusiness> = module.single {
    UpdateProductStockBusiness(get(), get()) }

fun provideUpdateCreditLimitModule(module: Module): BeanDefinition<UpdateCreditLimitBusiness> = module.single {
    UpdateCreditLimitBusiness(get(), get(), get()) }


fun provideFinancierUtilsModule(module: Module): BeanDefinition<FinancierUtils> = module.single {
    FinancierUtils(get(), get(), get(), get(), get()) }

fun provideOfferUpdaterModule(module: Module): BeanDefinition<OfferUpdater> = module.single {
    OfferUpdater(get(), get(), get(), get(), get(), get(), get()) }

fun provideOfferUpdaterPerAmountModule(module: Module): BeanDefinition<OfferUpdaterPerAmount> = module.single {
    OfferUpdaterPerAmount(get(), get(), get(), get(), get(), get(), get()) }

fun provideOfferUpdaterPerValueModule(module: Module): BeanDefinition<OfferUpdaterPerValue> = module.single {
    OfferUpdaterPerValue(get(), get(), get(), get(), get(), get(), get()) }

fun provideCreditLimitUtilsModule(module: Module): BeanDefinition<CreditLimitUtils> = module.single {
    CreditLimitUtils(get(), get(), get(), get(), get()) }

fun provideGlobalValueUtilsModule(module: Module): BeanDefinition<GlobalValueUtils> = module.single {
    GlobalValueUtils(get(), get(), get(), get(), get()) }

/**
 * The eighth argument is resolved with SyncParameters as its parameter definition, so whichever
 * definition provides that type receives those values. The other eight get() calls pass no
 * parameters. Since FullSyncUtils is a single, that parameterised lookup runs once, when
 * FullSyncUtils is first built.
 */
fun provideSyncUtilsModule(module: Module): BeanDefinition<FullSyncUtils> = module.single {
    FullSyncUtils(get(), get(), get(), get(), get(), get(), get(), get(parameters = SyncParameters), get()) }

/**
 * This follows the full-sync helper's pattern, but its eighth and last argument receives
 * PartialSyncParameters, so the two sync helpers pass different parameter sets into their eighth
 * lookups.
 */
fun providePartialSyncUtilsModule(module: Module): BeanDefinition<PartialSyncUtils> = module.single {
    PartialSyncUtils(get(), get(), get(), get(), get(), get(), get(), get(parameters = PartialSyncParameters)) }

/**
 * provideAutoFullSync and provideAutoPartialSync drop the Module suffix that the other helpers
 * use, but they register singles in the same way.
 */
fun provideAutoFullSync(module: Module): BeanDefinition<AutoFullSyncUtils> = module.single {
    AutoFullSyncUtils(get(), get(), get(), get(), get(), get(), get()) }

fun provideAutoPartialSync(module: Module): BeanDefinition<AutoPartialSyncUtils> = module.single {
    AutoPartialSyncUtils(get(), get(), get(), get(), get()) }

fun provideSendingOrderUtils(module: Module): BeanDefinition<SendingOrderUtils> = module.single {
    SendingOrderUtils(get(), get()) }

fun provideCheckAllowedSaveSyncResponseBusiness(module: Module): BeanDefinition<CheckAllowedSaveSyncResponseBusiness> = module.single {
    CheckAllowedSaveSyncResponseBusiness(get()) }

fun provideUpdateMutableValueInProductPresentationUseCase(module: Module): BeanDefinition<UpdateMutableValueInProductPresentationUseCase> = module.single {
    UpdateMutableValueInProductPresentationUseCase(get(), get()) }

fun provideLoadCloseOrderBusiness(module: Module): BeanDefinition<LoadCloseOrderBusiness> = module.single {
    LoadCloseOrderBusiness(get(), get(), get(), get()) }

fun provideLoadShareOrderBusiness(module: Module): BeanDefinition<LoadOrderFileBusiness> = module.single {
    LoadOrderFileBusiness(get(), get(), get(), get()) }

/**
 * No dependencies are injected, so this single needs nothing else registered. Its one shared
 * instance is built on first request.
 */
fun provideSelectPriceTableProductBusiness(module: Module): BeanDefinition<SelectPriceTableProductBusiness> = module.single {
    SelectPriceTableProductBusiness() }

fun provideCheckCanFullSyncBusiness(module: Module): BeanDefinition<CheckCanFullSyncBusiness> = module.single {
    CheckCanFullSyncBusiness(get(), get(), get()) }

fun provideProductPresentationVisibilityUseCase(module: Module): BeanDefinition<ProductPresentationVisibilityUseCase> = module.single {
    ProductPresentationVisibilityUseCase() }

fun provideOrderItemBreakBusiness(module: Module): BeanDefinition<OrderItemBreakBusiness> = module.single {
    OrderItemBreakBusiness(get()) }

fun provideDeleteOpenOrderBusiness(module: Module): BeanDefinition<DeleteOpenOrderBusiness> = module.single {
    DeleteOpenOrderBusiness(get(), get(), get()) }

fun provideDateExploitBusiness(module: Module): BeanDefinition<DateExploitBusiness> = module.single {
    DateExploitBusiness(get(), get()) }

fun provideRemoveAllEmptyOpenOrderBusiness(module: Module): BeanDefinition<RemoveAllEmptyOpenOrderBusiness> = module.single {
    RemoveAllEmptyOpenOrderBusiness(get(), get()) }

fun provideFindRepeatOrdersBusiness(module: Module): BeanDefinition<FindRepeatOrdersBusiness> = module.single {
    FindRepeatOrdersBusiness() }

fun provideRemoveEmptyOpenOrderInCurrentClientBusiness(module: Module): BeanDefinition<RemoveEmptyOpenOrderInCurrentClientBusiness> = module.single {
    RemoveEmptyOpenOrderInCurrentClientBusiness(get(), get()) }

/**
 * Unlike the singles on either side, this is registered as a factory. Each request gets its own
 * ClearDatabaseBusiness, with its one dependency resolved at that moment.
 */
fun provideClearDatabaseBusiness(module: Module): BeanDefinition<ClearDatabaseBusiness> = module.factory {
    ClearDatabaseBusiness(get()) }

fun provideProcessAllEscalatedInCurrentOrderBusiness(module: Module): BeanDefinition<ProcessAllEscalatedInCurrentOrderBusiness> = module.single {
    ProcessAllEscalatedInCurrentOrderBusiness(get(), get(), get(), get(), get(), get()) }

/**
 * With no constructor arguments and factory scope, each request returns a new
 * CheckAvailableActivationsBusiness instead of a shared one.
 */
fun provideCheckAvailableActivationsBusiness(module: Module): BeanDefinition<CheckAvailableActivationsBusiness> = module.factory {
    CheckAvailableActivationsBusiness() }

fun provideOfferActivationInOtherOrderUtil(module: Module): BeanDefinition<OfferActivationInOtherOrdersBusiness> = module.factory {
    OfferActivationInOtherOrdersBusiness() }

fun provideCorrectInclusionCodeBusiness(module: Module): BeanDefinition<CorrectInclusionCodeBusiness> = module.factory {
    CorrectInclusionCodeBusiness() }

/**
 * Like the three helpers directly above it, this registers a factory, so each get() of
 * GeneratorOrderIdBusiness returns a new instance rather than a shared one.
 */
fun provideGeneratorOrderIdBusiness(module: Module): BeanDefinition<GeneratorOrderIdBusiness> = module.factory {
    GeneratorOrderIdBusiness() }
