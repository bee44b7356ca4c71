/*
 * Declares the Koin modules that make use cases available for injection. Three of them register a
 * single instance directly, building it by resolving each constructor argument with get(). The
 * others each call one definition function on their module, and those functions supply the
 * definitions. Each declared module must be loaded into Koin with the other modules before any of
 * its definitions are requested.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.CheckBusinessRulesUseCase
import com.weltalix.prinomex.usecases.CheckCharterStateUseCase
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import com.weltalix.prinomex.usecases.product_data.BaseLoadProductDataUseCase
import org.koin.dsl.module

val copyOrderUseCaseModule = module {
    copyOrderUseCaseModuleDefinition()
}

val updateOnSelectAmountMultipleChangedEventModule = module {
    updateOnSelectAmountMultipleChangedEventModuleDefinition()
}

val updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase = module {
    updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCaseDefinition()
}

val fortnightUseCaseModule = module {
    fortnightUseCaseModuleDefinition()
}

val checkCharterStateUseCaseModule = module {
    // This use case takes no constructor arguments, so it can be created without any other module
    // being loaded.
    single { CheckCharterStateUseCase() }
}

val escalatedProductUseCaseModule = module {
    escalatedProductUseCaseModuleDefinition()
}

val checkOffersUseCaseModule = module {
    // The single block builds one shared instance the first time it is requested. Each get() looks
    // up its argument by type, so a missing definition fails at that first request, not when the
    // module loads.
    single {
        CheckOffersUseCase(
            activatorProductsRepository = get(),
            bonusProductsRepository = get(),
            restrictedMixRepository = get(),
            globalValueUtils = get()
        )
    }
}

val baseLoadProductDataUseCaseModule = module {
    single {
        BaseLoadProductDataUseCase(
            financierUtils = get(),
            globalValueUtils = get(),
            similarProductRepository = get(),
            activatorProductsRepository = get(),
            offerRepository = get(),
            customerOfferRepository = get(),
            bonusProductRepository = get()
        )
    }
}

val checkBusinessRulesUseCaseModule = module {
    single {
        // Every instance that requests this use case receives the same eventBus object that Koin
        // resolves when the use case is first built.
        CheckBusinessRulesUseCase(
            financierUtils = get(),
            globalValueUtils = get(),
            eventBus = get()
        )
    }
}

val recalculateOrderUseCaseModule = module {
    recalculateOrderUseCaseModuleDefinition()
}

val updatePaymentUseCaseModule = module {
    updatePaymentUseCaseModuleDefinition()
}

val productExceptionUseCaseModule = module {
    productExceptionUseCaseModuleDefinition()
}

val loadProductDataUseCaseModule = module {
    loadProductDataUseCaseModuleDefinition()
}

val updateProductDataAmountAndTotalUseCaseModule = module {
    updateProductDataAmountAndTotalUseCaseModuleDefinition()
}

val modifyItemWithMultipleOffersUseCaseModule = module {
    modifyItemWithMultipleOffersUseCaseModuleDefinition()
}

val refreshDataItemProductViewUseCaseModule = module {
    refreshDataItemProductViewUseCaseModuleDefinition()
}

val loadClientDataUseCaseModule = module {
    loadClientDataUseCaseModuleDefinition()
}

val updateProductDataMutableUseCaseModule = module {
    updateProductDataMutableUseCaseModuleDefinition()
}

val startTimeSyncUseCaseUseCaseModule = module {
    startTimeSyncUseCaseUseCaseModuleDefinition()
}
