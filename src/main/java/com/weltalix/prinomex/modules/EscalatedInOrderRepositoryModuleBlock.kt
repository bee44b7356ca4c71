/*
 * Adds two singletons to a Koin module's root scope: EscalatedInOrderDao, made by
 * EscalatedInOrderDaoFactory, and EscalatedInOrderRepository, made by
 * EscalatedInOrderRepositoryFactory. The repository factory resolves the DAO through the scope, so
 * the DAO definition saved here is what it receives.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedInOrderDao
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedInOrderRepositoryModuleBlock : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    val definition : Function2<Scope, DefinitionParameters, EscalatedInOrderDao> =
        EscalatedInOrderDaoFactory
    val rootScope = p1.rootScope
    // Both flags are false, so the DAO is created lazily on first request and cannot replace an
    // existing definition for the same class.
    val options = p1.makeOptions(false, false)
    rootScope.save(BeanDefinition(rootScope, EscalatedInOrderDao::class, null, definition, Kind.Single,
        emptyList(), options))
    // No name qualifier or extra bound types are given, so lookups must ask for exactly
    // EscalatedInOrderRepository.
    val definition_1 : Function2<Scope, DefinitionParameters, EscalatedInOrderRepository> =
        EscalatedInOrderRepositoryFactory
    val rootScope_1 = p1.rootScope
    val options_1 = p1.makeOptions(false, false)
    rootScope_1.save(BeanDefinition(rootScope_1, EscalatedInOrderRepository::class, null, definition_1,
        Kind.Single, emptyList(), options_1))
  }
}
