/*
 * Tints an AppCompat SearchView's magnifier icon by finding its search_button ImageView and
 * tinting its drawable through DrawableCompat.wrap.
 */
package com.weltalix.prinomex.extensions

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import com.weltalix.prinomex.R

fun SearchView.setMagnifierIconColor(color: Int) {
    val searchIcon = findViewById<ImageView>(R.id.search_button)
    val drawable = DrawableCompat.wrap(searchIcon.drawable)
    DrawableCompat.setTint(drawable, color)
}
