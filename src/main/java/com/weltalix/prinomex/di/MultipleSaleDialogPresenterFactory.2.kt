package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.MultipleSaleDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the dialog presenter with no arguments; neither the scope nor the definition parameters
 * are read, so passing parameters has no effect.
 */
internal object MultipleSaleDialogPresenterFactory : Function2<Scope, DefinitionParameters, MultipleSaleDialogPresenter> {
    override fun invoke(fragScope: Scope, param: DefinitionParameters): MultipleSaleDialogPresenter =
        MultipleSaleDialogPresenter(
        )
}
