/*
 * Product card on the base layout; the null attribute default allows construction from code.
 */
package com.weltalix.prinomex.view.product

import android.content.Context
import android.util.AttributeSet

class CatalogProductView constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    BaseProductView(context, attributeSet)
