/*
 * Wraps retrieval of ProductStockRepository in a Function0 so the Koin lookup happens only when
 * the function is invoked.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.ProductStockRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ProductStockRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ProductStockRepository> {
    /**
     * Qualifier and parameters are passed through as given, and a null for either leaves that part
     * of the lookup unspecified.
     */
    override operator fun invoke(): ProductStockRepository = component.getKoin().get<ProductStockRepository>(qualifier, parameters)
}
