/*
 * Creates the CatalogSubGroupListFragmentPresenter registered by
 * CatalogSubGroupListFragmentDefinition, taking its three dependencies from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCase
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubGroupListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogSubGroupListFragmentPresenterFactory : Function2<Scope, DefinitionParameters, CatalogSubGroupListFragmentPresenter> {
    /**
     * The subgroup repository is requested as SubGroupRepositoryImpl rather than through an
     * interface. All three lookups use no qualifier or parameters, so any type the scope cannot
     * resolve makes creation fail.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) : CatalogSubGroupListFragmentPresenter = CatalogSubGroupListFragmentPresenter(scope.get<SubGroupRepositoryImpl>(null, null), scope.get<LoadSubGroupPresentationUseCase>(null, null), scope.get<LoadGroupNameGroupPresentationUseCase>(null, null))
}
