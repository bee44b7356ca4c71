/*
 * Builds an OfferRepositoryImpl for Koin from an OfferDao, GlobalValueUtils and two repositories
 * requested by their domain interfaces, so whichever implementations Koin binds to those types are
 * injected.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferDao
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import org.koin.core.definition.Definition

internal val OfferRepositoryDefinition: Definition<OfferRepositoryImpl> = {
    OfferRepositoryImpl(
        get<OfferInOrderRepository>(),
        get<OfferDao>(),
        get<GlobalValueUtils>(),
        get<AppParamsRepository>()
    )
}
