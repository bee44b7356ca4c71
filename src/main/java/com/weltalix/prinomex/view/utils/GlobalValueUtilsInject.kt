/*
 * Supplies GlobalValueUtils from Koin's root scope, reaching Koin through the Android
 * ComponentCallbacks extension. Each invoke repeats the lookup with the stored qualifier and
 * parameter supplier, so nothing resolves before the first call.
 */
package com.weltalix.prinomex.view.utils

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class GlobalValueUtilsInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> GlobalValueUtils) {
    override fun invoke(): GlobalValueUtils {
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(GlobalValueUtils::class, qualifier, function)
    }

}
