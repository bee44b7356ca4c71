/*
 * Handles the share-type dialog closing. Unless the dialog was cancelled, it builds an OrderShare
 * from the order, client, items and prices, and stores it on the fragment. It then shares the
 * order only when selling is enabled and external storage write permission is granted. Without
 * that permission it requests the permission instead.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OrderShare
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog

internal class ShareDialogDismissListener(
    private val dialog: ShareTypeChooserDialog,
    private val fragment: OrderListFragment,
    private val order: Order,
    private val client: Client?,
    private val items: List<OrderItem>,
    private val products: List<Product>?,
    private val itemsTablePrice: Double,
    private val context: Context
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        // If selectedOptions is null, no new OrderShare is built and the fragment's previous
        // orderShare is the one used below.
        if (!dialog.canceled) {
            val selectedOptions = dialog.selectedOptions
            selectedOptions?.let {
                val billingPrice = order.billingPrice
                // The sum of tablePriceWithPaymentCondition over subsidized items: two such items
                // at 10.0 and 5.5 give 15.5.
                val subsidizedItems = items.filter { it.subsidized }.toMutableList()
                val subsidizedPrices = subsidizedItems.sumByDouble {
                    it.tablePriceWithPaymentCondition
                }

                // The client must be non-null here, since !! throws otherwise. The difference
                // argument is billing minus table price: 120.0 and 100.0 give 20.0.
                fragment.orderShare =
                    OrderShare(
                        order,
                        selectedOptions,
                        fragment,
                        client!!,
                        order.paymentFormDescription,
                        order.paymentConditionDescription,
                        itemsTablePrice,
                        billingPrice,
                        billingPrice - itemsTablePrice,
                        subsidizedPrices,
                        products,
                        items
                    )
            }

            if (!LoggedUser.sellingEnabled) {
                fragment.viewUtils.showAccessForbiddenDefaultMessage()
            } else {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.orderShare?.shareOrder()
                } else {
                    // Only requests the permission under the REQUEST_EXTERNAL_STORAGE code.
                    // Nothing is shared in this call.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        RequestCodes.REQUEST_EXTERNAL_STORAGE.code
                    )
                }
            }
        }
    }
}
