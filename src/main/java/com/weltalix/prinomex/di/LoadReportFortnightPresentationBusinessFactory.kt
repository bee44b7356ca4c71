/*
 * Supplies LoadReportFortnightPresentationBusiness to Koin. Each call resolves an app params
 * repository and an order repository from the scope and passes them to the constructor in that
 * order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadReportFortnightPresentationBusinessFactory : (Scope, DefinitionParameters) -> LoadReportFortnightPresentationBusiness {
	override fun invoke(
		it: Scope,
		params: DefinitionParameters
	): LoadReportFortnightPresentationBusiness {

		// The same AppParamsRepositoryImpl type also feeds FortnightBusiness. The two share state
		// only if Koin holds that definition as a single.
		val appParamsRepository = it.get<AppParamsRepositoryImpl>()

		val orderRepository = it.get<OrderRepositoryImpl>()

		return LoadReportFortnightPresentationBusiness(appParamsRepository, orderRepository)
	}
}
