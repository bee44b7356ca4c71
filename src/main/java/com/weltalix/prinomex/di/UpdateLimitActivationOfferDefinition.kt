/*
 * Constructs UpdateLimitActivationOfferBusiness for Koin from two offer-related repositories and
 * the global value helper, each looked up in the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateLimitActivationOfferDefinition :
    Function2<Scope, DefinitionParameters, UpdateLimitActivationOfferBusiness> {
    /**
     * Each call constructs a fresh instance, so whether it is shared depends on how the module
     * registers this definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateLimitActivationOfferBusiness =
        UpdateLimitActivationOfferBusiness(
            scope.get<OfferRepository>(),
            scope.get<OfferInOrderRepository>(),
            scope.get<GlobalValueUtils>()
        )
}
