/*
 * Loads the items of the order passed in the fragment arguments into the adapter and into the
 * unfiltered caches used by later searches. Loading state and filters are reset on the main thread
 * first. An empty result fades in the empty-list message and stops. Otherwise the message is
 * hidden and the items are added.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * bloco executado de modo assíncrono
 */
internal suspend fun OrderItemListFragment.loadDataBody() {
    withContext(Dispatchers.Main) {
        safeLoading(true)
        resetFilters(false)
    }
    // Throws if the "order" argument is missing, so the fragment must always be opened with it.
    val order = requireArguments().getParcelable<Order>("order")!!
    presenter.loadOrderItemsAsync(order).run {
        // define nova lista de itens para futuras pesquisas
        val mList = arrayListOf<OrderItemPresentation>()
        mList.addAll(this)
        if (mList.isEmpty()) {
            withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                safeLoading(false)
                with(requireView().findViewById<TextView>(R.id.msg_empty_list)) {
                    visibility = View.VISIBLE
                    startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
                }
            }
            // Returns before the unfiltered caches are touched, so an empty result adds nothing to
            // them.
            return
        } else {
            withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                view!!.findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.INVISIBLE
                adapter.addAll(mList)
            }
        }
        // The caches are filled on the caller's context after the adapter update, not on the main
        // thread.
        unfilteredOrderItemList.addAll(mList)
        // obtém os produtos dos itens, ignorando os nulos
        unfilteredProductList.addAll(mList.mapNotNull { it.orderItemData.product })
    }
}
