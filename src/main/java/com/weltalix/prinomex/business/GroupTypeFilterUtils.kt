/*
 * Maps a selected label to a sort type: exactly "A-Z" or "Z-A" picks Asc or Desc, and anything
 * else gives Recent.
 */
package com.weltalix.prinomex.business

import com.weltalix.prinomex.sealedClasses.SubGroupFilterType

object GroupTypeFilterUtils {
    fun verify(itemSelect: String): SubGroupFilterType =
        when (itemSelect) {
            "A-Z" -> SubGroupFilterType.Asc
            "Z-A" -> SubGroupFilterType.Desc
            else -> SubGroupFilterType.Recent
        }
}
