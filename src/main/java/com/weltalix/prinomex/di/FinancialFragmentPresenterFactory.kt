/*
 * Creates the financial screen presenter from five dependencies looked up in a Koin scope: two
 * repository implementations, a charter state check and two charter use cases. They are passed in
 * constructor order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FinancialFragmentPresenterFactory : (Scope, DefinitionParameters) -> FinancialFragmentPresenter {
    /**
     * The repositories are requested by their implementation classes. Their definitions must
     * therefore expose those exact types, since a binding made only under an interface would not
     * satisfy these lookups.
     */
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): FinancialFragmentPresenter =
        FinancialFragmentPresenter(
            scope.get<CharterRepositoryImpl>(),
            scope.get<ClientRepositoryImpl>(),
            scope.get<CheckCharterStateBusiness>(),
            scope.get<LoadCharterPresentationUseCase>(),
            scope.get<LoadCharterDataUseCase>()
        )
}
