/*
 * Each object holds a fixed key string, and the exact text, including case, is what identifies a
 * stored value.
 */
package com.weltalix.prinomex.sealedClasses

sealed class TagSharedPreferences(val tag: String) {
    object UserId : TagSharedPreferences("userId")
    object GroupViewModeType : TagSharedPreferences("groupViewModeType")
    object ProductViewModeType : TagSharedPreferences("ProductViewModeType")
}
