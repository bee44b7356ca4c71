/*
 * Acts as a deferred getter for ProductRepository, delegating each call to Koin with the qualifier
 * and parameter supplier captured at construction.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.ProductRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ProductRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ProductRepository> {
    /**
     * A null parameters value means no definition parameters are passed.
     */
    override operator fun invoke(): ProductRepository = component.getKoin().get<ProductRepository>(qualifier, parameters)
}
