/*
 * Provides RestrictedMixRepository on demand by asking the component's Koin container at call
 * time, not at construction.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class RestrictedMixRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<RestrictedMixRepository> {
    /**
     * Each invocation runs a new lookup, and a missing definition makes Koin throw here.
     */
    override operator fun invoke(): RestrictedMixRepository = component.getKoin().get<RestrictedMixRepository>(qualifier, parameters)
}
