/*
 * Expands or collapses the app bar, animating only above Android M (API 23).
 */
package com.weltalix.prinomex.framework.extensions

import android.os.Build

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setCustomExpanded(expanded: Boolean) = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
    setExpanded(expanded, true)
} else {
    setExpanded(expanded)
}
