/*
 * Wraps a context as a Koin `DefinitionParameters` provider. Each call to `invoke()` builds new
 * parameters holding only that context.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class ViewUtilsParametersFactory(
    private val context: Context,
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(context)
    }
}
