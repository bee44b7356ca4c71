/*
 * Loads the raw entry and exit report for the subsidiary held in GlobalValueUtils, then builds the
 * presentation rows for one group and narrows and sorts them by the selected filter. The presenter
 * keeps no state of its own between calls. The caller must first await loadRawData and then pass
 * its result to loadProductEntryAndExitPresentation, which may be called again with other group or
 * filter values.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation
import com.weltalix.prinomex.domain.model.ProductEntryAndExitRawData
import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import org.koin.core.KoinComponent
import org.koin.core.inject

class ReportProductEntryAndExitPresenter(
    private val loadReportProductEntryAndExitRawDataUseCase: LoadReportProductEntryAndExitRawDataUseCase,
    private val loadProductEntryAndExitPresentationUseCase: LoadProductEntryAndExitPresentationUseCase
) : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a missing binding only fails when loadRawData
     * first runs.
     */
    private val globalValueUtils by inject<GlobalValueUtils>()

    suspend fun loadRawData(): ProductEntryAndExitRawData {
        return loadReportProductEntryAndExitRawDataUseCase.execute(
            globalValueUtils.getSafeSubsidiaryId()
        )
    }

    fun loadProductEntryAndExitPresentation(
        productEntryAndExitRawData: ProductEntryAndExitRawData,
        groupId: String,
        selectedFilter: String
    ): List<ProductEntryAndExitPresentation> {
        return loadProductEntryAndExitPresentationUseCase.execute(
            productEntryAndExitRawData,
            groupId
        ).filterByStatus(selectedFilter)
    }

    /**
     * The HasArrived value keeps status "C", the Ended value keeps status "F", and any other
     * string keeps every row. The result is always sorted by status as a string and then by
     * product sequential, e.g. rows F/5, C/9, C/2 become C/2, C/9, F/5.
     */
    private fun List<ProductEntryAndExitPresentation>.filterByStatus(selectedFilter: String): List<ProductEntryAndExitPresentation> {
        return when (selectedFilter) {
            ReportProductEntryAndExitFilter.HasArrived.value -> {
                filter { it.status == "C" }
            }
            ReportProductEntryAndExitFilter.Ended.value -> {
                filter { it.status == "F" }
            }
            else ->
                this
        }.sortedWith(compareBy<ProductEntryAndExitPresentation> { it.status }.thenBy { it.product.sequential })
    }

}
