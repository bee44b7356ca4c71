/*
 * Loads the stored configuration through the presenter on the caller's dispatcher. It then
 * switches to the main thread, where the fragment fills its connection inputs with that
 * configuration.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadConfigurations(private val fragment: ConfigurationsFragment) {

    suspend fun loadConfigurations() {

        val configuration = fragment.presenter.loadConfigurationsAsync()

        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.setConnectionInputs(configuration)
        }
    }
}
