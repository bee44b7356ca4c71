/*
 * Exception for a device whose date is invalid, using a localized message and a fixed error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The message comes from a safe call on App.context, so a null context yields null before
 * nonNullable is applied.
 */
class PhoneHasInvalidDateException(message: String = App.context?.getString(R.string.phone_date_is_invalid_message).nonNullable()
                                   ,errorCode: Int = ExceptionsErrorCodes.PhoneHasInvalidDateException.errorCode) :
    BaseCustomException(message,errorCode)
