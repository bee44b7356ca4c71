/*
 * Builds the Koin module for networking and messaging. The two HTTP clients and the event bus are
 * singletons. NetworkServiceProvider and ConnectivityChecker are built anew for each injection.
 */
@file:JvmName("CommunicationModulesKt")

package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.remote.JslOkHttpClient
import com.weltalix.prinomex.data.remote.MyOkHttpClient
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.utils.connectivity.ConnectivityChecker
import org.greenrobot.eventbus.EventBus
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The order of these calls does not matter to Koin, because definitions resolve only when first
 * requested. This lets MyOkHttpClient's ImageUtils come from another module.
 */
val communicationModule = module {

    provideJSLOkHttpClient()

    provideMyOkHttpClient()

    provideNetworkServiceProvider()

    provideConnectivityChecker()

    provideEventBusModule()

}

/**
 * Resolves ImageUtils from the graph and passes it as the client's Authenticator.
 */
private fun Module.provideMyOkHttpClient() = single { MyOkHttpClient(get<ImageUtils>()) }

/**
 * Registers the process-wide default EventBus, so injected and direct getDefault() callers share
 * subscribers.
 */
private fun Module.provideEventBusModule() = single { EventBus.getDefault() }

/**
 * Factory, not single: every injection gets a new ConnectivityChecker.
 */
private fun Module.provideConnectivityChecker() = factory { ConnectivityChecker() }

private fun Module.provideJSLOkHttpClient() = single { JslOkHttpClient() }

/**
 * Factory: every get() builds a fresh NetworkServiceProvider.
 */
private fun Module.provideNetworkServiceProvider() = factory { NetworkServiceProvider() }
