/*
 * Supplies Koin with the similar-product DAO obtained from the database held in App.db.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.SimilarProductDao
import com.weltalix.prinomex.utils.App
import org.koin.core.definition.Definition

val SimilarProductDaoDefinition: Definition<SimilarProductDao> = {
    App.db.getSimilarProductDao()
}
