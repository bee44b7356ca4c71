/*
 * Tints the magnifier icon that AppCompat's SearchView places under R.id.search_button.
 */
package com.weltalix.prinomex.framework.extensions

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import com.weltalix.prinomex.R

fun SearchView.setMagnifierIconColor(color: Int) {
    val searchIcon = findViewById<ImageView>(R.id.search_button)
    val unwrappedDrawable = searchIcon.drawable
    // color is a color int, not a resource id.
    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
    DrawableCompat.setTint(wrappedDrawable, color)
}
