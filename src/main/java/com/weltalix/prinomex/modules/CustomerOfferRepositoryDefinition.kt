/*
 * Builds CustomerOfferRepository from two constructor arguments, each resolved by its declared
 * type from the Koin scope at creation time.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object  CustomerOfferRepositoryDefinition : (Scope, DefinitionParameters) -> CustomerOfferRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters)=
        CustomerOfferRepository(scope.get(), scope.get())
}
