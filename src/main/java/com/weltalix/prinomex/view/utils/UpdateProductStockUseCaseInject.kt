/*
 * Supplies UpdateProductStockUseCase from the root scope of Koin. Koin is reached through the
 * ComponentCallbacks extension. Building this object resolves nothing; each invoke performs the
 * lookup with the stored qualifier and parameters.
 */
package com.weltalix.prinomex.view.utils

import android.content.ComponentCallbacks
import com.weltalix.prinomex.usecases.UpdateProductStockUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class UpdateProductStockUseCaseInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : (() -> UpdateProductStockUseCase) {
    override fun invoke(): UpdateProductStockUseCase {
        return callbacks.getKoin()._scopeRegistry.rootScope
            .get(UpdateProductStockUseCase::class, qualifier, function)
    }

}
