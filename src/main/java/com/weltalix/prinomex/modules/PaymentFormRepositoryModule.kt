/*
 * Registers the payment form DAO and repository as lazy Koin singletons.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

val paymentFormRepositoryModule : Module.() -> Unit = {
    single { PaymentFormDaoFactory.invoke(this, it)}
    single { PaymentFormRepositoryFactory.invoke(this, it) }
}
