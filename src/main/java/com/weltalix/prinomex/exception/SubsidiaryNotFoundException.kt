/*
 * Builds the exception for a subsidiary id with no matching subsidiary.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * subsidiaryId is passed as a format argument to the localized string, so the default message
 * names the missing id.
 */
class SubsidiaryNotFoundException(
    subsidiaryId: String,
    message: String = App.context?.getString(R.string.subsidiary_not_found_exception_message,subsidiaryId).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.SubsidiaryNotFoundException.errorCode
) : BaseCustomException(
    message,
    errorCode
)
