/*
 * Holds one client's lowering-report row: the raw lowered charters value plus preformatted display
 * strings.
 */
package com.weltalix.prinomex.domain.model

data class ClientWithLoweringReportPresentation(
    val clientId: String,
    val clientIdentification: String,
    val formattedClientCnpj: String,
    val formattedLoweredChartersValue: String,
    val loweredChartersValue: Double,
    val formattedTotalOpen: String
)
