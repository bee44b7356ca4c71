/*
 * Wraps the PaymentForm list that Gson decodes from the key formapagamento, plus the response
 * status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.PaymentForm

data class ResponsePaymentForm(

    @SerializedName("formapagamento")
    var paymentForms: List<PaymentForm>,

    @SerializedName("status")
    var status: Boolean

)
