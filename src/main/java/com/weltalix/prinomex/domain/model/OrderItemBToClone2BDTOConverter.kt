/*
 * Lets Room store a nullable list of clone-order item DTOs in one text column by turning it into a
 * Gson JSON string and back. Null passes through as null in both directions.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseCloneOrderItemB2BDTO

class OrderItemBToClone2BDTOConverter {
    @TypeConverter
    fun fromOpenOrderToCloneB2BRawData(responseCloneOrderItemB2BDTO: List<ResponseCloneOrderItemB2BDTO>?): String? {
        if (responseCloneOrderItemB2BDTO == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<ResponseCloneOrderItemB2BDTO>>() {}.type
        return gson.toJson(responseCloneOrderItemB2BDTO, type)
    }

    @TypeConverter
    fun toOpenOrderToCloneB2BRawDataList(responseCloneOrderItemB2BDTOString: String?): List<ResponseCloneOrderItemB2BDTO>? {
        if (responseCloneOrderItemB2BDTOString == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken keeps the element type that generic erasure drops, so Gson builds
        // ResponseCloneOrderItemB2BDTO objects rather than generic maps.
        val type = object : TypeToken<List<ResponseCloneOrderItemB2BDTO>>() {}.type
        return gson.fromJson(responseCloneOrderItemB2BDTOString, type)
    }

}
