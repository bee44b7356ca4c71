/*
 * Builds EscalatedRepository for Koin from the scope's EscalatedDao and GlobalValueUtils. Both are
 * resolved each time Koin runs this factory.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedDao
import com.weltalix.prinomex.model.repository.EscalatedRepository
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRepositoryFactory : Function2<Scope, DefinitionParameters,
    EscalatedRepository> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): EscalatedRepository {
    // If either dependency lacks a definition in the scope, get throws, and the repository is not
    // created.
    return EscalatedRepository(p1.get<EscalatedDao>(), p1.get<GlobalValueUtils>())
  }
}
