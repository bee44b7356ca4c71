/*
 * Builds a ConfigurationsFragmentPresenter by resolving its four dependencies from the given Koin
 * scope by type, ignoring the definition parameters.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ConfigurationsFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object ConfigurationsFragmentPresenterFactory : Function2<Scope, DefinitionParameters, ConfigurationsFragmentPresenter> {
    /**
     * Each get() infers its type from the constructor parameter it fills, so a missing definition
     * for any of them fails resolution.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ConfigurationsFragmentPresenter =
        ConfigurationsFragmentPresenter(
            orderRepository = p1.get(),
            networkServiceProvider = p1.get(),
            globalValueRepository = p1.get(),
            configurationRepository = p1.get()
        )
}
