package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for ProductPresentationVisibilityUseCase, which takes global values and the
 * escalated range product repository.
 */
internal object ProductPresentationVisibilityUseCaseDefinition : Function2<Scope, DefinitionParameters, ProductPresentationVisibilityUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductPresentationVisibilityUseCase {
    val globalValueUtils = scope.get<GlobalValueUtils>()
    val escalatedRangeProductRepository = scope.get<EscalatedRangeProductRepository>()
    // Positional arguments follow the constructor order; GlobalValueUtils comes first.
    return ProductPresentationVisibilityUseCase(globalValueUtils, escalatedRangeProductRepository)
  }
}
