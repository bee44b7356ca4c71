/*
 * Constructs the bottom view more information presenter from four dependencies pulled from the
 * active Koin scope: the order and product repository implementations, the fortnight business
 * object and the global value utils. This happens the first time the scoped definition resolves.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformationPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BottomViewMoreInformationPresenterFactory :
    Function2<Scope, DefinitionParameters, BottomViewMoreInformationPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BottomViewMoreInformationPresenter {
        // Each get resolves by exact type, so a missing registration throws when the presenter is
        // built, not when the definition is declared.
        return BottomViewMoreInformationPresenter(
            scope.get<OrderRepositoryImpl>(),
            scope.get<ProductRepositoryImpl>(),
            scope.get<FortnightBusiness>(),
            scope.get<GlobalValueUtils>()
        )
    }
}
