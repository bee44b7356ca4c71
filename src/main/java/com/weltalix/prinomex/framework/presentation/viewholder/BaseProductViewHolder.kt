/*
 * A base item view holder binds a product presentation into a data-bound layout and wires the
 * layout's click and editor listeners to shared click handlers. setItem fills the binding
 * variables, then setDataInView flushes the bindings and attaches listeners; the listeners that
 * change the cart are attached only for products that are not subsidized. Each quantity change
 * goes through changeAmount, which gets the new amount, updates the presentation and totals, and
 * passes the change to the handlers as a Job. If that Job fails with anything other than
 * cancellation, a refresh coroutine reloads the amount and price and rewrites the fields on the
 * main thread.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.RefreshDataItemProductViewBusiness
import com.weltalix.prinomex.data.extensions.markToNotifyAsync
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.getAmountForChangeInCartNonNullable
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.TypeSaveItem
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.cancelJobs
import com.weltalix.prinomex.utils.extensions.safeRun
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

abstract class BaseProductViewHolder(
        itemView: BaseProductViewLayoutBinding,
        val coroutineScope: CoroutineScope,
        private val baseProductViewHolderClickHandlers: BaseProductViewHolderClickHandlers,
        protected val externalOfferId: String

) : AbstractProductViewHolder(itemView.root), KoinComponent {
    /**
     * Set by setSectionVisibility to true only when the section header has been made VISIBLE.
     */
    private var isFirstToSection = false

    protected val context: Context = itemView.root.context

    val itemBinding: BaseProductViewLayoutBinding = itemView

    /**
     * Holds refresh jobs started by onInvokeOnCompletionChangeItem; cancelJobs is applied to it at
     * the start of each completion callback before any new refresh job is added.
     */
    private val poolJobs: ArrayList<Job> = ArrayList()

    private val financierUtils: FinancierUtils by inject()

    private val refreshDataItemProductViewBusiness: RefreshDataItemProductViewBusiness by inject()

    /**
     * Resolved lazily by Koin on first access, with this holder's context passed as the injection
     * parameter.
     */
    val viewUtils: ViewUtils by inject { parametersOf(context) }

    val globalValueUtils by inject<GlobalValueUtils>()

    /**
     * The binding variables are assigned before setDataInView calls executePendingBindings, so the
     * layout is drawn from this product's values.
     */
    override fun setItem(productPresentation: ProductPresentation) {
        itemBinding.productPresentation = productPresentation
        itemBinding.progressBar = itemBinding.progressbar
        itemBinding.listType = ViewModeType.List
        itemBinding.externalOfferId = this.externalOfferId

        setDataInView(productPresentation)
    }

    /**
     * Flushes pending bindings and then attaches listeners, both inside safeRun, so listeners are
     * attached only once the bindings have run without error.
     */
    internal fun setDataInView(productPresentation: ProductPresentation) {
        safeRun {
            itemBinding.executePendingBindings()
            addListeners(productPresentation)
        }
    }

    private fun addListeners(productPresentation: ProductPresentation) {
        itemBinding.description.setOnClickListener {
            baseProductViewHolderClickHandlers.showSuggestedProducts(productPresentation, false)
        }

        itemBinding.productImage.setOnClickListener {
            baseProductViewHolderClickHandlers.showProductPhotos(productPresentation.productData.product)
        }

        itemBinding.productNotifyMe.setOnClickListener {
            // The label changes only after markToNotifyAsync returns; if that call throws, the
            // exception handler receives the error and the label stays as it is. The current text
            // is compared with notify_me: matching text becomes dont_notify_me, and any other text
            // becomes notify_me.
            coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                productPresentation.productData.product.markToNotifyAsync()
                withContext(Dispatchers.Main) {
                    itemBinding.productNotifyMe.text = context.getString(
                        if (itemBinding.productNotifyMe.text == context.getString(R.string.notify_me))
                            R.string.dont_notify_me
                        else R.string.notify_me
                    )
                }
            }
        }

        itemBinding.inOffer.setOnClickListener {
            ObservableUtils.notifyClickedToRedirectToOfferInProductImage(
                productPresentation.productData.product,
                baseProductViewHolderClickHandlers.getInclusionCode()
            )
        }

        // For subsidized products the listeners are set to null rather than left alone, so views
        // bound earlier to another product lose any cart listeners they still hold.
        if (!productPresentation.productData.product.subsidized) {
            addListenersForModifyItemInCart(productPresentation)
        } else {
            itemBinding.productAddItemButton.setOnClickListener(null)
            itemBinding.productSubtractItemButton.setOnClickListener(null)
            itemBinding.productAmount.setOnEditorActionListener(null)
        }

        itemBinding.showSuggestedProducts.setOnClickListener {
            baseProductViewHolderClickHandlers.showSuggestedProducts(productPresentation, true)
        }
    }

    private fun addListenersForModifyItemInCart(productPresentation: ProductPresentation) {
        onClickAddAmountItem(productPresentation)
        onClickSubtractAmountItem(productPresentation)
        setOnEditorActionListenerCatalogProductAmount(productPresentation)
    }

    private fun setOnEditorActionListenerCatalogProductAmount(productPresentation: ProductPresentation) {
        // Only IME_ACTION_DONE is consumed (true): it applies an EditChange and closes the
        // keyboard. Any other action returns false and keeps its default handling.
        itemBinding.productAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                false
            } else {
                changeAmount(productPresentation, TypeSaveItem.EditChange)
                itemBinding.productAmount.hideKeyboardAndClearFocus()
                true
            }
        }
    }

    private fun onClickAddAmountItem(productPresentation: ProductPresentation) {
        itemBinding.actionAddAmountItem(productPresentation)
    }

    private fun BaseProductViewLayoutBinding.actionAddAmountItem(productPresentation: ProductPresentation) {
        productAddItemButton.setOnClickListener {
            changeAmount(productPresentation, TypeSaveItem.Plus)
        }
    }

    private fun onClickSubtractAmountItem(productPresentation: ProductPresentation) {
        itemBinding.actionSubtractAmountItem(productPresentation)
    }

    /**
     * The text is parsed with toInt, which throws on empty or non-numeric text, so the field is
     * normalized first. Minus is applied only above zero: with 0 the click does nothing, and with
     * 3 changeAmount runs with Minus.
     */
    private fun BaseProductViewLayoutBinding.actionSubtractAmountItem(productPresentation: ProductPresentation) {
        productSubtractItemButton.setOnClickListener {
            productAmount.setStandardAmountWhenEmpty()
            val newQtd = productAmount.text.toString().toInt()
            if (newQtd > 0) {
                changeAmount(productPresentation, TypeSaveItem.Minus)
            }
        }
    }

    /**
     * Open so subclasses can change how the new quantity is computed. By default it is read from
     * the productAmount field through its extension, which gets the product and the kind of
     * change.
     */
    protected open fun getAmountForChangeInCart(product: Product, typeSaveItem: TypeSaveItem): Int =
        with(itemBinding.productAmount) {
            this.getAmountForChangeInCartNonNullable(product, typeSaveItem)
        }

    /**
     * The computed amount is passed to actionChangeAmount; inside apply, this refers to that Int.
     */
    private fun changeAmount(productPresentation: ProductPresentation, typeSaveItem: TypeSaveItem) {
        getAmountForChangeInCart(productPresentation.productData.product, typeSaveItem).apply {
            itemBinding.actionChangeAmount(this, productPresentation)
        }
    }

    private fun BaseProductViewLayoutBinding.actionChangeAmount(
        newAmount: Int,
        productPresentation: ProductPresentation
    ) {
        // amountInCart is stored even when the amount is negative, but the text, price, totals and
        // handler call happen only for values of zero or more. The bindings are refreshed in both
        // cases. The selling price is recalculated from the price table and discount before the
        // multiplication: for example, amount 3 at price 12.5 gives 37.5, formatted with
        // product_total for the presentation and with simple_monetary_format for totalValue.
        productPresentation.productData.amountInCart = newAmount
        if (newAmount >= 0) {
            productAmount.setText(newAmount.toString())
            productPresentation.productData.sellingPrice = financierUtils.calculateSellingPrice(
                productPresentation.productData.priceTableWithPaymentCondition,
                productPresentation.productData.discount
            )
            productPresentation.formattedProductTotalValue =
                context.getString(
                    R.string.product_total, newAmount.toDouble() * productPresentation.productData.sellingPrice
                )
            totalValue.text =
                context.getString(R.string.simple_monetary_format, newAmount.toDouble() * productPresentation.productData.sellingPrice)

            // The handler returns a Job, and the completion callback receives its failure cause,
            // or null on normal completion.
            baseProductViewHolderClickHandlers.changeProductQtdAsync(
                productPresentation,
                newAmount,
                productPresentation.productData.escalatedId,
                this@BaseProductViewHolder.externalOfferId
            )
                .apply {
                    invokeOnCompletion {
                        onInvokeOnCompletionChangeItem(
                            productPresentation.productData.product,
                            it
                        )
                    }
                }
        }


        itemBinding.productPresentation = productPresentation
        itemBinding.executePendingBindings()
    }

    /**
     * Earlier refresh jobs are cancelled first. A refresh runs only for a real failure: null means
     * success, and CancellationException, the type coroutine cancellation uses on the JVM, is
     * ignored.
     */
    private fun onInvokeOnCompletionChangeItem(product: Product, throwable: Throwable?) {
        poolJobs.cancelJobs()
        if (throwable != null && throwable !is CancellationException) {
            coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                setAmountAndTotalAsync(product)
            }.also {
                poolJobs.add(it)
            }
        }
    }

    /**
     * Both values come from the business layer on the calling dispatcher, IO when launched from
     * onInvokeOnCompletionChangeItem. safeMultiply gives the total, and only the view writes move
     * to Main, because views must be changed on the UI thread.
     */
    internal suspend fun setAmountAndTotalAsync(product: Product) {
        val amount = refreshDataItemProductViewBusiness.getAmountAsync(product, externalOfferId)
        val sellingPrice =
            refreshDataItemProductViewBusiness.getFirstSellingPriceAsync(product.productId)
        val amountTimesSellingPrice = amount.safeMultiply(sellingPrice)
        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            itemBinding.productAmount.setText(amount.toString())
            itemBinding.totalValue.text = context.getString(R.string.product_total, amountTimesSellingPrice)
        }
    }

    /**
     * This base holder has no banner animation, so the override does nothing.
     */
    override fun startBannerOfferAnimation() {}

    /**
     * The flag follows the requested value, so only View.VISIBLE sets it to true, while INVISIBLE
     * and GONE set it to false.
     */
    fun setSectionVisibility(visibility: Int) {
        itemBinding.sectionName.apply {
            setVisibility(visibility)
            isFirstToSection = visibility == View.VISIBLE
        }
    }

    fun setSectionActionVisibility(visibility: Int) {
        itemBinding.sectionActionContainer.apply {
            setVisibility(visibility)
        }
    }
}
