/*
 * Hides the check mark by setting a transparent color drawable as the button drawable.
 */
package com.weltalix.prinomex.framework.extensions

import android.widget.CompoundButton

import androidx.core.content.ContextCompat

fun CompoundButton.setButtonDrawableColorTransparent() = setButtonDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
