/*
 * Creates a ForYouPresenter from the Koin scope it receives, resolving three repository
 * implementations, two product use cases and GlobalValueUtils by type. As a function of scope and
 * parameters, it has the shape Koin expects for a definition body.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideForYouPresenterFactory : Function2<Scope, DefinitionParameters, ForYouPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter {
        // Lookups use the concrete Impl types, so the module must register those exact classes.
        // Arguments are positional and must follow the constructor's order, and any unregistered
        // type makes get throw.
        return ForYouPresenter(
            p1.get<ProductRepositoryImpl>(),
            p1.get<ForYouProductListRepositoryImpl>(),
            p1.get<ProductForYouProductListRepositoryImpl>(),
            p1.get<LoadProductDataUseCase>(),
            p1.get<LoadProductPresentationUseCase>(),
            p1.get<GlobalValueUtils>(),
        )
    }
}
