/*
 * Builds the edit-item-amount dialog presenter from a product repository and GlobalValueUtils,
 * both resolved from the Koin scope it is handed.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.editItemAmountDialog.EditItemAmountDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditItemAmountDialogPresenterFactory : (Scope, DefinitionParameters) -> EditItemAmountDialogPresenter {
    /**
     * Each get resolves when this runs. If either type has no definition reachable from this
     * scope, Koin throws and no presenter is made.
     */
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EditItemAmountDialogPresenter =
        EditItemAmountDialogPresenter(
            scope.get<ProductRepository>(),
            scope.get<GlobalValueUtils>()
        )
}
