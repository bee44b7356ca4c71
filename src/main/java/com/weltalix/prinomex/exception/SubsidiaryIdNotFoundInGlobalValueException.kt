/*
 * Builds the exception for a subsidiary id that is not found in a global value.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The default error code is the SubsidiaryIdNotFoundException entry, so it matches
 * SubsidiaryIdNotFoundException's code, and the two can only be told apart by type or message.
 */
class SubsidiaryIdNotFoundInGlobalValueException(
    message: String = App.context?.getString(R.string.subsidiary_id_not_found_in_global_value_exception_message).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.SubsidiaryIdNotFoundException.errorCode
) : BaseCustomException(
    message,
    errorCode
)
