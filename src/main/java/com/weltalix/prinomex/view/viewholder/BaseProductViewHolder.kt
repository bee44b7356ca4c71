/*
 * Binds a Product to a catalog row in a RecyclerView and keeps that row's cart quantity controls
 * in step with the cart. setItem starts a shimmer placeholder and fills the plain text labels at
 * once. It then launches an IO coroutine that gathers billing, escalated id, price, notify mark,
 * stock, discount, restricted mix, suggestion and frozen-price data, and hands them to
 * setDataInView, which applies them on the UI thread. Quantity edits go through changeAmount,
 * which updates the row at once and asks the click handlers to change the cart; if that request
 * fails, amount and total are reloaded from the use case. Each new load cancels the holder's
 * previous one.
 */
package com.weltalix.prinomex.view.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ProductBilling
import com.weltalix.prinomex.enums.ProductBillingMonth
import com.weltalix.prinomex.enums.TypeSaveItem
import com.weltalix.prinomex.extensions.cancelJobs
import com.weltalix.prinomex.extensions.checkProductWasBilled
import com.weltalix.prinomex.extensions.checkProductWasBilledMonth
import com.weltalix.prinomex.extensions.getAmountForChangeInCartNonNullable
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.extensions.setNotifyBtnState
import com.weltalix.prinomex.extensions.setPriceTableWithNegativeColor
import com.weltalix.prinomex.extensions.setPriceTablePositiveColor
import com.weltalix.prinomex.extensions.setProductDescriptionColor
import com.weltalix.prinomex.extensions.setSellingPrice
import com.weltalix.prinomex.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.extensions.setVisibilitySuggestedProduct
import com.weltalix.prinomex.extensions.showProductOffers
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.usecases.RefreshDataItemProductViewUseCase
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.view.product.BaseProductView

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Suppresses the lint check on text set directly from code, such as the symbol appended to the
 * selling unit label in onProductDataWithError.
 */
@SuppressLint("SetTextI18n")
abstract class BaseProductViewHolder(
    itemView: BaseProductView,
    private val hasSuggestedProductsAsync: (String) -> Deferred<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val baseProductViewHolderClickHandlers: BaseProductViewHolderClickHandlers,
    protected val externalOfferId: String,
    private val getImageProductClickListener: (String) -> View.OnClickListener,
    private val productHasFrozenPrice: (String) -> Deferred<Boolean>

) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Used for string resources and colors, and passed as the Koin parameter that builds
     * viewUtils.
     */
    protected val context: Context = itemView.context
    /**
     * Keeps itemView typed as BaseProductView so its subviews can be reached without casts.
     */
    private val productView: BaseProductView = itemView
    /**
     * Lazy Koin injection: resolved on first use, which happens inside the load coroutine or the
     * quantity listeners.
     */
    private val financierUtils: FinancierUtils by inject()
    private val refreshDataItemProductViewUseCase: RefreshDataItemProductViewUseCase by inject()

    /**
     * Passed to LoggedUser.verifyIfOrderCanClose at the end of every load.
     */
    private val offersIds: ArrayList<String> = arrayListOf()

    /**
     * The load running for the current binding, kept so the next setItem can cancel it before
     * starting another.
     */
    private var loadItemJob: Job? = null

    /**
     * False by default. When true and the product's price is not frozen, each completed load shows
     * the offer banner.
     */
    protected var activeAnimationBannerOffer = false

    /**
     * Built with this holder's context as a Koin parameter, and resolved lazily on first access.
     */
    val viewUtils: ViewUtils by inject { parametersOf(context) }
    val globalValueUtils: GlobalValueUtils by inject()

    open fun setItem(
        product: Product
    ) {
        // Exibe o skeleton enquanto os dados do produto são carregados
        productView.shimmerContainer.setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(ContextCompat.getColor(context, R.color.shimmer_effect_color))
                .build()
        )

        // The shimmer stays on until setDataInView stops and hides it. If the load throws before
        // that point, the shimmer stays visible.
        productView.shimmerContainer.showShimmer(true)

        // These labels only need fields already on the Product, so they are filled at once under
        // the shimmer, before any lookup.
        setProductValuesInLabel(product)

        // Holders are recycled. Without this cancel, a slower load for the row's previous product
        // could finish after the new one and overwrite its views.
        loadItemJob?.cancel()
        // Lookups run on the IO dispatcher. Failures go to the shared exception handler, so a
        // failing lookup ends this load without reaching setDataInView.
        loadItemJob = coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            val productBilling = refreshDataItemProductViewUseCase.getPossibleTypeOfProduct(
                product.productId,
                externalOfferId
            )

            // Verifica se um produto foi faturado no mes
            val productBillingMonth = refreshDataItemProductViewUseCase.getPossibleTypeOfProductMonth(
                product.productId,
                externalOfferId
            )

            // Awaited first because the price table and discount lookups below both take the
            // escalated id. It may be null.
            val escalatedId: String? = refreshDataItemProductViewUseCase.getEscalatedIdAsync(product).await()

            val productDataWithError: Boolean = product.productDataWithError

            val priceTableWithPaymentCondition: Double =
                refreshDataItemProductViewUseCase.getPriceTablePaymentConditionAsync(product, escalatedId).await()

            val markedToNotify: Boolean = refreshDataItemProductViewUseCase.isMarkedAsync(product.productId).await()

            // Both deferreds are obtained before either is awaited, so the two stock lookups can
            // overlap.
            val hasStockJob =
                refreshDataItemProductViewUseCase.hasStockAsync(product.productId)
            val productStockJob =
                refreshDataItemProductViewUseCase.getProductStockAsync(product.productId)
            val hasStock: Boolean = hasStockJob.await()
            val productStock: Int = productStockJob.await()

            // The discount depends on the escalated id resolved above.
            val discount: Double = getDiscountAsync(product, escalatedId)

            val isProductInRestrictedMix: Boolean =
                refreshDataItemProductViewUseCase.isProductInRestrictedMix(product.productId)

            val hasSuggestedProducts: Boolean = hasSuggestedProductsAsync(product.productId).await()

            // Qualified with this@ because the local val of the same name shadows the constructor
            // lambda.
            val productHasFrozenPrice: Boolean =
                this@BaseProductViewHolder.productHasFrozenPrice(product.productId).await()

            // A null escalated id becomes an empty string from here on, so the view code never
            // gets null.
            setDataInView(
                product,
                priceTableWithPaymentCondition,
                discount,
                productBilling,
                productBillingMonth,
                escalatedId ?: "",
                markedToNotify,
                hasStock,
                isProductInRestrictedMix,
                hasSuggestedProducts,
                productDataWithError,
                productStock
            )

            // The banner is shown only when a subclass has enabled it and the price is not frozen.
            if (activeAnimationBannerOffer && !productHasFrozenPrice) {
                startBannerOfferAnimation()
            }

            // Runs after every row load. When the check passes, the order flow is disabled;
            // otherwise the shared order-complete flag is set to true.
            if (LoggedUser.verifyIfOrderCanClose(offers = offersIds))
                baseProductViewHolderClickHandlers.viewUtils.disableOrderFlow()
            else
                baseProductViewHolderClickHandlers.viewUtils.isOrderCouldComplete.set(true)

        }
    }

    /**
     * Called from the IO coroutine, so every view change is wrapped in runOnUiThread. Stock and
     * restriction visibility is applied before the subsidy check and listeners, and the error
     * state comes last so it can override what the stock check chose.
     */
    protected fun setDataInView(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        productBilling: ProductBilling,
        productBillingMonth: ProductBillingMonth,
        escalatedId: String,
        markedToNotify: Boolean,
        hasStock: Boolean,
        isProductInRestrictedMix: Boolean,
        hasSuggestedProducts: Boolean,
        productDataWithError: Boolean,
        productStock: Int
    ) {
        runOnUiThread {
            loadImage(product)

            checkProductWasBilled(productBilling, productBillingMonth)

            productView.productDescriptionView?.setProductDescriptionColor(
                escalatedId,
                productView.badgeEscalatedProductView
            )

            productView.notifyButton.setNotifyBtnState(markedToNotify)

            setRestrictionsItemView(
                productStock,
                hasStock,
                isProductInRestrictedMix,
                hasSuggestedProducts,
                product
            )

            checkProductSubsidized(product, priceTableWithPaymentCondition, discount, escalatedId)

            addListeners(product)

            productView.shimmerContainer.stopShimmer()
            productView.shimmerContainer.hideShimmer()
            // Runs after the shimmer is hidden and after setRestrictionsItemView, so an error
            // state replaces the quantity controls with the notify button even for products in
            // stock.
            onProductDataWithError(productDataWithError)
        }
    }

    /**
     * The alert shows only for products in stock whose stock is below stockTurnover. Example:
     * stock 3 with turnover 10 and hasStock true gives VISIBLE; stock 12, or hasStock false, gives
     * GONE.
     */
    private fun setVisibilityLowStockAlert(
        stock: Int,
        catalogProduct: Product,
        hasStock: Boolean
    ) =
        productView.lowStockAlertView?.setVisibility(
            if (stock < catalogProduct.stockTurnover && hasStock) View.VISIBLE else View.GONE
        )

    /**
     * Subsidized products hide the quantity container, show the bonus badge and get no quantity
     * listeners in this binding. All other products get add, subtract and keyboard-done listeners
     * and no badge.
     */
    private fun checkProductSubsidized(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        if (product.subsidized) {
            productView.productAmountContainerView?.setVisibility(View.GONE)
            productView.bonusProductBadgeView?.setVisibility(View.VISIBLE)
        } else {
            addListenersForModifyItemInCart(product, priceTableWithPaymentCondition, discount, escalatedId)
            productView.bonusProductBadgeView?.setVisibility(View.GONE)
        }
    }


    /**
     * Uses only Product fields, so it needs no coroutine. The subtitle view is hidden when the
     * subtitle is an empty string.
     */
    protected fun setProductValuesInLabel(product: Product) {
        productView.productSubtitleView?.setText(product.subtitle)
        productView.productSubtitleView?.setVisibility(
            if (product.subtitle.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        productView.productDescriptionView?.text = product.description
        productView.productCodView?.text =
            context.getString(R.string.cod_product, product.productId)
        productView.productEanView?.text =
            context.getString(R.string.barcode_product, product.barcode)
        productView.productMultipleSaleView?.text =
            context.getString(R.string.multiple_sale_product, product.multipleSale)

        // The selling unit text is rewritten on every bind, so the error symbol appended later
        // never piles up across bindings.
        productView.productSellingUnit?.text = context.getString(
            R.string.product_unit,
            product.secondUnit,
            product.cashierConversion,
            product.unit
        )
    }

    /**
     * True only for a price of exactly 0.0 on a product that is not subsidized. A subsidized
     * product priced 0.0 gives false.
     */
    private fun hasNoPrice(
        product: Product,
        priceTableWithPaymentCondition: Double
    ): Boolean {
        return priceTableWithPaymentCondition == 0.0 && !product.subsidized
    }

    /**
     * When the product data has an error, it switches to the notify layout and appends the error
     * symbol to the selling unit text set by setProductValuesInLabel.
     */
    private fun onProductDataWithError(productDataWithError: Boolean){
        if(productDataWithError){
            showComponentsToNotify()
            productView.productSellingUnit?.append(context.getString(R.string.symbol_product_on_error))
        }
    }

    /**
     * Each listener captures the price, discount and escalated id fetched in this load, so later
     * edits price the item with those values until the next bind replaces the listeners.
     */
    private fun addListenersForModifyItemInCart(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        onClickAddAmountItem(product, priceTableWithPaymentCondition, discount, escalatedId)
        onClickSubtractAmountItem(product, priceTableWithPaymentCondition, discount, escalatedId)
        setOnEditorActionListenerCatalogProductAmount(
            product,
            priceTableWithPaymentCondition,
            discount,
            escalatedId
        )
    }

    private fun setOnEditorActionListenerCatalogProductAmount(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        // Only the keyboard Done action is handled. It applies the typed amount, closes the
        // keyboard and returns true to consume the action; other actions return false and are left
        // to the system.
        productView.productAmount?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    changeAmount(
                        product,
                        TypeSaveItem.EDIT_CHANGE,
                        priceTableWithPaymentCondition,
                        discount,
                        escalatedId ?: ""
                    )
                    productView.productAmount?.hideKeyboardAndClearFocus()
                    true
                }
                else -> false
            }
        }
    }

    private fun onClickAddAmountItem(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        // Adds to the current amount. The new value comes from getAmountForChangeInCart with PLUS.
        productView.productAddItem?.setOnClickListener {
            changeAmount(
                product,
                TypeSaveItem.PLUS,
                priceTableWithPaymentCondition,
                discount,
                escalatedId
            )
        }
    }

    private fun onClickSubtractAmountItem(
        product: Product,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        productView.productSubtractItem?.setOnClickListener {
            // Runs before the text is parsed with toInt, which throws on text that is not an
            // integer. A minus is sent only while the shown amount is above zero.
            productView.productAmount?.setStandardAmountWhenEmpty()
            if (productView.productAmount?.text.toString().toInt() > 0) {
                changeAmount(
                    product,
                    TypeSaveItem.MINUS,
                    priceTableWithPaymentCondition,
                    discount,
                    escalatedId
                )
            }
        }
    }

    /**
     * Holds the refresh jobs launched after a failed cart change. The list is cancelled on each
     * completion, so an earlier refresh is cancelled when a later change completes.
     */
    private val poolJobs = arrayListOf<Job>()

    /**
     * Open so subclasses can compute the new amount their own way. The default delegates to the
     * extension on the amount field.
     */
    protected open fun getAmountForChangeInCart(product: Product, typeSaveItem: TypeSaveItem) =
        productView.productAmount.getAmountForChangeInCartNonNullable(product, typeSaveItem)


    /**
     * A negative amount from getAmountForChangeInCart means no change is made. Otherwise the field
     * and total update at once. Example: amount 3 and a selling price of 2.5 show a total of 7.5
     * in the monetary format. The cart request then runs asynchronously.
     */
    private fun changeAmount(
        product: Product,
        typeSaveItem: TypeSaveItem,
        priceTableWithPaymentCondition: Double,
        discount: Double,
        escalatedId: String?
    ) {
        val amountForChangeInCart = getAmountForChangeInCart(product, typeSaveItem)

        if (amountForChangeInCart >= 0) {
            productView.productAmount?.setText(amountForChangeInCart.toString())
            val sellingPrice = financierUtils.calculateSellingPrice(priceTableWithPaymentCondition, discount)
            productView.productTotalValueView?.text =
                context.getString(R.string.simple_monetary_format, amountForChangeInCart * sellingPrice)
            baseProductViewHolderClickHandlers.changeProductQtdAsync(
                product,
                amountForChangeInCart,
                escalatedId ?: "",
                externalOfferId
            ).invokeOnCompletion { onInvokeOnCompletionChangeItem(product, it) }
        }
    }

    /**
     * A null throwable means success, and only pending refreshes are cancelled. A cancellation is
     * ignored. Any other failure launches a reload of amount and total from the use case,
     * replacing the values changeAmount showed.
     */
    private fun onInvokeOnCompletionChangeItem(product: Product, throwable: Throwable?) {
        poolJobs.cancelJobs()
        if (throwable !is CancellationException && throwable != null) {
            poolJobs.add(
                coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    setAmountAndTotalAsync(product)
                }
            )
        }
    }

    /**
     * Open so subclasses can load the image differently. The progress bar is passed along with the
     * gallery data.
     */
    open fun loadImage(product: Product) {
        productView.productImageView.loadImage(product.galleryProduct, productView.progressBarProductImageView)
    }

    /**
     * The total here uses the first selling price times the stored amount, through safeMultiply.
     * The view update is posted to the main looper because this runs on the IO dispatcher.
     */
    private suspend fun setAmountAndTotalAsync(product: Product) {
        val amount = refreshDataItemProductViewUseCase.getAmountAsync(product, externalOfferId)
        val firstSellingPrice =
            refreshDataItemProductViewUseCase.getFirstSellingPriceAsync(product.productId)

        val total = amount.safeMultiply(firstSellingPrice)

        Handler(Looper.getMainLooper()).post {
            productView.productAmount?.setText(amount.toString())
            productView.productTotalValueView?.text =
                context.getString(R.string.simple_monetary_format, total)
        }
    }

    /**
     * Fetches the subsidized amount off the main thread, then applies it on the main looper.
     */
    private suspend fun setProductSubsidizedAmountAsync(product: Product) {
        val subsidizedAmount =
            refreshDataItemProductViewUseCase.getSubsidizedItemAmountAsync(product, externalOfferId)

        Handler(Looper.getMainLooper()).post {
            setProductSubsidizedAmount(product, subsidizedAmount)
        }
    }

    /**
     * Sets the subsidized amount text and then its visibility, which depends on the same amount.
     */
    fun setProductSubsidizedAmount(product: Product, subsidizedItemAmount: Int) {
        productView.productSubsidizedAmount?.text =
            context.getString(R.string.product_subsidized_amount, subsidizedItemAmount)
        setProductSubsidizedAmountVisibility(product, subsidizedItemAmount)
    }

    /**
     * With an external offer id, the label is shown only for subsidized products, even at 0.
     * Without one, it is shown whenever the amount is not 0. Example: no offer id and amount 2
     * gives VISIBLE; amount 0 gives GONE.
     */
    private fun setProductSubsidizedAmountVisibility(product: Product, subsidizedAmount: Int) {
        val hasExternalOfferId = !externalOfferId.isNullOrEmptyOrBlank()
        productView.productSubsidizedAmount?.setVisibility(
            if ((hasExternalOfferId && !product.subsidized)
                || (!hasExternalOfferId || !product.subsidized) && subsidizedAmount == 0
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
    }

    protected open suspend fun setDiscountItemView(
        product: Product?,
        escalatedId: String?,
        hasStock: Boolean,
        priceTableWithPaymentCondition: Double,
        isProductInRestrictedMix: Boolean?,
        productHasFrozenPrice: Boolean,
        discount: Double? = null
        ) {
        // The discount lookup runs only when the caller passes none. The view work is then posted
        // to the main looper.
        val finalDiscount = discount ?: getDiscountAsync(product, escalatedId)
        Handler(Looper.getMainLooper()).post {
            // Any discount that is not above zero, including zero, takes the else branch.
            if (finalDiscount > 0) {
                onDiscountGreaterThanZero(
                    priceTableWithPaymentCondition,
                    financierUtils.calculateSellingPrice(priceTableWithPaymentCondition, finalDiscount),
                    finalDiscount,
                    productHasFrozenPrice
                )
            } else {
                onDiscountLessThanZero(priceTableWithPaymentCondition)
            }
        }
    }

    /**
     * Open so subclasses can change how a discounted price is shown. The table price gets the
     * negative color. With a frozen price the selling price is hidden, leaving only the table
     * price.
     */
    protected open fun onDiscountGreaterThanZero(
        priceTableWithPaymentCondition: Double,
        sellingPriceWithPaymentCondition: Double,
        discount: Double,
        productHasFrozenPrice: Boolean
    ) {
        productView.productPriceTable?.setPriceTableWithNegativeColor(priceTableWithPaymentCondition)
        productView.productSellingPrice?.setSellingPrice(
            sellingPriceWithPaymentCondition,
            discount
        )

        if (productHasFrozenPrice) productView.productSellingPrice?.visibility = View.GONE
        else productView.productSellingPrice?.visibility = View.VISIBLE
    }

    /**
     * Runs for any discount not above zero. INVISIBLE keeps the selling price's space, so the row
     * layout does not shift.
     */
    protected open fun onDiscountLessThanZero(priceTableWithPaymentCondition: Double) {
        productView.productPriceTable?.setPriceTablePositiveColor(priceTableWithPaymentCondition)
        productView.productSellingPrice?.visibility = View.INVISIBLE
    }

    /**
     * Called only for products in stock. When selling is off, the prices are hidden and the total
     * becomes INVISIBLE, so its space is kept.
     */
    private fun verifyLoggedUserSellingEnabled() {
        if (LoggedUser.sellingEnabled) {
            productView.productTotalValueView?.visibility = View.VISIBLE
            productView.productPriceTable?.visibility = View.VISIBLE
            productView.productSellingUnit?.visibility = View.VISIBLE
        } else {
            productView.productPriceTable?.visibility = View.GONE
            productView.productSellingUnit?.visibility = View.GONE
            productView.productTotalValueView?.visibility = View.INVISIBLE
            productView.productSellingPrice?.visibility = View.GONE
        }
    }

    /**
     * Sets the low-stock alert, the row's activated state and the suggestion button first, then
     * chooses either the quantity layout or the notify layout.
     */
    private fun checkProductStock(
        productStock: Int,
        hasStock: Boolean,
        hasSuggestedProducts: Boolean,
        catalogProduct: Product
    ) {
        setVisibilityLowStockAlert(productStock, catalogProduct, hasStock)
        // The row is marked activated only when the product is in stock.
        this@BaseProductViewHolder.itemView.isActivated = hasStock

        checkSimilarProducts(catalogProduct, hasSuggestedProducts, hasStock)

        if (hasStock) {
            productView.notifyButton?.visibility = View.GONE
            productView.productAmountContainerView?.visibility = View.VISIBLE
            verifyLoggedUserSellingEnabled()
        } else {
            showComponentsToNotify()
        }
    }

    /**
     * Shared by the out-of-stock and data-error paths. Unlike the restricted mix path, the total
     * stays VISIBLE here.
     */
    private fun showComponentsToNotify() {
        productView.notifyButton?.visibility = View.VISIBLE
        productView.productAmountContainerView?.visibility = View.GONE
        productView.productPriceTable?.visibility = View.GONE
        productView.productSellingPrice?.visibility = View.GONE
        productView.productTotalValueView?.visibility = View.VISIBLE
    }

    /**
     * For a client with a restricted mix, a product outside the mix shows the restriction
     * indicator, hides every purchase control, deactivates the row and skips the stock check. All
     * other products go through checkProductStock.
     */
    private fun setRestrictionsItemView(
        productStock: Int,
        hasStock: Boolean,
        thisProductIsWithinTheRestrictedMix: Boolean,
        hasSuggestedProducts: Boolean,
        catalogProduct: Product
    ) {
        if (globalValueUtils.thisClientHasRestrictedMix) {
            if (thisProductIsWithinTheRestrictedMix) {
                productView.productRestrictedMixIndicator?.visibility = View.GONE
                checkProductStock(productStock, hasStock, hasSuggestedProducts, catalogProduct)
            } else {
                productView.productRestrictedMixIndicator?.visibility = View.VISIBLE
                productView.notifyButton?.visibility = View.GONE
                productView.productAmountContainerView?.visibility = View.GONE
                productView.productPriceTable?.visibility = View.GONE
                productView.productSellingPrice?.visibility = View.GONE
                productView.productTotalValueView?.visibility = View.INVISIBLE

                this.itemView.isActivated = false
            }
        } else {
            checkProductStock(productStock, hasStock, hasSuggestedProducts, catalogProduct)
        }

    }

    /**
     * The client billing result and the monthly billing result each update their own indicator.
     */
    private fun checkProductWasBilled(
        productBilling: ProductBilling,
        productBillingMonth: ProductBillingMonth
    ) {
        productView.billedClientIndicatorView?.checkProductWasBilled(productBilling)
        productView.billedMonthIndicatorView?.checkProductWasBilledMonth(productBillingMonth)
    }

    /**
     * The suggestion button receives the showSuggestedProducts listener built with true. The
     * description click in addListeners uses false.
     */
    private fun checkSimilarProducts(
        catalogProduct: Product,
        hasSuggestedProducts: Boolean,
        hasStock: Boolean
    ) {
        productView.showSuggestedProductView?.setVisibilitySuggestedProduct(
            hasSuggestedProducts, hasStock,
            baseProductViewHolderClickHandlers.showSuggestedProducts(
                catalogProduct,
                true,
                context
            )
        )
    }

    /**
     * These listeners are replaced on every bind, so each one captures the product of the current
     * binding.
     */
    private fun addListeners(catalogProduct: Product) {
        productView.productDescriptionView?.setOnClickListener(
            baseProductViewHolderClickHandlers.showSuggestedProducts(
                catalogProduct,
                false,
                context
            )
        )

        productView.productImageView.setOnClickListener(getImageProductClickListener(catalogProduct.productId))

        productView.notifyButton?.setOnClickListener {
            baseProductViewHolderClickHandlers.onClickNotifyButton(catalogProduct, it)
        }
        // Uses the clicked view's context to open the product's offers.
        productView.inOfferView?.setOnClickListener {
            it.context.showProductOffers(catalogProduct)
        }


    }


    /**
     * Posted to the main looper because it is called from the load coroutine. The flag is read
     * when the post runs, not when it is queued.
     */
    fun startBannerOfferAnimation() {
        Handler(Looper.getMainLooper()).post {
            productView.inOfferView?.visibility = if (activeAnimationBannerOffer) View.VISIBLE else View.GONE
        }
    }

    /**
     * Casts itemView to reach the section header.
     */
    fun setSectionVisibility(visibility: Int) {
        (itemView as BaseProductView).sectionName?.visibility = visibility
    }

    /**
     * Casts itemView the same way to reach the section action container.
     */
    fun setSectionActionVisibility(visibility: Int) {
        (itemView as BaseProductView).sectionActionContainerView?.visibility = visibility
    }
}
