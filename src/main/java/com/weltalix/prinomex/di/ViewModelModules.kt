/*
 * Registers the two view models with Koin as single shared instances, each built from repositories
 * resolved from the container.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment.BIGraphicsViewModel
import com.weltalix.prinomex.framework.presentation.genericSearchActivity.GenericSearchViewModel
import org.koin.dsl.module

val viewModelModule = module {
    single { GenericSearchViewModel(get<AppParamsRepository>()) }
    // Concrete implementation types are requested here, so those exact classes must be registered;
    // binding only their interfaces makes this lookup fail.
    single { BIGraphicsViewModel(get<SubsidiaryRepositoryImpl>(), get<AppParamsRepositoryImpl>())}
}
