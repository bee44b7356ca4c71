/*
 * Registers user-client DAO and repository as Koin singletons, each built once.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.module

val userClientRepositoryModule = module {
    single { UserClientDaoDefinition.invoke(this, it) }
    single { UserClientRepositoryDefinition.invoke(this, it) }

}
