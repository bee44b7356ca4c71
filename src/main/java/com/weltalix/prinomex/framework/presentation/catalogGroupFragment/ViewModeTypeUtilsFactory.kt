/*
 * Supplies a new ViewModeTypeUtils instance on every call, exposed as a no-argument function
 * object.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import com.weltalix.prinomex.framework.ViewModeTypeUtils

object ViewModeTypeUtilsFactory : () -> ViewModeTypeUtils {
    override fun invoke(): ViewModeTypeUtils {
        return ViewModeTypeUtils()
    }
}
