/*
 * Provides EscalatedRangeProductDao to Koin by delegating to App.db.getEscalatedRangeProductDao().
 * Because it is registered as a single, the DAO it returns is reused by later lookups.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRangeProductDaoFactory : Function2<Scope, DefinitionParameters,
    EscalatedRangeProductDao> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedRangeProductDao =
      App.db.getEscalatedRangeProductDao()
}
