/*
 * Room row linking a subsidiary and code to a supplier and its description, read from Gson fields.
 * Room generates regId.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class SpecialFamilySupplier(
    @PrimaryKey(autoGenerate = true) val regId: Int,
    @SerializedName("filial")
    val subsidiary: String,
    @SerializedName("codigo")
    val code: String,
    @SerializedName("fornecedor")
    val supplier: String,
    @SerializedName("descricao")
    val description: String
)
