/*
 * Exception for a missing network connection, carrying a fixed error code and a message that names
 * the caller that hit the connection check.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The final message is the localized text, " --- whoCallGetConnectionInterceptor = ", then the
 * caller name, so the default empty caller leaves that label ending in "= ". If App.context is
 * null, nonNullable decides the text.
 */
class NoNetworkException(message: String = App.context?.getString(R.string.no_network_Exception_message).nonNullable()
                         ,errorCode: Int = ExceptionsErrorCodes.NoNetworkException.errorCode,whoCallGetConnectionInterceptor:String = ""
) : BaseCustomException(message + " --- " + "whoCallGetConnectionInterceptor = $whoCallGetConnectionInterceptor",errorCode)
