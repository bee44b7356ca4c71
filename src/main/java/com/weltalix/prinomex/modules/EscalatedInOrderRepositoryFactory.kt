/*
 * Builds EscalatedInOrderRepository for Koin from two dependencies it resolves out of the
 * requesting scope: the EscalatedInOrderDao and a GlobalValueUtils instance.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedInOrderDao
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedInOrderRepositoryFactory : Function2<Scope, DefinitionParameters,
    EscalatedInOrderRepository> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedInOrderRepository {
    // Both get calls run only when Koin builds the repository. If either type has no definition in
    // the scope, get throws instead of returning null.
    return EscalatedInOrderRepository(p1.get<EscalatedInOrderDao>(), p1.get<GlobalValueUtils>())
  }
}
