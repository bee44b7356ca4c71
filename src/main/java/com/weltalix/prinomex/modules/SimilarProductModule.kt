/*
 * Registers the similar-product DAO and repository as Koin singletons; the repository's lookup of
 * the DAO is met by the first definition here.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module

object SimilarProductModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            single { SimilarProductDaoDefinition.invoke(this, it) }
            single { SimilarProductRepositoryDefinition.invoke(this, it) }
        }
    }

}
