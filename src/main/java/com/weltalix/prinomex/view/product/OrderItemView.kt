/*
 * Order item card reusing the base product layout and its view ids.
 */
package com.weltalix.prinomex.view.product

import android.content.Context
import android.util.AttributeSet

class OrderItemView(context: Context, attributeSet: AttributeSet?) :
    BaseProductView(context, attributeSet)
