/*
 * Builds the lowering-by-fortnight presenter for Koin from two repositories and four charter use
 * cases, all resolved from the requesting scope with no use of definition parameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportsLoweringByFortnightPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportsLoweringByFortnightPresenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters): ReportsLoweringByFortnightPresenter {
        // Order must match the presenter constructor: charter and client repositories, then the
        // client-lowering presentation, charter presentation, charter data and charter utility use
        // cases. Each lookup that cannot be resolved makes Koin throw before the presenter exists.
        return ReportsLoweringByFortnightPresenter(
            scope.get<CharterRepositoryImpl>(),
            scope.get<ClientRepositoryImpl>(),
            scope.get<LoadClientWithLoweringReportPresentationUseCase>(),
            scope.get<LoadCharterPresentationUseCase>(),
            scope.get<LoadCharterDataUseCase>(),
            scope.get<CharterUtilityUseCase>(),
        )
    }
}
