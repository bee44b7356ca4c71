/*
 * Extension functions that answer offer questions for an OrderItem through repositories and
 * GlobalValueUtils taken from Koin. The three dependencies are top-level values that are resolved
 * once, when the first function here is called, so Koin must be started before then. The
 * activation check reads the item's offerId, and the lookup reads its orderItemId together with
 * client settings.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderItem
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The property is read straight away, so its lazy inject resolves while the file's top-level
 * values are being set up.
 */
private val offerInOrderRepository : OfferInOrderRepositoryImpl = object : KoinComponent {
    val offerInOrderRepository: OfferInOrderRepositoryImpl by inject()
}.offerInOrderRepository

private val offerRepository: OfferRepositoryImpl = object : KoinComponent {
    val offerRepository: OfferRepositoryImpl by inject()
}.offerRepository

private val globalValueUtils : GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

/**
 * Any nonzero activated amount counts as activated, including a negative one.
 */
suspend fun OrderItem.activatedOfferAsync(): Boolean{
    return offerInOrderRepository.getAmountActivatedAsync(offerId) != 0
}

/**
 * Client, safe subsidiary and restricted-mix values are read from GlobalValueUtils on each call.
 */
suspend fun OrderItem.getOfferIdAsync(): String{
    return offerRepository.getFirstValidOfferIdAsync(
        orderItemId,
        globalValueUtils.clientId,
        globalValueUtils.safeSubsidiaryId,
        thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix
    )
}
