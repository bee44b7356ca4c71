/*
 * Filters offers by subsidiaryId, with shortcuts for the Dag and Merchant company codes.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.sealedClasses.Companies

fun List<Offer>.filterOnlyDag(): List<Offer> {
    return filterByCompany(Companies.Dag.cod)
}

fun List<Offer>.filterOnlyMerchant(): List<Offer> {
    return filterByCompany(Companies.Merchant.cod)
}

/**
 * Keeps the original order and uses exact string equality, so a code that differs in case or
 * spacing never matches.
 */
fun List<Offer>.filterByCompany(subsidiaryId: String): List<Offer> {
    return filter { it.subsidiaryId == subsidiaryId }
}
