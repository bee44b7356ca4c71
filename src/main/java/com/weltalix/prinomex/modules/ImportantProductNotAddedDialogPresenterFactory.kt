/*
 * Builds an ImportantProductNotAddedDialogPresenter from two repositories resolved through the
 * Koin scope that requests it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.ImportantProductNotAddedDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The product repository goes first and the price table repository second, matching the presenter
 * constructor's positional order.
 */
val ImportantProductNotAddedDialogPresenterFactory: Function2<Scope, DefinitionParameters, ImportantProductNotAddedDialogPresenter> = {
        scope, it ->
    ImportantProductNotAddedDialogPresenter(
        scope.get(ProductRepository::class, null, null),
        scope.get(PriceTableProductRepository::class, null, null)
    )
}
