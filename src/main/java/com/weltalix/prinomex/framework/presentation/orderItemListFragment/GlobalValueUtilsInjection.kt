/*
 * Looks up a GlobalValueUtils in the Koin container reachable from an Android ComponentCallbacks,
 * waiting until the function is called.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.ComponentCallbacks

import com.weltalix.prinomex.business.GlobalValueUtils

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class GlobalValueUtilsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> GlobalValueUtils
{
    // Each call asks Koin again with the stored qualifier and parameters, so its binding decides
    // if instances are shared.
    override fun invoke(): GlobalValueUtils
        = callbacks.getKoin().get(qualifier, parameters)
}
