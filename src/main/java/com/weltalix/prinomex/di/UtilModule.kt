/*
 * Registers utility and order-sharing helpers with Koin. utilModule calls Module extension
 * functions that each declare one definition: a single, built once on first request and then
 * reused, or a factory, built anew on every request. Constructor arguments come from get(), which
 * Koin fills by type from any loaded module when the instance is created, so a missing definition
 * fails only at that moment.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.orderShare.OrderAllShare
import com.weltalix.prinomex.framework.orderShare.csv.OrderCSVCreator
import com.weltalix.prinomex.framework.orderShare.csv.OrderCSVShare
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFCreator
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFShare
import com.weltalix.prinomex.framework.presentation.baseActivity.ActivityStateUtil
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtils
import com.weltalix.prinomex.framework.utils.notification.NotificationUtil
import com.weltalix.prinomex.utils.ShareDBUtils
import com.weltalix.prinomex.utils.ZipUtil
import com.weltalix.prinomex.utils.connectivity.SimpleConnectivityUtils
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The call order here does not affect resolution, since each definition's body runs lazily on
 * first lookup.
 */
val utilModule = module {
    provideActivityStateUtil()
    provideZipUtil()
    provideShareDBUtil()

    provideOrderAllShare()
    provideOrderPDFShare()
    provideBaseOrderPDFCreator()
    provideOrderCSVShare()
    provideOrderCSVCreator()

    provideSimpleConnectivityUtils()
    provideNotificationUtil()

    provideLogUtil()
}

fun Module.provideActivityStateUtil() = single {
    ActivityStateUtil()
}

fun Module.provideZipUtil() = single {
    ZipUtil()
}

fun Module.provideShareDBUtil() = single {
    ShareDBUtils(get())
}

/**
 * The two get() calls resolve separately, each by the type of its constructor parameter, not by
 * position in this module.
 */
fun Module.provideOrderAllShare() = single {
    OrderAllShare(get(), get())
}

fun Module.provideOrderPDFShare() = single {
    OrderPDFShare(get())
}

fun Module.provideBaseOrderPDFCreator() = single {
    OrderPDFCreator()
}

fun Module.provideOrderCSVShare() = single {
    OrderCSVShare(get())
}

fun Module.provideOrderCSVCreator() = single {
    OrderCSVCreator()
}

fun Module.provideSimpleConnectivityUtils() = single {
    SimpleConnectivityUtils(get(), get(), get())
}

/**
 * This is a factory, so every injection gets its own NotificationUtil rather than a shared one.
 */
fun Module.provideNotificationUtil() = factory {
    NotificationUtil(get())
}

fun Module.provideLogUtil() = factory {
    LogUtil(get(), get())
}

/**
 * Named arguments bind each get() to one parameter, so reordering them leaves the resolved types
 * unchanged.
 */
fun Module.provideOfferUtils() = factory {
    OfferUtils(
        orderItemRepository = get(),
        offerInOrderRepository = get(),
        offerRepository = get(),
        offerUpdaterPerAmount = get(),
        offerUpdaterPerValue = get(),
        offerActivatorProductRepository = get(),
        bonusProductRepository = get(),
        globalValueUtils = get()
    )
}

fun Module.provideOfferLimitViewUtils() = factory {
    OfferLimitViewUtils(get())
}
