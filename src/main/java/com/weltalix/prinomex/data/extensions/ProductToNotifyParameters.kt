package com.weltalix.prinomex.data.extensions

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/** Definition parameters holding a single null value. */
internal object ProductToNotifyParameters : Function0<DefinitionParameters> {
    /**
     * Supplies exactly one parameter whose value is null, for definitions that read one argument.
     */
    override operator fun invoke(): DefinitionParameters = parametersOf(null)
}
