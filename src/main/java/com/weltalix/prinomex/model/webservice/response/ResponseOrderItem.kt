/*
 * Wraps a response carrying an order item list under the key "carrinho" and a Boolean status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.OrderItem

data class ResponseOrderItem(
        @SerializedName("carrinho")
        var orderItemList: List<OrderItem>,

        @SerializedName("status")
        var status: Boolean
)
