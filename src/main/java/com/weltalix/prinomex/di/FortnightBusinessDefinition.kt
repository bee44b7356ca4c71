/*
 * Builds a FortnightBusiness for Koin by resolving its two repository implementations and
 * GlobalValueUtils from the calling scope, then passing them to the constructor in order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FortnightBusinessDefinition :
	Function2<Scope, DefinitionParameters, FortnightBusiness> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): FortnightBusiness {
		// These lookups ask for the concrete Impl classes, so the scope needs definitions
		// registered or bound under those exact types.
		val orderItemRepository: OrderItemRepositoryImpl = scope.get()
		val appParamsRepository: AppParamsRepositoryImpl = scope.get()
		val globalValueUtils: GlobalValueUtils = scope.get()
		return FortnightBusiness(orderItemRepository, appParamsRepository, globalValueUtils)
	}
}
