/*
 * Holds the parsed reply whose "condicaopagamento" array becomes PaymentCondition models; both
 * fields are vars, so callers may replace them after parsing.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.PaymentCondition

data class ResponsePaymentCondition(

    @SerializedName("condicaopagamento")
    var paymentConditions: List<PaymentCondition>,

    @SerializedName("status")
    var status: Boolean
)
