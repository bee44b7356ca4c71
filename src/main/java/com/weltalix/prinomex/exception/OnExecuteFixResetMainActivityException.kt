/*
 * Exception for a failure while running the main-activity reset step, built from a localized
 * default message and an error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The message is followed by a space, a newline and extra, so the default empty extra still leaves
 * the text ending in " \n".
 */
class OnExecuteFixResetMainActivityException(
    message: String = App.context.getStringNonNullable(R.string.on_execute_fix_reset_main_activity_exception)
    ,errorCode: Int = ExceptionsErrorCodes.OnExecuteFixResetMainActivityException.errorCode
    ,extra: String = ""
) : BaseCustomException(message + " \n" + extra,errorCode)
