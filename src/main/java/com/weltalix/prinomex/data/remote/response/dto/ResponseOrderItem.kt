/*
 * Holds the parsed cart reply: the "carrinho" array becomes OrderItem models and "status" carries
 * the server's flag.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.OrderItem

data class ResponseOrderItem(
    @SerializedName("carrinho")
    var orderItemList: List<OrderItem>,

    @SerializedName("status")
    var status: Boolean
)
