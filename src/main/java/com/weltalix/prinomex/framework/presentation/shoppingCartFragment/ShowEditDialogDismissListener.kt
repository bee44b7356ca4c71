package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the close of the quantity edit dialog for one cart line, either rejecting the new amount
 * or submitting it as an update.
 */
class ShowEditDialogDismissListener(
    private val fragment: ShoppingCartFragment,
    private val orderItemPresentation: OrderItemPresentation
) : OnDismissListener {

    override fun dismissed(vararg args: Any?) {
        // The first argument must be the new quantity as an Int; any other type throws a
        // ClassCastException before anything is launched.
        val newAmount = args[0] as Int
        // Runs on IO; the edit block switches to Main for the adapter update. The coroutine is tied
        // to the fragment's lifecycle, so it is cancelled if the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            ShoppingCartEditDismissedBlock(fragment, orderItemPresentation, newAmount)()
        }
    }

}
