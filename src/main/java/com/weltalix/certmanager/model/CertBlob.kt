/*
 * JSON model pairing a uuid with its blob and hash strings.
 */
package com.weltalix.certmanager.model

import com.fasterxml.jackson.annotation.JsonProperty

class CertBlob(@JsonProperty("uuid") val uuid:String, @JsonProperty("blob") val blob:String, @JsonProperty("hash") val hash:String): CertDTOObject()
