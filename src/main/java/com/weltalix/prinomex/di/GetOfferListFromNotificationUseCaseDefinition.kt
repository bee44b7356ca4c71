/*
 * Builds a GetOfferListFromNotificationUseCase for Koin by resolving its one constructor
 * dependency from the given scope; the definition parameters argument is never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.GetOfferListFromNotificationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOfferListFromNotificationUseCaseDefinition : (Scope, DefinitionParameters) -> GetOfferListFromNotificationUseCase {
    override fun invoke(scope: Scope, it: DefinitionParameters): GetOfferListFromNotificationUseCase {
        return GetOfferListFromNotificationUseCase(scope.get())
    }
}
