/*
 * Builds the bonus product selection dialog presenter for Koin from a product repository, two
 * product use cases and a global value helper resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.selectBonusProductDialog.SelectBonusProductDialogPresenter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectBonusProductDialogPresenterFactory :
    Function2<Scope, DefinitionParameters, SelectBonusProductDialogPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): SelectBonusProductDialogPresenter {
        // The repository is requested by its interface type, so whatever implementation Koin binds
        // to that interface is injected; arguments remain positional.
        return SelectBonusProductDialogPresenter(
            scope.get<ProductRepository>(),
            scope.get<LoadProductDataUseCase>(),
            scope.get<LoadProductPresentationUseCase>(),
            scope.get<GlobalValueUtils>(),
        )
    }
}
