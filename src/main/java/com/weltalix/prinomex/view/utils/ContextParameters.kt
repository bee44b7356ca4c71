/*
 * Wraps a Context as a Koin parameter supplier; each call builds definition parameters holding
 * that context.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class ContextParameters(private val context: Context): () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(context)
    }
}
