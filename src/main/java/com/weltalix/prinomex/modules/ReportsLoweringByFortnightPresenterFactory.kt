/*
 * Creates the lowering-by-fortnight report presenter when Koin resolves it in that fragment's
 * scope. It injects the charter and client repositories taken from the scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.CharterRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.presenter.ReportsLoweringByFortnightPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportsLoweringByFortnightPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportsLoweringByFortnightPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportsLoweringByFortnightPresenter {
        // Resolution fails with a Koin exception if either repository has no definition reachable
        // from this scope.
        val charterRepository = scope.get<CharterRepository>()
        val clientRepository = scope.get<ClientRepository>()
        return ReportsLoweringByFortnightPresenter(charterRepository, clientRepository)
    }
}
