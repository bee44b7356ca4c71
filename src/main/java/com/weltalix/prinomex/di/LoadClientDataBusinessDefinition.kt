/*
 * Creates LoadClientDataBusiness for Koin from four repositories, GlobalValueUtils and
 * CreditLimitUtils, all resolved from the calling scope. Unlike the offer definitions, this one
 * requests the repositories by their domain interfaces. Whichever implementation the module binds
 * to each interface is the one injected.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadClientDataBusinessDefinition :
	Function2<Scope, DefinitionParameters, LoadClientDataBusiness> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadClientDataBusiness {
		val orderRepository: OrderRepository = scope.get()
		val clientRepository: ClientRepository = scope.get()
		val appParamsRepository: AppParamsRepository = scope.get()
		val charterRepository: CharterRepository = scope.get()
		val globalValueUtils: GlobalValueUtils = scope.get()
		// CreditLimitUtils comes from the presentation package, so its definition must be
		// resolvable from the same scope as the business-layer dependencies.
		val creditLimitUtils: CreditLimitUtils = scope.get()

		return LoadClientDataBusiness(
			orderRepository,
			clientRepository,
			appParamsRepository,
			charterRepository,
			globalValueUtils,
			creditLimitUtils
		)
	}
}
