/*
 * Creates a CheckAllowedSaveSyncResponseBusiness for Koin and injects the GlobalValueUtils
 * resolved from the scope. If no GlobalValueUtils definition exists, get throws when the instance
 * is created.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckAllowedSaveSyncResponseBusinessFactory : Function2<Scope, DefinitionParameters, CheckAllowedSaveSyncResponseBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckAllowedSaveSyncResponseBusiness(
        scope.get<GlobalValueUtils>()
    )
}
