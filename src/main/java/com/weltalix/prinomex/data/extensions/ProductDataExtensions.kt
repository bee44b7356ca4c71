/*
 * Filters products by the current client's restricted mix. Every call reads the client's flag from
 * a GlobalValueUtils that Koin resolves.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.ProductData
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved once from Koin at file load, so this file must not be touched before the Koin container
 * is started.
 */
private val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    // Reading this property on the holder right away resolves the lazy inject at that moment.
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

/**
 * Returns true for every product when the client has no restricted mix; otherwise only products
 * inside that mix pass.
 */
fun ProductData.inRestrictMixOrThisClientNoHasRestrictedMix() =
    if (globalValueUtils.thisClientHasRestrictedMix)
        this.isProductInRestrictedMix
    else
        true
