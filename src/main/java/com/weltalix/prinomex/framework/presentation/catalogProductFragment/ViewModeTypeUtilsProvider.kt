/*
 * Function object that builds a fresh ViewModeTypeUtils on every invocation.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.framework.ViewModeTypeUtils

internal object ViewModeTypeUtilsProvider : () -> ViewModeTypeUtils {

    override fun invoke(): ViewModeTypeUtils {
        return ViewModeTypeUtils()
    }

}
