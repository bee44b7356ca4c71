/*
 * Supplies ViewUtils from Koin on demand, using the ComponentCallbacks to reach the container.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.ComponentCallbacks

import com.weltalix.prinomex.framework.ViewUtils

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ViewUtilsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> ViewUtils
{
    // Nothing is cached here, so each call repeats the Koin lookup.
    override fun invoke(): ViewUtils
        = callbacks.getKoin().get(qualifier, parameters)
}
