/*
 * Lazy provider that, when invoked, resolves a GlobalValueRepository from the Koin root scope
 * reached through the given component. It passes the optional qualifier and definition parameters
 * through unchanged, and each invocation asks the root scope again.
 */
package com.weltalix.prinomex.view.fragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class GlobalValueRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GlobalValueRepository {

    override fun invoke(): GlobalValueRepository {
        return callbacks.getKoin()
            ._scopeRegistry.rootScope.get(
            GlobalValueRepository::class,
            qualifier,
            parameters
        )
    }
}
