/*
 * Builds the day-by-day fortnight report presenter whenever Koin resolves it in that fragment's
 * scope. It fetches three repositories from the scope and passes them to the constructor.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.FortnightDaysRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.ReportsFortnightDayByDayPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportsFortnightDayByDayPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportsFortnightDayByDayPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportsFortnightDayByDayPresenter {
        // Each get looks in this scope and then in its linked scopes. Koin throws if a type has no
        // definition, so all three repositories must be declared in a loaded module.
        val fortnightDaysRepository = scope.get<FortnightDaysRepository>()
        val appParamsRepository = scope.get<AppParamsRepository>()
        val orderRepository = scope.get<OrderRepository>()
        // The arguments are positional, in the order days, app params, then orders.
        return ReportsFortnightDayByDayPresenter(
            fortnightDaysRepository,
            appParamsRepository,
            orderRepository
        )
    }
}
