/*
 * Builds the For You presenter for Koin: invoke takes the resolving scope, pulls six dependencies
 * from it and passes them positionally to the constructor. The three repositories are requested by
 * implementation class, so Koin needs bindings under those concrete types; a binding made only
 * under an interface would not match them.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.importantProductClient.ImportantProductClientUseCase
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForYouPresenterDefinition:
    Function2<Scope, DefinitionParameters, ForYouPresenter> {
    override operator fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): ForYouPresenter {
        // Arguments must follow the constructor's order. Any binding the scope lacks makes
        // scope.get throw when this presenter is requested.
        return ForYouPresenter(
            scope.get<ProductRepositoryImpl>(),
        scope.get<ForYouProductListRepositoryImpl>(),
        scope.get<ProductForYouProductListRepositoryImpl>(),
            scope.get<LoadProductDataUseCase>(),
            scope.get<LoadProductPresentationUseCase>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
