/*
 * Koin modules that register each repository as a shared singleton, usually next to its DAO taken
 * from App.db. Each get() is resolved by the constructor parameter type from every loaded module,
 * so some modules only work when loaded together with the others. Koin creates a single the first
 * time it is requested, so App.db is read then rather than when the modules load.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.OrderItemDao
import com.weltalix.prinomex.model.dao.OrderItemOfferDao
import com.weltalix.prinomex.model.dao.PaymentConditionDao
import com.weltalix.prinomex.model.repository.ForYouProductListRepository
import com.weltalix.prinomex.model.repository.FortnightDaysRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.GroupRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.UserRepository
import com.weltalix.prinomex.utils.App
import org.koin.dsl.module

val forYouProductListRepositoryModule = module {
    single { App.db.forYouProductListDao }
    // One of these two arguments can come from a definition in another loaded module. If no loaded
    // module provides it, the error appears only on the first request.
    single {
        ForYouProductListRepository(
            get(),
            get()
        )
    }
}

// Fortnight days are read from the orders table, so this module exposes the OrderDao
val fortnightDaysRepositoryModule = module {
    single { App.db.orderDao }
    single {
        FortnightDaysRepository(
            get(),
            get()
        )
    }
}

val globalValueRepositoryModule = module {
    single { App.db.globalValueDao }
    single {
        GlobalValueRepository(
            get()
        )
    }
}

val groupRepositoryModule = module {
    single { App.db.groupDao }
    single {
        // Only groupDao is declared here, so three of the four arguments must be defined in other
        // modules.
        GroupRepository(
            get(),
            get(),
            get(),
            get()
        )
    }
}

val offerRepositoryModule = module {
    // This module declares no DAO, so its single argument must be supplied by another loaded
    // module.
    single<OfferRepository> { OfferRepository(get()) }
}

val orderItemOfferRepositoryModule = module {
    single<OrderItemOfferDao> { App.db.orderItemOfferDao }
    single<OrderItemOfferRepository> {
        // The explicit type argument requests the OrderItemOfferDao defined on the line above.
        OrderItemOfferRepository(get<OrderItemOfferDao>())
    }
}

val orderItemRepositoryModule = module {
    single<OrderItemDao> { App.db.orderItemDao }
    single<OrderItemRepository> { OrderItemRepository(get(), get()) }
}

val orderRepositoryModule = module {
    // None of these nine dependencies is declared in this module, so OrderRepository resolves only
    // when all of them are supplied elsewhere.
    single<OrderRepository> {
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

val userRepositoryModule = module {
    // The DAO comes from provideUserDao rather than directly from App.db.
    single { provideUserDao() }
    single { UserRepository(get(), get(), get()) }
}
