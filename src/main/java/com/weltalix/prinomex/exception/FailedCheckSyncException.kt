/*
 * Wraps a failed sync-check HTTP response, using the response body's text as the exception
 * message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

import java.io.IOException

import okhttp3.ResponseBody

class FailedCheckSyncException @Throws(IOException::class) constructor(
    responseBody: ResponseBody?,
    errorCode: Int = ExceptionsErrorCodes.FailedCheckSyncException.errorCode
) :
    BaseCustomException(responseBody?.string().nonNullable(), errorCode)
