/*
 * Catalog product view with no behavior beyond BaseProductView; attributeSet defaults to null.
 */
package com.weltalix.prinomex.framework.presentation.product

import android.content.Context
import android.util.AttributeSet

class CatalogProductView(context: Context, attributeSet: AttributeSet? = null) : BaseProductView(context,attributeSet){
}
