/*
 * Builds the special product-client dialog presenter, which depends only on the ProductRepository
 * resolved from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.specialProductClientDialog.presenter.SpecialProductClientPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SpecialProductClientPresenterFactory :
    Function2<Scope, DefinitionParameters, SpecialProductClientPresenter> {
    /**
     * Extra definition parameters are ignored, and resolution fails if no ProductRepository
     * definition is found.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        SpecialProductClientPresenter(
            scope.get<ProductRepository>()
        )
}
