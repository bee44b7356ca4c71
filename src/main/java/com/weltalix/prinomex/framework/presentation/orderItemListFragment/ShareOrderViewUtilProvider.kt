/*
 * Resolves a ShareOrderViewUtil from the Koin root scope, using the qualifier and parameters
 * captured at construction. Each invoke does a fresh lookup, so whether the same instance comes
 * back depends on how the Koin definition is declared.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShareOrderViewUtilProvider(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) : () -> ShareOrderViewUtil {
    private val qualifier: Qualifier? = qualifier
    private val parameters: ParametersDefinition? = parameters
    private val callbacks: ComponentCallbacks = callbacks

    override fun invoke(): ShareOrderViewUtil {
        val scope = callbacks.getKoin()._scopeRegistry.rootScope
        return scope.get(ShareOrderViewUtil::class, qualifier,parameters)
    }
}
