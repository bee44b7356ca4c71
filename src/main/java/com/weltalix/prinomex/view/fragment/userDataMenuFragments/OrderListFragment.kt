package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OrderShare
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OrderListFragment : BaseFragment() {

    private var orderShare: OrderShare? = null

    private fun showShareDialog(
        context: FragmentActivity,
        order: Order,
        client: Client?,
        itemsTablePriceWithPaymentCondition: Double,
        items: List<OrderItem>,
        products: List<Product>
    ) {
        val dialog = ShareTypeChooserDialog(context)

        dialog.setOnDismissListener {
            // A cancelled dialog skips both building the share and the permission check, so
            // dismissing it has no effect.
            if (!dialog.canceled) {
                val shareOptions = dialog.selectedOptions

                orderShare = null
                shareOptions?.let {
                    val paymentFormDescription = order.paymentFormDescription
                    val paymentConditionDescription = order.paymentConditionDescription
                    val billingPriceWithPaymentCondition = itemsTablePriceWithPaymentCondition
                    val orderBillingPrice = order.billingPrice
                    // Positive when the order's billing price exceeds the table price with payment
                    // condition, negative when it is lower; for example 90.0 billed against 100.0
                    // gives -10.0.
                    val discountValue = orderBillingPrice - itemsTablePriceWithPaymentCondition
                    val totalSubsidized =
                        items.filter { it.subsidized }.sumOf { it.tablePriceWithPaymentCondition }

                    // Built only when options were selected and the client is known; otherwise
                    // orderShare stays null and nothing is shared below.
                    val shareClient = client ?: return@let
                    orderShare = OrderShare(
                        order,
                        shareOptions,
                        this@OrderListFragment,
                        shareClient,
                        paymentFormDescription,
                        paymentConditionDescription,
                        billingPriceWithPaymentCondition,
                        orderBillingPrice,
                        discountValue,
                        totalSubsidized,
                        products,
                        items
                    )
                }

                // The permission check and the share only run when selling is enabled; otherwise
                // the access-forbidden message is shown instead.
                if (!LoggedUser.sellingEnabled) {
                    viewUtils.showAccessForbiddenDefaultMessage()
                }  else when {
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED -> orderShare?.shareOrder()
                    else -> requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        RequestCodes.REQUEST_EXTERNAL_STORAGE.code
                    )
                }
            }
        }

        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RequestCodes.REQUEST_EXTERNAL_STORAGE.code &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) orderShare?.shareOrder()
    }

    private fun confirmOrderRemoval(order: Order?) {
        // Only an opened order can be removed; a null order or any other status shows the
        // prohibition message.
        if (order != null && order.orderSituationType == OrderStatusType.OPENED.type)
            viewUtils.showConfirmation(
                getActivity()!!.getString(
                    R.string.order_removal_confirmation_msg,
                    order.itemsCount,
                    order.billingPrice
                ),
                context!!.getString(R.string.generic_alert_title), DialogInterface.OnClickListener { _, _ ->
                    removeOrder(
                        order
                    )
                }, null, R.string.order_menu_remove_order,  R.string .cancel_btn
            )
        else
            viewUtils.showMessage(
                R.string.order_removal_prohibition_msg,
                R.string.generic_alert_title
            )
    }

    private fun removeOrder(order: Order) {
        // The row leaves the adapter at once, before the background removal runs, so the list
        // updates even if that removal later fails.
        adapter.removeItem(order)

        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            presenter.removeOrderAsync(order, activity!!)
            // Runs after the presenter call returns, on the IO dispatcher, so an exception there
            // leaves the order in the unfiltered list.
            unfilteredOrderList.remove(order)
        }
    }

    private fun fetchPaymentConditionDescription(paymentConditionId: String) =
        lifecycleScope.async(Dispatchers.IO) {
            presenter.getPaymentConditionDescriptionAsync(paymentConditionId)
        }

    private fun trackJob(job: Job) {
        addToPoolJobList(job)
    }

    private fun fetchClientName(clientId: String) = lifecycleScope.async(Dispatchers.IO) {
        presenter.getClientNameAsync(clientId)
    }
}
