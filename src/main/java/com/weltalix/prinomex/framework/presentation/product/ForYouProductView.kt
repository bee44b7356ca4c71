/*
 * Product view for the For You list; all its behavior comes from BaseProductView.
 */
package com.weltalix.prinomex.framework.presentation.product

import android.content.Context
import android.util.AttributeSet

class ForYouProductView(context: Context, attributeSet: AttributeSet?) : BaseProductView(context,attributeSet)
