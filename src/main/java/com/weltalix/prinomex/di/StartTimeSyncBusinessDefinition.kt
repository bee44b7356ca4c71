/*
 * Creates StartTimeSyncBusiness for the Koin container and hands it the GlobalValueRepositoryImpl
 * resolved from the scope. Unlike the two auto-sync definitions, it takes the concrete repository
 * rather than GlobalValueUtils.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StartTimeSyncBusinessDefinition :

    Function2<Scope, DefinitionParameters, StartTimeSyncBusiness> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartTimeSyncBusiness {

        return StartTimeSyncBusiness(

            scope.get<GlobalValueRepositoryImpl>()

        )

    }

}
