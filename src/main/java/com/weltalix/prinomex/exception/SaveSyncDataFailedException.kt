/*
 * Builds the exception for a failed save of sync data.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The default message is the localized text, then " - ", then extra, so an empty extra still
 * leaves the text ending in " - ".
 */
class SaveSyncDataFailedException(
    extra: String = "",
    message: String = App.context.getStringNonNullable(R.string.save_sync_full_exception_message) + " - " + extra,
    errorCode: Int = ExceptionsErrorCodes.SaveSyncDataFailedException.errorCode
    ): BaseCustomException(message, errorCode)
