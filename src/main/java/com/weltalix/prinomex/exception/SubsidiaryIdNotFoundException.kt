/*
 * Builds the exception for a missing subsidiary id.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The default message comes through the optional App.context and passes through nonNullable;
 * callers can override both message and error code.
 */
class SubsidiaryIdNotFoundException(
    message: String = App.context?.getString(R.string.subsidiary_id_not_found_exception_message).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.SubsidiaryIdNotFoundException.errorCode
) : BaseCustomException(
    message,
    errorCode
)
