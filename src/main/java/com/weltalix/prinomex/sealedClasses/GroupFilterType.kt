/*
 * Sort orders for groups, each holding the label shown for ascending or descending order.
 */
package com.weltalix.prinomex.sealedClasses

sealed class GroupFilterType(val type: String) {
    object Asc : GroupFilterType("A-Z")
    object Desc : GroupFilterType("Z-A")

}
