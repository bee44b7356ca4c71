/*
 * Koin factory returning App.db's customer offer DAO; it does not use the scope or definition
 * parameters passed in.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.CustomerOfferDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerOfferDaoDefinition : (Scope, DefinitionParameters) -> CustomerOfferDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = App.db.getCustomerOfferDao()
}
