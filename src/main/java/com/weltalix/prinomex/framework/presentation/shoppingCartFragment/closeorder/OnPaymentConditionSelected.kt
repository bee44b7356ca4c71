/*
 * Reacts to a chosen payment condition by refreshing the sheet's data and, once that job
 * completes, checking the client's credit limit for the condition's payment form on the IO
 * dispatcher.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CloseOrderBottomSheetView.onPaymentConditionSelected(
      newPaymentCondition: PaymentCondition,
      throwable: Throwable?
  ) {

      setData()?.invokeOnCompletion {
          weakFragment.get()?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
              checkClientDoesntHaveCreditLimitInCurrentOrder(newPaymentCondition.paymentFormId)
          }
      }

      // The starting flag suppresses the change notification on the first call only, then stays
      // cleared for later selections.
      if (!starting) ObservableUtils.notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView()
      starting = false

      // Errors passed in are only logged and do not stop the update.
      if (throwable != null) SafeCrashlytics.logException(throwable)
  }
