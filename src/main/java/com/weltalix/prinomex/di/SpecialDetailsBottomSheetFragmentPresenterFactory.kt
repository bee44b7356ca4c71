/*
 * Assembles the special-details bottom-sheet presenter from scope-resolved dependencies: the
 * special, subgroup, group and product repositories, plus GlobalValueUtils and SpecialUseCase.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialDetailsBottomSheetFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SpecialDetailsBottomSheetFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, SpecialDetailsBottomSheetFragmentPresenter> {
    /**
     * The argument order must match the positional constructor, and each get fails at resolution
     * if its type is not visible from this scope; params is ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        SpecialDetailsBottomSheetFragmentPresenter(
            scope.get<SpecialRepository>(),
            scope.get<SubGroupRepository>(),
            scope.get<GroupRepository>(),
            scope.get<ProductRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<SpecialUseCase>()
        )
}
