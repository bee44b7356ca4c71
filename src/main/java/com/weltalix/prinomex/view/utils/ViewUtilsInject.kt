/*
 * Supplies ViewUtils from Koin's root scope through the ComponentCallbacks extension. The lookup
 * is deferred to each invocation and passes the qualifier and parameter supplier through
 * unchanged.
 */
package com.weltalix.prinomex.view.utils

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.ViewUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ViewUtilsInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> ViewUtils) {
    override fun invoke(): ViewUtils {
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(ViewUtils::class, qualifier, function)
    }

}
