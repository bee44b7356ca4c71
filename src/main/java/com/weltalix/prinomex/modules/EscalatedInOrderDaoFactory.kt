/*
 * Gives Koin the EscalatedInOrderDao by calling App.db.getEscalatedInOrderDao(). Registered as a
 * single, the DAO it returns is reused for later lookups.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedInOrderDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedInOrderDaoFactory : Function2<Scope, DefinitionParameters,
    EscalatedInOrderDao> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedInOrderDao = App.db.getEscalatedInOrderDao()
}
