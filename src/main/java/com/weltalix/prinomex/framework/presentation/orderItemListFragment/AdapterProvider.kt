/*
 * Builds a fresh OrderItemListDialogRecyclerAdapter for the order item list dialog, wiring every
 * row callback and price lookup back to the owning fragment. Delete and edit only show a
 * not-available message, while the information actions either open a product photo dialog or
 * navigate to the catalog product list. The fragment's order, reports flag and lifecycleScope are
 * read once, when invoke runs, so the fragment must have them set before it builds the adapter.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.OrderItemListDialogRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityDirections
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Implements a no-argument function type, so the fragment can hold it as a factory and call it
 * like a lambda.
 */
internal class AdapterProvider(
    private val fragment: OrderItemListDialogFragment
) : () -> OrderItemListDialogRecyclerAdapter
{
    override fun invoke() = OrderItemListDialogRecyclerAdapter(
        object : OrderItemViewHolderClickHandler {
            override fun deleteItem(orderItem: OrderItemPresentation) {
                fragment.showActionNotAvailableMessage()
            }

            override fun editItem(orderItem: OrderItemPresentation) {
                fragment.showActionNotAvailableMessage()
            }

            override fun openOfferRedirectView(orderItem: OrderItem) {

            }

            // The context check guards requireContext, which throws when the fragment is detached;
            // the dialog is tied to the fragment's lifecycleScope.
            override fun openShowMoreInformationDialog(product: Product, inclusionTypeCode: Int) {
                if (product != null && fragment.context != null) {
                    safeRun {
                        ImageViewerProductDialog(
                            fragment.requireContext(),
                            fragment.lifecycleScope,
                            product,
                            inclusionTypeCode
                        ).show()
                    }
                    LoggerUtil.printlnInDebug("--- showProductPhotos")
                }
            }

            // ShowProductDetailUtil works in the fragment's lifecycleScope and hands the found
            // products to the callback below.
            override fun openShowMoreInformationDialog(orderItemId: String) {
                ShowProductDetailUtil(fragment.lifecycleScope).show(
                    orderItemId,
                    { productList: List<Product> ->
                        safeRun {
                            // findNavController throws when the fragment has no NavController,
                            // hence the safeRun wrapper; the list becomes an array for the global
                            // catalog action.
                            fragment.findNavController().navigate(
                                MainActivityDirections.actionGlobalCatalogProductListFragment(
                                    productList.toTypedArray(),
                                    null,
                                    false,
                                    null
                                )
                            )
                        }
                    },
                    false)
            }
        },
        { productId: String, hasCombo: Boolean ->
            fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // Runs on the IO dispatcher and returns a Deferred, so the adapter awaits the
                // total without blocking the main thread.
                fragment.presenter.getTotalItemPriceAsync(productId, hasCombo)
            }
        },
        { orderItemId: String ->
            fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // Reads fragment.order at each call rather than at invoke time, so a reassigned
                // order is seen here but not by the order argument below.
                fragment.order?.billingPrice.nonNullable()
            }
        },
        fragment.order,
        fragment.safeIsFromReports(),
        fragment.lifecycleScope
    )
}
