/*
 * Koin definition for the opportunity dialog presenter: invoke resolves two use cases from the
 * given scope and hands them to the constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCase
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OpportunityAvailableDialogPresenterDefinition:
    Function2<Scope, DefinitionParameters, OpportunityAvailableDialogPresenter> {
    override fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): OpportunityAvailableDialogPresenter {
        // Arguments go in constructor order, with the selected-order use case first. A binding
        // missing from the scope makes this call throw.
        return OpportunityAvailableDialogPresenter(
            scope.get<GetOrderSelectedUseCase>(),
            scope.get<OpportunityAvailableUseCase>()
        )
    }
}
