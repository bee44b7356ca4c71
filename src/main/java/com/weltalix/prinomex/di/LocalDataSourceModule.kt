/*
 * Registers the app's local data sources with Koin, each as a singleton that can be requested by
 * its interface or by its Impl class. The localDataSourceModule block passes its own Module
 * receiver to eight provide functions. Each function adds one single definition and binds the
 * matching abstraction to it. Constructor arguments are filled by get(), which Koin resolves from
 * each parameter's declared type, so those types must be defined in some loaded module.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.datasource.abstraction.OrderItemLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderToCloneInB2BLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.UserClientLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.ProductStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.data.local.datasource.impl.OrderItemLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.OrderLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.OrderToCloneInB2BLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.ProductEntryAndExitLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.UserClientLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.GroupStoreLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.ProductStoreLocalDataSourceImpl
import com.weltalix.prinomex.data.local.datasource.impl.store.SubGroupStoreLocalDataSourceImpl
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Passing this hands the module under construction to each provider. Singles are built lazily on
 * first request, so the order of these calls does not set construction order.
 */
val localDataSourceModule = module {
    provideOrderLocalDataSource(this)
    provideOrderItemLocalDataSource(this)
    provideProductEntryAndExitLocalDataSource(this)
    provideGroupStoreLocalDataSource(this)
    provideSubGroupStoreLocalDataSource(this)
    provideProductStoreLocalDataSource(this)
    provideUserClientLocalDataSource(this)
    provideOrderToCloneInB2BLocalDataSource(this)
}

/**
 * All seven constructor arguments are resolved by type through get(). If a parameter is added or
 * its type changes, a definition for that type must exist, or Koin fails when this single is first
 * resolved.
 */
fun provideOrderLocalDataSource(module: Module): BeanDefinition<OrderLocalDataSourceImpl> =
    module.single {
        OrderLocalDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    } bind OrderLocalDataSource::class

/**
 * One instance serves callers asking for either OrderItemLocalDataSourceImpl or, through bind,
 * OrderItemLocalDataSource. The single get() is resolved from the constructor's parameter type.
 */
fun provideOrderItemLocalDataSource(module: Module): BeanDefinition<OrderItemLocalDataSourceImpl> =
    module.single { OrderItemLocalDataSourceImpl(get()) } bind OrderItemLocalDataSource::class

fun provideProductEntryAndExitLocalDataSource(module: Module): BeanDefinition<ProductEntryAndExitLocalDataSourceImpl> =
    module.single { ProductEntryAndExitLocalDataSourceImpl(get()) } bind ProductEntryAndExitLocalDataSource::class

fun provideGroupStoreLocalDataSource(module: Module): BeanDefinition<GroupStoreLocalDataSourceImpl> =
    module.single { GroupStoreLocalDataSourceImpl(get()) } bind GroupStoreLocalDataSource::class

fun provideSubGroupStoreLocalDataSource(module: Module): BeanDefinition<SubGroupStoreLocalDataSourceImpl> =
    module.single { SubGroupStoreLocalDataSourceImpl(get()) } bind SubGroupStoreLocalDataSource::class

fun provideProductStoreLocalDataSource(module: Module): BeanDefinition<ProductStoreLocalDataSourceImpl> =
    module.single { ProductStoreLocalDataSourceImpl(get()) } bind ProductStoreLocalDataSource::class

fun provideUserClientLocalDataSource(module: Module): BeanDefinition<UserClientLocalDataSourceImpl> =
    module.single { UserClientLocalDataSourceImpl(get()) } bind UserClientLocalDataSource::class

/**
 * This follows the same one-dependency pattern as the providers above. Returning the
 * BeanDefinition lets a caller chain further options, though localDataSourceModule does not use
 * the returned value.
 */
fun provideOrderToCloneInB2BLocalDataSource(module: Module): BeanDefinition<OrderToCloneInB2BLocalDataSourceImpl> =
    module.single { OrderToCloneInB2BLocalDataSourceImpl(get()) } bind OrderToCloneInB2BLocalDataSource::class
