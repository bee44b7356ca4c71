/*
 * Gives Koin a new CheckAvailableActivationsBusiness on each call; it takes no dependencies, so
 * neither the scope nor the parameters are used.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckAvailableActivationsBusinessFactory :
    Function2<Scope, DefinitionParameters, CheckAvailableActivationsBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckAvailableActivationsBusiness()
}
