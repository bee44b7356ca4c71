package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.business.corebusiness.DateExploitBusiness
import com.weltalix.prinomex.business.corebusiness.OrderItemBreakBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness
import com.weltalix.prinomex.business.corebusiness.closeorder.LoadCloseOrderBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.FindRepeatOrdersBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveAllEmptyOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order.createorderid.GeneratorOrderIdBusiness
import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.CorrectInclusionCodeBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness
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
 * Each provider registers one definition into this module, and the only call order that matters is
 * the order of registration. Koin keys definitions by type, so registering the same type twice
 * here would fail at start-up or override, depending on the module's override setting; no type
 * repeats in this list.
 */
val businessLogicModule = module {
    provideUpdateLimitActivationOfferModule(this)
    provideUpdateProductStockModule(this)
    provideUpdateCreditLimitModule(this)

    provideFinancierUtilsModule(this)
    provideOfferUpdaterModule(this)
    provideOfferUpdaterPerAmountModule(this)
    provideOfferUpdaterPerValueModule(this)
    provideCreditLimitUtilsModule(this)
    provideGlobalValueUtilsModule(this)
    provideSyncUtilsModule(this)
    providePartialSyncUtilsModule(this)
    provideAutoFullSync(this)
    provideAutoPartialSync(this)
    provideSendingOrderUtils(this)

    provideCheckAllowedSaveSyncResponseBusiness(this)
    provideUpdateMutableValueInProductPresentationUseCase(this)
    provideLoadCloseOrderBusiness(this)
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

    provideOfferActivationInOtherOrderUtil(this)
    provideCheckAvailableActivationsBusiness(this)
    provideClearDatabaseBusiness(this)
    provideCorrectInclusionCodeBusiness(this)
    provideGeneratorOrderIdBusiness(this)
}

/**
 * single: one lazily created instance per Koin container, shared by every component that injects
 * UpdateLimitActivationOfferBusiness. Every provider below that uses single has the same lifetime.
 * Each provider returns the BeanDefinition so a caller can add options to it, but the module block
 * ignores the return value.
 */
fun provideUpdateLimitActivationOfferModule(module: Module): BeanDefinition<UpdateLimitActivationOfferBusiness> = module.single {
    UpdateLimitActivationOfferBusiness() }

fun provideUpdateProductStockModule(module: Module): BeanDefinition<UpdateProductStockBusiness> = module.single {
    UpdateProductStockBusiness() }

fun provideUpdateCreditLimitModule(module: Module): BeanDefinition<UpdateCreditLimitBusiness> = module.single {
    UpdateCreditLimitBusiness() }


fun provideFinancierUtilsModule(module: Module): BeanDefinition<FinancierUtils> = module.single {
    FinancierUtils() }

fun provideOfferUpdaterModule(module: Module): BeanDefinition<OfferUpdater> = module.single {
    OfferUpdater() }

fun provideOfferUpdaterPerAmountModule(module: Module): BeanDefinition<OfferUpdaterPerAmount> = module.single {
    OfferUpdaterPerAmount() }

fun provideOfferUpdaterPerValueModule(module: Module): BeanDefinition<OfferUpdaterPerValue> = module.single {
    OfferUpdaterPerValue() }

fun provideCreditLimitUtilsModule(module: Module): BeanDefinition<CreditLimitUtils> = module.single {
    CreditLimitUtils() }

fun provideGlobalValueUtilsModule(module: Module): BeanDefinition<GlobalValueUtils> = module.single {
    GlobalValueUtils() }

/**
 * The provider is named for a generic sync utility, but it registers FullSyncUtils;
 * PartialSyncUtils gets its own provider below.
 */
fun provideSyncUtilsModule(module: Module): BeanDefinition<FullSyncUtils> = module.single {
    FullSyncUtils() }

fun providePartialSyncUtilsModule(module: Module): BeanDefinition<PartialSyncUtils> = module.single {
    PartialSyncUtils() }

fun provideAutoFullSync(module: Module): BeanDefinition<AutoFullSyncUtils> = module.single {
    AutoFullSyncUtils() }

fun provideAutoPartialSync(module: Module): BeanDefinition<AutoPartialSyncUtils> = module.single {
    AutoPartialSyncUtils() }

fun provideSendingOrderUtils(module: Module): BeanDefinition<SendingOrderUtils> = module.single {
    SendingOrderUtils() }

fun provideCheckAllowedSaveSyncResponseBusiness(module: Module): BeanDefinition<CheckAllowedSaveSyncResponseBusiness> = module.single {
    CheckAllowedSaveSyncResponseBusiness() }

fun provideUpdateMutableValueInProductPresentationUseCase(module: Module): BeanDefinition<UpdateMutableValueInProductPresentationUseCase> = module.single {
    UpdateMutableValueInProductPresentationUseCase() }

fun provideLoadCloseOrderBusiness(module: Module): BeanDefinition<LoadCloseOrderBusiness> = module.single {
    LoadCloseOrderBusiness() }

/**
 * The provider says "Share" while the type is LoadOrderFileBusiness. Injection sites must ask for
 * LoadOrderFileBusiness.
 */
fun provideLoadShareOrderBusiness(module: Module): BeanDefinition<LoadOrderFileBusiness> = module.single {
    LoadOrderFileBusiness() }

fun provideSelectPriceTableProductBusiness(module: Module): BeanDefinition<SelectPriceTableProductBusiness> = module.single {
    SelectPriceTableProductBusiness() }

fun provideCheckCanFullSyncBusiness(module: Module): BeanDefinition<CheckCanFullSyncBusiness> = module.single {
    CheckCanFullSyncBusiness() }

fun provideProductPresentationVisibilityUseCase(module: Module): BeanDefinition<ProductPresentationVisibilityUseCase> = module.single {
    ProductPresentationVisibilityUseCase() }

fun provideOrderItemBreakBusiness(module: Module): BeanDefinition<OrderItemBreakBusiness> = module.single {
    OrderItemBreakBusiness() }

fun provideDeleteOpenOrderBusiness(module: Module): BeanDefinition<DeleteOpenOrderBusiness> = module.single {
    DeleteOpenOrderBusiness() }

fun provideDateExploitBusiness(module: Module): BeanDefinition<DateExploitBusiness> = module.single {
    DateExploitBusiness() }

fun provideRemoveAllEmptyOpenOrderBusiness(module: Module): BeanDefinition<RemoveAllEmptyOpenOrderBusiness> = module.single {
    RemoveAllEmptyOpenOrderBusiness() }

fun provideFindRepeatOrdersBusiness(module: Module): BeanDefinition<FindRepeatOrdersBusiness> = module.single {
    FindRepeatOrdersBusiness() }

fun provideRemoveEmptyOpenOrderInCurrentClientBusiness(module: Module): BeanDefinition<RemoveEmptyOpenOrderInCurrentClientBusiness> = module.single {
    RemoveEmptyOpenOrderInCurrentClientBusiness() }

/**
 * Registered with factory rather than single, so each injection or get() builds a new
 * ClearDatabaseBusiness, and no state is kept between callers. Turning this into single would let
 * one instance, and any fields it holds, be shared across every caller for the life of the Koin
 * container.
 */
fun provideClearDatabaseBusiness(module: Module): BeanDefinition<ClearDatabaseBusiness> = module.factory {
    ClearDatabaseBusiness() }

fun provideProcessAllEscalatedInCurrentOrderBusiness(module: Module): BeanDefinition<ProcessAllEscalatedInCurrentOrderBusiness> = module.single {
    ProcessAllEscalatedInCurrentOrderBusiness() }

/**
 * factory: each request gets a fresh CheckAvailableActivationsBusiness, so any state it gathers
 * while checking activations stays with that caller.
 */
fun provideCheckAvailableActivationsBusiness(module: Module): BeanDefinition<CheckAvailableActivationsBusiness> = module.factory {
    CheckAvailableActivationsBusiness() }

/**
 * factory: a new OfferActivationInOtherOrdersBusiness per request, so callers handling different
 * orders never share an instance. The provider is named ...Util, but the type it registers is
 * OfferActivationInOtherOrdersBusiness, and lookups go by that type.
 */
fun provideOfferActivationInOtherOrderUtil(module: Module): BeanDefinition<OfferActivationInOtherOrdersBusiness> = module.factory {
    OfferActivationInOtherOrdersBusiness() }

/**
 * factory: each use of CorrectInclusionCodeBusiness gets its own instance.
 */
fun provideCorrectInclusionCodeBusiness(module: Module): BeanDefinition<CorrectInclusionCodeBusiness> = module.factory {
    CorrectInclusionCodeBusiness() }

/**
 * factory: every caller gets its own GeneratorOrderIdBusiness instance, so fields on one instance
 * are not shared between callers. Whether generated ids stay unique across instances depends on
 * where that class keeps its state, not on this registration.
 */
fun provideGeneratorOrderIdBusiness(module: Module): BeanDefinition<GeneratorOrderIdBusiness> = module.factory {
    GeneratorOrderIdBusiness() }
