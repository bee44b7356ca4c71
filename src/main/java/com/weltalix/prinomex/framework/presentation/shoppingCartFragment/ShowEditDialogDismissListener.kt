package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
        // Runs on IO and switches to Main only for UI calls; the coroutine is tied to the
        // fragment's lifecycle, so it is cancelled if the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The limit applies only to "OUT" items: for example maxItens 10 and newAmount 12 is
            // blocked, while the same amount on any other sector passes.
            if (orderItemPresentation.maxItens < newAmount && orderItemPresentation.internalSectorCode == "OUT") {
                withContext(Dispatchers.Main) {
                    showToast(
                        fragment.requireActivity(),
                        fragment.getString(R.string.blocked)
                    )
                }
            } else {
                val updated = OrderItem(
                    itemId = orderItemPresentation.orderItemId,
                    itemCodeAssortment = orderItemPresentation.itemCodeAssortment,
                    itemQuantity = newAmount,
                    itemCodeRemove = orderItemPresentation.itemCodeRemove
                )

                // An item with a non-empty offerId needs explicit confirmation, so the update is
                // held until the user answers the warning dialog.
                val hasPromotion = orderItemPresentation.offerId.isNotEmpty()
                if (hasPromotion) {
                    withContext(Dispatchers.Main) {
                        MessageDialogFragment.showWarningDialog(
                            fragment.requireActivity().supportFragmentManager,
                            message = Message(
                                title = fragment.getString(R.string.warning_shopping_cart_promotion),
                                description = fragment.getString(R.string.warning_remove_promotion_message),
                                continueButtonText = fragment.getString(R.string.continue_remove_promotion),
                                cancelButtonText = fragment.getString(R.string.cancel_remove_promotion),
                                dismissListener = object :
                                    OnDismissListener {
                                    override fun dismissed(vararg args: Any?) {
                                        // The dialog reports the choice as a Boolean; false,
                                        // meaning cancel, leaves the cart unchanged.
                                        val remove = (args[0] as Boolean)
                                        if (remove) {
                                            fragment.shoppingCartViewModel.submitEvent(
                                                ShoppingCartEvents.UpdateProduct(
                                                    updated
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }
                } else {
                    fragment.shoppingCartViewModel.submitEvent(
                        ShoppingCartEvents.UpdateProduct(updated)
                    )
                }
            }
        }
    }

}
