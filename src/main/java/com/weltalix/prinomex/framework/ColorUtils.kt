/*
 * Picks the accent color resource for the current subsidiary from a GlobalValueUtils instance that
 * Koin supplies.
 */
@file:JvmName("ColorUtilsKt")

package com.weltalix.prinomex.framework

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.sealedClasses.Companies
import org.koin.core.KoinComponent
import org.koin.core.inject

object ColorUtils {

    /**
     * Recomputed on every read: a safeSubsidiaryId equal to Companies.Dag.cod gives
     * dagColorAccent, and any other id gives merchantColorAccent.
     */
    val resColorAccentCompatMode: Int
        get() =
            if(globalValueUtils.safeSubsidiaryId == Companies.Dag.cod)
                R.color.dagColorAccent
            else
                R.color.merchantColorAccent
}

/**
 * Read immediately at file initialization, so Koin must be started before this file is first used.
 */
internal val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils
