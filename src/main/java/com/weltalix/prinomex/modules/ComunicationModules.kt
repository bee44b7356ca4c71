/*
 * Koin modules supply the HTTP client, network and connectivity helpers, and the event bus; single
 * definitions share one instance per container, while factory definitions build a new one on every
 * lookup.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.utils.ConnectivityChecker
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.MyOkHttpClient
import com.weltalix.prinomex.utils.NetworkServiceProvider
import okhttp3.Authenticator
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

/**
 * Resolving this client also resolves ImageUtils, and the cast throws ClassCastException if that
 * instance is not an Authenticator.
 */
val myOkHttpClientModule = module {
    // The authenticator is resolved through the ImageUtils definition
    single { MyOkHttpClient(get<ImageUtils>() as Authenticator) }
}

val networkServiceProviderModule = module {
    factory { NetworkServiceProvider() }
}

val connectivityCheckerModule =  module {
    factory { ConnectivityChecker() }
}

val eventBusModule = module {
    // Hands out EventBus's process-wide default instance.
    single { EventBus.getDefault() }
}
