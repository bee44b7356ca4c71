package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.SimilarProductRepository
import org.koin.core.definition.Definition

/**
 * get() resolves the DAO and GlobalValueUtils by type, so both definitions must be loaded.
 */
val SimilarProductRepositoryDefinition: Definition<SimilarProductRepository> = {
    SimilarProductRepository(get(), get())
}
