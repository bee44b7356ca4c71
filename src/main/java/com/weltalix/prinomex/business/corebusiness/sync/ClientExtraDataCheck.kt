/*
 * Checks one client response for missing related data and, when any is missing, reports it to
 * SafeCrashlytics with the sync flags read from the SaveClientTables instance; invoke only logs
 * and leaves all four lists untouched.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.ResponseClientValue
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.exception.EmptyExtraDataWhenToBuildClientException
import com.weltalix.prinomex.framework.SafeCrashlytics

internal class ClientExtraDataCheck(
    private val responseClientValue: ResponseClientValue,
    private val outer: SaveClientTables,
    private val clientListToAdd: ArrayList<Client>,
    private val clientUserListToAdd: ArrayList<UserClient>,
    private val clientPaymentConditionsToAdd: ArrayList<ClientPaymentCondition>,
    private val clientPaymentFormsToAdd: ArrayList<ClientPaymentForm>
) : () -> Unit {
    override fun invoke() {
        // One empty list among user clients, payment conditions or payment forms is enough to
        // report; nothing is logged only when all three have entries.
        if (
            responseClientValue.userClientList.isEmpty() ||
            responseClientValue.clientPaymentCondition.isEmpty() ||
            responseClientValue.clientPaymentForm.isEmpty()
        ) {
            // The flags show in the report which kind of sync met the empty data.
            SafeCrashlytics.logException(
                EmptyExtraDataWhenToBuildClientException(
                    extra = "ResponseClientValue = $responseClientValue" +
                            "\n\nisFullSync = ${outer.isFullSync}" +
                            "\n\nisAutomatic = ${outer.isAutomatic}"
                )
            )
        }
    }
}
