/*
 * Implements the memberless ProductStoreLocalDataSource and takes a ProductStoreDao as a private
 * constructor property.
 */
package com.weltalix.prinomex.data.local.datasource.impl.store

import com.weltalix.prinomex.data.local.dao.ProductStoreDao
import com.weltalix.prinomex.data.local.datasource.abstraction.store.ProductStoreLocalDataSource

class ProductStoreLocalDataSourceImpl(private val productStoreDao: ProductStoreDao) :
    ProductStoreLocalDataSource
