/*
 * JSON model carrying only a uuid and its hash string.
 */
package com.weltalix.certmanager.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CertHash(@JsonProperty("uuid") val uuid:String, @JsonProperty("hash") val hash:String): CertDTOObject()
