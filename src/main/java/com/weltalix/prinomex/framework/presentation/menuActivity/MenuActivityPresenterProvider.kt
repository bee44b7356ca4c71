/*
 * Resolves the MenuActivityPresenter from Koin on each call and returns it as Any to fit a generic
 * Function0 provider.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/*
 * Resolves the [MenuActivityPresenter] from the Koin root scope.
 */
class MenuActivityPresenterProvider(private val callbacks: ComponentCallbacks,
                                    private val qualifier: Qualifier?,
                                    private val parameters: ParametersDefinition?) : Function0<Any> {
    /**
     * Reads the root scope through the internal scope registry and passes on the stored qualifier
     * and parameters, either of which may be null.
     */
    override fun invoke(): Any =
        callbacks.getKoin()._scopeRegistry.rootScope.get<MenuActivityPresenter>(
            MenuActivityPresenter::class, qualifier, parameters)
}
