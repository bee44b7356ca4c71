package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * The app's text input, declared in layouts in place of TextInputEditText.
 */
class MyTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
