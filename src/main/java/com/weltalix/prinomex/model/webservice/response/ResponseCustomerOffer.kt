/*
 * Decodes the "campanha_cliente" array from the reply into a list of CustomerOffer items.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.CustomerOffer

data class ResponseCustomerOffer (
    @SerializedName("campanha_cliente")
    val customerOffer: List<CustomerOffer>
)
