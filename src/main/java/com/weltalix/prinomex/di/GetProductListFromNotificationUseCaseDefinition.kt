/*
 * Builds a GetProductListFromNotificationUseCase for Koin by resolving its one constructor
 * dependency from the given scope; the definition parameters argument is never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.GetProductListFromNotificationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProductListFromNotificationUseCaseDefinition : (Scope, DefinitionParameters) -> GetProductListFromNotificationUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): GetProductListFromNotificationUseCase {
        return GetProductListFromNotificationUseCase(scope.get())
    }
}
