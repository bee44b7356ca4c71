/*
 * Builds the company selection presenter for Koin by resolving seven dependencies from the
 * requesting scope and passing them to its constructor. The matching scoped registration uses this
 * object as its definition, so Koin runs it once per scope instance and reuses the result within
 * that scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompanySelectionFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, CompanySelectionFragmentPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CompanySelectionFragmentPresenter {
        // Arguments are positional, so their order must follow the presenter's constructor. Each
        // get uses no qualifier and no parameters, and fails at resolution if the type has no
        // definition visible to this scope.
        return CompanySelectionFragmentPresenter(
            scope.get<GlobalValueUtils>(null, null),
            scope.get<PartialSyncUtils>(null, null),
            scope.get<OrderRepository>(null, null),
            scope.get<GlobalValueRepository>(null, null),
            scope.get<AppDatabase>(null, null),
            scope.get<LoadCompanySelectionFragmentPresentationBusiness>(null, null),
            scope.get<SendingOrderUtils>(null, null)
        )
    }
}
