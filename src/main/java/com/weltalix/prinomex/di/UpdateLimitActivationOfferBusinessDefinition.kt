/*
 * Builds an UpdateLimitActivationOfferBusiness for Koin from an OfferRepository, an
 * OfferInOrderRepository and GlobalValueUtils, all resolved from the scope passed in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateLimitActivationOfferBusinessDefinition :
    Function2<Scope, DefinitionParameters, UpdateLimitActivationOfferBusiness> {
    /**
     * Both repositories are requested by their domain interface types, so the module must register
     * them under those types. If any lookup fails, scope.get throws and no instance is built.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): UpdateLimitActivationOfferBusiness =
        UpdateLimitActivationOfferBusiness(
            scope.get<OfferRepository>(),
            scope.get<OfferInOrderRepository>(),
            scope.get<GlobalValueUtils>()
        )
}
