/*
 * Lets the order item list dialog send the user to the shopping cart through the global cart
 * action on the fragment's navigation controller.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.os.Parcel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListDialogAction
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderItemListDialogActionImpl(val fragment: OrderListFragment) : OrderItemListDialogAction{
    override fun describeContents(): Int = 0

    /**
     * No fields are written, so nothing of this object, including its fragment, goes into the
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun redirectToCart() {
        // Navigation runs on the main dispatcher inside the fragment's lifecycle scope, so it does
        // not run once that scope is cancelled.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler){
            val directions =
                ShoppingCartFragmentDirections.actionGlobalShoppingCartFragment()
            fragment.findNavController().navigate(directions)
        }
    }
}
