/*
 * Defers fetching ProductToNotifyRepository from Koin until invoke, holding only the component,
 * qualifier and parameter supplier until then.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ProductToNotifyRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ProductToNotifyRepository> {
    /**
     * The supplier, when present, lets Koin build the instance with the definition parameters it
     * returns.
     */
    override operator fun invoke(): ProductToNotifyRepository = component.getKoin().get<ProductToNotifyRepository>(qualifier, parameters)
}
