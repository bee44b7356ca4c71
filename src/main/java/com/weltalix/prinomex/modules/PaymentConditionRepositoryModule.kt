/*
 * Registers two Koin singletons, one from each payment condition factory.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

val paymentConditionRepositoryModule : Module.() -> Unit = {
    single { PaymentConditionDaoFactory.invoke(this, it) }
    single { PaymentConditionRepositoryFactory.invoke(this, it) }
}
