/*
 * Builds the configurations presenter for Koin, taking seven collaborators from the requesting
 * scope, among them the EventBus instance and the database-sharing utilities.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncBusiness
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragmentPresenter
import com.weltalix.prinomex.utils.ShareDBUtils
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigurationsFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, ConfigurationsFragmentPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ConfigurationsFragmentPresenter {
        // OrderRepositoryImpl and ConfigurationRepositoryImpl are requested by their concrete
        // classes, so the graph must define them under those exact types. A binding only under an
        // interface such as OrderRepository would not satisfy these lookups.
        return ConfigurationsFragmentPresenter(
            scope.get<OrderRepositoryImpl>(null, null),
            scope.get<NetworkServiceProvider>(null, null),
            scope.get<ConfigurationRepositoryImpl>(null, null),
            scope.get<ClearDatabaseBusiness>(null, null),
            scope.get<CheckCanFullSyncBusiness>(null, null),
            scope.get<EventBus>(null, null),
            scope.get<ShareDBUtils>(null, null)
        )
    }
}
