/*
 * Supplies the bonus-product selection presenter when Koin resolves it in the dialog's scope. It
 * takes the product repository from the scope and hands it to the presenter constructor.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.SelectBonusProductDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectBonusProductDialogPresenterFactory : Function2<Scope, DefinitionParameters, SelectBonusProductDialogPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectBonusProductDialogPresenter {
        // Koin throws here if ProductRepository is not defined in any module reachable from this
        // scope.
        val productRepository = scope.get<ProductRepository>()
        return SelectBonusProductDialogPresenter(productRepository)
    }
}
