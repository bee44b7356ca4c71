package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteItemClickListener(
    private val fragment: ShoppingCartFragment,
    private val presentation: OrderItemPresentation
) : DialogInterface.OnClickListener {

    /**
     * Removal runs off the main thread on IO; the delete block refreshes the list row and the
     * close-order totals when the change completes.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            ShoppingCartFragmentOnDeleteItem(fragment, presentation)()
        }
    }
}
