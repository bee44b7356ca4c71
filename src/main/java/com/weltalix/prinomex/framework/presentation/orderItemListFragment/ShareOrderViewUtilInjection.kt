/*
 * Resolves a ShareOrderViewUtil from Koin through the given ComponentCallbacks, putting off the
 * lookup until the function is called rather than when it is built.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.ComponentCallbacks

import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ShareOrderViewUtilInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> ShareOrderViewUtil
{
    // Qualifier and parameters default to null, which asks Koin for the plain unqualified binding.
    override fun invoke(): ShareOrderViewUtil
        = callbacks.getKoin().get(qualifier, parameters)
}
