/*
 * Resolves an OfferRepository from the Koin container of the given component, forwarding the
 * optional qualifier and parameters.
 */
package com.weltalix.prinomex.view.fragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.model.repository.OfferRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ShoppingCartFragmentOfferRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<OfferRepository> {
    override fun invoke(): OfferRepository {
        // Each invoke asks Koin again.
        return callbacks.getKoin().get<OfferRepository>(qualifier, parameters)
    }
}
