/*
 * Builds the Koin registrations for a set of business and use-case classes: one top-level factory
 * lambda per class, plus an object whose invoke fills a Module with them. When invoke runs, it
 * first passes the module through a chain of provide extension calls. It then adds one
 * BeanDefinition per factory, each bound to the module's root scope with no qualifier and no
 * secondary types. Every factory calls a no-argument constructor, so this wiring gives the classes
 * nothing through their constructors.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.CheckNotificationStateBusiness
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness
import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationDataUseCase
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDataPagePresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadAllDataToValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.business.corebusiness.offer.validator.ValidatorLoadOfferUseCase
import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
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
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoFullSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each value has Koin's Definition type: a lambda with a Scope receiver that takes the definition
 * parameters and returns the instance. These lambdas ignore both the scope and the parameters, so
 * any parameters passed at injection time are dropped. Because they are private top-level values,
 * each lambda object is built once, when the file's class initialises. The same object is then
 * reused however many times invoke is called.
 */
private val updateProductDataMutableValueUseCaseFactory : Definition<UpdateProductDataMutableValueUseCase> = { UpdateProductDataMutableValueUseCase() }
/**
 * Like every factory here, it returns a new CheckBusinessRulesBusiness on each call. How often
 * that call happens depends only on the kind chosen at registration, not on this lambda.
 */
private val checkBusinessRulesBusinessFactory : Definition<CheckBusinessRulesBusiness> = { CheckBusinessRulesBusiness() }
private val copyOrderBusinessFactory : Definition<CopyOrderBusiness> = { CopyOrderBusiness() }
private val escalatedProductBusinessFactory : Definition<EscalatedProductBusiness> = { EscalatedProductBusiness() }
private val fortnightBusinessFactory : Definition<FortnightBusiness> = { FortnightBusiness() }
private val loadClientDataBusinessFactory : Definition<LoadClientDataBusiness> = { LoadClientDataBusiness() }
private val productExceptionBusinessFactory : Definition<ProductExceptionBusiness> = { ProductExceptionBusiness() }
/**
 * No collaborator is passed to RecalculateOrderBusiness here; if it needs other registered types,
 * it has to obtain them itself.
 */
private val recalculateOrderBusinessFactory : Definition<RecalculateOrderBusiness> = { RecalculateOrderBusiness() }
private val refreshDataItemProductViewBusinessFactory : Definition<RefreshDataItemProductViewBusiness> = { RefreshDataItemProductViewBusiness() }
private val updateOnSelectedAmountMultipleChangedEventBusinessFactory : Definition<UpdateOnSelectedAmountMultipleChangedEventBusiness> = { UpdateOnSelectedAmountMultipleChangedEventBusiness() }
private val updatePaymentsBusinessFactory : Definition<UpdatePaymentsBusiness> = { UpdatePaymentsBusiness() }
/**
 * The long class name appears as the lambda's type argument, as the constructed class, in the
 * import and in the matching registration in invoke. A rename has to change all four together,
 * since BeanDefinition ties the primary type and the factory to one type argument and a mismatch
 * does not compile.
 */
private val updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusinessFactory : Definition<UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness> = { UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness() }
/**
 * BaseLoadProductDataUseCase and LoadProductDataUseCase each get their own factory, so resolving
 * one never yields the instance built for the other, whatever relation the two classes have.
 */
private val baseLoadProductDataUseCaseFactory : Definition<BaseLoadProductDataUseCase> = { BaseLoadProductDataUseCase() }
private val loadProductDataUseCaseFactory : Definition<LoadProductDataUseCase> = { LoadProductDataUseCase() }
private val updateProductDataAmountAndTotalUseCaseFactory : Definition<UpdateProductDataAmountAndTotalUseCase> = { UpdateProductDataAmountAndTotalUseCase() }
private val modifyItemWithMultipleOffersUseCaseFactory : Definition<ModifyItemWithMultipleOffersUseCase> = { ModifyItemWithMultipleOffersUseCase() }
/**
 * The charter-state and notification-state checks are built by separate lambdas, so the two
 * objects Koin keeps for them are independent.
 */
private val checkCharterStateBusinessFactory : Definition<CheckCharterStateBusiness> = { CheckCharterStateBusiness() }
private val checkNotificationStateBusinessFactory : Definition<CheckNotificationStateBusiness> = { CheckNotificationStateBusiness() }
/**
 * The sync-related factories from here down to SaveDataSyncUseCase also construct with no
 * arguments, so nothing they use is supplied through these lambdas.
 */
private val startTimeSyncBusinessFactory : Definition<StartTimeSyncBusiness> = { StartTimeSyncBusiness() }
private val startAutoPartialSyncUseCaseFactory : Definition<StartAutoPartialSyncUseCase> = { StartAutoPartialSyncUseCase() }
private val startAutoFullSyncBusinessFactory : Definition<StartAutoFullSyncBusiness> = { StartAutoFullSyncBusiness() }
private val requestSynchronizeUseCaseFactory : Definition<RequestSynchronizeUseCase> = { RequestSynchronizeUseCase() }
/**
 * This is the only lambda paired with Kind.Factory in invoke. Unlike the others, it runs again on
 * every resolution, and each caller receives a distinct SaveDataSyncUseCase.
 */
private val saveDataSyncUseCaseFactory : Definition<SaveDataSyncUseCase> = { SaveDataSyncUseCase() }
/**
 * The order-in-progress factories that follow build the create, change, insert, load-to-save and
 * offer-selection classes independently. None of them receives another of these as a constructor
 * argument.
 */
private val createOrderBusinessFactory : Definition<CreateOrderBusiness> = { CreateOrderBusiness() }
private val changeItemUseCaseFactory : Definition<ChangeItemUseCase> = { ChangeItemUseCase() }
private val changeItemWithOrderItemChangeDataUseCaseFactory : Definition<ChangeItemWithOrderItemChangeDataUseCase> = { ChangeItemWithOrderItemChangeDataUseCase() }
private val insertOrderItemUseCaseFactory : Definition<InsertOrderItemUseCase> = { InsertOrderItemUseCase() }
private val loadOrderItemToSaveDataUseCaseFactory : Definition<LoadOrderItemToSaveDataUseCase> = { LoadOrderItemToSaveDataUseCase() }
private val loadOrderItemToSaveDataWithOrderItemChangeDataUseCaseFactory : Definition<LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase> = { LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase() }
private val selectCurrentOfferToChangeItemUseCaseFactory : Definition<SelectCurrentOfferToChangeItemUseCase> = { SelectCurrentOfferToChangeItemUseCase() }
private val loadOrderItemDataUseCaseFactory : Definition<LoadOrderItemDataUseCase> = { LoadOrderItemDataUseCase() }
private val loadOrderItemPresentationUseCaseFactory : Definition<LoadOrderItemPresentationUseCase> = { LoadOrderItemPresentationUseCase() }
private val loadProductPresentationUseCaseFactory : Definition<LoadProductPresentationUseCase> = { LoadProductPresentationUseCase() }
/**
 * Charter data and charter presentation are separate types with separate lambdas; a caller that
 * wants both must resolve each one.
 */
private val loadCharterDataUseCaseFactory : Definition<LoadCharterDataUseCase> = { LoadCharterDataUseCase() }
private val loadCharterPresentationUseCaseFactory : Definition<LoadCharterPresentationUseCase> = { LoadCharterPresentationUseCase() }
private val loadNotificationDataUseCaseFactory : Definition<LoadNotificationDataUseCase> = { LoadNotificationDataUseCase() }
private val loadNotificationPresentationUseCaseFactory : Definition<LoadNotificationPresentationUseCase> = { LoadNotificationPresentationUseCase() }
/**
 * The delayed-client charter presentation gets its own lambda as well, apart from the charter
 * presentation above.
 */
private val loadDelayedClientCharterPresentationUseCaseFactory : Definition<LoadDelayedClientCharterPresentationUseCase> = { LoadDelayedClientCharterPresentationUseCase() }
private val loadMultipleSalePresentationBusinessFactory : Definition<LoadMultipleSalePresentationBusiness> = { LoadMultipleSalePresentationBusiness() }
private val loadOrderPresentationUseCaseFactory : Definition<LoadOrderPresentationUseCase> = { LoadOrderPresentationUseCase() }
/**
 * The fortnight report and its day-item report are created by different lambdas. Injecting one
 * never hands back the other.
 */
private val loadReportFortnightPresentationBusinessFactory : Definition<LoadReportFortnightPresentationBusiness> = { LoadReportFortnightPresentationBusiness() }
private val loadClientWithLoweringReportPresentationUseCaseFactory : Definition<LoadClientWithLoweringReportPresentationUseCase> = { LoadClientWithLoweringReportPresentationUseCase() }
private val loadOfferDescriptionPresentationUseCaseFactory : Definition<LoadOfferDescriptionPresentationUseCase> = { LoadOfferDescriptionPresentationUseCase() }
private val loadReportFortnightDayItemPresentationBusinessFactory : Definition<LoadReportFortnightDayItemPresentationBusiness> = { LoadReportFortnightDayItemPresentationBusiness() }
private val loadOfferDataPagePresentationUseCaseFactory : Definition<LoadOfferDataPagePresentationUseCase> = { LoadOfferDataPagePresentationUseCase() }
private val loadCompanySelectionFragmentPresentationBusinessFactory : Definition<LoadCompanySelectionFragmentPresentationBusiness> = { LoadCompanySelectionFragmentPresentationBusiness() }
/**
 * The three offer-validator lambdas below are independent. If ValidatorLoadOfferUseCase relies on
 * the other two, it does not get them from this lambda.
 */
private val validatorLoadOfferUseCaseFactory : Definition<ValidatorLoadOfferUseCase> = { ValidatorLoadOfferUseCase() }
private val loadAllDataToValidOfferUseCaseFactory : Definition<LoadAllDataToValidOfferUseCase> = { LoadAllDataToValidOfferUseCase() }
private val loadValidOfferUseCaseFactory : Definition<LoadValidOfferUseCase> = { LoadValidOfferUseCase() }

// Registers the business-logic definitions in the root scope; all are singletons except SaveDataSyncUseCase.
internal object BusinessLogicModuleLambda  : Function1<Module, Unit> {
    /**
     * The steps run in a fixed order: the provide extension calls first, then the qualifier, then
     * the direct registrations. Calling invoke a second time on the same module would add every
     * BeanDefinition again with the same class, qualifier and scope. Koin's addDefinition rejects
     * such a repeat unless override is allowed.
     */
    override fun invoke(module: Module) {
        // Each provide call receives this same module, one after another. If one of them throws,
        // none of the calls or registrations after it run.
        module.provideUpdateLimitActivationOfferModule()
        module.provideUpdateProductStockModule()
        module.provideUpdateCreditLimitModule()
        module.provideFinancierUtilsModule()
        module.provideOfferUpdaterModule()
        module.provideOfferUpdaterPerAmountModule()
        module.provideOfferUpdaterPerValueModule()
        module.provideCreditLimitUtilsModule()
        module.provideGlobalValueUtilsModule()
        module.provideSyncUtilsModule()
        module.providePartialSyncUtilsModule()
        module.provideAutoFullSync()
        module.provideAutoPartialSync()
        module.provideSendingOrderUtils()
        module.provideCheckAllowedSaveSyncResponseBusiness()
        module.provideUpdateMutableValueInProductPresentationUseCase()
        module.provideLoadCloseOrderBusiness()
        module.provideLoadShareOrderBusiness()
        module.provideSelectPriceTableProductBusiness()
        module.provideCheckCanFullSyncBusiness()
        module.provideProductPresentationVisibilityUseCase()
        module.provideOrderItemBreakBusiness()
        module.provideDeleteOpenOrderBusiness()
        module.provideDateExploitBusiness()
        module.provideRemoveAllEmptyOpenOrderBusiness()
        module.provideFindRepeatOrdersBusiness()
        module.provideRemoveEmptyOpenOrderInCurrentClientBusiness()
        module.provideClearDatabaseBusiness()
        module.provideProcessAllEscalatedInCurrentOrderBusiness()
        module.provideCheckAvailableActivationsBusiness()
        module.provideOfferActivationInOtherOrderUtil()
        module.provideCorrectInclusionCodeBusiness()
        // This is the last provide call; everything after it is added directly through
        // module.definitions.
        module.provideGeneratorOrderIdBusiness()
        // A null qualifier makes every definition below unnamed, so each one is found by its class
        // alone. A second unnamed definition of the same class in the root scope would collide
        // with it.
        val qualifier : Qualifier? = null
        // These arguments recur in nearly every registration. rootScope binds the definition to
        // the module's root scope, so it resolves without opening a named scope. Kind.Single
        // creates the instance on first request and returns that same object to every later
        // request. An empty secondaryTypes list means the bean is found only by its exact class,
        // not by a supertype or interface. makeOptions(false, false) asks for neither override nor
        // eager creation here, which leaves both to the module-wide settings.
        module.definitions.addDefinition(BeanDefinition<UpdateProductDataMutableValueUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = UpdateProductDataMutableValueUseCase::class, definition = updateProductDataMutableValueUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // CheckBusinessRulesBusiness, like the singletons after it, is shared. State it keeps in
        // fields is seen by every class that injects it, for as long as the Koin context lives.
        module.definitions.addDefinition(BeanDefinition<CheckBusinessRulesBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = CheckBusinessRulesBusiness::class, definition = checkBusinessRulesBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<CopyOrderBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = CopyOrderBusiness::class, definition = copyOrderBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<EscalatedProductBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = EscalatedProductBusiness::class, definition = escalatedProductBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<FortnightBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = FortnightBusiness::class, definition = fortnightBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadClientDataBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadClientDataBusiness::class, definition = loadClientDataBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<ProductExceptionBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = ProductExceptionBusiness::class, definition = productExceptionBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<RecalculateOrderBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = RecalculateOrderBusiness::class, definition = recalculateOrderBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<RefreshDataItemProductViewBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = RefreshDataItemProductViewBusiness::class, definition = refreshDataItemProductViewBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // Kind is set separately on each registration, so changing one class to Kind.Factory
        // affects only that class and leaves its neighbours shared.
        module.definitions.addDefinition(BeanDefinition<UpdateOnSelectedAmountMultipleChangedEventBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = UpdateOnSelectedAmountMultipleChangedEventBusiness::class, definition = updateOnSelectedAmountMultipleChangedEventBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<UpdatePaymentsBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = UpdatePaymentsBusiness::class, definition = updatePaymentsBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness::class, definition = updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // With no secondary types, a request for BaseLoadProductDataUseCase returns only the
        // instance from its own factory. That holds even if LoadProductDataUseCase, registered
        // next, is a subtype of it.
        module.definitions.addDefinition(BeanDefinition<BaseLoadProductDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = BaseLoadProductDataUseCase::class, definition = baseLoadProductDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadProductDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadProductDataUseCase::class, definition = loadProductDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<UpdateProductDataAmountAndTotalUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = UpdateProductDataAmountAndTotalUseCase::class, definition = updateProductDataAmountAndTotalUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // ModifyItemWithMultipleOffersUseCase is a single shared object, so concurrent callers
        // work through the same instance.
        module.definitions.addDefinition(BeanDefinition<ModifyItemWithMultipleOffersUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = ModifyItemWithMultipleOffersUseCase::class, definition = modifyItemWithMultipleOffersUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<CheckCharterStateBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = CheckCharterStateBusiness::class, definition = checkCharterStateBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<CheckNotificationStateBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = CheckNotificationStateBusiness::class, definition = checkNotificationStateBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // The three sync starters registered here are singletons. Every injector reaches the same
        // StartTimeSyncBusiness, StartAutoPartialSyncUseCase or StartAutoFullSyncBusiness object,
        // and anything they keep between calls persists until the Koin context is stopped.
        module.definitions.addDefinition(BeanDefinition<StartTimeSyncBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = StartTimeSyncBusiness::class, definition = startTimeSyncBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<StartAutoPartialSyncUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = StartAutoPartialSyncUseCase::class, definition = startAutoPartialSyncUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<StartAutoFullSyncBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = StartAutoFullSyncBusiness::class, definition = startAutoFullSyncBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // RequestSynchronizeUseCase stays one shared instance even though the SaveDataSyncUseCase
        // registered next is not.
        module.definitions.addDefinition(BeanDefinition<RequestSynchronizeUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = RequestSynchronizeUseCase::class, definition = requestSynchronizeUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // Kind.Factory makes Koin call saveDataSyncUseCaseFactory on every get or inject, so two
        // callers never share an instance and nothing is cached. makeOptions gets only the
        // override flag here, and its second argument is left at its default.
        module.definitions.addDefinition(BeanDefinition<SaveDataSyncUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = SaveDataSyncUseCase::class, definition = saveDataSyncUseCaseFactory , kind = Kind.Factory, secondaryTypes = emptyList(), options = module.makeOptions(false)))
        // Registration returns to Kind.Single from here on. CreateOrderBusiness and the
        // order-in-progress classes after it are each built once and shared.
        module.definitions.addDefinition(BeanDefinition<CreateOrderBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = CreateOrderBusiness::class, definition = createOrderBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<ChangeItemUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = ChangeItemUseCase::class, definition = changeItemUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // ChangeItemUseCase and ChangeItemWithOrderItemChangeDataUseCase are distinct class keys,
        // so both can be injected side by side without one replacing the other.
        module.definitions.addDefinition(BeanDefinition<ChangeItemWithOrderItemChangeDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = ChangeItemWithOrderItemChangeDataUseCase::class, definition = changeItemWithOrderItemChangeDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<InsertOrderItemUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = InsertOrderItemUseCase::class, definition = insertOrderItemUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOrderItemToSaveDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOrderItemToSaveDataUseCase::class, definition = loadOrderItemToSaveDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // The same holds for the two load-to-save registrations: each has its own key and its own
        // single instance.
        module.definitions.addDefinition(BeanDefinition<LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase::class, definition = loadOrderItemToSaveDataWithOrderItemChangeDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<SelectCurrentOfferToChangeItemUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = SelectCurrentOfferToChangeItemUseCase::class, definition = selectCurrentOfferToChangeItemUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOrderItemDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOrderItemDataUseCase::class, definition = loadOrderItemDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOrderItemPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOrderItemPresentationUseCase::class, definition = loadOrderItemPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // Presentation loaders are singletons too, so two views that inject
        // LoadProductPresentationUseCase at the same time receive the same object. Any value it
        // holds in a field between calls is visible to both.
        module.definitions.addDefinition(BeanDefinition<LoadProductPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadProductPresentationUseCase::class, definition = loadProductPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadCharterDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadCharterDataUseCase::class, definition = loadCharterDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadCharterPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadCharterPresentationUseCase::class, definition = loadCharterPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadNotificationDataUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadNotificationDataUseCase::class, definition = loadNotificationDataUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadNotificationPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadNotificationPresentationUseCase::class, definition = loadNotificationPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadDelayedClientCharterPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadDelayedClientCharterPresentationUseCase::class, definition = loadDelayedClientCharterPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // LoadMultipleSalePresentationBusiness uses the same root scope and options as the
        // use-case classes around it; where a class comes from has no effect on how it is
        // registered.
        module.definitions.addDefinition(BeanDefinition<LoadMultipleSalePresentationBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadMultipleSalePresentationBusiness::class, definition = loadMultipleSalePresentationBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOrderPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOrderPresentationUseCase::class, definition = loadOrderPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // The fortnight report presentation and the day-item presentation registered a few lines
        // below are separate keys with separate singletons.
        module.definitions.addDefinition(BeanDefinition<LoadReportFortnightPresentationBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadReportFortnightPresentationBusiness::class, definition = loadReportFortnightPresentationBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadClientWithLoweringReportPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadClientWithLoweringReportPresentationUseCase::class, definition = loadClientWithLoweringReportPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOfferDescriptionPresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOfferDescriptionPresentationUseCase::class, definition = loadOfferDescriptionPresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadReportFortnightDayItemPresentationBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadReportFortnightDayItemPresentationBusiness::class, definition = loadReportFortnightDayItemPresentationBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadOfferDataPagePresentationUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadOfferDataPagePresentationUseCase::class, definition = loadOfferDataPagePresentationUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadCompanySelectionFragmentPresentationBusiness> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadCompanySelectionFragmentPresentationBusiness::class, definition = loadCompanySelectionFragmentPresentationBusinessFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // Nothing is constructed during invoke; each lambda runs only when Koin first resolves its
        // type. The order of these registrations therefore does not limit which of these types may
        // be looked up from another.
        module.definitions.addDefinition(BeanDefinition<ValidatorLoadOfferUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = ValidatorLoadOfferUseCase::class, definition = validatorLoadOfferUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        module.definitions.addDefinition(BeanDefinition<LoadAllDataToValidOfferUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadAllDataToValidOfferUseCase::class, definition = loadAllDataToValidOfferUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
        // This is the final registration. A new class needs its own import, a top-level factory
        // value and an addDefinition line here. Its kind and options should match the neighbours
        // unless it must be rebuilt per request, as SaveDataSyncUseCase is.
        module.definitions.addDefinition(BeanDefinition<LoadValidOfferUseCase> (scopeQualifier = module.rootScope, qualifier = qualifier, primaryType = LoadValidOfferUseCase::class, definition = loadValidOfferUseCaseFactory , kind = Kind.Single, secondaryTypes = emptyList(), options = module.makeOptions(false, false)))
    }
}
