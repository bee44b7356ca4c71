/*
 * Gson reads only the "mixRestrito" array, with no status flag; the list is a var, so it can be
 * reassigned after parsing.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.RestrictedMix

data class ResponseRestrictedMix(
    @SerializedName("mixRestrito")
    var restrictedMixList: List<RestrictedMix>
)
