/*
 * Copies the given order, then on the main thread shows the copy message in a snackbar and opens
 * the shopping cart. The UI steps run only after copyOrder returns, so an exception from the copy
 * skips them.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveOrderEditingLoader(private val fragment: OrderListFragment, private val order: Order){

    suspend fun run(){
        fragment.presenter.copyOrder(order)
        withContext(Dispatchers.Main) {
            fragment.showSnackBarPosCopyOrder(fragment.getMsgOnCopy(order))
            fragment.findNavController().navigate(OrderListFragmentDirections.actionOrderListFragmentToShoppingCartFragment())
        }
    }
}
