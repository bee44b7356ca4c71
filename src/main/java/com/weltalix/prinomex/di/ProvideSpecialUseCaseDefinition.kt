/*
 * Constructs SpecialUseCase from GlobalValueUtils plus the Special, SpecialTrack, SpecialDiscount
 * and Product repositories, all resolved from the Koin scope by type alone.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideSpecialUseCaseDefinition : Function2<Scope, DefinitionParameters, SpecialUseCase> {
  /**
   * Kotlin checks each argument's type, and all five types differ, so swapping two of them fails
   * to compile rather than binding the wrong dependency; parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SpecialUseCase = SpecialUseCase(
    scope.get<GlobalValueUtils>(null, null),
    scope.get<SpecialRepository>(null, null),
    scope.get<SpecialTrackRepository>(null, null),
    scope.get<SpecialDiscountRepository>(null, null),
    scope.get<ProductRepository>(null, null)
  )
}
