/*
 * Returns an OfferLimitViewUtils on each invoke by looking it up in the Koin container reached
 * through the stored component. The optional qualifier and parameter supplier are passed along to
 * that lookup.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.view.utils.OfferLimitViewUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@Suppress("UNUSED")
internal class OfferLimitViewUtilsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<OfferLimitViewUtils?> {
    override fun invoke(): OfferLimitViewUtils? = callbacks.getKoin().get<OfferLimitViewUtils>(qualifier, parameters)
}
