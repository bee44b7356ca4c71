/*
 * Turns an OfferRepository lookup into a callable value; nothing touches Koin until invoke runs,
 * so the wrapper can be built before any definition is registered.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.OfferRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class OfferRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<OfferRepository> {
    /**
     * Koin throws if no OfferRepository definition matches the qualifier.
     */
    override operator fun invoke(): OfferRepository = component.getKoin().get<OfferRepository>(qualifier, parameters)
}
