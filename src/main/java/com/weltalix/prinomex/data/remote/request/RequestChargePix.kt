/*
 * Holds the Pix charge request body that Gson writes under the SerializedName keys, with
 * application and expiration filled from defaults when callers omit them.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

data class RequestChargePix(
    @SerializedName("valor_cobrado")
    val amountCharged: Float,
    @SerializedName("cnpj")
    val cnpj: String,
    @SerializedName("nome")
    val name: String,
    @SerializedName("aplicacao")
    val application: String = "JSVENDAS",
    @SerializedName("expiracao")
    val expiration: Int = 3600
)
