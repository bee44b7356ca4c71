/*
 * Registers two singleton definitions in the Koin module's root scope: CustomerOfferDao, built by
 * CustomerOfferDaoFactory, and CustomerOfferRepository, built by CustomerOfferRepositoryFactory.
 * Each factory is only stored here and runs later, when its type is first requested.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.CustomerOfferDao
import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Invoked with the module under construction. It saves definitions into that module's root scope
 * and creates no DAO or repository itself.
 */
internal object CustomerOfferRepositoryModuleBlock : Function1<Module, Unit> {
  override fun invoke(p1: Module) {
    val definition : Function2<Scope, DefinitionParameters, CustomerOfferDao> = CustomerOfferDaoFactory
    val rootScope = p1.rootScope
    // With both flags false, the DAO is not created when the module starts and may not override
    // another definition of the same type.
    val options = p1.makeOptions(false, false)
    rootScope.save(BeanDefinition(rootScope, CustomerOfferDao::class, null, definition, Kind.Single,
        emptyList(), options))
    // The repository gets its own options and definition but uses the same root scope as the DAO.
    val definition_1 : Function2<Scope, DefinitionParameters, CustomerOfferRepository> =
        CustomerOfferRepositoryFactory
    val rootScope_1 = p1.rootScope
    val options_1 = p1.makeOptions(false, false)
    rootScope_1.save(BeanDefinition(rootScope_1, CustomerOfferRepository::class, null, definition_1,
        Kind.Single, emptyList(), options_1))
  }
}
