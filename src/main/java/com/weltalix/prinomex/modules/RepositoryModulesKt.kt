@file:JvmName("RepositoryModulesKt")

package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.OfferActivatorProductDao
import com.weltalix.prinomex.model.dao.OfferCategoryDao
import com.weltalix.prinomex.model.dao.OfferDao
import com.weltalix.prinomex.model.dao.OfferInOrderDao
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferCategoryRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.utils.App
import org.koin.dsl.module

val offerActivatorProductRepositoryModule = module {
    // The DAO is read from App.db when first injected, so the database must be ready by then.
    single<OfferActivatorProductDao> { App.db.activatorProductDao }
    single { OfferActivatorProductRepository(get(), get()) }
}

val offerCategoryRepositoryModule = module {
    single<OfferCategoryDao> { App.db.offerCategoryDao }
    // OfferDao is bound only in this module, so any module whose get() resolves it depends on this
    // one being loaded.
    single<OfferDao> { App.db.offerDao }
    single { OfferCategoryRepository(get(), get(), get()) }
}

val offerInOrderRepositoryModule = module {
    single<OfferInOrderDao> { App.db.offerInOrderDao }
    single { OfferInOrderRepository(get(), get()) }
}

val offerRepositoryModule = module {
    // Declares no DAO of its own, so every get() here must be satisfied by a binding from another
    // module, such as OfferDao from offerCategoryRepositoryModule; loading this module alone fails
    // at first injection.
    single { OfferRepository(get(), get(), get(), get()) }
}
