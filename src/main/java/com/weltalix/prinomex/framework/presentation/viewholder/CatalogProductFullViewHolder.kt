/*
 * Binds one product into a full-mode catalog row and wires its taps and its cart-amount controls.
 * setItem fills the binding, shows the subgroup header only on the first product of a subgroup,
 * resizes the row and then attaches the listeners. The plus button, the minus button and the
 * keyboard done action all go through changeAmount. It computes the new amount, redraws the total
 * and passes the amount to the click handler's async save. When that save ends with an error other
 * than cancellation, a background job reloads the stored amount and total; poolJobs collects those
 * reload jobs and has cancelJobs run on it at the start of every completion.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import android.view.inputmethod.EditorInfo
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.data.extensions.markToNotifyAsync
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.databinding.CatalogProductFullViewholderLayoutContentBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.changeHeightItemView
import com.weltalix.prinomex.framework.extensions.getAmountForChangeInCartNonNullable
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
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
import kotlin.LazyThreadSafetyMode

/**
 * The owning list supplies the lambdas. getSubGroupDescription turns a subgroup id into header
 * text, and firstInSubgroup takes a product id and a subgroup id and decides whether this row
 * carries the header. coroutineScope runs both the notify-me toggle and the reload after a failed
 * save.
 */
class CatalogProductFullViewHolder(
    internal val itemBinding: CatalogProductFullViewholderLayoutContentBinding,
    private val clickHandlers: ProductViewHolderViewClick,
    private val externalOfferId: String,
    internal val coroutineScope: CoroutineScope,
    private val getSubGroupDescription: (String) -> String,
    private val firstInSubgroup: (String, String) -> Boolean,
    private val maxItemHeight: Int,
) : AbstractProductViewHolder(itemBinding.root), KoinComponent {
    /**
     * Injected lazily; it is only read from this holder's own calls.
     */
    private val refreshDataItemProductViewBusiness: RefreshDataItemProductViewBusiness by inject()

    /**
     * Computes the selling price from the price table and the discount each time the amount
     * changes.
     */
    private val financierUtils: FinancierUtils by inject()

    /**
     * Holds the reload jobs started after failed saves; only onInvokeOnCompletionChangeItem adds
     * to it or clears it.
     */
    private val poolJobs = arrayListOf<Job>()

    /**
     * The binding variables are set before setDataInView runs executePendingBindings, so the row
     * shows this product at once. Listeners are attached again on every bind because each setter
     * replaces the handler left by the product this recycled holder showed before.
     */
    override fun setItem(productPresentation: ProductPresentation) {
        itemBinding.productPresentation = productPresentation
        itemBinding.progressBar = itemBinding.progressbar
        itemBinding.listType = ViewModeType.Full
        itemBinding.externalOfferId = externalOfferId
        setSubgroupName(productPresentation.productData.product)
        setDataInView(productPresentation)
    }

    /**
     * The header text is written only for the first product of a subgroup; other rows just hide
     * sectionName and keep whatever text it had.
     */
    private fun setSubgroupName(product: Product) {
        val valueSubGroupName: String
        val isFirstInSubgroup = firstInSubgroup(product.productId, product.subgroupId)
        itemBinding.sectionName.visibility = if (isFirstInSubgroup) {
            valueSubGroupName = getSubGroupDescription(product.subgroupId)
            itemBinding.sectionName.apply {
                text = valueSubGroupName
            }
            (View.VISIBLE)
        } else View.GONE
    }

    /**
     * Intentionally empty; no banner animation runs in full mode.
     */
    override fun startBannerOfferAnimation() {
    }

    /**
     * The row height is capped at maxItemHeight, with the product image id passed along, before
     * the pending bindings are flushed and the listeners added.
     */
    private fun setDataInView(productPresentation: ProductPresentation) {
        itemBinding.root.changeHeightItemView(
            maxItemHeight,
            ViewModeType.Full,
            itemBinding.productImage.id
        )
        itemBinding.executePendingBindings()
        addListeners(productPresentation)
    }

    private fun addListeners(productPresentation: ProductPresentation) {
        itemBinding.description.setOnClickListener {
            clickHandlers.showSuggestedProducts(productPresentation, false)
        }

        itemBinding.productImage.setOnClickListener {
            clickHandlers.showProductPhotos(productPresentation.productData.product)
        }

        // The label flips only after markToNotifyAsync returns on the IO dispatcher. If it throws,
        // the exception handler receives it and the label stays as it was. The flip compares the
        // current text with notify_me: that text becomes dont_notify_me, and any other text
        // becomes notify_me.
        itemBinding.productNotifyMe.setOnClickListener {
            coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                productPresentation.productData.product.markToNotifyAsync()
                withContext(Dispatchers.Main) {
                    itemBinding.productNotifyMe.text = App.context!!.getString(
                        if (itemBinding.productNotifyMe.text == App.context!!.getString(R.string.notify_me)) {
                            R.string.dont_notify_me
                        } else {
                            R.string.notify_me
                        }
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

        addListenersForModifyItemInCart(productPresentation)
    }

    /**
     * Subsidized products cannot be changed here, so all three handlers are cleared; otherwise a
     * recycled holder would keep the handlers bound to the previous product.
     */
    private fun addListenersForModifyItemInCart(productPresentation: ProductPresentation) {
        if (!productPresentation.productData.product.subsidized) {
            onClickAddAmountItem(productPresentation)
            onClickSubtractAmountItem(productPresentation)
            setOnEditorActionListenerCatalogProductAmount(productPresentation)
        } else {
            itemBinding.productAddItemButton.setOnClickListener(null)
            itemBinding.productSubtractItemButton.setOnClickListener(null)
            itemBinding.productAmount.setOnEditorActionListener(null)
        }
    }

    private fun setOnEditorActionListenerCatalogProductAmount(productPresentation: ProductPresentation) {
        // Only IME_ACTION_DONE is consumed by returning true; any other action returns false so
        // the default editor handling still runs.
        itemBinding.productAmount.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    changeAmount(productPresentation, TypeSaveItem.EditChange)
                    itemBinding.productAmount.hideKeyboardAndClearFocus()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
    }

    /**
     * The tap is ignored when the field reads 0, so minus never starts a save from zero.
     */
    private fun onClickSubtractAmountItem(productPresentation: ProductPresentation) {
        itemBinding.productSubtractItemButton.setOnClickListener {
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
        return itemBinding.productAmount.getAmountForChangeInCartNonNullable(product, typeSaveItem)
    }

    /**
     * Both paths refresh the binding at the end. amountInCart is stored even when the computed
     * amount is negative, but only a non-negative amount updates the field and the total and
     * triggers a save. Example: with an amount of 3 and a selling price of 2.5, both the formatted
     * product total and totalValue show 7.5 before the save starts.
     */
    private fun changeAmount(
        productPresentation: ProductPresentation,
        typeSaveItem: TypeSaveItem
    ) {
        val newAmount = getAmountForChangeInCart(productPresentation.productData.product, typeSaveItem)
        productPresentation.productData.amountInCart = newAmount
        if (newAmount >= 0) {
            itemBinding.productAmount.setText(newAmount.toString())
            val sellingPrice = financierUtils.calculateSellingPrice(
                productPresentation.productData.priceTableWithPaymentCondition,
                productPresentation.productData.discount
            )
            productPresentation.productData.sellingPrice = sellingPrice
            productPresentation.formattedProductTotalValue =
                itemBinding.root.context.getString(R.string.product_total, newAmount * sellingPrice)
            itemBinding.totalValue.text = itemBinding.root.context.getString(R.string.simple_monetary_format, newAmount * sellingPrice)
            clickHandlers.changeProductQtdAsync(
                productPresentation,
                newAmount,
                productPresentation.productData.escalatedId,
                externalOfferId,
            ).invokeOnCompletion { throwable ->
                onInvokeOnCompletionChangeItem(productPresentation.productData.product, throwable)
            }
        }
        itemBinding.productPresentation = productPresentation
        itemBinding.executePendingBindings()
    }

    /**
     * cancelJobs runs on poolJobs on every completion, whether the save succeeded or failed. Only
     * a non-cancellation failure starts a new reload job, so a cancelled save leaves the screen
     * showing the value the user typed.
     */
    private fun onInvokeOnCompletionChangeItem(product: Product, throwable: Throwable?) {
        poolJobs.cancelJobs()
        // On failure, reload the amount and total from the stored data
        if (throwable != null && throwable !is CancellationException) {
            val job = coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                setAmountAndTotalAsync(product)
            }
            poolJobs.add(job)
        }
    }

    /**
     * Reads the stored amount for this offer and the product's first selling price off the main
     * thread, multiplies them with safeMultiply and then writes both the field and the total on
     * the main thread. If the amount comes back as 2 and the price as 4, the field shows 2 and the
     * total is formatted from 8.
     */
    internal suspend fun setAmountAndTotalAsync(product: Product) {
        val amount = refreshDataItemProductViewBusiness.getAmountAsync(product, externalOfferId)
        val firstSellingPrice =
            refreshDataItemProductViewBusiness.getFirstSellingPriceAsync(product.productId)
        val total = amount.safeMultiply(firstSellingPrice)
        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            itemBinding.productAmount.setText(amount.toString())
            itemBinding.totalValue.text = App.context!!.getString(R.string.product_total, total)
        }
    }
}
