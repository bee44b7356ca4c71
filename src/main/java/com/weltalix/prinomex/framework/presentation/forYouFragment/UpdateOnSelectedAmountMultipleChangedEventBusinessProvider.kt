/*
 * Supplies the business object for multiple-amount change events on demand, forwarding the
 * optional qualifier and parameters to Koin.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the business object from Koin's root scope.
internal class UpdateOnSelectedAmountMultipleChangedEventBusinessProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UpdateOnSelectedAmountMultipleChangedEventBusiness> {
    override operator fun invoke(): UpdateOnSelectedAmountMultipleChangedEventBusiness {
        // The root scope comes from the scope registry, so any scope bound to the component is not
        // consulted.
        val scope = (thisInject as ComponentCallbacks).getKoin()._scopeRegistry.rootScope
        // A null qualifier selects the unqualified definition of this type. The parameters reach
        // that definition when it builds an instance, and a missing definition makes Koin throw.
        return scope.get<UpdateOnSelectedAmountMultipleChangedEventBusiness>(qualifier, parameters)
    }
}
