/*
 * Registers Koin modules that provide Android helpers and a coroutine scope.
 */
package com.weltalix.prinomex.modules

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.utils.AndroidServicesUtils
import com.weltalix.prinomex.utils.ViewLifecycleObserver
import org.koin.dsl.module

val vibrateModule = module {
    // factory gives each injection a new instance.
    factory { AndroidServicesUtils() }
}

val globalCoroutineContext = module {
    // single shares one scope bound to the app process lifecycle.
    single<LifecycleCoroutineScope> { ProcessLifecycleOwner.get().lifecycleScope }
}

val viewLifecycleObserver = module {
    // Also a new instance per injection.
    factory { ViewLifecycleObserver() }
}
