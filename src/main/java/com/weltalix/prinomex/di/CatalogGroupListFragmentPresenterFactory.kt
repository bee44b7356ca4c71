/*
 * Builds the CatalogGroupListFragmentPresenter that CatalogGroupListFragmentDefinition registers,
 * taking its four constructor dependencies from the scope that asks for it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCase
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogGroupListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogGroupListFragmentPresenterFactory : Function2<Scope, DefinitionParameters, CatalogGroupListFragmentPresenter> {
    /**
     * Each get passes a null qualifier and null parameters, so every dependency is found by type
     * alone. Any type the scope cannot resolve makes the lookup fail, and no presenter is built.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) : CatalogGroupListFragmentPresenter = CatalogGroupListFragmentPresenter(scope.get<GroupRepository>(null, null), scope.get<SubGroupRepository>(null, null), scope.get<LoadGroupPresentationUseCase>(null, null), scope.get<CheckHasStoreVisionUseCase>(null, null))
}
