/*
 * Resolves an OfferRepositoryImpl from the Koin root scope reached through a ComponentCallbacks,
 * passing the optional qualifier and parameters, wherever a () -> OfferRepositoryImpl is expected.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.ComponentCallbacks

import com.weltalix.prinomex.data.repository.OfferRepositoryImpl

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class OfferRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<OfferRepositoryImpl> {

    override operator fun invoke(): OfferRepositoryImpl {
        // Each invoke does a fresh root-scope lookup, so whether the same instance returns depends
        // on the Koin declaration.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            OfferRepositoryImpl::class, qualifier, parameters
        )
    }
}
