/*
 * Wraps the list that Gson reads from the "mixRestrito" key as restrictedMixList. This reply
 * carries no status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.RestrictedMix

data class ResponseRestrictedMix (
    @SerializedName("mixRestrito")
    var restrictedMixList: List<RestrictedMix>
)
