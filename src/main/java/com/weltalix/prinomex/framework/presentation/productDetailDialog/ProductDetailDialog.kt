/*
 * Shows the detail dialog for one product. The presenter is resolved from a Koin scope that the
 * dialog opens when it is built and closes when it is dismissed. show sends the load-start
 * notification, then queues the binding of the product data on the lifecycle scope's main
 * dispatcher, then shows the base dialog, then sends the load-finish notification. The binding
 * itself is filled later, when the launched coroutine runs.
 */
package com.weltalix.prinomex.framework.presentation.productDetailDialog

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseProductDetailDialog.BaseProductDetailDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.lang.ref.WeakReference

class ProductDetailDialog(
    context: Context,
    private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope>,
    private val productPresentation: ProductPresentation,
    showSuggestedProducts: (List<Product>) -> Unit
) : BaseProductDetailDialog(
    context,
    WeakReference<LifecycleCoroutineScope?>(weakLifecycleScope.get()),
    productPresentation.productData,
    showSuggestedProducts
) {


    /**
     * The scope id is fixed, so getOrCreateScope returns a scope that is already open under this
     * id instead of creating a new one. The scope is closed in dismiss.
     */
    private val scopeForProductDetailDialog: Scope =
        getKoin().getOrCreateScope(
            "ProductDetailDialog",
            qualifier = named("ProductDetailDialog")
        )

    /**
     * The presenter is taken from this dialog's scope, so its lifetime follows that scope.
     */
    override val presenter: ProductDetailDialogPresenter = scopeForProductDetailDialog.get()

    override fun show() {
        // setData only launches a coroutine and does not wait for it, so the finish notification
        // can be sent before the binding is filled.
        ObservableUtils.notifyInitLoadMenuActivity()
        setData()
        super.show()
        ObservableUtils.notifyFinishLoadMenuActivity()
    }

    override fun dismiss() {
        scopeForProductDetailDialog.close()
        super.dismiss()
    }

    private fun setData() {
        // If the lifecycle scope has already been collected, get() returns null and nothing is
        // bound. Exceptions thrown inside the block go to dumpsterExceptionHandler.
        weakLifecycleScope.get()?.launch(
            Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            binding.apply {
                productPresentation = this@ProductDetailDialog.productPresentation
                // The three values fill the product_unit format string in this order: secondUnit,
                // cashierConversion, unit. The order must match the string's placeholders.
                sizeBoxProduct.text = context.getString(
                    R.string.product_unit,
                    this@ProductDetailDialog.productPresentation.productData.product.secondUnit,
                    this@ProductDetailDialog.productPresentation.productData.product.cashierConversion,
                    this@ProductDetailDialog.productPresentation.productData.product.unit
                )
                // The offer codes row is shown only when there are two or more offer ids. With one
                // id or none it is hidden.
                if (this@ProductDetailDialog.productPresentation.productData.offersIdsList.size > 1) {
                    offersCods.visibility = View.VISIBLE
                } else {
                    offersCods.visibility = View.GONE
                }
                // Applies the binding now instead of on the next frame, so the values are in place
                // when the view draws.
                executePendingBindings()
            }
        }
    }
}
