/*
 * Handles a remove request for one order from OrderListFragment, used as an (Order) -> Unit
 * callback. The work runs in the fragment's lifecycleScope in three steps: the presenter removes
 * the order, a child coroutine cleans up items that no longer have an order, and the fragment is
 * called back on the main dispatcher. The handler keeps no state of its own; it reads the
 * presenter and the activity from the fragment each time it is invoked.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.repository.OrderItemRepository
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/**
 * Removes the order off the main thread, then reports the removal to the fragment on the main
 * dispatcher; failures go to the default handler, which holds the activity only weakly.
 */
internal class RemoveOrderClickHandler(private val fragment: OrderListFragment) : (Order) -> Unit {
    override fun invoke(order: Order) {
        // lifecycleScope ties the coroutine to the fragment, so if the fragment's lifecycle is
        // destroyed during a removal, the later steps, including onOrderRemoved, may not run.
        fragment.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
                WeakReference(fragment.activity!!),
                null,
                null,
                null
            )
        ) {
            // activity is read again here, on an IO thread; the fragment must still be attached
            // when this line runs.
            fragment.presenter.removeOrderAsync(order, fragment.activity!!)

            // Resolved lazily inside the coroutine, so the repository is looked up only when a
            // removal actually runs.
            val orderItemRepository by fragment.inject<OrderItemRepository>()

            // Cleanup runs in the background; the result is not awaited
            launch(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO) {
                // The inner launch is a child of the outer coroutine, so the outer job finishes
                // only after this cleanup ends, even though nothing here waits on it.
                orderItemRepository.removeItemsWithoutOrder()
            }

            // Reached only after removeOrderAsync completes, so the fragment is told only about
            // orders already removed.
            withContext(DispatcherCompensation.mainDispatcher) {
                fragment.onOrderRemoved(order)
            }
        }
    }

}
