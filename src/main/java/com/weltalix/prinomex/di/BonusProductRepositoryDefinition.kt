/*
 * Builds a BonusProductRepositoryImpl for Koin from the OfferBonusProductDao found in the calling
 * scope, and ignores the definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.OfferBonusProductDao
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val BonusProductRepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    BonusProductRepositoryImpl(
        scope.get<OfferBonusProductDao>(),
    )
}
