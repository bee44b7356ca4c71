/*
 * Registers the DAO and repository as singletons, each built once and then reused.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.module

val similarProductRepositoryModule = module {
    single { SimilarProductDaoDefinition.invoke(this, it) }
    single { SimilarProductRepositoryDefinition.invoke(this, it) }
}
