/*
 * Shows an automatic offer as an activator product and a bonus product, and turns the activation
 * count in the header into an amount of the activator product in the order. Loading starts in
 * onViewCreated. setOfferInfo loads the activator first, then the bonus, on the IO dispatcher, and
 * only after both succeed does it show the header and attach the add, subtract and edit listeners.
 * Each amount change goes through changeAmountInOrder, which runs the offer limit check, writes
 * the order and then calls onRefreshAllValues. Refreshes run one at a time under a mutex and
 * recompute amounts and totals from the order. The presenter comes from a Koin scope that
 * onDestroy closes.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.data.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.exception.ProductActivatorNotFoundException
import com.weltalix.prinomex.exception.ProductBonusNotFoundException
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.exception.ProductPresentationNotFoundException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferListFragment
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class OfferAutomaticFragment : InternalMenuFragment(), AutomaticOfferClickHandlers {
    /**
     * getOrCreateScope reuses an open scope with the same id, so the presenter below is resolved
     * from it during construction and stays valid only until onDestroy closes the scope.
     */
    private val scopeForOfferAutomaticFragment = getKoin().getOrCreateScope(
        "OfferAutomaticFragment",
        named("OfferAutomaticFragment")
    )
    internal val presenter: OfferAutomaticFragmentPresenter =
        scopeForOfferAutomaticFragment.get()
    /**
     * requireArguments throws when the fragment has no arguments, so the first read must come
     * after navigation has set them.
     */
    internal val offer: Offer by lazy {
        OfferAutomaticFragmentArgs.fromBundle(requireArguments()).offer
    }
    /**
     * Copied from the activator presentation in setDataActivatorProductAsync and stays empty until
     * then.
     */
    internal var productActivatorEscalatedId: String = ""
    private val offerLimitViewUtils: OfferLimitViewUtils by inject()
    internal var productActivatorPresentation: ProductPresentation? = null
    internal var productBonusPresentation: ProductPresentation? = null
    /**
     * Unit selling price of the activator. refreshMutableValuesAsync multiplies it by the amount
     * in the cart to get the total shown.
     */
    internal var productActivatorSellingPrice = 0.0
    internal var bonusProductSellingPrice = 0.0
    /**
     * Bonus units granted per activation. For example, 2 per activation with 3 activations gives 6
     * bonus units.
     */
    private var amountRewardBonusProduct = 0
    /**
     * Header refresh started by updateOfferCompletionHandler, kept so a later call can see whether
     * it is still running.
     */
    internal var invokeOnCompletionJob: Job? = null
    /**
     * Unlike offer, this falls back to the default inclusion type code when no arguments are set.
     */
    internal val inclusionTypeCodeArgsFragment by lazy {
        if (arguments != null)
            OfferAutomaticFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode
        else
            InclusionTypeCode.Default.code
    }
    /**
     * The order change in progress, if any. changeAmountInOrder checks it to decide between
     * cancelling and starting.
     */
    internal var addItemJob: Job? = null

    /**
     * When the previous refresh is still active, this call cancels it and returns, so it neither
     * starts a new refresh nor prints the cause. Otherwise it launches a refresh for the given
     * cause.
     */
    internal fun updateOfferCompletionHandler(cause: Throwable?) {
        invokeOnCompletionJob?.let {
            if (it.isActive) {
                it.cancel(CancellationException("User interaction"))
                return
            }
        }
        invokeOnCompletionJob = headerRefreshOnError(cause)
        cause?.printStackTrace()
    }

    /**
     * A null cause or a cancellation is not treated as an error, so the job ends without reloading
     * values or stopping the header's loading state.
     */
    private fun headerRefreshOnError(cause: Throwable?): Job {
        return lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            if (cause != null && cause !is CancellationException) {
                onRefreshAllValues()
                offerHeaderView?.finishLoading()
            }
        }
    }

    /**
     * Back always navigates up in this fragment's navigation graph.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The action bar hidden here is shown again in onDestroyView. With a null container no view is
     * inflated and null is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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

    /**
     * Besides closing the Koin scope, this saves a flag of false under the offer list fragment's
     * simple name through InstanceStatePersister.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeForOfferAutomaticFragment.close()
        val name = OfferListFragment::class.java.simpleName
        val bundle = Bundle().apply { putBoolean("mustRedirectToOffer", false) }
        InstanceStatePersister.saveInstanceState(name, bundle)
    }
    /**
     * All data loading for the screen starts here, once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOfferInfo()
    }

    /**
     * view!! throws if this runs when the fragment has no view.
     */
    internal fun showOfferHeader() {
        view!!.findViewById<HeaderOfferView>(R.id.offer_automatic_header_container)
            ?.show(offer)
    }

    /**
     * A completed offer update triggers a full refresh off the main thread. A change in the
     * escalated product discount goes to refreshFragment.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is EscalatedProductDiscountChangedEvent -> refreshFragment()
            is OfferUpdateCompletedEvent -> onOfferUpdateCompletedEvent()
        }
    }

    /**
     * Launched on lifecycleScope, so the refresh is dropped if the lifecycle ends first.
     */
    private fun onOfferUpdateCompletedEvent() {
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            onRefreshAllValues()
        }
    }

    // One refresh at a time: one that read the order before a change can't write its values
    // after those of the refresh that the change's offer update starts.
    private val refreshMutex = Mutex()

    /**
     * Row values are refreshed before the header, and both happen inside the same lock.
     */
    internal suspend fun onRefreshAllValues() = refreshMutex.withLock {
        refreshMutableValuesAsync()
        offerHeaderView?.refreshAsync(offer)
    }

    /**
     * The activator is loaded before the bonus, so a missing activator stops the bonus from
     * loading. Listeners are attached only after both load, so buttons do nothing before that.
     * Known lookup failures show a toast and leave the screen. Any other failure is rethrown to
     * dumpsterExceptionHandler.
     */
    private fun setOfferInfo() {
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            runCatching {
                setDataActivatorProductAsync(offer)
                setDataBonusProductAsync(offer)
            }.onSuccess {
                withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                    showOfferHeader()
                    addListeners()
                }
                return@launch
            }.onFailure { cause ->
                val errorMessage = when (cause) {
                    is ProductActivatorNotFoundException -> R.string.product_activator_not_found
                    is ProductBonusNotFoundException -> R.string.product_bonus_not_found
                    is ProductNotFoundException, is ProductPresentationNotFoundException -> R.string.active_offer_error_on_select
                    else -> null
                }

                errorMessage?.let { message ->
                    withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        findNavController().navigateUp()
                    }
                } ?: throw cause
            }
        }
    }

    /**
     * Throws ProductActivatorNotFoundException when the offer has no activator. The fields and the
     * view are set together on the main dispatcher once the presentation is loaded.
     */
    internal suspend fun setDataActivatorProductAsync(offer: Offer) {
        val activatorProductOfOffer = presenter.getFirstActivatorProductAsync(offer.offerId)
            ?: throw ProductActivatorNotFoundException()
        val productPresentation =
            getProductPresentation(activatorProductOfOffer.productId.nonNullable())

        withContext(Dispatchers.Main + dumpsterExceptionHandler) {
            productActivatorPresentation = productPresentation
            productActivatorEscalatedId = productPresentation.productData.escalatedId
            productActivatorSellingPrice = productPresentation.productData.sellingPrice
            activatorProductView?.setProductView(productPresentation, false, this@OfferAutomaticFragment, offer)
        }
    }

    /**
     * The reward per activation is stored before the presentation lookup, so it is kept even if
     * that lookup throws.
     */
    internal suspend fun setDataBonusProductAsync(offer: Offer) {
        val bonusProductOfOffer = presenter.getFirstBonusProductAsync(offer.offerId)
            ?: throw ProductBonusNotFoundException()
        amountRewardBonusProduct = bonusProductOfOffer.rewardProduct
        val productPresentation = getProductPresentation(bonusProductOfOffer.productId)

        withContext(Dispatchers.Main + dumpsterExceptionHandler) {
            productBonusPresentation = productPresentation
            bonusProductSellingPrice = productPresentation.productData.sellingPrice
            bonusProductView?.setProductView(productPresentation, true, this@OfferAutomaticFragment, offer)
        }
    }

    /**
     * A ProductNotFoundException is rethrown as ProductPresentationNotFoundException, and
     * setOfferInfo maps both to the same message. Other exceptions pass through unchanged.
     */
    private suspend fun getProductPresentation(productId: String): ProductPresentation =
        try {
            presenter.getProductPresentationAsync(
                productId,
                offer.offerId
            )
        } catch (exception: ProductNotFoundException) {
            throw ProductPresentationNotFoundException()
        }

    /**
     * Atualiza todos os valores dependentes do [Offer] para montar o layout da tela de [OfferAutomaticFragment].
     */
    private suspend fun refreshMutableValuesAsync() {
        // Does nothing until both presentations have loaded, so an event that arrives during
        // loading changes nothing on screen.
        if (productActivatorPresentation == null || productBonusPresentation == null) return

        // Amounts are read from the order rather than from the edit text, so the screen reflects
        // what was actually saved. For example, 4 activator units at 2.5 give a total of 10.0, and
        // a reward of 2 with 3 activations gives 6 bonus units.
        val orderInOffer = presenter.getOfferInOrderAsync(offer.offerId)
        val amountActivated = orderInOffer.amountActivatedNonNullable
        val productActivatorAmountInCart: Int = presenter.getActivatorProductAmountAsync(requireNotNull(productActivatorPresentation).productData.product.productId, offer.offerId)
        val activatorProductTotalSellingPrice = productActivatorAmountInCart * productActivatorSellingPrice
        val bonusProductAmountInCart : Int = (amountRewardBonusProduct * amountActivated)
        val bonusProductTotalSellingPrice = bonusProductAmountInCart * bonusProductSellingPrice

        // View updates run on the main dispatcher. Clearing focus stops the edit text from staying
        // in editing mode after its text is replaced.
        withContext(Dispatchers.Main + dumpsterExceptionHandler) {
            setHeaderAmountEditText(amountActivated)
            headerViewAmountEditText?.clearFocus()
            activatorProductView?.setItemAmount(false, productActivatorAmountInCart, requireNotNull(productActivatorPresentation).productData.product.unit)
            bonusProductView?.setItemAmount(true, bonusProductAmountInCart, requireNotNull(productBonusPresentation).productData.product.unit)
            activatorProductView?.setTotal(activatorProductTotalSellingPrice)
            bonusProductView?.setTotal(bonusProductTotalSellingPrice)
        }
    }

    /**
     * The label includes the offer id. Tapping the crumb pops back to this fragment and keeps it
     * on the stack.
     */
    override fun createCrumb(): Crumb {
        return requireContext().let { ctx ->
            Crumb(ctx).apply {
                label =
                    context.getString(R.string.offer_automatic_fragment_crumb_label, offer.offerId)
                setOnClickListener {
                    this@OfferAutomaticFragment.findNavController()
                        .popBackStack(R.id.offerAutomaticFragment, false)
                }
            }
        }
    }

    /**
     * A call made while a change is still running only cancels that change and starts nothing. A
     * fast second tap therefore leaves the order as it was before the first tap, not one step
     * further. With no activator loaded, the launched job returns at once.
     */
    internal fun changeAmountInOrder(activations: Int) {
        var canceledByUser = false
        addItemJob?.let {
            if (it.isActive) {
                it.cancel(CancellationException("User interaction"))
                canceledByUser = true
            }
        }
        if (!canceledByUser)
            addItemJob = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
                val productPresentation = productActivatorPresentation ?: return@launch
                // The header counts activations; the activator's amount is that many times the
                // amount one activation needs.
                val newAmount = presenter.getAmountForNextActivation(activations, offer)
                // The order changes only when the offer limit check allows this amount of the
                // activator product.
                if (checkThisOfferCanBeActivatedAsync(newAmount, productPresentation.productData.product)) {
                    // The header shows the new count only after the order write returns. The
                    // refresh then overwrites it with the count stored in the order.
                    presenter.changeAmountInOrderAsync(
                        createOrderItemChangeData(newAmount, productPresentation, inclusionTypeCodeArgsFragment)
                    )
                    withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                        setHeaderAmountEditText(activations)
                    }
                    onRefreshAllValues()
                }
            }
    }

    /**
     * The data always names this offer as the external offer, is marked as not subsidized, and
     * flags the new amount as partial. Price, stock and escalation fields come from the activator
     * presentation.
     */
    internal fun createOrderItemChangeData(
        newAmount: Int,
        productPresentation: ProductPresentation,
        inclusionTypeCode : Int
    ): OrderItemChangeData = OrderItemChangeData(
        product = productPresentation.productData.product,
        offerIdList = productPresentation.productData.offersIdsList,
        newAmount = newAmount,
        stock = productPresentation.productData.stock,
        hasFrozenPrice = productPresentation.productData.frozenPrice,
        tablePrice = productPresentation.productData.priceTable,
        escalatedId = productPresentation.productData.escalatedId,
        externalOfferId = offer.offerId,
        subsidized = false,
        inclusionTypeCode = inclusionTypeCode,
        thisNewAmountIsPartial = true,
    )

    /**
     * The text shows activations, not product units.
     */
    internal fun setHeaderAmountEditText(activations: Int) {
        headerViewAmountEditText?.setText(activations.toString())
    }

    internal fun addListeners() {
        onAddItemButton()
        onSubtractItemButton()
        onChangeAmountEditText()
    }

    /**
     * Adds one to the number currently in the edit text. For example, "2" sends 3.
     */
    private fun onAddItemButton() {
        offerHeaderView?.addItemButton?.setOnClickListener {
            val activations = getAmountInEditText() + 1
            changeAmountInOrder(activations)
        }
    }

    /**
     * Does nothing at 0, so the count sent never goes below zero.
     */
    private fun onSubtractItemButton() {
        offerHeaderView?.subtractItemButton?.setOnClickListener {
            if (getAmountInEditText() > 0) {
                val activations = getAmountInEditText() - 1
                changeAmountInOrder(activations)
            }
        }
    }

    /**
     * Only the Done action applies the typed count. Returning false leaves the action unconsumed,
     * so its default handling still runs.
     */
    private fun onChangeAmountEditText() {
        headerViewAmountEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                changeAmountInOrder(getAmountInEditText())
            }
            false
        }
    }

    /**
     * The detail view is given a callback that opens the photo viewer for the same product.
     */
    override fun openShowMoreInformationDialog(productPresentation: ProductPresentation) {
        ShowProductDetailUtil(lifecycleScope).show(productPresentation) {
            showProductPhotos(productPresentation.productData.product)
        }
    }

    /**
     * The viewer receives this fragment's inclusion type code along with the product.
     */
    override fun showProductPhotos(product: Product) {
        safeRun {
            if (product != null)
                ImageViewerProductDialog(
                    requireContext(),
                    lifecycleScope,
                    product,
                    inclusionTypeCodeArgsFragment
                ).show()
        }
    }

    /**
     * Delegates to the offer limit utility with an empty callback. A false result stops
     * changeAmountInOrder from writing the order.
     */
    internal suspend fun checkThisOfferCanBeActivatedAsync(
        currentAmount: Int,
        product: Product,
    ): Boolean =
        offerLimitViewUtils.verifyAllowedForAddInCartAsync(
            activity = requireActivity(),
            offer = offer,
            amount = currentAmount,
            product = product
        ) { }

    /**
     * Null when the header view is not found.
     */
    internal val headerViewAmountEditText: TextInputEditText?
        get() = offerHeaderView?.amountEditText


    /**
     * The edit text is passed through setStandardAmountWhenEmpty before it is parsed. A missing
     * view or text that is not an integer counts as 0.
     */
    internal fun getAmountInEditText() = headerViewAmountEditText
        ?.apply {
            setStandardAmountWhenEmpty()
        }
        ?.text
        ?.toString()
        ?.toIntOrNull()
        ?: 0

    /**
     * Shows the action bar again that onCreateView hid.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MenuActivity)?.supportActionBar?.show()
    }

    /**
     * Unlike the two getters below, this one throws through view!! when the fragment has no view,
     * rather than returning null.
     */
    internal val offerHeaderView: HeaderOfferView?
        get() = view!!.findViewById<HeaderOfferView>(R.id.offer_automatic_header_container)

    /**
     * Null when there is no view, so the calls that use it are skipped.
     */
    private val activatorProductView: AutomaticOfferProductView?
        get() = view?.findViewById(R.id.activator_product_view_container)

    private val bonusProductView: AutomaticOfferProductView?
        get() = view?.findViewById(R.id.bonus_product_view_container)
}
