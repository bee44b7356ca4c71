/*
 * Creates a RefreshDataItemProductViewBusiness wired to the order item repository taken from the
 * resolving Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshDataItemProductViewBusinessDefinition :
    Function2<Scope, DefinitionParameters, RefreshDataItemProductViewBusiness> {
    /**
     * The repository is looked up by its concrete OrderItemRepositoryImpl class with the default
     * qualifier, and the definition parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RefreshDataItemProductViewBusiness =
        RefreshDataItemProductViewBusiness(
            scope.get<OrderItemRepositoryImpl>(OrderItemRepositoryImpl::class, null, null)
        )
}
