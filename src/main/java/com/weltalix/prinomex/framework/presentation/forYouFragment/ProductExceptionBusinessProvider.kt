/*
 * Supplies the product exception business object on demand, forwarding the optional qualifier and
 * parameters to Koin.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the business object from Koin's root scope.
internal class ProductExceptionBusinessProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProductExceptionBusiness> {
    override operator fun invoke(): ProductExceptionBusiness {
        // The lookup goes to the global root scope of the component's Koin instance. Each call
        // resolves again, so whether the same instance returns depends on the Koin definition.
        val scope = (thisInject as ComponentCallbacks).getKoin()._scopeRegistry.rootScope
        return scope.get<ProductExceptionBusiness>(qualifier, parameters)
    }
}
