/*
 * Registers EscalatedRangeProductDao and then EscalatedRangeProductRepository as singletons in the
 * module's root scope. Each is backed by its factory object. The repository's factory looks the
 * DAO up in that scope, so the two definitions saved here are used together once a lookup triggers
 * construction.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.model.repository.EscalatedRangeProductRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EscalatedRangeProductRepositoryModuleBlock : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    val definition : Function2<Scope, DefinitionParameters, EscalatedRangeProductDao> =
        EscalatedRangeProductDaoFactory
    val rootScope = p1.rootScope
    // Both flags are false: nothing is built at start-up, and this definition may not override
    // another one for the same class.
    val options = p1.makeOptions(false, false)
    rootScope.save(BeanDefinition(rootScope, EscalatedRangeProductDao::class, null, definition,
        Kind.Single, emptyList(), options))
    // The definition is keyed only by the class itself, with no qualifier and no secondary types.
    val definition_1 : Function2<Scope, DefinitionParameters, EscalatedRangeProductRepository> =
        EscalatedRangeProductRepositoryFactory
    val rootScope_1 = p1.rootScope
    val options_1 = p1.makeOptions(false, false)
    rootScope_1.save(BeanDefinition(rootScope_1, EscalatedRangeProductRepository::class, null,
        definition_1, Kind.Single, emptyList(), options_1))
  }
}
