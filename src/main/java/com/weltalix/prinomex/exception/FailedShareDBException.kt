/*
 * Signals a failure to share the database. The message and error code default to a fixed resource
 * string and its matching code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class FailedShareDBException(
    message: String = App.context.getStringNonNullable(R.string.shared_db_failed_exception),
    errorCode: Int = ExceptionsErrorCodes.FailedShareDbException.errorCode
) : BaseCustomException(message, errorCode)
