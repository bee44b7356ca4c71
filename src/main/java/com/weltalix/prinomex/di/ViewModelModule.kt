/*
 * Builds a Koin module that registers nine view model and view model factory definitions, each
 * declared with factory, so every request creates a new instance. The module block only calls one
 * helper per type and passes itself in. Each helper adds its definition to that module and returns
 * the resulting BeanDefinition. Constructor arguments are filled by get(), which Koin resolves by
 * type when an instance is created, so each parameter type must be defined in some loaded module.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragmentViewModel
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.ClientSelectionViewModel
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouViewModel
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityViewModel
import com.weltalix.prinomex.framework.presentation.redirectOfferFragment.RedirectOfferViewModel
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetViewModel
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetViewModelFactory
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorViewModel
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorViewModelFactory

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Call order here does not affect resolution, because the get() calls run only when an instance is
 * requested, not when the module is built.
 */
val viewModelModule = module {
    provideBaseFragmentViewModel(this)
    provideCloseOrderBottomSheetViewModel(this)
    provideMenuActivityViewModel(this)
    provideForYouViewModel(this)
    provideRedirectOfferViewModel(this)
    provideClientSelectionViewModel(this)
    provideSyncIndicatorViewModelFactory(this)
    provideSyncIndicatorViewModel(this)
    closeOrderBottomSheetViewModelFactory(this)
}

//baseFragment
fun provideBaseFragmentViewModel(module: Module): BeanDefinition<BaseFragmentViewModel> =
    module.factory { BaseFragmentViewModel(get(), get(), get(), get(), get())}

//closeorderbottomsheet
fun provideCloseOrderBottomSheetViewModel(module: Module): BeanDefinition<CloseOrderBottomSheetViewModel> =
    module.factory { CloseOrderBottomSheetViewModel(get(), get(), get(),
        get(), get(), get(), get(), get(),
        get(), get(), get(), get(),
        get(), get(), get(), get()) }

//menu activity
fun provideMenuActivityViewModel(module: Module): BeanDefinition<MenuActivityViewModel> =
    module.factory { MenuActivityViewModel(get(), get(), get(), get(), get())}

//foryou fragment
fun provideForYouViewModel(module: Module): BeanDefinition<ForYouViewModel> =
    module.factory { ForYouViewModel(get(), get(), get(), get(), get(), get(), get()) }

/**
 * Both constructor arguments are resolved by type only when the view model is created, so a
 * missing definition fails then rather than when the module loads.
 */
fun provideRedirectOfferViewModel(module: Module): BeanDefinition<RedirectOfferViewModel> =
    module.factory { RedirectOfferViewModel(get(), get())}

/**
 * The five get() calls fill the constructor by position and type, so a change to the constructor's
 * parameters needs the same change here.
 */
fun provideClientSelectionViewModel(module: Module): BeanDefinition<ClientSelectionViewModel> =
    module.factory { ClientSelectionViewModel(get(), get(), get(), get(), get())}

/**
 * The factory has no constructor arguments, so it needs nothing else from the graph, and each
 * request returns a fresh factory.
 */
fun provideSyncIndicatorViewModelFactory(module: Module): BeanDefinition<SyncIndicatorViewModelFactory> =
    module.factory { SyncIndicatorViewModelFactory() }

/**
 * Like its factory, this view model takes no constructor arguments and is created anew on each
 * request.
 */
fun provideSyncIndicatorViewModel(module: Module): BeanDefinition<SyncIndicatorViewModel> =
    module.factory { SyncIndicatorViewModel() }

/**
 * This helper lacks the provide prefix the others use, but it registers its definition the same
 * way and is called last in the module block.
 */
fun closeOrderBottomSheetViewModelFactory(module: Module): BeanDefinition<CloseOrderBottomSheetViewModelFactory> =
    module.factory { CloseOrderBottomSheetViewModelFactory() }
