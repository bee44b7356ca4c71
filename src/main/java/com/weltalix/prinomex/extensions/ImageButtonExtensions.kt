/*
 * Sets an image button's drawable from a resource, and tints it from the accent or primary-dark
 * theme attribute depending on hasLucky.
 */
package com.weltalix.prinomex.extensions

import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R

fun ImageButton.setDrawableWithContextCompact(@DrawableRes resDrawable: Int) {
    // getDrawable may return null, and that null goes straight to setImageDrawable, which clears
    // the image.
    ContextCompat.getDrawable(context, resDrawable).let(::setImageDrawable)
}

fun ImageButton.setColorWhenHasLucky(hasLucky: Boolean) {
    if (hasLucky) {
        setColorWithAttr(R.attr.colorAccent)
    } else {
        setColorWithAttr(R.attr.colorPrimaryDark)
    }
}
