/*
 * Creates a MenuActivityPresenter by resolving GlobalValueUtils, the OrderRepository interface and
 * three startup and reset use cases from the given Koin scope, in the shape of a Koin definition
 * function.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideMenuActivityPresenterFactory : Function2<Scope, DefinitionParameters, MenuActivityPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MenuActivityPresenter {
        // Each get resolves by type in argument order; if any type has no definition visible to
        // the scope, Koin throws and no presenter is built.
        return MenuActivityPresenter(
            p1.get<GlobalValueUtils>(),
            p1.get<InitImportantDataUseCase>(),
            p1.get<OrderRepository>(),
            p1.get<CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase>(),
            p1.get<ResetGlobalValueUtilDataUseCase>(),
        )
    }
}
