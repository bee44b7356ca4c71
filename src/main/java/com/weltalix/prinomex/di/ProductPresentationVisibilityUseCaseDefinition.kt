package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.ProductPresentationVisibilityUseCase
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for ProductPresentationVisibilityUseCase.
 */
internal object ProductPresentationVisibilityUseCaseDefinition : Function2<Scope, DefinitionParameters, ProductPresentationVisibilityUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductPresentationVisibilityUseCase {
    // The use case injects GlobalValueUtils itself, so its constructor takes no arguments.
    return ProductPresentationVisibilityUseCase()
  }
}
