/*
 * Supplies Koin with a SelectPriceTableProductBusiness, which needs nothing from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectPriceTableProductBusinessDefinition :
    Function2<Scope, DefinitionParameters, SelectPriceTableProductBusiness> {
    /**
     * Every invoke creates a new instance; whether one is shared depends on how the definition is
     * registered.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): SelectPriceTableProductBusiness =
        SelectPriceTableProductBusiness()
}
