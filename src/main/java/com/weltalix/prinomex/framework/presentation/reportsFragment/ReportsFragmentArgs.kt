/*
 * Carries the reports screen's single navigation argument, writing it to a Bundle and reading it
 * back under the same key string.
 */
package com.weltalix.prinomex.framework.presentation.reportsFragment

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ReportsFragmentArgs(
    val launchedFromClientSelectionList: Boolean = false
) : NavArgs {
    /**
     * The key must match the one fromBundle checks, or the value is lost and read back as false.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("launchedFromClientSelectionList", this.launchedFromClientSelectionList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportsFragmentArgs {
            bundle.setClassLoader(ReportsFragmentArgs::class.java.classLoader)
            // A bundle without the key yields false, the same as the constructor default, so an
            // empty Bundle gives the default args.
            val __launchedFromClientSelectionList: Boolean = if (bundle.containsKey("launchedFromClientSelectionList")) {
                bundle.getBoolean("launchedFromClientSelectionList")
            } else {
                false
            }
            return ReportsFragmentArgs(__launchedFromClientSelectionList)
        }
    }
}
