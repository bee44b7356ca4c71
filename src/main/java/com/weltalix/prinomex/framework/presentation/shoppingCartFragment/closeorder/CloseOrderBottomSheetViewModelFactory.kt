/*
 * Hands ViewModelProvider the Koin-injected CloseOrderBottomSheetViewModel, resolved lazily on the
 * first create call and cast to T whatever modelClass is requested.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.KoinComponent
import org.koin.core.inject

class CloseOrderBottomSheetViewModelFactory : ViewModelProvider.Factory, KoinComponent {
    private val vm by inject<CloseOrderBottomSheetViewModel>()
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return vm as T
    }
}
