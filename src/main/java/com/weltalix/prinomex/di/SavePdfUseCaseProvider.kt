/*
 * Builds the SavePdfUseCase for Koin from two scope-resolved collaborators, savePdf and
 * loadOrderFileBusiness; the definition parameters are not read, and each invoke returns a new
 * instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePdfUseCaseProvider :
    (Scope, DefinitionParameters) -> SavePdfUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SavePdfUseCase {
        return SavePdfUseCase(
            savePdf = scope.get(),
            loadOrderFileBusiness = scope.get(),
        )
    }
}
