/*
 * Holds the one boolean navigation argument for the report campaigns screen and converts it to and
 * from a Bundle, using the property name as the key.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportCampaignsFragmentArgs(
    val launchedFromClientSelectionList: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("launchedFromClientSelectionList", this.launchedFromClientSelectionList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportCampaignsFragmentArgs {
            bundle.classLoader = ReportCampaignsFragmentArgs::class.java.classLoader
            val __launchedFromClientSelectionList : Boolean
            // A missing key falls back to false, the same as the constructor default, so an empty
            // bundle yields launchedFromClientSelectionList = false.
            if (bundle.containsKey("launchedFromClientSelectionList")) {
             __launchedFromClientSelectionList = bundle.getBoolean("launchedFromClientSelectionList")
            } else {
             __launchedFromClientSelectionList = false
            }
            return ReportCampaignsFragmentArgs(__launchedFromClientSelectionList)
        }
    }
}
