/*
 * Builds the more-information presenter from six dependencies resolved from the Koin scope: two
 * repositories, a use case and three utility classes.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.BottomViewMoreInformationPresenter
import com.weltalix.prinomex.usecases.FortnightUseCase
import com.weltalix.prinomex.utils.CreditLimitUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BottomViewMoreInformationPresenterFactory {
    /**
     * The scope is the receiver, so each get resolves by class alone with no qualifier or
     * parameters, and a missing definition for any of the six makes construction fail.
     */
    operator fun invoke(scope: Scope, params: DefinitionParameters): BottomViewMoreInformationPresenter = with(scope) {
        BottomViewMoreInformationPresenter(
            get(OrderRepository::class, null, null),
            get(FinancierUtils::class, null, null),
            get(ProductRepository::class, null, null),
            get(FortnightUseCase::class, null, null),
            get(CreditLimitUtils::class, null, null),
            get(GlobalValueUtils::class, null, null)
        )
    }
}
