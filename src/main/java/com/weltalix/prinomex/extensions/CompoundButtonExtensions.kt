/*
 * Hides a compound button's check indicator by setting its button drawable to the transparent
 * color resource.
 */
package com.weltalix.prinomex.extensions

import android.widget.CompoundButton
import androidx.core.content.ContextCompat

fun CompoundButton.setButtonDrawableColorTransparent() {
    ContextCompat.getDrawable(context, android.R.color.transparent).let(::setButtonDrawable)
}
