/*
 * Wraps an exception from the network check. The message is the resource string formatted with the
 * cause's toString(), under a fixed error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class NetworkCheckerException(error: Exception, message: String = App.context.getStringNonNullable(R.string.network_checker_exception, error.toString()) ) : BaseCustomException(message,
    ExceptionsErrorCodes.NetworkCheckerException.errorCode)
