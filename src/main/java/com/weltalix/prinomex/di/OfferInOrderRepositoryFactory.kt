/*
 * Builds an OfferInOrderRepositoryImpl for Koin from an OfferInOrderDao and GlobalValueUtils
 * resolved in the caller's scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferInOrderRepositoryFactory :
    (Scope, DefinitionParameters) -> OfferInOrderRepositoryImpl {
    /**
     * If any lookup has no matching definition, Koin throws and no repository is returned.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OfferInOrderRepositoryImpl(
        scope.get<OfferInOrderDao>(),
        scope.get<GlobalValueUtils>()
    )
}
