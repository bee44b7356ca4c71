package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.asBonusProductAsync
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.dialog.ProductDetailDialog
import com.weltalix.prinomex.view.dialog.SelectBonusProductDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferManualMultipleBonusFragment: OfferManualFragment() {

    /**
     * ProductDetailDialog calls this with the similar products. It opens the catalog list filtered
     * by this product's subgroupId and lucky values.
     */
    private inner class ShowMoreInformationHandler(private val product: Product) :
        (List<Product>) -> Unit {
        override fun invoke(similarProducts: List<Product>) {
            lifecycleScope.launch {
                try {
                    // Navigation is posted to the UI thread. If the fragment has no activity,
                    // nothing happens.
                    activity?.runOnUiThread {
                        val navigationController =
                            Navigation.findNavController((activity as BaseActivity), R.id.root)
                        navigationController
                            .navigate(
                                OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                                    similarProducts.toTypedArray(), product.subgroupId, product.lucky,
                                    null
                                )
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same navigation as ShowMoreInformationHandler, built inline for the product-detail entry
     * point.
     */
    private inner class ProductDetailHandler : (Product) -> Unit {
        override fun invoke(product: Product) {
            ProductDetailDialog(
                this@OfferManualMultipleBonusFragment,
                product
            ) { similarProducts ->
                try {
                    activity?.runOnUiThread {
                        val navigationController =
                            Navigation.findNavController((activity as BaseActivity), R.id.root)
                        navigationController
                            .navigate(
                                OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                                    similarProducts.toTypedArray(), product.subgroupId, product.lucky,
                                    null
                                )
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun openShowMoreInformationDialog(product: Product) {
        ProductDetailDialog(
            this,
            product,
            ShowMoreInformationHandler(product)
        )
    }

    override suspend fun hasSuggestedProduct(productId: String): Boolean {
        return presenter.hasSuggestedProductAsync(productId)
    }

    override val productDetailHandler: (Product) -> Unit = ProductDetailHandler()

    override val onClickSelectBonus: View.OnClickListener = SelectBonusClickListener()

    /**
     * Stores false for "mustRedirectToOffer" under OfferListFragment's simple name each time this
     * view is created.
     */
    override val onViewCreatedAction = {
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply { putBoolean("mustRedirectToOffer", false) }
        )
    }

    private inner class SelectBonusClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // This transaction is started here and only committed by show() at the end of the
            // coroutine.
            val fm = childFragmentManager.beginTransaction()
            // Subsidized products are left out, so they are never offered as a bonus choice.
            val products = ArrayList(offerProductsList.filter {
                !it.subsidized
            })
            lifecycleScope.launch {
                // One conversion runs at a time, in list order, so bonusArray keeps the order of
                // the filtered products. An empty list gives an empty array, and the dialog still
                // opens.
                val bonusArray = Array(products.size) {
                    products[it].asBonusProductAsync()
                }
                // The dialog is built and shown on the main dispatcher because fragment
                // transactions and views need the UI thread.
                withContext(DispatcherCompensation.mainDispatcher) {
                    this@OfferManualMultipleBonusFragment.whenResumed {
                    SelectBonusProductDialog(
                        bonusArray,
                        offer!!
                    ).apply {
                        // The same array and offer also go into arguments, so the dialog can read
                        // them again when the framework recreates it from its Bundle.
                        arguments = Bundle().apply {
                            putSerializable("bonusProductList", bonusArray)
                            putParcelable("offer", this@OfferManualMultipleBonusFragment.offer)
                        }
                        show(fm, SelectBonusProductDialog::class.java.simpleName)
                    }
                    }
                }
            }

        }
    }

}
