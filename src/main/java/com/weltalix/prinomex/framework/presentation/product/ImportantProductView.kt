/*
 * Important product view; all its behavior comes from BaseProductView, and attributeSet must be
 * passed.
 */
package com.weltalix.prinomex.framework.presentation.product

import android.content.Context
import android.util.AttributeSet

class ImportantProductView(context: Context, attributeSet: AttributeSet?) : BaseProductView(context,attributeSet)
