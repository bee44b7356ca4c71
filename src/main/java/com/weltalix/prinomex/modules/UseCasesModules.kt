/*
 * Declares Koin modules that each register one use case as a singleton, built on first request by
 * resolving its repositories and utilities from the container. They only work once loaded into a
 * Koin context that also provides every type requested with get.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.usecases.CopyOrderUseCase
import com.weltalix.prinomex.usecases.EscalatedProductUseCases
import com.weltalix.prinomex.usecases.FortnightUseCase
import com.weltalix.prinomex.usecases.LoadClientDataUseCase
import com.weltalix.prinomex.usecases.UpdatePaymentsUseCase
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

/**
 * The lambda parameter passes on parameters given at injection time; because the binding is
 * single, only the first request's parameters shape the instance.
 */
val checkOffersUseCaseModule = module { single<CheckOffersUseCase> { createCheckOffersUseCase(get(), it) } }

val copyOrderUseCaseModule = module {
    single {
        // UpdatePaymentsUseCase is also resolved from the container, so a loaded module must
        // declare it or building this instance fails at runtime.
        CopyOrderUseCase(
            get<ClientRepository>(),
            get<OrderItemRepository>(),
            get<OrderRepository>(),
            get<UpdatePaymentsUseCase>(),
            get<GlobalValueUtils>(),
        )
    }
}

val escalatedProductUseCaseModule = module {
    single {
        // Named arguments tie each resolved dependency to its parameter whatever the constructor
        // order.
        EscalatedProductUseCases(
            orderItemRepository = get<OrderItemRepository>(),
            escalatedProductInOrderRepository = get<EscalatedInOrderRepository>(),
            eventBus = get<EventBus>(),
            financierUtils = get<FinancierUtils>(),
            globalValueRepository = get<GlobalValueUtils>()
        )
    }
}

val fortnightUseCaseModule = module {
    single {
        FortnightUseCase(
            get<OrderItemRepository>(),
            get<AppParamsRepository>(),
            get<GlobalValueUtils>()
        )
    }
}

val loadClientDataUseCaseModule = module {
    single {
        LoadClientDataUseCase(
            get<OrderRepository>(),
            get<ClientRepository>(),
            get<AppParamsRepository>()
        )
    }
}
