/*
 * Supplies Koin with a LoadReportProductEntryAndExitRawDataUseCase by wiring five repositories
 * pulled from the scope into its constructor; the definition parameters are never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportProductEntryAndExitRawDataUseCaseProvider :
    (org.koin.core.scope.Scope, DefinitionParameters) -> LoadReportProductEntryAndExitRawDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoadReportProductEntryAndExitRawDataUseCase {
        // Each scope.get() resolves by the named argument's declared type, so every one of these
        // repositories must already have a Koin definition or construction fails here.
        return LoadReportProductEntryAndExitRawDataUseCase(
            productRepository = scope.get(),
            groupRepository = scope.get(),
            productEntryAndExitRepository = scope.get(),
            appParamsRepository = scope.get(),
            orderItemRepository = scope.get(),
            )
    }
}
