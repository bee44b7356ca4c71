/*
 * Supplies Koin with a PriceTableRepositoryImpl, resolving the PriceTableDao it needs from the
 * container when invoked.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.PriceTableDao
import com.weltalix.prinomex.data.repository.PriceTableRepositoryImpl
import org.koin.core.definition.Definition

internal val TablePriceRepositoryDefinition: Definition<PriceTableRepositoryImpl> = {
    PriceTableRepositoryImpl(get<PriceTableDao>())
}
