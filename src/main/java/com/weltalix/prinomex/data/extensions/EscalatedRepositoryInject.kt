/*
 * Defers resolving EscalatedRepository from Koin until this no-argument function is called, rather
 * than when the wrapper is constructed.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.repository.EscalatedRepository
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EscalatedRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<EscalatedRepository> {
    /**
     * Each call repeats the lookup, and Koin throws if no matching definition is registered.
     */
    override operator fun invoke(): EscalatedRepository = component.getKoin().get<EscalatedRepository>(qualifier, parameters)
}
