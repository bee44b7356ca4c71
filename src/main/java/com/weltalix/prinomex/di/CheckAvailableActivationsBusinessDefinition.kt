/*
 * Creates a CheckAvailableActivationsBusiness through its no-argument constructor. Neither the
 * Koin scope nor the definition parameters are consulted, so no dependency lookup can fail here.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckAvailableActivationsBusinessDefinition :
    Function2<Scope, DefinitionParameters, CheckAvailableActivationsBusiness> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CheckAvailableActivationsBusiness = CheckAvailableActivationsBusiness(
    )
}
