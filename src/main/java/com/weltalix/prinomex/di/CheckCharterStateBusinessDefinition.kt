/*
 * Supplies CheckCharterStateBusiness to the Koin container through invoke, which builds a new
 * instance with no arguments and reads nothing from the scope or parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckCharterStateBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckCharterStateBusinessDefinition :

    Function2<Scope, DefinitionParameters, CheckCharterStateBusiness> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckCharterStateBusiness {

        return CheckCharterStateBusiness()

    }

}
