/*
 * Binds one catalog product into a grid-mode row and wires its taps and keyboard actions to the
 * suggestion, photo, notify-me, offer and cart handlers supplied by the caller. setItem fills the
 * data binding and shows the subgroup header only for the first product of its subgroup. It then,
 * on the main dispatcher, flushes the binding and attaches listeners. A quantity change computes
 * the new amount from the amount field, recomputes price and line total, and passes the amount to
 * changeProductQtdAsync. If that job ends with a non-cancellation error, amount and total are
 * reloaded from the business layer on IO and written back on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.data.extensions.markToNotifyAsync
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.databinding.CatalogProductItemGridviewLayoutContentBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.getAmountForChangeInCartNonNullable
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.TypeSaveItem
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.cancelJobs
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * externalOfferId goes into the binding, into every quantity change and into the reload lookup, so
 * all cart reads and writes from this row use that offer id.
 */
class CatalogProductItemGridViewViewHolder(
    val itemBinding: CatalogProductItemGridviewLayoutContentBinding,
    private val clickHandlers: ProductViewHolderViewClick,
    private val externalOfferId: String,
    val coroutineScope: CoroutineScope,
    private val getSubGroupDescription: (subGroupCode: String) -> String,
    private val firstInSubgroup: (productCode: String, subgroupCode: String) -> Boolean
) : AbstractProductViewHolder(itemBinding.root),
    IProductViewHolder, KoinComponent {

    /**
     * Holds reload jobs started after a failed quantity change; every completed change passes the
     * list to cancelJobs before a new reload may be added.
     */
    private val poolJobs = ArrayList<Job>()

    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val refreshDataItemProductViewBusiness: RefreshDataItemProductViewBusiness by inject()

    private val financierUtils: FinancierUtils by inject()

    override fun setItem(
        productPresentation: ProductPresentation
    ) {
        itemBinding.listType = ViewModeType.Grid
        itemBinding.productPresentation = productPresentation
        // Exposes the layout's own progressbar view as a binding variable so layout expressions
        // can reach it.
        itemBinding.progressBar = itemBinding.progressbar
        itemBinding.externalOfferId = externalOfferId
        setSubgroupName(productPresentation.productData.product)
        setDataInView(productPresentation)
    }

    override fun startBannerOfferAnimation() {
    }

    private fun setSubgroupName(product: Product) {
        // Visibility is set on both branches because the holder is reused. For example, if A1 and
        // A2 share subgroup S and only A1 is first, A1 shows S's description and A2 hides the
        // header.
        val isFirstInSubgroup = firstInSubgroup(product.productId, product.subgroupId)
        itemBinding.sectionName.visibility = if (isFirstInSubgroup) {
            val valueSubGroupName =
                getSubGroupDescription(product.subgroupId)

            itemBinding.sectionName.text = valueSubGroupName
            VISIBLE
        } else GONE
    }

    private fun setDataInView(productPresentation: ProductPresentation) {
        // Listeners are attached only after the pending bindings are flushed. Because this is a
        // launch, the attachment runs after setItem returns, not inside it.
        coroutineScope.launch(
            Dispatchers.Main + dumpsterExceptionHandler
        ) {
            itemBinding.executePendingBindings()
            addListeners(productPresentation)
        }
    }

    private fun addListeners(productPresentation: ProductPresentation) {

        itemBinding.description.setOnClickListener {
            clickHandlers.showSuggestedProducts(productPresentation, false)
        }

        itemBinding.productImage.setOnClickListener {
            clickHandlers.showProductPhotos(productPresentation.productData.product)
        }

        // The label is flipped by comparing the current text with the notify_me string, not by
        // reading any product state. The IO work finishes before the text changes on Main.
        itemBinding.productNotifyMe.setOnClickListener {
            coroutineScope.launch(
                Dispatchers.IO + dumpsterExceptionHandler
            ) {
                val product = productPresentation.productData.product
                product.markToNotifyAsync()
                withContext(Dispatchers.Main) {
                    itemBinding.productNotifyMe.text = App.context!!.getString(
                        if (itemBinding.productNotifyMe.text == App.context!!
                                .getString(R.string.notify_me)
                        ) R.string.dont_notify_me else R.string.notify_me
                    )
                }
            }
        }

        itemBinding.inOffer.setOnClickListener {
            ObservableUtils.notifyClickedToRedirectToOfferInProductImage(
                productPresentation.productData.product,
                clickHandlers.getInclusionCode()
            )
        }

        // Subsidized products get their cart listeners removed explicitly. Otherwise a recycled
        // holder would keep the listeners bound to the previous product.
        if (!productPresentation.productData.product.subsidized) {
            addListenersForModifyItemInCart(productPresentation)
        } else {
            itemBinding.productAddItemButton.setOnClickListener(null)
            itemBinding.productSubtractItemButton.setOnClickListener(null)
            itemBinding.productAmount.setOnEditorActionListener(null)
        }

        showSuggestedProductsOnClickListener(productPresentation)

    }

    private fun showSuggestedProductsOnClickListener(productPresentation: ProductPresentation) {
        itemBinding.showSuggestedProducts.setOnClickListener {
            clickHandlers.showSuggestedProducts(productPresentation, true)
        }
    }

    private fun addListenersForModifyItemInCart(productPresentation: ProductPresentation) {

        onClickAddAmountItem(productPresentation)

        onClickSubtractAmountItem(productPresentation)

        setOnEditorActionListenerCatalogProductAmount(productPresentation)
    }

    private fun setOnEditorActionListenerCatalogProductAmount(productPresentation: ProductPresentation) {
        // The listener returns true only for IME_ACTION_DONE, which consumes that action. Every
        // other action returns false and keeps its default handling.
        itemBinding.productAmount.setOnEditorActionListener { _, actionId, _ ->
            var hideKeyboard = false

            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    changeAmount(productPresentation, TypeSaveItem.EditChange)
                    itemBinding.productAmount.hideKeyboardAndClearFocus()
                    hideKeyboard = true
                }
            }
            hideKeyboard
        }
    }

    private fun onClickSubtractAmountItem(productPresentation: ProductPresentation) {
        itemBinding.productSubtractItemButton.setOnClickListener {
            // An empty field is filled with the standard amount before parsing, so toInt does not
            // see empty text. Subtract does nothing when the field reads 0 or less.
            itemBinding.productAmount.setStandardAmountWhenEmpty()
            if (itemBinding.productAmount.text.toString().toInt() > 0) {
                changeAmount(productPresentation, TypeSaveItem.Minus)
            }
        }
    }

    private fun onClickAddAmountItem(productPresentation: ProductPresentation) {
        itemBinding.productAddItemButton.setOnClickListener {
            changeAmount(productPresentation, TypeSaveItem.Plus)
        }
    }

    private fun getAmountForChangeInCart(product: Product, typeSaveItem: TypeSaveItem): Int {
        return itemBinding.productAmount.getAmountForChangeInCartNonNullable(
            product,
            typeSaveItem
        )

    }

    private fun changeAmount(
        productPresentation: ProductPresentation,
        typeSaveItem: TypeSaveItem
    ) {
        // The new amount comes from the amount field, the product and the kind of change (Plus,
        // Minus or EditChange).
        val newAmount = getAmountForChangeInCart(productPresentation.productData.product, typeSaveItem)
        // The amount is stored on the presentation before the sign check, so a negative value is
        // still written here.
        productPresentation.productData.amountInCart = newAmount

        // A negative amount skips the field update, price calculation and remote change. The
        // binding is still refreshed at the end.
        if (newAmount >= 0) {
            itemBinding.productAmount.setText(newAmount.toString())
            val sellingPrice = financierUtils.calculateSellingPrice(
                productPresentation.productData.priceTableWithPaymentCondition,
                productPresentation.productData.discount
            )
            // The price is recomputed from the price table and discount on each change. For
            // example, amount 3 at price 2.5 gives 7.5 in both the stored total string and the
            // total field.
            productPresentation.productData.sellingPrice = sellingPrice
            productPresentation.formattedProductTotalValue = itemBinding.root.context.getString(
                R.string.product_total, newAmount * sellingPrice
            )
            itemBinding.totalValue.text =
                itemBinding.root.context.getString(
                    R.string.simple_monetary_format, newAmount * sellingPrice
                )

            // The completion handler runs on success, failure or cancellation. On success
            // throwable is null.
            clickHandlers.changeProductQtdAsync(
                productPresentation,
                newAmount,
                productPresentation.productData.escalatedId,
                externalOfferId
            )
                .invokeOnCompletion { throwable ->
                    onInvokeOnCompletionChangeItem(productPresentation.productData.product, throwable)
                }
        }
        // Rebinding the presentation and flushing it immediately keeps layout expressions in step
        // with the fields changed above.
        itemBinding.productPresentation = productPresentation
        itemBinding.executePendingBindings()
    }

    private fun onInvokeOnCompletionChangeItem(product: Product, throwable: Throwable?) {
        // Earlier reload jobs go to cancelJobs on every completion, including success, so an older
        // reload is not left running after a newer change finishes.
        poolJobs.cancelJobs()
        throwable?.let {
            // A cancellation counts as a normal end and triggers no reload. Any other error
            // reloads what the business layer holds for this product and offer.
            if (it !is CancellationException) {
                coroutineScope.launch(
                    Dispatchers.IO + dumpsterExceptionHandler
                ) {
                    setAmountAndTotalAsync(product)
                }.also { job ->
                    poolJobs.add(job)
                }
            }
        }
    }

    /**
     * Reads the stored cart amount for this offer and the first selling price, and combines them
     * with safeMultiply. The UI is updated only after both reads finish, and it is updated on
     * Main.
     */
    suspend fun setAmountAndTotalAsync(product: Product) {
        val amountInCart = refreshDataItemProductViewBusiness.getAmountAsync(
            product, externalOfferId
        )
        val total = amountInCart.safeMultiply(refreshDataItemProductViewBusiness.getFirstSellingPriceAsync(
            product.productId
        ))
        withContext(Dispatchers.Main) {
            itemBinding.productAmount.setText(amountInCart.toString())
            itemBinding.totalValue.text = App.context!!.getString(
                R.string.product_total,
                total
            )
        }
    }

}
