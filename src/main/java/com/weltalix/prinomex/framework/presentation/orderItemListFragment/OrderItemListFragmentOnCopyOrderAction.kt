/*
 * Handles the copy-order action for an OrderItemListFragment. An order whose situation type equals
 * the Opened type goes straight to the shopping cart. Any other order is first copied by the
 * presenter in a coroutine on Dispatchers.IO tied to the fragment's lifecycle. Then, on the main
 * thread, a snackbar is shown over the menu activity's bottom navigation and the cart is opened.
 * If that coroutine ends with a throwable, the MenuActivity is told loading has finished.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.utils.extensions.toWeakReference
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Function0 so an instance can be passed anywhere a () -> Unit handler is expected.
 */
internal class OrderItemListFragmentOnCopyOrderAction(private val fragment: OrderItemListFragment) :
    Function0<Unit> {
    
    override fun invoke() {
        when (fragment.order.orderSituationType) {
            OrderStatusType.Opened.type ->
                fragment.findNavController().navigate(
                    OrderItemListFragmentDirections.actionOrderItemListFragmentToShoppingCartFragment()
                )
            else ->
                fragment.lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference<Context>(fragment.context))
                ) {
                    // The navigation below waits until the copy returns, so the cart opens only
                    // after the copy completes.
                    fragment.presenter.copyOrder(fragment.order)
                    withContext(Dispatchers.Main) {
                        (fragment.activity as? MenuActivity)?.bottomNavigationMenu?.let { menu ->
                            Snackbar.make(
                                menu,
                                fragment.context?.getString(R.string.order_editing_status_different_than_open_msg) ?: "",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        fragment.findNavController().navigate(
                            OrderItemListFragmentDirections.actionOrderItemListFragmentToShoppingCartFragment()
                        )
                    }
                }.invokeOnCompletion {
                    // The notification runs only when the job completed with a throwable, from
                    // failure or cancellation; a normal completion skips it.
                    it?.let {
                        // notifica o fim do carregamento da MenuActivity
                        ObservableUtils.notifyFinishLoadMenuActivity()
                    }
                }
        }
    }
}
