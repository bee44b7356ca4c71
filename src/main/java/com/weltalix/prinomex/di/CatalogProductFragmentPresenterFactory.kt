/*
 * Creates the CatalogProductFragmentPresenter that CatalogProductFragmentDefinition registers,
 * fetching seven dependencies from the scope that requests it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogProductFragmentPresenterFactory : Function2<Scope, DefinitionParameters, CatalogProductFragmentPresenter> {
    /**
     * The repositories are requested as the concrete ProductRepositoryImpl and
     * SubGroupRepositoryImpl classes, so a definition covering those exact classes must exist.
     * Lookups run left to right in the constructor's argument order. With a null qualifier and
     * null parameters, each one is found by type only, and the first type that cannot be resolved
     * stops construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) : CatalogProductFragmentPresenter = CatalogProductFragmentPresenter(scope.get<ProductRepositoryImpl>(null, null), scope.get<SubGroupRepositoryImpl>(null, null), scope.get<LoadProductDataUseCase>(null, null), scope.get<LoadProductPresentationUseCase>(null, null), scope.get<LoadValidProductWithOfferUseCase>(null, null), scope.get<GlobalValueUtils>(null, null), scope.get<ButtonLuckyVisibilityUseCase>(null, null))
}
