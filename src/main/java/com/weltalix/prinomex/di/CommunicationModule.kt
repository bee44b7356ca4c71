/*
 * Registers networking, connectivity and event-bus bindings in one Koin module for the app graph.
 * Clients and the event bus are singletons, while the checker and service provider are recreated
 * on each injection.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.remote.JslOkHttpClient
import com.weltalix.prinomex.data.remote.MyOkHttpClient
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.utils.connectivity.ConnectivityChecker
import okhttp3.Authenticator
import org.greenrobot.eventbus.EventBus
import org.koin.core.module.Module
import org.koin.dsl.module

val communicationModule = module {
    provideJSLOkHttpClient()
    provideMyOkHttpClient()
    provideNetworkServiceProvider()
    provideConnectivityChecker()
    provideEventBusModule()
}

private fun Module.provideMyOkHttpClient() =
    single {
        // The ImageUtils binding is cast to Authenticator; if it does not implement that
        // interface, resolution throws ClassCastException.
        val authenticatorImpl = get<ImageUtils>() as Authenticator
        MyOkHttpClient(
            authenticator = authenticatorImpl
        )
    }

private fun Module.provideEventBusModule() =
    single {
        // Injections receive the library's process-wide default bus.
        EventBus.getDefault()
    }

private fun Module.provideConnectivityChecker() =
    factory {
        // Factory scope: each injection constructs a fresh checker.
        ConnectivityChecker()
    }

private fun Module.provideJSLOkHttpClient() =
    single {
        JslOkHttpClient(
            get<CertificateExchangeUseCase>(),
            get<GlobalValueUtils>()
        )
    }

private fun Module.provideNetworkServiceProvider() =
    factory {
        NetworkServiceProvider()
    }
