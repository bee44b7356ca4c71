/*
 * Supplies Koin with a ForYouProductListRepositoryImpl, resolving its DAO and GlobalValueUtils
 * from the container whenever Koin invokes this definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import org.koin.core.definition.Definition

internal val ForYouProductListRepositoryDefinition: Definition<ForYouProductListRepositoryImpl> = {
    ForYouProductListRepositoryImpl(get<ForYouProductListDao>(), get<GlobalValueUtils>())
}
