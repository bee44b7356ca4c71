/*
 * Given a non-null throwable, dismisses the fragment's loading dialog on the main thread in its
 * lifecycle scope; null is ignored, and failures while dismissing go to dumpsterExceptionHandler.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class ShoppingCartFragmentLoadingDialogErrorHandler(
    private val fragment: ShoppingCartFragment
) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        it?.let {
            fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
