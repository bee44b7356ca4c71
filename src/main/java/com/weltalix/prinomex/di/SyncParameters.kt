package com.weltalix.prinomex.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Parameters used by the full sync definition.
internal object SyncParameters : () -> DefinitionParameters {
    /**
     * Passes true where partial sync passes false.
     */
    override fun invoke() =
        parametersOf(true)
}
