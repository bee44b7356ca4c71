/*
 * Declares a Koin module for the remote order data source: the module block hands itself to a
 * helper, which registers one shared instance built from an injected OrderApi.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.remote.api.OrderApi
import com.weltalix.prinomex.data.remote.datasource.impl.OrderRemoteDataSourceImpl
import com.weltalix.prinomex.data.remote.datasource.impl.abstraction.OrderRemoteDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val remoteDataSourceModule = module {
    provideRemoteOrderDataSource(this)
}

/**
 * The bind lets consumers request OrderRemoteDataSource and receive this instance; creating it
 * fails unless a loaded module provides OrderApi.
 */
fun provideRemoteOrderDataSource(module: Module): BeanDefinition<OrderRemoteDataSourceImpl> =
    module.single { OrderRemoteDataSourceImpl(get<OrderApi>()) } bind OrderRemoteDataSource::class
