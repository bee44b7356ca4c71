/*
 * Creates a RefreshDataItemProductViewBusiness for Koin with the OrderItemRepositoryImpl resolved
 * from the scope, so a definition registered under that concrete class must exist. The definition
 * parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshDataItemProductViewBusinessFactory : Function2<Scope, DefinitionParameters, RefreshDataItemProductViewBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RefreshDataItemProductViewBusiness(
        scope.get<OrderItemRepositoryImpl>()
    )
}
