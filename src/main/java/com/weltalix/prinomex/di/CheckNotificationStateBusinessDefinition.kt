/*
 * Supplies a Koin definition function that builds a CheckNotificationStateBusiness, ignoring the
 * scope and parameters it receives.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckNotificationStateBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckNotificationStateBusinessDefinition :
    Function2<Scope, DefinitionParameters, CheckNotificationStateBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckNotificationStateBusiness {
        // Each invocation constructs a new instance with no constructor arguments.
        return CheckNotificationStateBusiness()
    }

}
