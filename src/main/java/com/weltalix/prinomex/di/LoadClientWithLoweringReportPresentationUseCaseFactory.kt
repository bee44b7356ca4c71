/*
 * Supplies LoadClientWithLoweringReportPresentationUseCase to Koin. Its constructor takes no
 * arguments, so nothing is looked up in the scope and each call returns a newly created instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadClientWithLoweringReportPresentationUseCaseFactory : (Scope, DefinitionParameters) -> LoadClientWithLoweringReportPresentationUseCase {
	override fun invoke(
		it: Scope,
		params: DefinitionParameters
	): LoadClientWithLoweringReportPresentationUseCase {

		return LoadClientWithLoweringReportPresentationUseCase()
	}
}
