/*
 * Supplies EscalatedDao to Koin by asking App.db for it whenever Koin runs this factory. As a
 * single, that happens once per scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedDaoFactory : Function2<Scope, DefinitionParameters, EscalatedDao> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedDao = App.db.getEscalatedDao()
}
