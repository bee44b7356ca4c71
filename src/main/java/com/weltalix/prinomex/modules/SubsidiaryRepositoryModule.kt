/*
 * Registers subsidiary DAO and repository as singletons, each created once.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.module

val subsidiaryRepositoryModule = module {
    single { SubsidiaryDaoDefinition.invoke(this, it) }
    single { SubsidiaryRepositoryDefinition.invoke(this, it) }
}
