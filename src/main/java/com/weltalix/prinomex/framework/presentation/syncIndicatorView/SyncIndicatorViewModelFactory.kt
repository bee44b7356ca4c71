/*
 * Supplies ViewModelProvider with the SyncIndicatorViewModel that Koin injects lazily; create
 * ignores modelClass and casts that one instance to T.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.KoinComponent
import org.koin.core.inject

class SyncIndicatorViewModelFactory : ViewModelProvider.Factory, KoinComponent {
    private val vm by inject<SyncIndicatorViewModel>()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return vm as T
    }
}
