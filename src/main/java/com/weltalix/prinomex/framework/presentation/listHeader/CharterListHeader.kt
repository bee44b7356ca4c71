/*
 * Concrete charter list header; inflation and binding come entirely from BaseListHeader.
 */
package com.weltalix.prinomex.framework.presentation.listHeader

import android.content.Context
import android.util.AttributeSet

class CharterListHeader(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseListHeader(context, attributeSet)
