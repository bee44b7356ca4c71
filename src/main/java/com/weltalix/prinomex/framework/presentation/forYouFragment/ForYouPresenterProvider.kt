/*
 * Supplies the presenter on demand, forwarding the optional qualifier and parameters to Koin.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the presenter from Koin's root scope.
internal class ForYouPresenterProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ForYouPresenter> {
    override operator fun invoke(): ForYouPresenter {
        // The root scope is taken explicitly, so any scope tied to the component is bypassed; the
        // cast changes nothing because the field already has that type.
        val scope = (thisInject as ComponentCallbacks).getKoin()._scopeRegistry.rootScope
        // Each call is a fresh lookup, and Koin throws when no definition matches the type and
        // qualifier.
        return scope.get<ForYouPresenter>(qualifier, parameters)
    }
}
