/*
 * A deferred reporter for a client that failed to build: invoking it logs the response value and
 * the caught exception's message to SafeCrashlytics.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.ResponseClientValue
import com.weltalix.prinomex.exception.FailedToBuildClientException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable

internal class ClientBuildFailureLog(
    private val responseClientValue: ResponseClientValue,
    private val e: Exception
) : () -> Unit {
    /**
     * Construction logs nothing; each invoke sends one report.
     */
    override fun invoke(): Unit = SafeCrashlytics.logException(
        FailedToBuildClientException(
            extra = "ResponseClientValue = $responseClientValue \n" +
                    "\nErrorMessage = ${e.message.nonNullable()}"
        )
    )
}
