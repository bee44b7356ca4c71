/*
 * Supplies a FinancierUtils by asking the Koin container, reached through the given component,
 * with the optional qualifier and parameter supplier. The lookup is repeated on each invoke, so it
 * can serve wherever a no-argument supplier is expected.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@Suppress("UNUSED")
internal class FinancierUtilsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<FinancierUtils?> {
    override fun invoke(): FinancierUtils? = callbacks.getKoin().get<FinancierUtils>(qualifier, parameters)
}
