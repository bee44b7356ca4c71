/*
 * Reads only the "campanha_cliente" array into CustomerOffer objects; unlike most sibling replies,
 * no status is mapped.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.CustomerOffer

data class ResponseCustomerOffer(
    @SerializedName("campanha_cliente")
    val customerOffer: List<CustomerOffer>
)
