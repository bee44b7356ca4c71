/*
 * Shows one automatic offer, which pairs an activator product with a bonus product, and lets the
 * user change how many times it is in the order. The offer comes from the navigation arguments in
 * onViewCreated, and setOfferInfo loads the product data on an IO coroutine.
 * setDataActivatorProductAsync must finish before setDataBonusProductAsync, because the bonus
 * prices are read from the activator's price table, discount and escalated id.
 * refreshMutableValuesAsync turns the stored prices and order amounts into totals. Every UI write
 * is posted back with runOnUiThread, and the Koin scope that supplies the presenter is closed when
 * the fragment is destroyed.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.exception.PriceTableProductNotFoundException
import com.weltalix.prinomex.exception.ProductActivatorNotFoundException
import com.weltalix.prinomex.exception.ProductBonusNotFoundException
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.interfaces.click_handlers.AutomaticOfferClickHandlers
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.product.AutomaticOfferProductView
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.HeaderOfferView
import com.weltalix.prinomex.view.utils.OfferLimitViewUtils
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class OfferAutomaticFragment :
    InternalMenuFragment(), AutomaticOfferClickHandlers {
    /**
     * getOrCreateScope reuses an open scope with this id, so instances share one scope until the
     * destroy callback registered in onViewCreated closes it.
     */
    private val scopeForOfferAutomaticFragment = getKoin().getOrCreateScope(
        "OfferAutomaticFragment",
        named("OfferAutomaticFragment")
    )
    /**
     * Resolved from the scope when the fragment is constructed, so the scope must still be open at
     * that point.
     */
    private val presenter = scopeForOfferAutomaticFragment.get<OfferAutomaticFragmentPresenter>()

    internal var productActivator: Product? = null
    /**
     * Result of presenter.getSellingPrice on the payment-condition table price and the discount.
     * refreshMutableValuesAsync multiplies it by the activator amount.
     */
    internal var productActivatorSellingPrice: Double = 0.0
    internal var productActivatorTablePriceWithPaymentCondition: Double = 0.0
    internal var productActivatorDiscount: Double = 0.0
    /**
     * Filled by setDataActivatorProductAsync and reused by setDataBonusProductAsync to compute the
     * bonus discount.
     */
    internal var productActivatorEscalatedId: String? = ""
    internal var productBonus: Product? = null
    internal var bonusProductSellingPrice: Double = 0.0
    /**
     * Number of bonus units granted per activation; taken from rewardProduct of the first bonus
     * entry.
     */
    private var amountRewardBonusProduct: Int = 0
    internal var offer: Offer? = null
    /**
     * Tracks the running amount-change coroutine, so a new tap can cancel it instead of starting a
     * second one.
     */
    internal lateinit var addItemJob: Job
    internal lateinit var invokeOnCompletionJob: Job

    private val financierUtils: FinancierUtils by inject(mode = LazyThreadSafetyMode.NONE)
    private val offerLimitViewUtils: OfferLimitViewUtils by inject(mode = LazyThreadSafetyMode.NONE)



    /**
     * If an earlier completion job is still active, it is cancelled and nothing new is launched.
     * Otherwise a refresh runs only when the update failed with a non-cancellation error.
     */
    internal fun updateOfferCompletionHandler(cause: Throwable?) {
        if (this::invokeOnCompletionJob.isInitialized && invokeOnCompletionJob.isActive) {
            invokeOnCompletionJob.cancel(CancellationException("User interaction"))
            return
        }
        invokeOnCompletionJob = lifecycleScope.launch(Dispatchers.IO) {
            if(cause!=null && cause !is CancellationException){
                refreshMutableValuesAsync()
                // The header is refreshed only when an offer is set, but finishLoading runs in
                // either case, so the loading state always ends on this path.
                offer?.let { getOfferHeaderView()?.refreshAsync(it) }
                getOfferHeaderView()?.finishLoading()
            }
        }
        // Any cause is printed, including a cancellation.
        cause?.printStackTrace()
    }

    override fun getBackPressedCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try{
                pickCrumb()
                resetFilters(shouldRecreateList = false)
                // Reaching this screen by redirect pops back to the catalog list and keeps it on
                // the stack. Otherwise it goes one step up. The crumb and filters are reset first
                // in both cases.
                if (OfferAutomaticFragmentArgs.fromBundle(arguments!!).fromRedirect)
                    findNavController().popBackStack(R.id.catalogProductListFragment, false)
                else
                    findNavController().navigateUp()
            }catch(e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null when there is no container. The action bar hidden here is shown again in
     * onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? MenuActivity)?.supportActionBar?.hide()
        resetFilters()
        return container?.let {
            LayoutInflater.from(it.context).inflate(
                R.layout.automatic_offer_layout,
                it,
                false
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)
        // Must be set before setOfferInfo and showOfferHeader, because both do nothing while offer
        // is null.
        offer = OfferAutomaticFragmentArgs.fromBundle(arguments!!).offer
        this.setOfferInfo()
        // On destroy, the scope is closed and the offer list is told not to redirect back to an
        // offer.
        fragmentLifecycleObserver.addOnDestroyCallback {
            scopeForOfferAutomaticFragment.close()
            InstanceStatePersister.saveInstanceState(
                OfferListFragment::class.java.simpleName,
                Bundle().apply { putBoolean("mustRedirectToOffer", false) })
        }
        showOfferHeader()
    }

    private fun showOfferHeader() {
        offer?.let {
            view?.findViewById<HeaderOfferView>(R.id.offer_automatic_header_container)?.show(it)
        }
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is EscalatedProductDiscountChangedEvent -> activity?.runOnUiThread {
                refreshFragment()
            }
            is OfferUpdateCompletedEvent -> lifecycleScope.launch(Dispatchers.IO) {
                refreshMutableValuesAsync()
                offer?.let { getOfferHeaderView()?.refreshAsync(it) }
            }
        }
    }

    private fun setOfferInfo() {
        offer?.let {
            // Errors from the loading chain go to the shared exception handler instead of crashing
            // the coroutine.
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                setOfferInfoLetLambda(it, this@OfferAutomaticFragment)
            }
        }
    }

    internal suspend fun setDataActivatorProductAsync(offer: Offer) {
        // When the offer has no activator, the id becomes empty and getProductAsync is called with
        // it.
        val activatorId =
            presenter.getFirstActivatorProductAsync(offer.offerId)?.productId.orEmpty()
        // ProductNotFoundException is rethrown as ProductActivatorNotFoundException, so callers
        // can tell which product of the offer is missing.
        productActivator = try {
            presenter.getProductAsync(activatorId)
        } catch (e: ProductNotFoundException) {
            throw ProductActivatorNotFoundException()
        }
        productActivatorEscalatedId = productActivator?.getEscalatedIdAsync()
        val hasEscalateId = !productActivatorEscalatedId.isNullOrEmptyOrBlank()
        val productActivatorPriceTable =
            productActivator?.getPriceTableProductByCurrentClientAsync()
        val frozenPrice = productActivatorPriceTable?.frozenPrice
        val price = productActivatorPriceTable?.price
        // Requires the client's price table to have both a price and a frozen price; the !!
        // operators throw if either is null.
        productActivatorTablePriceWithPaymentCondition =
            financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
                tablePrice = price!!,
                frozenPrice = frozenPrice!!
            )
        productActivatorDiscount = productActivator!!.getDiscountAsync(productActivatorEscalatedId, frozenPrice)
        productActivatorSellingPrice = presenter.getSellingPrice(
            productActivatorTablePriceWithPaymentCondition,
            productActivatorDiscount
        )
        // Only the UI update is posted to the main thread. The price fields above are already set
        // when it runs.
        activity?.runOnUiThread(setDataActivatorProductAsyncRunnable(this, hasEscalateId))
    }

    internal suspend fun setDataBonusProductAsync(offer: Offer) {
        // The bonus entry supplies both the reward amount and the product id.
        val freeProduct = presenter.getFirstBonusProductAsync(offer.offerId)
        amountRewardBonusProduct = freeProduct.rewardProduct
        productBonus = presenter.getProductAsync(freeProduct.productId)
        val escalatedId = productBonus?.getEscalatedIdAsync()
        val hasEscalateId = !escalatedId.isNullOrEmptyOrBlank()

        // The activator's price table is used here, not the bonus product's. A null
        // productActivator therefore ends in PriceTableProductNotFoundException below.
        val productActivatorPriceTable =
            productActivator?.getPriceTableProductByCurrentClientAsync()

        // getEscalatedIdAsync was reached through a safe call, so a missing bonus product only
        // fails at this check.
        if (productBonus == null)
            throw ProductBonusNotFoundException()

        if (productActivatorPriceTable == null)
            throw PriceTableProductNotFoundException()

        val frozenPrice = productActivatorPriceTable.frozenPrice
        val price = productActivatorPriceTable.price
        // Uses the activator's escalated id stored by setDataActivatorProductAsync.
        val bonusProductDiscount = productActivator?.getDiscountAsync(productActivatorEscalatedId, frozenPrice)
        val bonusProductTablePrice =
            financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
                tablePrice = price,
                frozenPrice = frozenPrice
            )
        bonusProductSellingPrice =
            presenter.getSellingPrice(bonusProductTablePrice, bonusProductDiscount!!)
        activity?.runOnUiThread(setDataBonusProductAsyncRunnable(this, hasEscalateId, bonusProductTablePrice, bonusProductDiscount))
    }

    internal suspend fun refreshMutableValuesAsync() {
        // Returns without any UI change until the offer and both products are loaded.
        val offer = offer ?: return
        if (productActivator == null || productBonus == null)
            return
        val offerInOrder = presenter.getOfferInOrderAsync(offer.offerId)
        val activation = offerInOrder.amountActivatedNonNullable
        val amountActivator = presenter.getActivatorProductAmountAsync(
            productActivator!!.productId,
            offer.offerId
        )
        // Example: an activator amount of 4 at a selling price of 10.0 gives a total of 40.0.
        val totalActivator = amountActivator * productActivatorSellingPrice
        // Example: 2 reward units per activation and 3 activations give 6 bonus units. At a price
        // of 1.5 that is a total of 9.0.
        val amountBonus = amountRewardBonusProduct * activation
        val totalBonus = amountBonus * bonusProductSellingPrice

        activity?.runOnUiThread(refreshMutableValuesAsyncRunnable(activation, amountActivator, amountBonus, totalActivator, totalBonus, this))
    }

    /**
     * The label carries the offer id. A click resets the filters only when popping back to this
     * destination succeeded, and an IllegalStateException from the nav controller is printed.
     */
    override fun getCrumb() = Crumb(context!!).apply {
        label = context.getString(R.string.offer_automatic_fragment_crumb_label, offer?.offerId.orEmpty())
        setOnClickListener {
            try{
                if(findNavController().popBackStack(R.id.automaticOfferFragment, false))
                    resetFilters(shouldRecreateList = false)
            }catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    internal fun changeAmountInOrder(newAmountOrder: Int) {
        // A tap while a change is still running only cancels that change. The user must tap again
        // to start a new one.
        if (this::addItemJob.isInitialized && addItemJob.isActive) {
            addItemJob.cancel(CancellationException("User interaction"))
            return
        }

        addItemJob = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            changeAmountInOrderLambda(this@OfferAutomaticFragment, newAmountOrder)
        }
    }

    internal fun setHeaderAmountEditText(value: Int) {
        getOfferHeaderView()?.amountEditText?.setText(value.toString())
    }

    /**
     * Both products must already be loaded, because the !! operators throw otherwise. The
     * activator's whole view opens the dialog, while only the bonus description does.
     */
    internal fun addListeners() {
        onAddItemButton()
        onSubtractItemButton()
        onChangeAmountEditText()
        view?.findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)?.setOnClickListener(openShowMoreInformationDialog(productActivator!!))
        view?.findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
            ?.setOnClickDescriptionListener(openShowMoreInformationDialog(productBonus!!))
    }

    private fun onAddItemButton() {
        getOfferHeaderView()?.addItemButton?.setOnClickListener {
            // The current field value is parsed again on each tap, so manual edits are included in
            // the new amount.
            val amount = getAmountInEditText() + 1
            changeAmountInOrder(amount)
        }
    }

    private fun onSubtractItemButton() {
        getOfferHeaderView()?.subtractItemButton?.setOnClickListener {
            // The field is read twice, and the button never asks for an amount below zero.
            if (getAmountInEditText() > 0) {
                val amount = getAmountInEditText() - 1
                changeAmountInOrder(amount)
            }
        }
    }

    private fun onChangeAmountEditText() {
        getOfferHeaderView()?.amountEditText?.setOnEditorActionListener(onChangeAmountEditTextListener(this))
    }

    override fun openShowMoreInformationDialog(product: Product): View.OnClickListener =
        OnClickListenerTitleProductShowMoreInformation(product, showMoreInformationLambda(this, product))

    /**
     * Delegates the limit check to offerLimitViewUtils with the current offer, the amount and the
     * product being added.
     */
    internal suspend fun checkThisOfferCanBeActivatedAsync(currentAmount: Int, product: Product): Boolean {
        return offerLimitViewUtils.verifyAllowedForAddInCartAsync(
            activity, offer, currentAmount, product, checkThisOfferCanBeActivatedLambda
        )
    }

    internal fun getAmountInEditText(): Int {
        val amountEditText = getOfferHeaderView()?.amountEditText
        // Fills an empty field before parsing. Non-numeric text would still make toInt throw.
        amountEditText?.setStandardAmountWhenEmpty()
        // Returns 0 when the header or the field is gone.
        return amountEditText?.text?.toString()?.toInt() ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MenuActivity)?.supportActionBar?.show()
    }

    /**
     * Looked up on every call, so it returns null once the view is destroyed, and callers using ?.
     * then do nothing.
     */
    internal fun getOfferHeaderView() =
        view?.findViewById<HeaderOfferView>(R.id.offer_automatic_header_container)
}
