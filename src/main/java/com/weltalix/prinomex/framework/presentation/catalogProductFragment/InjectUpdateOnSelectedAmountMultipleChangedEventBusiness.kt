/*
 * Provider function that obtains an UpdateOnSelectedAmountMultipleChangedEventBusiness from Koin's
 * root scope each time it is invoked, reaching Koin through the Android component callbacks and
 * forwarding the stored qualifier and parameters supplier.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectUpdateOnSelectedAmountMultipleChangedEventBusiness(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : kotlin.Function0<com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness> {
    /**
     * Each invocation performs a fresh lookup; the qualifier picks among several definitions of
     * this type, if any exist.
     */
    override operator fun invoke(): UpdateOnSelectedAmountMultipleChangedEventBusiness =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness::class,
            qualifier,
            parameters
        )
}
