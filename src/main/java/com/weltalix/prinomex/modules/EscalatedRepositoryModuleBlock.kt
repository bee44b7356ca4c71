/*
 * Saves two singletons into the Koin module's root scope: EscalatedDao, made by
 * EscalatedDaoFactory, and EscalatedRepository, made by EscalatedRepositoryFactory.
 * EscalatedRepositoryFactory resolves the DAO registered here.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedDao
import com.weltalix.prinomex.model.repository.EscalatedRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRepositoryModuleBlock : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    val definition : Function2<Scope, DefinitionParameters, EscalatedDao> = EscalatedDaoFactory
    val rootScope = p1.rootScope
    // Both flags are false, so creation waits for the first lookup and this definition may not
    // override another for EscalatedDao.
    val options = p1.makeOptions(false, false)
    rootScope.save(BeanDefinition(rootScope, EscalatedDao::class, null, definition, Kind.Single,
        emptyList(), options))
    // No qualifier is set, so only a lookup by the exact EscalatedRepository class finds this
    // singleton.
    val definition_1 : Function2<Scope, DefinitionParameters, EscalatedRepository> =
        EscalatedRepositoryFactory
    val rootScope_1 = p1.rootScope
    val options_1 = p1.makeOptions(false, false)
    rootScope_1.save(BeanDefinition(rootScope_1, EscalatedRepository::class, null, definition_1,
        Kind.Single, emptyList(), options_1))
  }
}
