/*
 * Looks up a ShareOrderViewUtil from Koin each time it is invoked, using the stored qualifier and
 * parameter supplier.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ShareOrderViewUtilInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ShareOrderViewUtil> {
    override fun invoke(): ShareOrderViewUtil {
        // Resolution uses the root scope, not a scope tied to the component.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(ShareOrderViewUtil::class, qualifier, parameters)
    }
}
