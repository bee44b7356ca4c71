/*
 * Declares Koin modules that register factories for three UI helpers, so every injection builds a
 * fresh instance with its dependencies resolved from the container.
 */
package com.weltalix.prinomex.modules

import android.content.Context
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.BottomViewUtils
import com.weltalix.prinomex.utils.ImageUtils
import org.koin.dsl.module

val viewUtilsModule = module {
    // The Context is supplied by the caller as an injection parameter, while the second
    // constructor argument is looked up in the container.
    factory { (context: Context) ->
        ViewUtils(
            context,
            get()
        )
    }
}

val bottomViewUtils = module {
    factory { BottomViewUtils(get()) }
}

val imageLoaderModule = module {
    factory { ImageUtils(get(), get()) }
}
