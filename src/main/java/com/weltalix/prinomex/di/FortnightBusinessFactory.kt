/*
 * Supplies FortnightBusiness to Koin as a function object taking a scope and definition
 * parameters. Each call resolves an order item repository, an app params repository and
 * GlobalValueUtils from the scope and passes them to the constructor in that order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FortnightBusinessFactory : (Scope, DefinitionParameters) -> FortnightBusiness {
	override fun invoke(it: Scope, params: DefinitionParameters): FortnightBusiness {

		// Koin's get looks up the concrete class, so it fails here unless a definition for that
		// exact type is visible from this scope.
		val orderItemRepository = it.get<OrderItemRepositoryImpl>()

		val appParamsRepository = it.get<AppParamsRepositoryImpl>()

		val globalValueUtils = it.get<GlobalValueUtils>()

		return FortnightBusiness(orderItemRepository, appParamsRepository, globalValueUtils)
	}
}
