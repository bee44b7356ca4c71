/*
 * Supplies Koin with a credit limit dialog presenter built around a single CreditLimitUtils taken
 * from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditLimitDialogPresenterFactory :
    Function2<Scope, DefinitionParameters, CreditLimitDialogPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreditLimitDialogPresenter {
        // The lookup uses no qualifier, so only the unqualified CreditLimitUtils definition can
        // match.
        return CreditLimitDialogPresenter(
            scope.get<CreditLimitUtils>(null, null)
        )
    }
}
