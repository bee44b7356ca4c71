/*
 * Resolves OfferActivatorProductRepository through Koin on demand, forwarding the stored qualifier
 * and parameter supplier unchanged so each invocation asks the container afresh.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class OfferActivatorProductRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<OfferActivatorProductRepository> {
    /**
     * Whether a new instance or a shared one comes back depends on how the type is declared in
     * Koin.
     */
    override operator fun invoke(): OfferActivatorProductRepository = component.getKoin().get<OfferActivatorProductRepository>(
        qualifier, parameters)
}
