/*
 * Builds an OfferInOrderRepositoryImpl for Koin from an OfferInOrderDao and GlobalValueUtils, both
 * looked up through get when the definition is invoked.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import org.koin.core.definition.Definition

internal val OfferInOrderRepositoryDefinition: Definition<OfferInOrderRepositoryImpl> = {
    OfferInOrderRepositoryImpl(get<OfferInOrderDao>(), get<GlobalValueUtils>())
}
