/*
 * Supplies LoadReportFortnightDayItemPresentationBusiness to Koin. Its constructor takes no
 * arguments, so nothing is resolved from the scope and every call creates a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadReportFortnightDayItemPresentationBusinessFactory : (Scope, DefinitionParameters) -> LoadReportFortnightDayItemPresentationBusiness {
	override fun invoke(
		it: Scope,
		params: DefinitionParameters
	): LoadReportFortnightDayItemPresentationBusiness {

		return LoadReportFortnightDayItemPresentationBusiness()
	}
}
