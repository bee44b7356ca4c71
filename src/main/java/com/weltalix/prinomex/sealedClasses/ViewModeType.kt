/*
 * Grid, List and Full carry the fixed indexes 0, 1 and 2 in their own ordinal property.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ViewModeType(val ordinal : Int) {
    object Grid : ViewModeType(0)
    object List : ViewModeType(1)
    object Full : ViewModeType(2)
}
