/*
 * Supplies OfferActivationInOtherOrdersBusiness to Koin without reading the scope or the
 * parameters, because its constructor takes no arguments.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferActivationInOtherOrderUtilDefinition :
    Function2<Scope, DefinitionParameters, OfferActivationInOtherOrdersBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferActivationInOtherOrdersBusiness {
        // Each invoke returns a new instance, and the offer updater definitions obtain it through
        // scope.get.
        return OfferActivationInOtherOrdersBusiness()
    }
}
