/*
 * Signals a failure to show a detail dialog. If App.context is null, the message falls back to an
 * empty string instead of failing.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class FailedShowDetailDialogException(
    message: String = App.context?.getString(R.string.failed_show_dialog_exception) ?: "",
    errorCode: Int = ExceptionsErrorCodes.FailedShowDialogException.errorCode
) : BaseCustomException(message, errorCode)
