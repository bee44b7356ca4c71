/*
 * Registers UI helper classes with Koin as factory definitions, so every lookup builds a fresh
 * instance. viewUtilsModule needs a Context handed in at lookup time. uiModule passes itself as
 * the receiver to each provide function, and each of those functions adds one definition to that
 * module and returns it.
 */
package com.weltalix.prinomex.di

import android.content.Context
import com.weltalix.prinomex.framework.BottomViewUtils
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import com.weltalix.prinomex.framework.utils.OpenBrowserUtil
import com.weltalix.prinomex.framework.utils.PhoneDateInvalidViewUtil
import com.weltalix.prinomex.framework.utils.UpdateToRecommendedVersionUtil
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Callers must pass the Context, for example through parametersOf(context), when resolving
 * ViewUtils.
 */
val viewUtilsModule = module {

    // The Context is passed in as a definition parameter by the caller
    factory { (context: Context) ->
        ViewUtils(
            context
        )
    }

}

fun provideShareOrderViewUtil(module: Module): BeanDefinition<ShareOrderViewUtil> {
    // Each get() resolves its argument's type when the factory runs, so all five types must be
    // defined in a loaded module, or the lookup throws.
    return module.factory {
        ShareOrderViewUtil(
            loadOrderFileBusiness = get(),
            eventBus = get(),
            orderPDFShare = get(),
            orderCSVShare = get(),
            orderAllShare = get()
        )
    }
}

fun provideImageUtils(module: Module): BeanDefinition<ImageUtils> {
    // globalValueUtils is looked up from the container on every ImageUtils creation.
    return module.factory {
        ImageUtils(
            globalValueUtils = get()
        )
    }
}

fun provideBottomViewUtils(module: Module): BeanDefinition<BottomViewUtils> {
    return module.factory {
        BottomViewUtils()
    }
}

fun provideUpdateToRecommendedVersionUtil(module: Module): BeanDefinition<UpdateToRecommendedVersionUtil> {
    return module.factory {
        UpdateToRecommendedVersionUtil()
    }
}

fun provideOpenBrowserUtil(module: Module): BeanDefinition<OpenBrowserUtil> {
    return module.factory {
        OpenBrowserUtil()
    }
}

fun provideDateExploitViewUtil(module: Module): BeanDefinition<PhoneDateInvalidViewUtil> {
    return module.factory {
        PhoneDateInvalidViewUtil()
    }
}

val uiModule = module {

    // Call order does not matter here, because definitions are resolved lazily. The returned
    // BeanDefinition values are discarded.
    provideShareOrderViewUtil(this)
    provideImageUtils(this)
    provideBottomViewUtils(this)
    provideUpdateToRecommendedVersionUtil(this)
    provideOpenBrowserUtil(this)
    provideDateExploitViewUtil(this)

}
