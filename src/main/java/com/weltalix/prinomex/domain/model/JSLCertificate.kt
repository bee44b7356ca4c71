package com.weltalix.prinomex.domain.model

/**
 * id defaults to 0 when not given.
 */
data class JSLCertificate(
    val id: Int = 0,
    val hash: String,
    val blob: String
)
