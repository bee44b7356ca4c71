/*
 * Fetches GlobalValueRepositoryImpl from Koin through the component callbacks on each invocation,
 * using the optional qualifier and parameters. It fits where a lazy initializer function is
 * expected.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginFragmentGlobalValueRepositoryInject(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> GlobalValueRepositoryImpl {

    override fun invoke(): GlobalValueRepositoryImpl {
        // Koin decides whether this returns a shared or a new instance.
        return callbacks.getKoin().get(qualifier, parameters)
    }


}
