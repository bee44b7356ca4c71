/*
 * Registers subgroup DAO and repository as singletons created on first resolution.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.module

val subgroupRepositoryModule = module {
    single { SubGroupDaoDefinition.invoke(this, it) }
    single { SubGroupRepositoryDefinition.invoke(this, it) }

}
