/*
 * Registers OfferLimitViewUtilsPresenterFactory as a factory, so every request builds a new
 * presenter.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.module

val offerLimitViewUtilsPresenterModule = module {
    factory(definition = OfferLimitViewUtilsPresenterFactory)
}
