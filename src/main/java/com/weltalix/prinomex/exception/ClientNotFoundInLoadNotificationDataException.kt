/*
 * Builds a BaseCustomException whose default message is a localized format string filled with a
 * client id and a notification's text.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The parameter order lets message refer to clientId, notification and extra; extra is appended
 * right after the formatted text with no separator, so "x" gives "...x".
 */
class ClientNotFoundInLoadNotificationDataException(
    clientId: String,
    notification: Notifications,
    extra: String = "",
    message: String = App.context.getStringNonNullable(
        R.string.client_not_found_in_load_notification_use_case_exception_message,
        clientId,
        notification.toString()
    ) + extra,
    errorCode: Int =
        ExceptionsErrorCodes.ClientNotFoundInLoadNotificationDataException.errorCode
) : BaseCustomException(message, errorCode)
