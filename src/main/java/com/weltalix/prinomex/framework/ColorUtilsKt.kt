@file:JvmName("ColorUtilsKt")

package com.weltalix.prinomex.framework

import com.weltalix.prinomex.business.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved once from Koin when this file's class is first loaded, so Koin must already be started
 * by then.
 */
internal val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils
