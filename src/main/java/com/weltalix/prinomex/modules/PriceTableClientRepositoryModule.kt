/*
 * Registers the price table client DAO and repository as lazy Koin singletons.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

val priceTableClientRepositoryModule: Module.() -> Unit = {
    single { PriceTableClientDaoFactory.invoke(this, it) }
    single { PriceTableClientRepositoryFactory.invoke(this, it) }
}
