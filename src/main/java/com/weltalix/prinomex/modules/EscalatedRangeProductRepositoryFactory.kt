/*
 * Creates EscalatedRangeProductRepository for Koin. It passes the repository an
 * EscalatedRangeProductDao and a GlobalValueUtils, both fetched from the scope that requested the
 * repository.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.model.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRangeProductRepositoryFactory : Function2<Scope, DefinitionParameters,
    EscalatedRangeProductRepository> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedRangeProductRepository {
    // Resolution runs only when the repository is first built. A missing definition for either
    // type makes get throw at that moment, not at registration.
    return EscalatedRangeProductRepository(p1.get<EscalatedRangeProductDao>(), p1.get<GlobalValueUtils>())
  }
}
