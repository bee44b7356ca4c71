/*
 * Holds the parsed reply whose "formapagamento" array becomes PaymentForm models, with the
 * server's "status" flag beside it as a mutable var.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.PaymentForm

data class ResponsePaymentForm(

    @SerializedName("formapagamento")
    var paymentForms: List<PaymentForm>,

    @SerializedName("status")
    var status: Boolean
)
