/*
 * Supplies Koin with a SelectPriceTableProductBusiness built with no arguments, so nothing is
 * resolved from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectPriceTableProductDefinition : (Scope, DefinitionParameters) -> SelectPriceTableProductBusiness {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        with(scope) {
            SelectPriceTableProductBusiness()
        }
}
