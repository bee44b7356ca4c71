package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.OrderItemDao
import com.weltalix.prinomex.model.dao.OrderItemOfferDao
import com.weltalix.prinomex.model.dao.PaymentConditionDao
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.utils.App

import org.koin.dsl.module

/**
 * Each repository is a Koin single, so one instance is shared by every injection point; get()
 * arguments are resolved by constructor parameter type when first requested, so each dependency
 * needs a definition in some loaded module.
 */
val offerRepositoryModule = module {
    single<OfferRepository> { OfferRepository(get()) }
}

val orderItemOfferRepositoryModule = module {
    // The DAO is taken from App.db lazily, so App.db must be ready before the first injection.
    single<OrderItemOfferDao> { App.db.orderItemOfferDao }
    single<OrderItemOfferRepository> {
        OrderItemOfferRepository(get<OrderItemOfferDao>())
    }
}

val orderItemRepositoryModule = module {
    single<OrderItemDao> { App.db.orderItemDao }
    single<OrderItemRepository> { OrderItemRepository(get(), get()) }
}

val orderRepositoryModule = module {
    single<OrderRepository> {
        // All nine arguments are resolved by type, so reordering constructor parameters of
        // distinct types needs no change here.
        OrderRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val paymentConditionRepositoryModule = module {
    single<PaymentConditionDao> { App.db.paymentConditionDao }
    single<PaymentConditionRepository> { PaymentConditionRepository(get(), get()) }
}
