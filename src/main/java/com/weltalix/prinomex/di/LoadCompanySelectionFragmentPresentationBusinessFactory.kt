/*
 * Supplies LoadCompanySelectionFragmentPresentationBusiness to Koin. Each call resolves its single
 * dependency, a GlobalValueRepositoryImpl, from the scope and passes it to the constructor.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadCompanySelectionFragmentPresentationBusiness
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCompanySelectionFragmentPresentationBusinessFactory : (Scope, DefinitionParameters) -> LoadCompanySelectionFragmentPresentationBusiness {
	override fun invoke(
		it: Scope,
		params: DefinitionParameters
	): LoadCompanySelectionFragmentPresentationBusiness {

		// The lookup uses the concrete class, so Koin's get fails at this point if no definition
		// of that exact type is visible from the scope.
		val globalValueRepository = it.get<GlobalValueRepositoryImpl>()

		return LoadCompanySelectionFragmentPresentationBusiness(globalValueRepository)
	}
}
