/*
 * Registers Koin factory definitions for UI helper classes in two modules, so each injection
 * builds a new instance. Arguments filled by get() are resolved by type when the instance is
 * created, and fail at that moment if no loaded module provides them.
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

val uiModule = module {
    provideShareOrderViewUtil()
    provideImageUtils()
    provideBottomViewUtils()
    provideUpdateToRecommendedVersionUtil()
    provideOpenBrowserUtil()
    provideDateExploitViewUtil()
}

/**
 * Injecting ViewUtils needs a Context supplied by the caller, for example through
 * parametersOf(context); resolving it without one fails.
 */
val viewUtilsModule = module {
    // The context is passed in as a definition parameter; the activity state util comes from the graph
    factory { (context: Context) -> ViewUtils(context, get()) }
}

fun Module.provideBottomViewUtils(): BeanDefinition<BottomViewUtils> = factory { BottomViewUtils() }

/**
 * ImageUtils takes one dependency, resolved by type at each injection.
 */
fun Module.provideImageUtils(): BeanDefinition<ImageUtils> = factory { ImageUtils(get()) }

/**
 * Each of the five get() calls is resolved by the type of the matching constructor parameter, so
 * changing that constructor changes what must be registered.
 */
fun Module.provideShareOrderViewUtil(): BeanDefinition<ShareOrderViewUtil> = factory {
    ShareOrderViewUtil(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}

fun Module.provideUpdateToRecommendedVersionUtil(): BeanDefinition<UpdateToRecommendedVersionUtil> = factory {
    UpdateToRecommendedVersionUtil()
}

fun Module.provideOpenBrowserUtil(): BeanDefinition<OpenBrowserUtil> = factory {
    OpenBrowserUtil()
}

fun Module.provideDateExploitViewUtil(): BeanDefinition<PhoneDateInvalidViewUtil> = factory {
    PhoneDateInvalidViewUtil()
}
