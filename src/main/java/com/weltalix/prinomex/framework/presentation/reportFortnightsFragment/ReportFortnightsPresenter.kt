/*
 * Passes the chosen filter type straight to the business use case and returns its fortnight report
 * presentation; because it is suspend, the call must run inside a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsFragment

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.domain.model.ReportFortnightPresentation

class ReportFortnightsPresenter(private val loadReportFortnightPresentationBusiness :
    LoadReportFortnightPresentationBusiness) {

    suspend fun getReportFortnightPresentation(typeFilter :
    LoadReportFortnightPresentationBusiness.FilterType): ReportFortnightPresentation = loadReportFortnightPresentationBusiness.execute(
        typeFilter)
}
