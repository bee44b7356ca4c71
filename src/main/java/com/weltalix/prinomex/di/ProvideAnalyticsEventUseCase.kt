/*
 * Koin definition function that builds an AnalyticsEventUseCase with no dependencies, constructing
 * a new instance on each invoke without reading the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.analytics.AnalyticsEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideAnalyticsEventUseCase : (Scope, DefinitionParameters) -> AnalyticsEventUseCase {
    override fun invoke(scope: Scope, parm: DefinitionParameters): AnalyticsEventUseCase = AnalyticsEventUseCase()
}
