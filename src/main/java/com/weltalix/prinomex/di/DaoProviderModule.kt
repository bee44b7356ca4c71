/*
 * Registers every DAO provider as a Koin singleton, so each DAO is built on first request and then
 * reused.
 */
package com.weltalix.prinomex.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single lambda passes its receiver Scope and its definition parameters straight to a
 * provider object. Every provider needs AppDatabase to be resolvable in Koin, or resolution
 * throws.
 */
val daoModule: Module = module {
    single { PriceTableDaoProvider.invoke(this, it) }
    single { PriceTableClientDaoProvider.invoke(this, it) }
    single { ClientDaoProvider.invoke(this, it) }
    single { GroupDaoProvider.invoke(this, it) }
    single { OrderItemDaoProvider.invoke(this, it) }
    single { OrderItemOfferDaoProvider.invoke(this, it) }
    single { OfferInOrderDaoProvider.invoke(this, it) }
    single { OfferDaoProvider.invoke(this, it) }
    single { OfferActivatorProductDaoProvider.invoke(this, it) }
    single { GlobalValueDaoProvider.invoke(this, it) }
    single { PaymentConditionDaoProvider.invoke(this, it) }
    single { PaymentFormDaoProvider.invoke(this, it) }
    single { AppParamsDaoProvider.invoke(this, it) }
    single { ForYouProductListDaoProvider.invoke(this, it) }
}
