/*
 * Bundles a delayed client charter with display-ready text for its delayed and open totals, client
 * name and CNPJ.
 */
package com.weltalix.prinomex.domain.model

data class DelayedClientCharterPresentation(
    val delayedClientCharter: DelayedClientCharter,
    val formattedDelayedCharterTotal: String,
    val formattedOpenCharterTotal: String,
    val formattedClientName: String,
    val formattedClientCnpj: String
)
