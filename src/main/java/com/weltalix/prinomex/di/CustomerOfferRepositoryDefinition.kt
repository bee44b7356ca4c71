/*
 * Koin definition function that builds a CustomerOfferRepositoryImpl around the CustomerOfferDao
 * resolved from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.CustomerOfferDao
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomerOfferRepositoryDefinition: Function2<Scope, DefinitionParameters, CustomerOfferRepositoryImpl> {
    /**
     * A new repository is created per call, and Koin throws when no CustomerOfferDao definition
     * exists.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerOfferRepositoryImpl =
        CustomerOfferRepositoryImpl(
            scope.get<CustomerOfferDao>()
        )
}
