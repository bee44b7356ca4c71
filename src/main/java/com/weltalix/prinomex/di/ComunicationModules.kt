/*
 * Koin modules for the network, connectivity and event-bus objects, where singles share one
 * instance and factories build a new one per request.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.remote.MyOkHttpClient
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.utils.ConnectivityChecker
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

val myOkHttpClientModule = module {
    // Needs an ImageUtils definition in a loaded module, or resolution fails.
    single { MyOkHttpClient(get<ImageUtils>()) }
}

val networkServiceProviderModule = module {
    factory { NetworkServiceProvider() }
}

val connectivityCheckerModule = module {
    factory { ConnectivityChecker() }
}

val eventBusModule = module {
    // Injections all get the library's process-wide default bus.
    single { EventBus.getDefault() }
}
