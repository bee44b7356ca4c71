/*
 * Resolves OfferUtils from Koin on each invocation, using the component's Koin instance with the
 * stored qualifier and lazily supplied parameters.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.content.ComponentCallbacks

import com.weltalix.prinomex.utils.offer.OfferUtils

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class OfferUtilsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> OfferUtils {
    override fun invoke(): OfferUtils {
        // Looks only in the root scope, so component-bound scopes are not consulted.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(OfferUtils::class, qualifier, parameters)
    }
}
