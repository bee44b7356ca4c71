/*
 * Reports a throwable raised while showing the payment condition selection dialog. It prints the
 * throwable in debug output and logs a wrapping exception through SafeCrashlytics. A null
 * throwable is ignored.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import com.weltalix.prinomex.exception.ErrorOnShowSelectPaymentConditionDialogException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.nonNullable

object ConditionDialogErrorLogger: (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        throwable?.let {
            LoggerUtil.printlnInDebug("obs--- MenuActivity - showSelectConditionDialog - throwable = $it")
            // The extra text joins the throwable's string form with its message, and nonNullable
            // is applied to the message because it may be null.
            SafeCrashlytics.logException(ErrorOnShowSelectPaymentConditionDialogException(extra = "$throwable - ${throwable.message.nonNullable()}"))
        }
    }
}
