/*
 * Supplies a new ViewModeTypeUtils instance each time it is invoked.
 */
package com.weltalix.prinomex.view.fragment.catalog

import com.weltalix.prinomex.utils.ViewModeTypeUtils

internal object ViewModeTypeUtilsFactory : () -> ViewModeTypeUtils {
    override fun invoke(): ViewModeTypeUtils = ViewModeTypeUtils()
}
