/*
 * Carries one boolean navigation argument, launchedFromClientSelectionList, in and out of a Bundle
 * under a key of the same name. toBundle always writes the key, and fromBundle reads it back.
 */
package com.weltalix.prinomex

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportsNestedGraphArgs(
    val launchedFromClientSelectionList: Boolean = false
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("launchedFromClientSelectionList", launchedFromClientSelectionList)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ReportsNestedGraphArgs {
            bundle.classLoader = ReportsNestedGraphArgs::class.java.classLoader
            val __launchedFromClientSelectionList : Boolean
            // A missing key falls back to false, which is the same as the constructor default, so
            // an empty Bundle gives the same args as ReportsNestedGraphArgs().
            if (bundle.containsKey("launchedFromClientSelectionList")) {
                __launchedFromClientSelectionList = bundle.getBoolean("launchedFromClientSelectionList")
            } else {
                __launchedFromClientSelectionList = false
            }
            return ReportsNestedGraphArgs(__launchedFromClientSelectionList)
        }
    }
}
