/*
 * Registers business-logic classes with Koin, one module per class, each declaring a single lazily
 * created instance whose constructor arguments are all resolved by type through get(). Nothing is
 * built until a module is loaded into a Koin container and the type is first requested, and each
 * get() succeeds only if some loaded module defines that parameter type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.usecases.UpdateCreditLimitUseCase
import com.weltalix.prinomex.usecases.UpdateLimitActivationOfferUseCase
import com.weltalix.prinomex.usecases.UpdateProductStockUseCase
import com.weltalix.prinomex.utils.CreditLimitUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.PartialSyncUtils
import com.weltalix.prinomex.utils.SyncUtils
import com.weltalix.prinomex.utils.offer.OfferUpdater
import com.weltalix.prinomex.utils.offer.OfferUpdaterPerAmount
import com.weltalix.prinomex.utils.offer.OfferUpdaterPerValue
import org.koin.dsl.module

val updateLimitActivationOfferModule = module {
    // Each get() fills one constructor argument by its declared type, so a new constructor
    // parameter needs another get() here.
    single { UpdateLimitActivationOfferUseCase(get(), get()) }
}

val updateProductStockModule = module {
    single { UpdateProductStockUseCase(get(), get()) }
}

val updateCreditLimitModule = module {
    single { UpdateCreditLimitUseCase(get(), get(), get()) }
}

val financierUtilsModule = module {
    // Every class that injects FinancierUtils receives this same instance.
    single { FinancierUtils(get(), get(), get(), get(),get()) }
}

val syncUtilsModule = module {
    single { SyncUtils(get(), get(),get(),get(),get(), get(), get()) }
}

val partialSyncUtilsModule = module {
    single { PartialSyncUtils(get(),get(), get(), get(), get(), get()) }
}

val offerUpdaterModule = module {
    // The three offer updaters are separate singletons, each created only when its own type is
    // requested.
    single { OfferUpdater(get(), get(), get(), get(), get()) }
}

val offerUpdaterPerAmountModule = module {
    single { OfferUpdaterPerAmount(get(), get(), get(), get(), get()) }
}

val offerUpdaterPerValueModule = module {
    single { OfferUpdaterPerValue(get(), get(), get(), get(), get()) }
}
val creditLimitUtilsModule = module {
    single { CreditLimitUtils(get(), get(), get()) }
}

val globalValueUtilsModule = module {
    single { GlobalValueUtils(get(), get(),get(),get()) }
}
