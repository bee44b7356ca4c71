/*
 * Compares the selected client and subsidiary held in memory with those stored in the database,
 * and with the selected order from both sources. Each comparison is handed to its own validator.
 * The client is checked first. A client mismatch is logged to SafeCrashlytics and returned at
 * once, so the subsidiary is checked only when the client matches. The database global value and
 * the selected order are read once, and both checks reuse them.
 */
package com.weltalix.prinomex.domain.usecase.data.validateData

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.SelectedClientIsInconsistentException
import com.weltalix.prinomex.exception.SelectedSubsidiaryIsInconsistentException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable

class ValidatorConsistentDataUseCase(
  private val globalValueUtils: GlobalValueUtils,
  private val globalValueRepository: GlobalValueRepository,
  private val orderRepository: OrderRepository,
  private val validatorConsistentSelectedClientDataUseCase: ValidatorConsistentSelectedClientDataUseCase,
  private val validatorConsistentSelectedSubsidiaryDataUseCase: ValidatorConsistentSelectedSubsidiaryDataUseCase
) {

  suspend fun execute(menuActivityIsRunning: Boolean): ValidatorConsistentDataState = onValidData(
    menuActivityIsRunning
  )

  private suspend fun onValidData(menuActivityIsRunning: Boolean): ValidatorConsistentDataState {
    // Outside the menu activity, or while the hasProcessImportantData flag is set, nothing is read
    // and the result is Valid.
    if (!menuActivityIsRunning || globalValueUtils.hasProcessImportantData.get())
      return ValidatorConsistentDataState.Valid

    val memoryGlobalValueUtilsClientId = globalValueUtils.client?.clientId.nonNullable()
    // These are suspending database reads, and both checks below share their results.
    val dbGlobalValue = globalValueRepository.getFirstAsync()
    val dbGlobalValueClientId = dbGlobalValue.selectedClientId.nonNullable()
    val memorySelectedOrder = OrderInProgress.selectedOrder
    val dbSelectedOrder = orderRepository.getSelectedOrder()

    // The client validator returns true when the data is consistent, so a false result means a
    // mismatch.
    if (!validatorConsistentSelectedClientDataUseCase.execute(
        memoryGlobalValueUtilsClientId,
        dbGlobalValueClientId,
        memorySelectedOrder,
        dbSelectedOrder
      )
    ) {
      SafeCrashlytics.logException(
        SelectedClientIsInconsistentException(
          memoryGlobalValueUtilsClientId,
          dbGlobalValueClientId,
          memorySelectedOrder,
          dbSelectedOrder
        )
      )
      return ValidatorConsistentDataState.ClientInvalid
    }

    val memoryGlobalValueUtilsSubsidiaryId = globalValueUtils.subsidiaryId.nonNullable()
    val dbGlobalValueSubsidiaryId = dbGlobalValue.selectedCompany.nonNullable()
    // Either order may be null, and the subsidiary validator then skips the comparisons for that
    // order.
    val memorySelectedOrderSubsidiaryId = memorySelectedOrder?.subsidiaryId
    val dbSelectedOrderSubsidiaryId = dbSelectedOrder?.subsidiaryId

    if (!validatorConsistentSelectedSubsidiaryDataUseCase.execute(
        memoryGlobalValueUtilsSubsidiaryId,
        dbGlobalValueSubsidiaryId,
        memorySelectedOrderSubsidiaryId,
        dbSelectedOrderSubsidiaryId
      )
    ) {
      SafeCrashlytics.logException(
        SelectedSubsidiaryIsInconsistentException(
          memoryGlobalValueUtilsSubsidiaryId,
          dbGlobalValueSubsidiaryId,
          memorySelectedOrder,
          dbSelectedOrder
        )
      )
      return ValidatorConsistentDataState.SubsidiaryInvalid
    }

    // This is reached only when both the client check and the subsidiary check pass.
    return ValidatorConsistentDataState.Valid
  }
}
