/*
 * Supplies Koin with an OfferActivatorProductRepositoryImpl, resolving its
 * OfferActivatorProductDao and GlobalValueUtils from the container whenever Koin invokes this
 * definition.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferActivatorProductDao
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import org.koin.core.definition.Definition

internal val OfferActivatorProductRepositoryDefinition: Definition<OfferActivatorProductRepositoryImpl> =
    {
        OfferActivatorProductRepositoryImpl(
            get<OfferActivatorProductDao>(),
            get<GlobalValueUtils>()
        )
    }
