/*
 * Room row, read from JSON by Gson field names, linking a product code to a subsidiary, group and
 * subgroup.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Only the four columns together must be unique.
 */
@Entity(primaryKeys = ["subsidiaryId", "productStoreId", "groupStoreId", "subGroupStoreId"])
data class ProductStore (
    @SerializedName("filial_produto")
    var subsidiaryId: String,
    @SerializedName("codigo_produto")
    var productStoreId: String,
    @SerializedName("codigo_grupo")
    var groupStoreId: String,
    @SerializedName("codigo_subgrupo")
    var subGroupStoreId: String
)
