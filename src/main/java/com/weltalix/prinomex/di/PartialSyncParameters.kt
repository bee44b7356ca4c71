package com.weltalix.prinomex.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Parameters passed when resolving SaveDataSyncUseCase for the partial sync.
internal object PartialSyncParameters : () -> DefinitionParameters {
    /**
     * The single Boolean false is the only value distinguishing this from the full-sync
     * parameters, which pass true.
     */
    override fun invoke() = parametersOf(false)
}
