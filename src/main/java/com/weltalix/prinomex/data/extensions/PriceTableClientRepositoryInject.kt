/*
 * Supplies PriceTableClientRepository from Koin when called, using the stored qualifier and
 * optional parameters to pick and build the definition.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class PriceTableClientRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<PriceTableClientRepository> {
    /**
     * getKoin is read on every call, so the component's current container is the one consulted.
     */
    override operator fun invoke(): PriceTableClientRepository = component.getKoin().get<PriceTableClientRepository>(
        qualifier, parameters)
}
