/*
 * A notification list header that adds nothing to BaseListHeader except its own type.
 */
package com.weltalix.prinomex.framework.presentation.listHeader

import android.content.Context
import android.util.AttributeSet

class NotificationListHeader constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseListHeader(
    context,
    attributeSet
)
