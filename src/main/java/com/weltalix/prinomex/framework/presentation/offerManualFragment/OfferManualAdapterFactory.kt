/*
 * Builds the recycler adapter for the manual offer list and routes its row callbacks back into the
 * owning OfferManualFragment. Handlers run inside fragment.run, so names like presenter,
 * lifecycleScope, subGroupList and adapter resolve against the fragment when a callback fires. The
 * offer id is read once, when the adapter is built. Quantity changes go to the fragment's
 * changeQtdAsync, while suggestion and detail actions end in redirectToCatalog, either directly or
 * from a ShowProductDetailUtil dialog.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.adapter.OfferManualListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each invoke creates a new adapter; offer must already be set, because its id is taken at
 * construction.
 */
internal class OfferManualAdapterFactory(private val fragment: OfferManualFragment) : Function0<OfferManualListRecyclerAdapter> {
    override fun invoke(): OfferManualListRecyclerAdapter = fragment.run {
        // getGroupName gives the matching subgroup's description or an empty string.
        // isFirstInsideGroup keeps the first item per groupId in the adapter's current order, so
        // with A and B in group 1 and C in group 2, only A and C count as first.
        OfferManualListRecyclerAdapter(
                object : OfferManualViewHolderClickHandlers {

                    // Returns the fragment's Job so the caller can follow the quantity update.
                    override fun changeProductQtdAsync(
                        productPresentation: ProductPresentation,
                        newAmount: Int,
                        escalatedId: String,
                        offerId: String
                    ): Job = changeQtdAsync(productPresentation, newAmount, offerId)


                    override fun showSuggestedProducts(productPresentation: ProductPresentation, skipDetailsDialog: Boolean) {
                        // When the dialog is skipped, suggestions are fetched on the IO dispatcher
                        // within lifecycleScope, then sent straight to the catalog.
                        if (skipDetailsDialog) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                val suggestedProductList = presenter.getSuggestedProductListAsync(productPresentation.productData.product.productId)
                                redirectToCatalog(suggestedProductList, productPresentation.productData.product.subgroupId, productPresentation.productData.product.lucky)
                            }
                        } else {
                            // Otherwise the detail dialog is shown, and its showSuggestedProducts
                            // callback redirects using the product's subgroup and lucky flag.
                            ShowProductDetailUtil(lifecycleScope).show(
                                    productPresentation,
                                    showSuggestedProducts = {
                                        redirectToCatalog(
                                            suggestedProductList = it,
                                            subgroupId = productPresentation.productData.product.subgroupId,
                                            lucky = productPresentation.productData.product.lucky
                                        )
                                    }
                            )
                        }
                    }

                    override fun showProductPhotos(product: Product) {
                        safeRun {
                            // The context check skips the dialog once the fragment is detached, so
                            // requireContext is never reached without a context.
                            if (context != null && product != null) {
                                ImageViewerProductDialog(
                                    context = requireContext(),
                                    lifecycleScope = lifecycleScope,
                                    product = product,
                                    inclusionTypeCode = inclusionTypeCodeArgsFragment
                                ).show()
                            }
                        }
                    }

                    override fun openShowMoreInformationDialog(context: Context, product: Product) {
                        // Same redirect as above, but the dialog is opened by product id from a
                        // plain Product.
                        ShowProductDetailUtil(lifecycleScope).show(productId = product.productId, showSuggestedProducts = {
                            redirectToCatalog(
                                suggestedProductList = it,
                                subgroupId = product.subgroupId,
                                lucky = product.lucky
                            )
                        })
                    }

                    // Returns the inclusion type code the fragment received as an argument, after
                    // logging it.
                    override fun getInclusionCode(): Int {
                        LoggerUtil.printlnInDebug("---obs OfferManual - getInclusionCode() -  inclusionTypeCodeArgsFragment = $inclusionTypeCodeArgsFragment")
                        return inclusionTypeCodeArgsFragment
                    }
                },
                offerId = offer!!.offerId,
                getGroupName = { subGroupId -> subGroupList.find { subGrupo -> subGrupo.subGroupId == subGroupId }?.description ?: "" },
                isFirstInsideGroup = { productId -> adapter.getItems().distinctBy { it.groupId }.map { it.productId }.contains(productId) },
                openProductDetailsDialog = { showDetailProduct(it) },
                coroutineScope = lifecycleScope
        )

    }

}
