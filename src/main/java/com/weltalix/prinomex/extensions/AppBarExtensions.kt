/*
 * Expands or collapses an AppBarLayout, animating only on API levels above M; older levels use the
 * one-argument setExpanded.
 */
package com.weltalix.prinomex.extensions

import android.os.Build

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setCustomExpanded(expanded: Boolean) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
        setExpanded(expanded, true)
    else
        setExpanded(expanded)
}
