/*
 * Dialog fragment that shows a product for a barcode stored in its arguments. It creates a named
 * Koin scope for its presenter at construction and closes it on destroy. After the activity is
 * created it launches ProductInfoLoader on an IO coroutine with a shared exception handler. It
 * hands that job's completion to ProductInfoCompletion. calculateTotal writes amount times price
 * into a total view on the UI thread, and dismissal calls an optional parcelable listener.
 * Instances are built through the companion's invoke, which fills the arguments bundle.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.intValue
import com.weltalix.prinomex.presenter.ProductFromBarCodePresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.view.product.CatalogProductView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ProductStandaloneDialog : DialogFragment() {
    /**
     * The scope id and qualifier are fixed strings, so getOrCreateScope returns the already open
     * scope if one exists under that id.
     */
    private val scopeForProductStandaloneDialog: Scope = getKoin().getOrCreateScope(
        "ProductStandaloneDialog",
        named("ProductStandaloneDialog")
    )
    /**
     * Resolved eagerly during construction, before any view or activity is available.
     */
    internal val productFromBarCodePresenter =
        scopeForProductStandaloneDialog.get<ProductFromBarCodePresenter>()
    internal val imageUtils: ImageUtils by inject()
    /**
     * Lazy, and activity is read at first access, so it must be used only while attached.
     */
    internal val viewUtils: ViewUtils by inject { parametersOf(activity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.product_standalone_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.product_standalone_dialog_title)
    }

    override fun onDestroy() {
        // Closing the scope here releases the presenter before the fragment finishes destroying.
        scopeForProductStandaloneDialog.close()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The completion handler runs whether loading finishes, fails or is cancelled.
        loadProductInfo().invokeOnCompletion(ProductInfoCompletion(this))
    }

    private fun loadProductInfo() = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler, block = ProductInfoLoader(this))

    internal fun calculateTotal(sellingPrice: Double, productTotalView: AppCompatTextView) {
        activity?.runOnUiThread {
            // Example: an amount of 3 and a price of 2.5 pass 7.5 to the simple_monetary_format
            // string.
            productTotalView.text =
                context!!.getString(R.string.simple_monetary_format, view!!.findViewById<CatalogProductView>(R.id.productView)?.productAmount?.intValue()!! * sellingPrice)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is optional; when it is absent, dismissal proceeds normally with no
        // callback.
        val dismissListener = arguments?.getParcelable<OnDismissListener>("dismissListener")
        if (dismissListener is OnDismissListener) {
            dismissListener.dismissed()
        }
        super.onDismiss(dialog)
    }

    companion object {
        operator fun invoke(
            barcode: String,
            dismissListener: OnDismissListener? = null
        ): ProductStandaloneDialog =
            ProductStandaloneDialog().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onDismiss and by the loading
                    // code.
                    putString("barcode", barcode)
                    putParcelable("dismissListener", dismissListener)
                }
            }
    }

    // The dialog does not survive its host being paused
    override fun onPause() {
        // Dismissing first means the fragment is already leaving when the pause completes.
        dismiss()
        super.onPause()
    }
}
