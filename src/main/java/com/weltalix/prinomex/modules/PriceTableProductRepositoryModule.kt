/*
 * Registers the price table product DAO and repository as lazy Koin singletons.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

val priceTableProductRepositoryModule: Module.() -> Unit = {
    single { PriceTableProductDaoFactory.invoke(this, it) }
    single { PriceTableProductRepositoryFactory.invoke(this, it) }
}
