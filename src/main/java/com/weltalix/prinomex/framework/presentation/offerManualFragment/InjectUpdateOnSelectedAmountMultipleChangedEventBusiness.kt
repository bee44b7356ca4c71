/*
 * Resolves UpdateOnSelectedAmountMultipleChangedEventBusiness from Koin's root scope each time it
 * is invoked, through the Koin instance that the ComponentCallbacks exposes.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class InjectUpdateOnSelectedAmountMultipleChangedEventBusiness(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<UpdateOnSelectedAmountMultipleChangedEventBusiness> {

    override fun invoke(): UpdateOnSelectedAmountMultipleChangedEventBusiness {
        // Whether repeated calls return the same object depends on how Koin defines the type; this
        // class only forwards the optional qualifier and parameter supplier.
        return callbacks.getKoin()._scopeRegistry.rootScope
.get(UpdateOnSelectedAmountMultipleChangedEventBusiness::class, qualifier, parameters)
    }
}
