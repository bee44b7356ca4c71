/*
 * Looks up a product by the barcode stored in the dialog's arguments. It then starts the price
 * table, selling price and cart quantity lookups in parallel on the IO dispatcher, while discount,
 * escalated id and stock are fetched one after another. All of these are handed to the dialog on
 * the main dispatcher. If no product matches, the scope is cancelled with a WrongBarcodeException.
 */
package com.weltalix.prinomex.view.dialog

import com.weltalix.prinomex.R
import com.weltalix.prinomex.exception.WrongBarcodeException
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getPriceTableWithPaymentConditionAsync
import com.weltalix.prinomex.extensions.getSellingPriceAsync
import com.weltalix.prinomex.extensions.getStockAsync
import com.weltalix.prinomex.utils.DispatcherCompensation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadProductInfo(dialog: ProductStandaloneDialog) {
    val barCode = dialog.arguments!!.getString("barcode", "")
    val presenter = dialog.productFromBarCodePresenter
    val product = presenter.getProductByEanAsync(barCode)

    val priceTableDeferred = async(Dispatchers.IO) {
        product?.getPriceTableWithPaymentConditionAsync()
    }

    val unitaryPriceDeferred = async(Dispatchers.IO) { product?.getSellingPriceAsync() }

    val qtyDeferred = async(Dispatchers.IO) {
        // When no product is found, this job still runs, using an empty id.
        presenter.getAllAmountInCartByItemIdAsync(product?.productId ?: "")
    }

    // If product is null, the let block is skipped and the scope is cancelled. Cancelling the
    // scope also cancels the three async jobs already started as its children.
    product?.let {
        val defaultDiscount = it.getDiscountAsync().toDouble()
        val escalatedProductId = it.getEscalatedIdAsync()
        val stock = it.getStockAsync().toInt()

        withContext(DispatcherCompensation.mainDispatcher) {
            // The three Deferred values are passed unawaited, so they may still be running when
            // this call starts.
            dialog.showProductInfo(
                unitaryPriceDeferred,
                qtyDeferred,
                stock,
                it,
                defaultDiscount,
                priceTableDeferred, escalatedProductId
            )
        }
    } ?: this.cancel(WrongBarcodeException(dialog.context?.getString(R.string.wrong_barcode_exception_msg)))

}
