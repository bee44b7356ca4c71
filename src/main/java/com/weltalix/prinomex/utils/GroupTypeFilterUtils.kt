/*
 * Maps a sort label to a subgroup filter: "Z-A" gives descending, "A-Z" gives ascending, and any
 * other text gives recent.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.SubGroupFilterType

object GroupTypeFilterUtils {

    fun verify(
        itemSelect: String
    ): SubGroupFilterType = when (itemSelect) {
        "Z-A" -> SubGroupFilterType.Desc
        "A-Z" -> SubGroupFilterType.Asc
        else -> SubGroupFilterType.Recent
    }
}
