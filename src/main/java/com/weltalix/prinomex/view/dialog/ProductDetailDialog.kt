/*
 * Detail dialog for a single product. Its presenter comes from a Koin scope named
 * "ProductDetailDialog", which the dialog creates or reuses and closes on dismiss. show() raises
 * the menu-loading start event, queues setData, shows the dialog through the base class and raises
 * the finish event. setData fills the text views from the product fields on the main looper.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.ProductDetailDialogPresenter
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.fragment.BaseFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ProductDetailDialog(
    baseFragment: BaseFragment,
    private val product: Product,
    showSuggestedProducts: (List<Product>) -> Unit
) :
    BaseProductDetailDialog(baseFragment, product, showSuggestedProducts) {

    override val dialog: View = View.inflate(context, R.layout.product_detail_dialog, null)
    /**
     * getOrCreateScope reuses an open scope with this id. Because dismiss closes it, the next
     * dialog gets a fresh scope and new scoped instances.
     */
    private val scopeForProductDetailDialog: Scope = baseFragment.getKoin().getOrCreateScope("ProductDetailDialog", named("ProductDetailDialog"))
    /**
     * Resolved at construction, so the scope must already provide a ProductDetailDialogPresenter
     * definition.
     */
    override val presenter: ProductDetailDialogPresenter = scopeForProductDetailDialog.get()

    override fun show() {
        ObservableUtils.notifyInitLoadMenuActivity()
        setData()
        super.show()
        ObservableUtils.notifyFinishLoadMenuActivity()
    }

    override fun dismiss() {
        // The scope is closed before the base dismissal runs; this dialog's scoped objects are
        // released with it.
        scopeForProductDetailDialog.close()
        super.dismiss()
    }

    private fun setData() {
        //post to the main thread
        Handler(Looper.getMainLooper()).post {
            findViewById<AppCompatTextView>(R.id.description_product)?.apply {
                text = product.description
            }
            findViewById<AppCompatTextView>(R.id.old_price_product)?.apply {
                text = product.productId
            }
            findViewById<AppCompatTextView>(R.id.ean_product)?.apply {
                text = product.barcode
            }

            findViewById<AppCompatTextView>(R.id.mark_product)?.apply {
                text = product.brand
            }

            findViewById<AppCompatTextView>(R.id.mult_product)?.apply {
                // multipleSale is not a String, so it is converted before being shown.
                text = product.multipleSale.toString()
            }

            findViewById<AppCompatTextView>(R.id.sales_unit_product)?.apply {
                text = product.unit
            }

            // product_unit is formatted with secondUnit, cashierConversion and unit in that order;
            // for example, "CX", 12 and "UN" fill its three arguments.
            findViewById<AppCompatTextView>(R.id.size_box_product)?.apply {
                text =
                    this@ProductDetailDialog.context.getString(
                        R.string.product_unit,
                        product.secondUnit,
                        product.cashierConversion,
                        product.unit
                    )
            }
        }
    }
}
