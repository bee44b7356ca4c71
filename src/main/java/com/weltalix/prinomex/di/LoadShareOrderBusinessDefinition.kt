/*
 * Creates a LoadOrderFileBusiness when Koin resolves it. It combines two order-item use cases, the
 * order-item repository and FinancierUtils, all fetched from the resolving scope, and it never
 * reads the definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadShareOrderBusinessDefinition :
    Function2<Scope, DefinitionParameters, LoadOrderFileBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOrderFileBusiness {
        // The use cases are resolved first only because the constructor takes them first. A failed
        // lookup throws before LoadOrderFileBusiness is constructed.
        return LoadOrderFileBusiness(
            scope.get<LoadOrderItemPresentationUseCase>(),
            scope.get<LoadOrderItemDataUseCase>(),
            scope.get<OrderItemRepository>(),
            scope.get<FinancierUtils>()
        )
    }
}
