/*
 * Creates a CheckAllowedSaveSyncResponseBusiness whose only dependency, GlobalValueUtils, comes
 * from the resolving Koin scope's default unqualified binding. The definition parameters are not
 * used.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckAllowedSaveSyncResponseBusinessDefinition :
    Function2<Scope, DefinitionParameters, CheckAllowedSaveSyncResponseBusiness> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CheckAllowedSaveSyncResponseBusiness = CheckAllowedSaveSyncResponseBusiness(
        scope.get<GlobalValueUtils>(GlobalValueUtils::class, null, null)
    )
}
