/*
 * Shows one offer's products in a paged RecyclerView, with a header view summarising the offer.
 * When the view is created, the offer is read from the arguments. A coroutine on the IO dispatcher
 * then loads the activator products and bonus products, their per-product data and their
 * subgroups, in that order. It posts the first page to the adapter on the UI thread and shows the
 * header. A scroll listener appends later pages, and bus events update rows or refresh the header
 * after an offer update. Back press and the breadcrumb pop the navigation stack, and the Koin
 * scope is closed on destroy.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.events.OnLeftSwipeEvent
import com.weltalix.prinomex.events.OnRightSwipeEvent
import com.weltalix.prinomex.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.extensions.getElementsInCurrentPagination
import com.weltalix.prinomex.extensions.getStartElementsInPagination
import com.weltalix.prinomex.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.presenter.OfferManualFragmentPresenter
import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import com.weltalix.prinomex.usecases.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LinearLayoutManagerCustom
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.listener.PaginationListener
import com.weltalix.prinomex.view.adapter.OfferManualListRecyclerAdapter
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.HeaderOfferView
import com.weltalix.prinomex.view.utils.RecyclerViewOnTouchController
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class OfferManualFragment : InternalMenuFragment() {

    /**
     * getOrCreateScope reuses an open scope with this id if one exists; the scope is closed in the
     * destroy callback registered in onViewCreated.
     */
    private val scopeForOfferManualFragment = getKoin().getOrCreateScope(
        "OfferManualFragment", named(
            "OfferManualFragment"
        )
    )

    /**
     * Resolved eagerly when the fragment is constructed, unlike the use cases below, which `by
     * inject` resolves lazily on first access.
     */
    private val presenter = scopeForOfferManualFragment.get<OfferManualFragmentPresenter>()
    private val loadProductDataUseCase by inject<LoadProductDataUseCase>()
    private val updateOnSelectedAmountMultipleChangedEventUseCase by inject<UpdateOnSelectedAmountMultipleChangedEventUseCase>()
    private val updateProductDataMutableValueUseCase by inject<UpdateProductDataMutableValueUseCase>()
    private val updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase by inject<UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase>()
    /**
     * Created on first use and kept by the fragment instance, so a recreated view reattaches the
     * same adapter; a row click opens the product detail dialog.
     */
    private val adapter: OfferManualListRecyclerAdapter by lazy {
        OfferManualListRecyclerAdapter(this) { product -> showDetailProduct(product) }
    }
    /**
     * Refilled by getActivatorsListAsync on every load.
     */
    private val activatorsList: MutableList<OfferActivatorProduct> = mutableListOf()
    /**
     * Holds activator products first and bonus products after them, so indexes here define page
     * boundaries.
     */
    private val offerProductsList: MutableList<Product> = mutableListOf()
    /**
     * Per-product data for offerProductsList, paged with the same offsets.
     */
    private val allProductsDataList: MutableList<ProductData> = mutableListOf()
    /**
     * Passed to the adapter with every addItems call, so it must be loaded before the first page
     * is added.
     */
    private val subGroupList: MutableList<SubGroup> = mutableListOf()

    private var offer: Offer? = null
    /**
     * Stays 0 when offer is null or until initCurrentActivationAsync finishes.
     */
    private var currentActivation: Int = 0
    private var listLastPosition = 0
    /**
     * True only while adapter.addItems runs on the UI thread; the pagination listener reads it
     * through isLoading.
     */
    private var loadingList = false
    /**
     * Start index of the next page passed to getElementsInCurrentPagination.
     */
    private var productListOffset = 0
    private fun showDetailProduct(product: Product) {
        // The dialog's catalog redirect passes the suggested products with this product's subgroup
        // and lucky flag; the other redirect parameters keep their defaults.
        ObservableUtils.notifyShowDialogDetailProduct(product, message = "",
            redirectToCatalog = { suggestedProducts ->
                redirectToCatalog(
                    suggestedProductList = suggestedProducts,
                    subgroupId = product.subgroupId,
                    lucky = product.lucky
                )
            },
            showTags = true
        )
    }

    private fun redirectToCatalog(
        suggestedProductList: List<Product>? = null,
        subgroupId: String? = null,
        lucky: Boolean = false,
        sectionName: String? = null,
        offerId: String? = null,
        hasRedirect: Boolean = false
    ) {
        // Navigation is posted to the UI thread; any exception thrown by findNavController or
        // navigate is printed and swallowed, leaving the user on this screen.
        activity?.runOnUiThread {
            try {
                findNavController().navigate(
                    OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                        suggestedProductList = suggestedProductList?.toTypedArray(),
                        subgroupId = subgroupId,
                        luckyNumberBoolean = lucky,
                        sectionName = sectionName,
                        offerId = offerId,
                        fromRedirect = hasRedirect
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the local offer and the base class offer id in step; a null value leaves the base id
     * untouched.
     */
    private fun setOffer(value: Offer?) {
        offer = value
        value?.let { super.setOfferId(it.offerId) }
    }

    /**
     * The callback is always enabled but only acts when the fragment was opened with fromRedirect.
     * It pops back to the catalog list, or navigates up if that destination is not on the stack,
     * and picks the crumb and resets filters only if one of them succeeded. A missing arguments
     * bundle throws inside the try and is only printed.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                if (OfferManualFragmentArgs.fromBundle(arguments!!).fromRedirect) {
                    if (
                        findNavController().popBackStack(R.id.catalogProductListFragment, false)
                        || findNavController().navigateUp()
                    ) {
                        pickCrumb()
                        resetFilters(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCrumb(): Crumb =
        Crumb(requireContext()).apply {
            // Falls back to an empty id when the offer is not yet set, because the crumb can be
            // built before onViewCreated.
            label =
                context.getString(R.string.offer_manual_fragment_crumb_label, offer?.offerId ?: "")
            setOnClickListener {
                try {
                    // With inclusive false this fragment stays on top; crumb and filters are reset
                    // only if the stack actually changed.
                    if (findNavController().popBackStack(R.id.offerManualFragment, false)) {
                        pickCrumb()
                        resetFilters(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        resetFilters()

        // Returns null when there is no container; the framework then does not call onViewCreated,
        // so no loading starts.
        return container?.let { parent ->
            LayoutInflater.from(parent.context).inflate(R.layout.offer_manual_layout, parent, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? yields null if the "offer" parcelable is absent or not an Offer; the later offer!!
        // calls then throw inside the loading coroutine.
        setOffer(arguments!!.getParcelable<Parcelable>("offer") as? Offer)
        // Runs on the main dispatcher at the same time as the IO load below; neither waits for the
        // other.
        initCurrentActivationAsync()
        fragmentLifecycleObserver.addOnDestroyCallback {
            scopeForOfferManualFragment.close()
            // Records mustRedirectToOffer as false for OfferListFragment's saved state.
            InstanceStatePersister.saveInstanceState(
                OfferListFragment::class.java.simpleName,
                Bundle().apply { putBoolean("mustRedirectToOffer", false) }
            )
        }
        try {
            // setHasStableIds throws once the adapter has observers, which happens when the same
            // adapter is reused after the view is recreated; the check and the catch cover that
            // case.
            if (adapter.hasStableIds().not()) adapter.setHasStableIds(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must run before the coroutine posts items, so that the adapter and the pagination
        // listener are attached.
        setRecyclerViewArgs()
        // Failures in this coroutine, including a null offer, go to the default handler, which
        // holds the context only weakly.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
            // Must finish first, because product data and subgroups are both derived from
            // offerProductsList.
            setDataInOfferProductListWithActivatorsAndSubsidizedProductListAsync()
            val productsIds = offerProductsList.map { it.productId }
            allProductsDataList.clear()
            allProductsDataList.addAll(
                loadProductDataUseCase.executeAsync(
                    offerProductsList,
                    offer?.offerId.nonNullable()
                )
            )
            subGroupList.clear()
            subGroupList.addAll(presenter.getSubGroupOfOfferProductsAsync(productsIds))
            // Only the first page is posted; later pages come from the scroll listener through
            // loadProductPage.
            addInRecyclerView(
                offerProductsList.getStartElementsInPagination(),
                allProductsDataList.getStartElementsInPagination()
            )
            showOfferHeader()
        }
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // The base class handles the event first; then each event type is dispatched below.
        if (event is SelectedAmountMultipleChangedEvent) {
            // The use case returns the changed row's data, or null when nothing changed, and only
            // a non-null result redraws a row.
            val productData = updateOnSelectedAmountMultipleChangedEventUseCase.execute(
                adapter.itemsData,
                event.product,
                event.amountWithMultiple
            )
            if (productData != null) {
                activity?.runOnUiThread {
                    adapter.notifyItemChanged(adapter.itemsData.indexOf(productData))
                }
            }
        } else if (event is OnLeftSwipeEvent) {
            // Left and right swipes behave the same: the swiped row is redrawn and the ProductData
            // passed to the action is ignored.
            val adapterPosition = event.adapterPosition
            activity?.runOnUiThread {
                onActionSwipe(adapterPosition) { adapter.notifyItemChanged(adapterPosition) }
            }
        } else if (event is OnRightSwipeEvent) {
            val adapterPosition = event.adapterPosition
            activity?.runOnUiThread {
                onActionSwipe(adapterPosition) { adapter.notifyItemChanged(adapterPosition) }
            }
        } else if (event is FinishSelectAmountMultipleBottomViewAndAddInCartEvent) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on IO and notifies no rows itself.
                updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase.executeAsync(
                    adapter.itemsData,
                    event.product
                )
            }
        } else if (event is OfferUpdateCompletedEvent) {
            // The layout manager state is captured before notifyDataSetChanged and restored right
            // after, so the full rebind keeps the scroll position.
            val scrollState =
                requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager?.onSaveInstanceState()
            refreshOfferHeader()
            showToastOnUpdateCompleted()
            lifecycleScope.launch(Dispatchers.IO) {
                // Launched on IO only to switch to Main, so the notify and the restore both run on
                // the UI thread.
                withContext(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                    view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager
                        ?.onRestoreInstanceState(scrollState)
                }
            }
        }
    }

    private fun refreshOfferHeader() {
        // Refreshes the header on IO; the completion handler ends the header's loading state on
        // the UI thread whether the refresh succeeded, failed or was cancelled.
        lifecycleScope.launch(Dispatchers.IO) {
            offer?.let { offer ->
                requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                    ?.refreshAsync(offer)
            }
        }.invokeOnCompletion {
            activity?.runOnUiThread {
                view?.findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                    ?.finishLoading()
            }
        }
    }

    private fun showToastOnUpdateCompleted() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.offer_update_completed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Puts the header into its loading state before changing the amount. In this file, that state
     * is ended by refreshOfferHeader on OfferUpdateCompletedEvent, or by the completion handler
     * when the returned job fails.
     */
    fun changeQtdAsync(
        product: Product,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job {
        requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
            ?.startLoading()
        return OrderInProgress.changeItemAmountAsync(
            product.productId,
            newAmount,
            false,
            offerId,
            escalatedId,
            true
        ).also { job ->
            job.invokeOnCompletion(onFinishChangedQtdHandler())
        }
    }

    /**
     * A normal completion (cause null) does nothing here. A failure ends the header's loading
     * state, but a cancellation leaves it running. Every non-null cause, cancellation included, is
     * printed.
     */
    private fun onFinishChangedQtdHandler(): (Throwable?) -> Unit = { cause ->
        cause?.let {
            if (it !is CancellationException) {
                activity?.runOnUiThread {
                    view?.findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                        ?.finishLoading()
                }
            }
            it.printStackTrace()
        }
    }

    /**
     * Activators come before bonus products, and this order fixes every row position and page
     * slice.
     */
    private suspend fun setDataInOfferProductListWithActivatorsAndSubsidizedProductListAsync(): List<Product> {
        offerProductsList.clear()
        offerProductsList.addAll(getActivatorsListAsync())
        offerProductsList.addAll(getBonusProductListAsync())
        return offerProductsList
    }

    private suspend fun getActivatorsListAsync(): List<Product> {
        // Needs a non-null offer; activatorsList is refilled on each call.
        activatorsList.clear()
        activatorsList.addAll(presenter.loadActivatorAsync(offer!!.offerId))
        // Activator products are marked as not subsidized, while bonus products are marked as
        // subsidized in getBonusProductListAsync.
        return presenter.getProductListAsync(activatorsList.map { it.productId }).also { products ->
            products.forEach { it.isSubsidized = false }
        }
    }

    private suspend fun getBonusProductListAsync(): List<Product> =
        presenter.loadBonusAsync(offer!!.offerId).run {
            presenter.getProductListAsync(map { it.productId }).onEach { it.isSubsidized = true }
        }

    private fun addInRecyclerView(
        offerProductsList: List<Product>,
        productDataList: List<ProductData>
    ) {
        // The loading flag is set and cleared on the UI thread around addItems, so the scroll
        // listener does not request a new page while items are being added.
        activity?.runOnUiThread {
            loadingList = true
            adapter.addItems(offerProductsList, productDataList, subGroupList)
            loadingList = false
        }
    }

    private fun showOfferHeader() {
        offer?.let { showOffer ->
            requireView().findViewById<HeaderOfferView>(R.id.offer_manual_header_container)
                ?.show(showOffer, false, true)
        }
    }


    /**
     * Negative positions, such as RecyclerView.NO_POSITION, are ignored; positions beyond
     * itemsData are not checked.
     */
    private fun onActionSwipe(adapterPosition: Int, action: (ProductData) -> Unit) {
        if (activity != null && adapterPosition >= 0) {
            action(adapter.itemsData[adapterPosition])
        }
    }

    /**
     * A slice is appended only while offset + 30 is below the size; otherwise the adapter is
     * cleared and the whole list re-added. For example, with 70 products and an offset of 31, 61 <
     * 70 appends a slice; at offset 62, 92 ≥ 70, so all 70 rows are shown and isLastPage becomes
     * true.
     */
    private fun loadProductPage() {
        if (productListOffset < offerProductsList.size && productListOffset + 30 < offerProductsList.size) {
            addInRecyclerView(
                offerProductsList.getElementsInCurrentPagination(productListOffset),
                allProductsDataList.getElementsInCurrentPagination(productListOffset)
            )
        } else {
            adapter.clear()
            addInRecyclerView(offerProductsList, allProductsDataList)
        }
    }

    private fun setRecyclerViewArgs() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManagerCustom(
                context,
                heightScreenDimension
            )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setCacheItemViewDefault()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setDividerItemDecoration()
        // Each loadMoreItems call moves the offset by 31 before loading the page.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            PaginationListener() {
            override fun loadMoreItems() {
                // Advance to the next page before loading it
                productListOffset += 31
                loadProductPage()
            }

            override fun isLastPage(): Boolean {
                // Paging stops once the adapter holds as many items as offerProductsList.
                return adapter.itemCount == offerProductsList.size
            }

            override fun isLoading(): Boolean {
                return loadingList
            }
        })

        activity?.let {
            // Built only for its effect on the RecyclerView; the instance itself is not stored.
            RecyclerViewOnTouchController(
                activity as Activity,
                requireView().findViewById<RecyclerView>(R.id.recycler_view)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Any bottom views that are still open are hidden when the fragment pauses.
        bottomViewUtils.hideAll(activity as Activity?)
    }

    private fun initCurrentActivationAsync() {
        // Runs on lifecycleScope's main dispatcher; getAmountActivatedNonNullable turns the order
        // lookup into the Int stored in currentActivation.
        lifecycleScope.launch() {
            offer?.let { offer ->
                currentActivation =
                    presenter.getOfferInOrderAsync(offerId = offer.offerId)
                        .getAmountActivatedNonNullable()
            }
        }
    }
}
