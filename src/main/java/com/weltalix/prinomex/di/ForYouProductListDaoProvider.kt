/*
 * Gives Koin the ForYouProductListDao by resolving AppDatabase from the supplied scope and reading
 * its forYouProductListDao property. The definition parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.data.local.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForYouProductListDaoProvider : (Scope, DefinitionParameters) -> ForYouProductListDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForYouProductListDao {
        return scope.get<AppDatabase>().forYouProductListDao
    }
}
