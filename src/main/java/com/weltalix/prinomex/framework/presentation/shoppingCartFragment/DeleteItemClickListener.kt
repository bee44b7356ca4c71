package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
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
     * Removal runs before the reload so the refreshed cart list no longer contains the deleted
     * item; both run off the main thread on IO.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            fragment.orderItemUseCases.removeOrderItemAsync(presentation.orderItemData.orderItem)
            // A new MutableLiveData replaces the old one instead of posting a value, so observers
            // of the previous instance see no update.
            fragment.globalValueUtils.clientOrderWithOrderItemsList = MutableLiveData(fragment.orderUseCases.getClientOrderWithOrderItemsListAsync(
                fragment.globalValueUtils.clientId, fragment.globalValueUtils.safeSubsidiaryId))
        }
    }
}
