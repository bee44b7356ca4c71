/*
 * A header that adds nothing to the shared title-and-subtitle layout it inherits.
 */
package com.weltalix.prinomex.view.listHeader

import android.content.Context
import android.util.AttributeSet

class OrderListHeader @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : BaseListHeader(context, attributeSet)
