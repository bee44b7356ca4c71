/*
 * Builds StartAutoFullSyncBusiness for Koin by resolving GlobalValueUtils from the given scope and
 * passing it as the only constructor argument, so construction fails here if GlobalValueUtils has
 * no definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoFullSyncBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StartAutoFullSyncBusinessDefinition :

    Function2<Scope, DefinitionParameters, StartAutoFullSyncBusiness> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartAutoFullSyncBusiness {

        return StartAutoFullSyncBusiness(

            scope.get<GlobalValueUtils>()

        )

    }

}
