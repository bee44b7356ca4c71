/*
 * Wraps a Gson-decoded list of PaymentCondition objects, read from the key condicaopagamento, with
 * a status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.PaymentCondition

data class ResponsePaymentCondition(
    @SerializedName("condicaopagamento") var paymentConditions: List<PaymentCondition>,
    @SerializedName("status") var status: Boolean
)
