/*
 * Supplies FinancierUtils from the root scope of the given KoinComponent's Koin instance. The
 * lookup is deferred until invocation, and the qualifier and parameter supplier are passed through
 * as given.
 */
package com.weltalix.prinomex.view.utils

import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class FinancierUtilsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> FinancierUtils) {
    override fun invoke(): FinancierUtils {
        return component.getKoin()._scopeRegistry.rootScope
            .get(FinancierUtils::class, qualifier, function)
    }

}
