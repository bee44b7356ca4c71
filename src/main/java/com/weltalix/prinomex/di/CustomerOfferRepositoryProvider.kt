/*
 * Supplies Koin with a CustomerOfferRepositoryImpl wired to the CustomerOfferDao that the current
 * scope resolves.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.CustomerOfferDao
import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerOfferRepositoryProvider : (Scope, DefinitionParameters) -> CustomerOfferRepositoryImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomerOfferRepositoryImpl {
        // If the scope has no CustomerOfferDao definition, scope.get throws and no repository is
        // created.
        return CustomerOfferRepositoryImpl(
            scope.get<CustomerOfferDao>()
        )
    }
}
