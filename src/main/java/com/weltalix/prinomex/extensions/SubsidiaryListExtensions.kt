/*
 * Looks up the Subsidiary matching an id, by default the current one from GlobalValueUtils
 * resolved through Koin, and reads its user id or its selling flag. With no match the user id
 * falls back to an empty string and the flag to false; with duplicate ids the first match wins.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

private val globalValueUtils = object : KoinComponent {
    val globalValueUtils by inject<GlobalValueUtils>()
}.globalValueUtils

fun List<Subsidiary>.getUserIdInCurrentCompany(subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()): String {
    return findCurrentSubsidiary(subsidiaryId)?.userId.nonNullable()
}

fun List<Subsidiary>.isSellingEnabledInCurrentCompany(subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()): Boolean {
    return findCurrentSubsidiary(subsidiaryId)?.sellingEnabled ?: false
}

fun List<Subsidiary>.findCurrentSubsidiary(subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()): Subsidiary? {
    return find {
        it.subsidiaryId == subsidiaryId
    }
}
