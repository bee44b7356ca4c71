/*
 * Shows the items of one order in a full-screen dialog with a scrolling list and an OK button that
 * closes it. The adapter gets lambdas that run presenter lookups for a product, a total price and
 * a shipping value on the IO dispatcher through lifecycleScope.async, so each returns a Deferred
 * the adapter awaits. The items are loaded on IO in a coroutine, then handed to the adapter on the
 * UI thread, or the empty-list message is shown instead. The arguments bundle must hold the order
 * under the key "order" before the dialog starts.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.OrderItemListDialogPresenter
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.view.adapter.OrderItemListDialogRecyclerAdapter
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OrderItemListDialog(
    private val showSuggestedProducts: (productList: List<Product>) -> Unit,
    private val order: Order,
    private val baseFragment: BaseFragment
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built after this, so the
        // FullScreenDialog theme is applied when it is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is showing, so the size is forced here to fill
        // the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.order_item_list_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val presenter = OrderItemListDialogPresenter()

        // Every Deferred is started in lifecycleScope, so pending lookups are cancelled when the
        // fragment's lifecycle is destroyed.
        val adapter = OrderItemListDialogRecyclerAdapter(
            getCorrespondingProduct = { productId ->
                lifecycleScope.async(Dispatchers.IO) {
                    presenter.getCorrespondingProductAsync(productId = productId)
                }
            },

            clickHandlers = object : OrderItemViewHolderClickHandler {
                // Each title click gets its own listener for that item id, which passes the
                // suggested products to the constructor's callback.
                override fun openShowMoreInformationDialog(orderItemId: String): View.OnClickListener {
                    return OnClickListenerTitleProductShowMoreInformation(
                        orderItemId = orderItemId,
                        showSuggestedProducts = showSuggestedProducts
                    )
                }

                // Delete and edit do not change anything in this dialog; both only show a long
                // toast.
                override fun deleteItem(orderItem: OrderItem) {
                    showActionNotAvailableMessage()
                }

                override fun editItem(orderItem: OrderItem) {
                    showActionNotAvailableMessage()
                }

            },
            getTotalPrice = { orderId, subsidized ->
                lifecycleScope.async(Dispatchers.IO) {
                    // The adapter's second lambda argument is passed on as the shipping value.
                    presenter.getTotalPriceAsync(
                        orderId = orderId,
                        shippingValue = subsidized
                    )
                }
            },

            openProductDetail = { orderItemId ->
                OnClickListenerImageProductDetail(baseFragment, orderItemId)
            },

            getOrderShippingValue = { orderId ->
                lifecycleScope.async(Dispatchers.IO) {
                    presenter.getOrderShippingValue(
                        orderId = orderId
                    )
                }
            },
            order, lifecycleScope
        )

        requireView().findViewById<RecyclerView>(R.id.order_item_list).let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setCacheItemViewDefault()
            recyclerView.setDividerItemDecoration()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // This shadows the constructor's order. The list is loaded by the argument's orderId,
            // while the adapter gets the constructor's order. A missing bundle or key makes the !!
            // throw inside the coroutine.
            val order: Order = arguments!!.getParcelable<Order>("order")!!
            val data = arrayListOf<OrderItem>()

            val orderId = order.orderId

            //Background work here
            data.addAll(presenter.loadOrderItemsAsync(orderId))

            // The coroutine runs on IO, so each view change is posted to the UI thread. If the
            // fragment has no activity, activity is null and the update is skipped.
            if (data.isEmpty()) {
                activity?.runOnUiThread {
                    requireView().findViewById<TextView>(R.id.msg_empty_list)?.visibility =
                        View.VISIBLE
                }
            } else {
                activity?.runOnUiThread {
                    //UI Thread work here
                    requireView().findViewById<TextView>(R.id.msg_empty_list)?.visibility =
                        View.INVISIBLE
                    // The items reach the adapter only on the UI thread, after the empty message
                    // has been hidden.
                    adapter.addAll(data)
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.ok_btn)
            .setOnClickListener {
                // Dismissing ends this fragment's lifecycle, which cancels any coroutines still
                // running in lifecycleScope.
                dismiss()
            }
    }

    private fun showActionNotAvailableMessage() {
        // The toast uses the fragment's context, so it is shown while the dialog is attached.
        Toast.makeText(
            context,
            getString(R.string.order_item_list_action_not_available),
            Toast.LENGTH_LONG
        ).show()
    }
}
