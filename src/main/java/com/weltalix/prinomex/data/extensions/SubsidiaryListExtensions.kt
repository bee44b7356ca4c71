/*
 * Extension helpers find the subsidiary in a list whose subsidiaryId matches a given id and read
 * its user id or its selling flag. The id defaults to the one held by an injected
 * GlobalValueUtils.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.utils.extensions.nonNullable
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved through Koin when this file's top-level state is first initialised, so Koin must be
 * started before any helper here is used.
 */
private val globalValueUtils = object : KoinComponent{
    val globalValueUtils : GlobalValueUtils by inject()
}.globalValueUtils


public fun List<Subsidiary>.getUserIdInCurrentCompany(subsidiaryId: String = globalValueUtils.safeSubsidiaryId): String{
    val subsidiary = this.findCurrentSubsidiary(subsidiaryId)
    return subsidiary?.userId.nonNullable()
}

public fun List<Subsidiary>.isSellingEnabledInCurrentCompany(subsidiaryId: String = globalValueUtils.safeSubsidiaryId): Boolean {
    val subsidiary = this.findCurrentSubsidiary(subsidiaryId)
    // A subsidiary that is not in the list reads as selling disabled.
    return subsidiary?.sellingEnabled ?: false
}

public fun List<Subsidiary>.findCurrentSubsidiary(subsidiaryId: String = globalValueUtils.safeSubsidiaryId): Subsidiary? {
    // The first match wins. This returns null when nothing matches, and the helpers above turn
    // that into a default.
    return this.find{
        it.subsidiaryId == subsidiaryId
    }
}
