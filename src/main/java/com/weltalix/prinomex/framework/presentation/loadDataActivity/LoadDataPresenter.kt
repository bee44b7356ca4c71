/*
 * Forwards the activity's load request to the NewInitImportantDataUseCase unchanged, including the
 * callback target, so the use case can drive the activity's dialogs directly.
 */
package com.weltalix.prinomex.framework.presentation.loadDataActivity

import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewActionOnSelectOrder

class LoadDataPresenter (
    private val newInitImportantDataUseCase: NewInitImportantDataUseCase
) {
    suspend fun initImportantData(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String
    ) {
        // This suspends until execute returns, and any exception it throws reaches the caller's
        // coroutine.
        newInitImportantDataUseCase.execute(
            newActionOnSelectOrder,
            userIdInCurrentCompany,
            subsidiaryId,
            clientId
        )
    }
}
