/*
 * Adds one scoped definition, built by ConfigurationsFragmentPresenterFactory from the resolving
 * scope and the definition parameters.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

@Suppress("UNUSED_PARAMETER")
internal object ConfigurationsFragmentScope : Function1<ScopeDSL, Unit> {

    override fun invoke(it: ScopeDSL): Unit = it.run {
        scoped {
            ConfigurationsFragmentPresenterFactory.invoke(this, it)
        }
    }
}
