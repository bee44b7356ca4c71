/*
 * Formats the resource with subsidiaryIdOnMemory as the first argument and savedSubsidiaryId as
 * the second, the reverse of the constructor's parameter order. The code is the
 * CreateOrderInOtherCompanyException entry.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CreateOrderOtherCompanyException(
    savedSubsidiaryId: String,
    subsidiaryIdOnMemory: String,
    message: String = App.context.getStringNonNullable(
        R.string.create_order_in_other_company_exception_message,
        subsidiaryIdOnMemory,
        savedSubsidiaryId,
    ),
    errorCode: Int = ExceptionsErrorCodes.CreateOrderInOtherCompanyException.errorCode
) :
    BaseCustomException(message, errorCode)
