/*
 * Shows one offer's products in a paged list and lets the user change their ordered amounts. On
 * view creation the offer is read from the arguments.
 * setDataInOfferProductListWithActivatorsAndSubsidizedProductListAsync fills offerProductsList,
 * through the scoped presenter, with activator products marked not subsidized and bonus products
 * marked subsidized. That list stays index-aligned with allProductsPresentationList and reaches
 * the adapter page by page as the scroll listener advances productListOffset. Bus events drive
 * amount changes, swipe actions and a header refresh after an update, and quantity changes go
 * through OrderInProgress while the header shows its loading state. The Koin scope opened when the
 * fragment is built is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.OnLeftSwipeEvent
import com.weltalix.prinomex.business.events.OnRightSwipeEvent
import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.data.extensions.getElementsInCurrentPagination
import com.weltalix.prinomex.data.extensions.onCompletedUpdate
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.listener.PaginationListener
import com.weltalix.prinomex.framework.presentation.adapter.OfferManualListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.commons.LinearLayoutManagerCustom
import com.weltalix.prinomex.framework.presentation.commons.RecyclerViewOnTouchController
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.toWeakReference
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class OfferManualFragment : InternalMenuFragment() {
    /**
     * The scope is looked up by a fixed id, so while one is open getOrCreateScope hands back that
     * same scope, and any instance created meanwhile shares it and the objects it holds; onDestroy
     * closes it.
     */
    private val scopeForOfferManualFragment: Scope =
        getKoin().getOrCreateScope("OfferManualFragment", named("OfferManualFragment"))
    /**
     * Resolved at construction time, so the scope's definitions must be available before the
     * fragment is instantiated.
     */
    internal val presenter: OfferManualFragmentPresenter = scopeForOfferManualFragment.get()
    private var loadingList = false
    private var listLastPosition = 0
    internal var offer: Offer? = null
    /**
     * Start index of the current page in offerProductsList; grows by 31 on each loadMoreItems call
     * and is never reset in this class.
     */
    private var productListOffset = 0
    internal val loadProductDataUseCase: LoadProductDataUseCase by inject()
    internal val loadProductPresentation: LoadProductPresentationUseCase by inject()
    internal val updateOnSelectedAmountMultipleChangedEventBusiness: UpdateOnSelectedAmountMultipleChangedEventBusiness by inject()
    internal val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase by inject()

    /**
     * Lazy, so the arguments are read on first use; a fragment without arguments falls back to
     * InclusionTypeCode.Default's code. Sent with every amount change in changeQtdAsync.
     */
    internal val inclusionTypeCodeArgsFragment: Int by lazy {
        return@lazy if (this.arguments != null)
            OfferManualFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode
        else InclusionTypeCode.Default.code
    }
    internal val adapter: OfferManualListRecyclerAdapter by lazy {
        OfferManualAdapterFactory(this)()
    }
    private val activatorsList = ArrayList<OfferActivatorProduct>()
    internal val offerProductsList = ArrayList<Product>()
    /**
     * Must stay index-aligned with offerProductsList, because loadProductPage pages both lists
     * with the same offset and hands the pair to the adapter together.
     */
    internal val allProductsPresentationList = ArrayList<ProductPresentation>()
    internal val subGroupList = ArrayList<SubGroup>()
    /**
     * Passed to Offer.onCompletedUpdate each time an offer update completes.
     */
    internal var currentActivation = 0
    /**
     * Amount changes and the update coroutine run on Dispatchers.IO, swipe handling runs on Main,
     * and every launch uses lifecycleScope, so work still pending is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when(event) {
            is SelectedAmountMultipleChangedEvent -> {
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    handleSelectedAmountMultipleChanged(event)
                }
            }
            is OnLeftSwipeEvent -> {
                onLeftSwipeEvent(event.adapterPosition)

            }
            is OnRightSwipeEvent -> {
                val adapterPosition = event.adapterPosition
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    handleMessageSwipe(adapterPosition)
                }

            }
            is OfferUpdateCompletedEvent -> {
                // The layout manager state is captured synchronously, before any coroutine starts,
                // so the update coroutine receives the scroll position as it was when the event
                // arrived; requireView throws if the view is already gone.
                val recyclerViewState =
                    requireView().findViewById<RecyclerView?>(R.id.recycler_view)?.layoutManager?.onSaveInstanceState()
                refreshOfferHeader()
                showToastOnUpdateCompleted()
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    OnMessageEventUpdateCoroutine(this@OfferManualFragment)(recyclerViewState)
                }
            }
        }
    }

    private fun onLeftSwipeEvent(adapterPosition: Int) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            handleLeftSwipe(adapterPosition)
        }
    }

    internal fun onBottomAmountBoxMultipleViewClickHandler() =
        OfferManualFragmentBottomAmountBoxClickHandler(this)

    /**
     * Leaves the header untouched when offer is null; RefreshOfferHeaderHandler runs on completion
     * in every case, including failure or cancellation.
     */
    private fun refreshOfferHeader() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            offer?.let { offer ->
                requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                    ?.refreshAsync(offer)
            }
        }.invokeOnCompletion(RefreshOfferHeaderHandler(this))
    }
    /**
     * With no offer, the label is formatted with an empty string in place of the id.
     */
    override fun createCrumb(): Crumb = with(requireContext()) {
        Crumb(this).apply {
            offer?.offerId.orEmpty().let {
                label = getString(R.string.offer_manual_fragment_crumb_label, it)
            }
            setOnClickListener(CreateCrumbClickListener(this@OfferManualFragment))
        }
    }
    /**
     * A null offer makes this a no-op; otherwise the current activation counter and both handlers
     * go to onCompletedUpdate.
     */
    private fun showToastOnUpdateCompleted() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            offer?.onCompletedUpdate(
                currentActivation,
                ShowToastOnUpdateCompletedHandler(this@OfferManualFragment),
                UpdateActivationHandler(this@OfferManualFragment)
            )
        }
    }
    /**
     * The dialog's callback receives a product list and opens the catalog with it, passing along
     * the shown product's subgroupId and lucky flag.
     */
    internal fun showDetailProduct(productPresentation: ProductPresentation) {
        ObservableUtils.notifyShowDialogDetailProduct(productPresentation,
            { products: List<Product> ->
                redirectToCatalog(products, productPresentation.productData.product.subgroupId, productPresentation.productData.product.lucky)
            }, true)

    }



    @Suppress("SameParameterValue")
    internal fun redirectToCatalog(
        suggestedProductList: List<Product>? = null,
        subgroupId: String? = null,
        lucky: Boolean = false,
        sectionName: String? = null,
        offerId: String? = null,
        hasRedirect: Boolean = false
    ) {
        // Navigation is posted to Dispatchers.Main so callers on background coroutines can use
        // this; the suggested list becomes an array for the directions call, or null when none is
        // given.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            findNavController().navigate(
                OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                    suggestedProductList?.toTypedArray(), subgroupId, lucky, sectionName, offerId,
                    hasRedirect
                )
            )
        }
    }
    /**
     * Puts the header into its loading state, then sends an OrderItemChangeData built from the
     * presentation's product data, the given external offer id and this fragment's inclusion code.
     * The returned Job lets the caller wait on or cancel the change, and onFinishChangedQtdHandler
     * is attached to it.
     */
    fun changeQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        offerId: String
    ): Job {
        requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)?.startLoading()
        LoggerUtil.printlnInDebug("---obs OfferManual - changeQtdAsync() -  inclusionTypeCodeArgsFragment = $inclusionTypeCodeArgsFragment")
        return OrderInProgress.changeItemAmountAsync(
            OrderItemChangeData(
                product = productPresentation.productData.product,
                offerIdList = productPresentation.productData.offersIdsList,
                newAmount = newAmount,
                stock = productPresentation.productData.stock,
                hasFrozenPrice = productPresentation.productData.frozenPrice,
                tablePrice = productPresentation.productData.priceTable,
                escalatedId = productPresentation.productData.escalatedId,
                externalOfferId = offerId,
                inclusionTypeCode = inclusionTypeCodeArgsFragment
            )
        ).also { job ->
            job.invokeOnCompletion(onFinishChangedQtdHandler())
        }
    }
    /**
     * Only a failure that is not a cancellation ends the header's loading here; a normal
     * completion or a cancellation leaves the loading state untouched. view? is used because the
     * job may complete after the view is destroyed. Any non-null cause, cancellation included, is
     * printed.
     */
    private fun onFinishChangedQtdHandler(): (Throwable?) -> Unit = { cause ->
        cause?.let {
            if (it !is CancellationException) {
                view?.findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                    ?.finishLoading()
            }
        }
        cause?.printStackTrace()
    }
    /**
     * Rebuilds offerProductsList from scratch with all activators first and all bonuses after, so
     * pagination indices follow that order. Returns the field itself rather than a copy, so later
     * changes to the field show through the returned value.
     */
    internal suspend fun setDataInOfferProductListWithActivatorsAndSubsidizedProductListAsync(): List<Product> {
        this.offerProductsList.clear()
        val activatorsListFormatted = getActivatorsListAsync()
        this.offerProductsList.addAll(activatorsListFormatted)
        val bonusList = getBonusProductListAsync()
        this.offerProductsList.addAll(bonusList)
        return offerProductsList
    }
    /**
     * Needs offer to be set, since offer!! throws a NullPointerException otherwise. The raw
     * activator records are kept in activatorsList, their product ids are resolved into Product
     * objects, and each product is flagged as not subsidized.
     */
    internal suspend fun getActivatorsListAsync(): List<Product> {
        activatorsList.clear()
        activatorsList.addAll(presenter.loadActivatorAsync(offer!!.offerId))
        val activatorsCodList = activatorsList.map {
            it.productId
        }
        val products = presenter.getProductListAsync(activatorsCodList)
        products.onEach { product ->
            product.subsidized = false
        }
        return products
    }

    /**
     * Same pattern as getActivatorsListAsync for the offer's bonus items, except every returned
     * product is flagged as subsidized and the raw bonus records are not kept.
     */
    internal suspend fun getBonusProductListAsync(): List<Product> {
        val bonusList = presenter.loadBonusAsync(offer!!.offerId)
        val bonusCodList = bonusList.map {
            it.productId
        }
        val bonuses = presenter.getProductListAsync(bonusCodList)
        bonuses.onEach {
            it.subsidized = true
        }
        return bonuses
    }
    /**
     * The inserted range starts at the item count before the insert. With 31 items shown and a
     * page of 31 added, positions 31 to 61 are reported. The count comes from offerProductsList,
     * so both lists passed in should have the same length.
     */
    internal fun addInRecyclerView(
        offerProductsList: List<Product>,
        productDataList: List<ProductPresentation>
    ) {
        listLastPosition = adapter.itemCount
        adapter.addAll(offerProductsList, productDataList)
        adapter.notifyItemRangeInserted(listLastPosition, offerProductsList.size)
    }
    /**
     * A null value clears offer but leaves the superclass offerId as it was.
     */
    private fun setOffer(value: Offer?) {
        offer = value
        value?.run { super@OfferManualFragment.offerId = offerId }
    }

    internal fun showOfferHeader() {
        offer?.let {
            requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                ?.show(it, hideAmountContainer = true)
        }
    }

    /**
     * Ignores the swipe when the fragment has no activity or the position is negative; otherwise
     * the item at that position is cast to ProductPresentation and handed to action inside
     * safeRun.
     */
    internal fun onActionSwipe(adapterPosition: Int, action: (ProductPresentation) -> Unit) {
        if (activity == null) return
        if (adapterPosition < 0 || adapter.getItemsData().size < adapterPosition) return
        safeRun {
            action(adapter.getItemsData()[adapterPosition] as ProductPresentation)
        }
    }
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return BackPressedCallback(this, true)
    }
    /**
     * resetFilters runs before inflation. With no container nothing is inflated and null is
     * returned, so the fragment has no view and onViewCreated is not called.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        resetFilters()
        return container?.run {
            LayoutInflater.from(this.context)
                .inflate(R.layout.offer_manual_layout, this, false)
        }
    }
    /**
     * The offer is set before any coroutine is launched here, so everything started afterwards
     * already sees it, and the recycler is configured before the product load begins. The load
     * coroutine's handler holds the context only through a weak reference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOffer(requireArguments().getParcelable<Parcelable>("offer") as? Offer)
        initCurrentActivationAsync()
        setRecyclerViewArgs()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
            WeakReference<Context>(context)
        )) {
            OnViewCreatedLoadCoroutine(this@OfferManualFragment).loadOfferProducts()
        }
    }
    /**
     * Example with 100 products: after the first scroll the offset is 31, and 31 + 30 = 61 is
     * below 100, so the page at offset 31 is appended. Offset 62 gives 92, which is still below
     * 100. At offset 93 the adapter is cleared and all 100 items are added at once. With 50
     * products, the first scroll (61 ≥ 50) already replaces the list with all 50. Runs on Main
     * because it changes the adapter.
     */
    private fun loadProductPage() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Once the next page would reach the end, the whole list is shown again
            if ((productListOffset >= offerProductsList.size) || (productListOffset + 30 >= offerProductsList.size)) {
                adapter.clear()
               addInRecyclerView(
                    offerProductsList,
                    allProductsPresentationList
                )
            } else {
                val filteredProductList = offerProductsList.getElementsInCurrentPagination(productListOffset)
                val filteredProductDataList = allProductsPresentationList.getElementsInCurrentPagination(productListOffset)
                addInRecyclerView(
                    filteredProductList,
                    filteredProductDataList
                )
            }
        }
    }
    /**
     * setHasStableIds is applied only when it is not already on, inside safeRun, and before the
     * adapter is attached, since RecyclerView refuses that change once the adapter has observers.
     */
    private fun setRecyclerViewArgs() {
        safeRun {
            if (!adapter.hasStableIds()) {
                adapter.setHasStableIds(true)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@OfferManualFragment.adapter
            layoutManager = LinearLayoutManagerCustom(this@OfferManualFragment.context, availableHeightScreen)
            setCacheItemViewDefault()
            setDividerItemDecoration()
            addOnScrollListener(object : PaginationListener() {
                override fun loadMoreItems() {
                    // Moves the offset one page forward; paging stops once isLastPage sees the
                    // adapter holding as many items as offerProductsList.
                    productListOffset += 31
                   loadProductPage()
                }
                override fun isLastPage(): Boolean =
                    this@OfferManualFragment.adapter.itemCount ==  offerProductsList.size
                override fun isLoading(): Boolean =
                    loadingList
            })
        }
        // Built on a Main coroutine from the activity's view hierarchy, and skipped when the
        // fragment has no activity.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            activity?.run {
                RecyclerViewOnTouchController(this, findViewById<RecyclerView>(R.id.recycler_view))
            }
        }
    }
    override fun onPause() {
        super.onPause()
        bottomViewUtils.hideAll(activity)
    }
    private fun initCurrentActivationAsync() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            InitCurrentActivationAsyncLambda(this@OfferManualFragment).execute()
        }
    }
    /**
     * Closing the scope lets the next fragment instance get a new scope instead of reusing this
     * one's instances; OfferManualFragmentOnDestroyAction then runs through safeRun.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeForOfferManualFragment.close()
        safeRun(OfferManualFragmentOnDestroyAction)
    }
}
