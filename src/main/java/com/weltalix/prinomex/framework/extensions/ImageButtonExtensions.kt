/*
 * Sets an ImageButton's drawable through ContextCompat, and tints it with the theme's accent color
 * when hasLucky is true, otherwise with its primary dark color.
 */
package com.weltalix.prinomex.framework.extensions

import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R

fun ImageButton.setDrawableWithContextCompact(@DrawableRes resDrawable: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resDrawable))
}

fun ImageButton.setColorWhenHasLucky(hasLucky: Boolean) {
    if (hasLucky) setColorWithAttr(R.attr.colorAccent) else setColorWithAttr(R.attr.colorPrimaryDark)
}
