/*
 * Provides ProductExceptionBusiness to Koin by resolving ProductExceptionRepository through its
 * domain interface, together with GlobalValueUtils, and constructing the business with them.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductExceptionBusinessDefinition :
	Function2<Scope, DefinitionParameters, ProductExceptionBusiness> {
	override fun invoke(
		scope: Scope,
		parameters: DefinitionParameters,
	): ProductExceptionBusiness {
		// Koin throws here if no definition is bound to this interface type, before anything is
		// constructed.
		val productExceptionRepository: ProductExceptionRepository = scope.get()
		val globalValueUtils: GlobalValueUtils = scope.get()

		return ProductExceptionBusiness(productExceptionRepository, globalValueUtils)
	}
}
