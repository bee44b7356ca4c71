/*
 * Shows one subgroup's products in a paged RecyclerView. The layout (list, full or grid) comes
 * from a saved preference, and a filter bar holds a clear-filters button, a lucky toggle, a search
 * box, a view-mode switch and a multi-select filter spinner. Every filter change, search,
 * pull-to-refresh or lucky toggle clears the adapter and calls loadProductList(0), which launches
 * an IO coroutine, adds it to the job pool and resets loadingList when it ends; paging instead
 * raises productListOffset by 30. Amount changes go through the presenter and restart a
 * five-second timer that reveals the suggested-products panel, a horizontal carousel whose arrows
 * follow its scroll position. State is persisted under keys built from the subgroup and group ids
 * and restored after an offer redirect, while event-bus messages drive redirect bookkeeping,
 * suggestion loading, swipes and adapter refreshes.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.business.events.KeyboardChangedEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.OnLeftSwipeEvent
import com.weltalix.prinomex.business.events.OnRightSwipeEvent
import com.weltalix.prinomex.business.events.OrderItemChangedEvent
import com.weltalix.prinomex.business.events.ProductStandaloneChangedEvent
import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.GridLayoutManagerCustom
import com.weltalix.prinomex.framework.ViewModeTypeUtils
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.getSuggestedMockView
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.getInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.extensions.setColorWhenHasLucky
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.getFirstCompletelyVisibleItemPosition
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.listener.PaginationListener
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView
import com.weltalix.prinomex.framework.presentation.adapter.SuggestedProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment.CatalogSubgroupFragmentState
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductSpinnerMultiSelection
import com.weltalix.prinomex.framework.presentation.commons.MultiSelectionArrayAdapter
import com.weltalix.prinomex.framework.presentation.commons.spinnerMultiSelection.SpinnerMultiSelectionListener
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferListFragment
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Acts as the search box's query listener, the product rows' click callback target and the filter
 * spinner's selection listener, so those views call back into the methods below.
 */
class CatalogProductFragment : InternalMenuFragment(), SearchView.OnQueryTextListener,
    ProductViewHolderViewClick, SpinnerMultiSelectionListener {

    /**
     * getOrCreateScope reuses an open scope with this fixed id, or creates one; onDestroy closes
     * it, so a later instance of the fragment gets a fresh scope.
     */
    private val scopeForCatalogProductFragment =
        getKoin().getOrCreateScope("CatalogProductFragment", named("CatalogProductFragment"))

    /**
     * Resolved eagerly from the scope while the fragment is being constructed, before any
     * lifecycle callback runs.
     */
    internal val presenter: CatalogProductFragmentPresenter = scopeForCatalogProductFragment.get()

    val pagerSnapHelper = PagerSnapHelper()
    internal val loadProductDataUseCase: LoadProductDataUseCase by inject()
    internal val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()
    internal val updateOnSelectedAmountMultipleChangedEventBusiness: UpdateOnSelectedAmountMultipleChangedEventBusiness by inject()
    /**
     * Holds the most recent load job; every loadProductList call replaces it, and
     * onQueryTextSubmit cancels it when loadingList is false.
     */
    private lateinit var loadProductListJob: Job
    lateinit var adapter: CatalogProductRecyclerAdapter
    private var spinnerFilters: CatalogProductSpinnerMultiSelection? = null
    var spinnerAdapter: MultiSelectionArrayAdapter? = null
    private var buttonClearFilters: FilterButtonView? = null
    internal var state: CatalogProductFragmentState? = null
    /**
     * Reported to the pagination listener through isLoading; every load job's completion handler
     * sets it back to false, including on cancellation.
     */
    var loadingList: Boolean = false
    /**
     * Returned to the pagination listener through isLastPage.
     */
    var lastPage: Boolean = false
    /**
     * The debounced search action, built once by createFindProductsRunnable in onViewCreated;
     * onQueryTextChange only schedules it when it is non-null.
     */
    private var runnable: Runnable? = null
    var lastListPosition: Int = 0
    private var searchView: SearchView? = null
    /**
     * Must be true before typed text can schedule a search; onQueryTextChange only reads it.
     */
    var canExecuteOnQueryTextChange: Boolean = false
    /**
     * First completely visible row, captured before the adapter is swapped in refreshRecyclerView;
     * onPause clears it.
     */
    private var currentItemPosition: Int? = null
    /**
     * Reported to the pagination listener through removedItems.
     */
    var removedItemsForProductAdapterList: Int = 0
    /**
     * Default offset read by loadProductList at call time; the pagination listener adds 30 per
     * page, so successive pages request 30, 60, 90 and so on.
     */
    var productListOffset = 0
    private var showItemSections = false
    private var hasChangeSubsidiary = false
    /**
     * Index of the product the user tapped to open an offer, taken from the adapter's items;
     * indexOf gives -1 when the product is not in the list. It is persisted in the fragment state.
     */
    private var selectedProductToRedirectPosition: Int = 0
    /**
     * An empty string when the fragment has no arguments, which turns the offer header off in
     * showOfferHeader.
     */
    internal val externalOfferId: String by lazy {
        arguments?.let {
            CatalogProductFragmentArgs.fromBundle(requireArguments()).externalOfferId.nonNullable()
        } ?: ""
    }
    /**
     * Part of the parent subgroup state key in saveInstanceState; when it is null the key ends in
     * "_null".
     */
    private val groupId: String? by lazy {
        arguments?.let {
            CatalogProductFragmentArgs.fromBundle(requireArguments()).groupId ?: null
        }
    }
    var subgroupId: String = ""
    var searchValue: String = ""
    var hasLucky = false
    internal val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase by inject()
    /**
     * Lazy, so the first read fixes the value: it must happen after suggestedProductListInit has
     * inflated the bottom layout, or null is kept for the fragment's lifetime.
     */
    internal val suggestedProductLayoutRoot: RecyclerView? by lazy {
        getSuggestedBottomViewRoot()?.findViewById<RecyclerView>(R.id.suggested_product_list)
    }
    /**
     * Attached to the main product list, yet it recomputes the arrows of the suggested-products
     * carousel whenever the main list scrolls.
     */
    internal val suggestedProductListScrollArrowsScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                setArrowsVisibility(suggestedProductLayoutRoot)
            }
        }
    internal val viewModeTypeUtils by lazy { ViewModeTypeUtils() }
    /**
     * Copies the product array argument into a new list; the list stays empty when there are no
     * arguments or no array.
     */
    internal val productListBundle: ArrayList<Product> by lazy {
        val productList = arrayListOf<Product>()
        arguments?.let {
            CatalogProductFragmentArgs.fromBundle(it).productList?.let {
                productList.clear()
                productList.addAll(it)
            }
        }
        productList
    }

    /**
     * Overwritten from shared preferences at the start of onViewCreated, before the adapter and
     * layout manager are built, because both depend on it.
     */
    internal var currentTypeListShow: ViewModeType = ViewModeType.List
    /**
     * Mirrors the spinner selection as strings. onViewCreated seeds it with the spinner's current
     * item, and clearSelectedItems resets it to the adapter's first entry.
     */
    var itemsSelectedList: ArrayList<String> = arrayListOf()
    var suggestedProductViewLayout: FrameLayout? = null
    /**
     * Replaced on every configureTimer call because a java.util.Timer cannot schedule new tasks
     * once it has been cancelled.
     */
    var timer = Timer()
    /**
     * Main-looper handler used only to debounce searches typed into the search box.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * While true, onQueryTextChange schedules searches without cancelling pooled jobs.
     */
    var starting = true
    /**
     * Cleared in onPause and re-armed in onResume. While it is false, the next text change is
     * ignored and only sets it back to true.
     */
    private var allowedExecuteOnQueryTextChange = true

    /**
     * False when the fragment has no arguments; passed to the presenter when it resolves the
     * inclusion code.
     */
    internal val isStoreVision: Boolean by lazy {
        arguments?.let {
            CatalogProductFragmentArgs.fromBundle(requireArguments()).isStoreVision.nonNullable()
        } ?: false
    }

    /**
     * Falls back to the default inclusion code when there are no arguments.
     */
    private val inclusionTypeCodeArgsFragment: Int by lazy {
        arguments?.let {
            CatalogProductFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode
        } ?: InclusionTypeCode.Default.code
    }

    /**
     * Reads the bundle stored under the class name plus "_" plus subgroupId, so for subgroupId
     * "12" the key is "CatalogProductFragmentState_12". getArgumentsFromBundle must have set
     * subgroupId first. The result is cached in state and is null when nothing of the right type
     * was stored.
     */
    fun getState(): CatalogProductFragmentState? {
        state = InstanceStatePersister.restoreInstanceState(
            CatalogProductFragmentState::class.java.simpleName + "_$subgroupId",
            false
        ).getSerializable("fragmentState") as? CatalogProductFragmentState
        return state
    }

    /**
     * The presenter combines the argument code with the store-vision flag; each call asks it again
     * rather than caching the result.
     */
    fun getCurrentInclusionTypeCode() = presenter.getCurrentInclusionTypeCode(
        inclusionTypeCodeArgsFragment,
        isStoreVision
    )

    /**
     * Writes two entries. It first reads the parent subgroup fragment's stored bundle, sets the
     * lucky flag on the state object read from it and saves that bundle back under the same key.
     * It then stores this fragment's own state under the subgroup key.
     */
    override fun saveInstanceState() {
        val oldBundle = InstanceStatePersister.restoreInstanceState(
            CatalogSubgroupFragmentState::class.java.simpleName + "_" + groupId,
            false
        )
        (oldBundle.getSerializable("fragmentState") as? CatalogSubgroupFragmentState)
            ?.luckBtnState = hasLucky
        InstanceStatePersister.saveInstanceState(
            CatalogSubgroupFragmentState::class.java.simpleName + "_" + groupId,
            oldBundle
        )
        InstanceStatePersister.saveInstanceState(
            CatalogProductFragmentState::class.java.simpleName + "_" + subgroupId,
            Bundle().apply {
                // Stores the list's layout-manager state, a copy of the adapter items, the
                // redirect position, the spinner selections and the search text. requireView means
                // this must run while the view exists.
                putSerializable(
                    "fragmentState",
                    CatalogProductFragmentState(
                        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.layoutManager?.onSaveInstanceState(),
                        adapter.getItemsData().toMutableList(),
                        selectedProductToRedirectPosition,
                        spinnerAdapter?.getSelectedItems()?.toMutableList(),
                        searchValue
                    )
                )
            }
        )
    }

    /**
     * Restarts the five-second reveal timer for the suggested panel, then hides the search
     * container on the UI thread, but only when both the activity and the search view exist.
     */
    private fun prepareToChangeItem() {
        configureTimer("CatalogProductFragment - prepareToChangeItem")
        safeRunOnUiThread {
            (activity as? BaseActivity)?.let {
                searchView?.let { createdSearchView ->
                    it.getFilterBar()
                        ?.hideSearchContainer(createdSearchView)
                }
            }
        }
    }

    /**
     * Hides search and restarts the reveal timer before the presenter applies the new amount,
     * using the offer id and the inclusion code resolved at that moment.
     */
    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ) = run {
        prepareToChangeItem()
        presenter.changeItemAmountAsync(
            newAmount,
            productPresentation,
            offerId,
            getCurrentInclusionTypeCode()
        )
    }

    /**
     * Sets subgroupId and the initial lucky flag from the navigation arguments and returns Unit
     * whether or not arguments exist.
     */
    private fun getArgumentsFromBundle() =
        arguments?.let {
            subgroupId = CatalogProductFragmentArgs.fromBundle(it).subGroupId ?: ""
            hasLucky =
                CatalogProductFragmentArgs.fromBundle(it).hasLucky
        } ?: Unit

    /**
     * Ignored while redirectingToOffer is true. Otherwise it updates the spinner header, mirrors
     * the selection, clears the list, stops pooled loads and reloads from offset 0.
     */
    override fun onItemsSelected(
        itemsSelected: List<Any>,
        countSelectedItems: Int,
        currentSelectPosition: Int
    ) {
        if (!redirectingToOffer) {
            spinnerFilters?.changeSpinnerFilters(countSelectedItems, currentSelectPosition)
            refreshItemsSelectedList(spinnerFilters?.getSelectedItems())
            adapter.clear()
            cancelPoolJobList()
            loadProductList(0)
        }
    }

    /**
     * The list is always emptied first; a null selection leaves it empty and does not touch the
     * clear-filters button. Elements are treated as strings.
     */
    private fun refreshItemsSelectedList(filters: List<Any?>?) {
        itemsSelectedList.clear()
        filters?.let {
            itemsSelectedList.addAll(filters as List<String>)
            setVisibilityButtonClearFilters(filters)
        }
    }

    /**
     * The presenter decides visibility from the selected filters and from the spinner's full item
     * list, which is supplied lazily and is empty when there is no spinner.
     */
    private fun setVisibilityButtonClearFilters(filters: List<String>) {
        val filterInSpinner = spinnerFilters?.getAll() as? List<String>
        buttonClearFilters?.setVisibility(presenter.getVisibilityButtonClearFilters(filters) {
            filterInSpinner?.toList().orEmpty()
        })
    }

    /**
     * Builds a new handler bound to this fragment on every call.
     */
    internal fun onBottomAmountBoxMultipleViewClickHandler() = BottomAmountBoxMultipleClickHandler(this)

    /**
     * With skipDetailsDialog set, it fetches suggestions for the product on IO and jumps straight
     * to the product list. Otherwise the detail dialog opens and only redirects when its own
     * suggested-products action fires.
     */
    override fun showSuggestedProducts(
        productPresentation: ProductPresentation,
        skipDetailsDialog: Boolean
    ) {
        if (skipDetailsDialog) {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                val suggestedProductList = presenter.getSuggestedProductListAsync(
                    productPresentation.productData.product.productId
                ).map { it.productData.product }
                selfRedirect(
                    suggestedProductList,
                    productPresentation.productData.product.subgroupId,
                    productPresentation.productData.product.lucky
                )
            }
        } else {
            ShowProductDetailUtil(lifecycleScope).show(
                productPresentation,
                showSuggestedProducts = { selfRedirect(it, productPresentation.productData.product.subgroupId, productPresentation.productData.product.lucky) }
            )
        }
    }

    /**
     * Navigates to a new instance of this same destination with the given products, subgroup,
     * lucky flag, section, offer and redirect flag. It launches on Main because callers such as
     * showSuggestedProducts run on IO.
     */
    internal fun selfRedirect(
        suggestedProductList: List<Product>? = null,
        subgroupId: String? = null,
        lucky: Boolean = false,
        sectionName: String? = null,
        offerId: String? = null,
        hasRedirect: Boolean = false
    ) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            findNavController().navigate(
                CatalogProductFragmentDirections.actionCatalogProductListFragmentSelf(
                    suggestedProductList?.toTypedArray(),
                    subgroupId,
                    lucky,
                    sectionName,
                    offerId,
                    hasRedirect
                )
            )
        }
    }

    /**
     * Logs the resolved inclusion code in debug builds and returns it unchanged.
     */
    override fun getInclusionCode(): Int {
        val value = getCurrentInclusionTypeCode()
        LoggerUtil.printlnInDebug("---obs value = $value")
        return value
    }

    /**
     * The first back press only hides a visible suggested-products panel. Otherwise the callback
     * disables itself before re-dispatching back, because an enabled callback would receive that
     * same press again.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getSuggestedBottomViewRoot()?.isShown == true) {
                    getSuggestedBottomViewRoot()?.visibility = View.GONE
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Null until suggestedProductListInit has inflated the bottom layout.
     */
    fun getSuggestedBottomViewRoot() =
        suggestedProductViewLayout?.findViewById<ConstraintLayout?>(R.id.suggested_product_bottom_view_root)

    /**
     * Uses the subgroup description argument as the crumb label, or a default string when it is
     * absent.
     */
    override fun createCrumb() = Crumb(requireContext()).apply {
        label =
            CatalogProductFragmentArgs.fromBundle(requireArguments()).subgroupDescription
                ?: getString(
                    R.string.catalog_product_fragment_crumb_label
                )
        setOnClickListener(CreateCrumbClickListener(this@CatalogProductFragment))
    }

    /**
     * Opens the photo viewer only when the fragment is attached, passing the current inclusion
     * code; the dialog runs inside safeRun.
     */
    override fun showProductPhotos(product: Product) {
        if (product != null && context != null) {
            safeRun {
                ImageViewerProductDialog(
                    requireContext(),
                    lifecycleScope,
                    product,
                    getInclusionCode()
                ).show()
            }
            LoggerUtil.printlnInDebug("--- showProductPhotos")
        }
    }

    /**
     * Runs the action on the adapter item at adapterPosition. It requires an attached activity and
     * a non-negative position, and reads the item inside safeRun.
     */
    internal fun onActionSwipe(
        adapterPosition: Int,
        action: (productPresentation: ProductPresentation) -> Unit
    ) {
        if (activity != null && adapterPosition >= 0 && adapter.getItemsData().size >= adapterPosition) {
            safeRun {
                adapter.getItemsData()[adapterPosition].run {
                    action(this)
                }
            }
        }
    }

    /**
     * A left swipe only runs the position checks; the action passed is empty.
     */
    private fun onLeftSwipeEvent(adapterPosition: Int) {
        safeRun { onActionSwipe(adapterPosition) {} }
    }

    /**
     * Schedules the reveal 5000 ms after now and cancels any earlier schedule, so only the last
     * call counts. For example, calls at 0 s and 2 s reveal the panel at 7 s.
     */
    internal fun configureTimer(origin: String) {
        LoggerUtil.printlnInDebug("CatalogProductFragment - origin = $origin - configureTimer")
        val dt = Calendar.getInstance()
        dt.add(Calendar.MILLISECOND, 5000)
        timer.cancel()
        timer = Timer()
        timer.schedule(createTimerTask(), dt.time)
    }

    /**
     * TimerTask runs on the timer's background thread, so the visibility change is posted to the
     * UI thread, and it is skipped once the fragment has no activity.
     */
    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            activity?.runOnUiThread { getSuggestedMockView()?.visibility = View.VISIBLE }
        }
    }

    /**
     * Returns no view when there is no container; otherwise it inflates with the container's
     * context without attaching to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.let {
            LayoutInflater.from(container.context)
                .inflate(R.layout.catalog_product_list_layout, container, false)
        }
    }

    /**
     * Hides the left arrow at the first item and the right arrow at the last, showing both in
     * between. With 10 items, position 0 hides left and 9 hides right. With an empty adapter,
     * itemCount - 1 is -1, which matches the layout manager's no-position value.
     */
    private fun setArrowsVisibility(suggestedProductList: RecyclerView?) {
        when (findFirstVisibleItemPositionInSuggestedProductList(suggestedProductList)) {
            0 -> {
                suggestedProductBottomViewLeftArrowView?.visibility = View.INVISIBLE
                suggestedProductBottomViewRightArrowView?.visibility = View.VISIBLE
            }
            suggestedProductAdapter.itemCount - 1 -> {
                suggestedProductBottomViewLeftArrowView?.visibility = View.VISIBLE
                suggestedProductBottomViewRightArrowView?.visibility = View.INVISIBLE
            }
            else -> {
                suggestedProductBottomViewLeftArrowView?.visibility = View.VISIBLE
                suggestedProductBottomViewRightArrowView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Falls back to 0 when the list is missing or its layout manager is not linear.
     */
    private fun findFirstVisibleItemPositionInSuggestedProductList(suggestedProductList: RecyclerView?) =
        (suggestedProductList?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: 0

    private fun getSuggestedMockView() =
        activity?.getSuggestedMockView()


    /**
     * Each of these getters looks the view up again on every read, so they become non-null only
     * after the bottom layout is inflated.
     */
    private val suggestedProductBottomViewRoot
        get() = suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)

    private val suggestedProductBottomViewLeftArrowView
        get() = suggestedProductBottomViewRoot?.findViewById<View>(R.id.left_arrow)

    private val suggestedProductBottomViewRightArrowView
        get() = suggestedProductBottomViewRoot?.findViewById<View>(R.id.right_arrow)

    /**
     * Inflates the carousel layout into the activity's mock view. View.inflate with a root
     * attaches the layout and returns that root, so suggestedProductViewLayout is the mock
     * FrameLayout itself. Both posts run after the next layout pass, in the order they were added.
     */
    private fun suggestedProductListInit() {
        getSuggestedMockView()?.also { frameLayout ->
            suggestedProductViewLayout = View.inflate(
                frameLayout.context,
                R.layout.suggested_products_bottom_layout,
                frameLayout
            ) as FrameLayout?
            suggestedProductLayoutRoot?.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        setArrowsVisibility(suggestedProductLayoutRoot)
                    }
                }
            )
            suggestedProductViewLayout?.post {
                suggestedProductViewLayout?.visibility = View.VISIBLE
            }
            // Wires the carousel (adapter, horizontal layout, arrows) once the layout is in place.
            suggestedProductViewLayout?.post(SuggestedProductListInitRunnable(this))
        }
    }

    /**
     * Does nothing for a blank offer id; otherwise the header loads asynchronously in an IO
     * coroutine.
     */
    private fun showOfferHeader() {
        if (!externalOfferId.isNullOrEmptyOrBlank()) {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                requireView().findViewById<HeaderOfferView>(R.id.header_offer_container).showAsync(externalOfferId)
            }
        }
    }

    /**
     * Order matters here. The preference sets the view mode before the adapter and column count
     * are built, the adapter exists before the list is wired, and the arguments set hasLucky
     * before the lucky button is colored. Filter-bar buttons are added in the order clear filters,
     * lucky, search, view switch, then the spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModeTypeGetSharedPreferences()
        val filterBar: FilterBar? = activity?.getFilterBar()
        filterBar?.showFilterBarContainer()
        setAdapterArgs()
        suggestedProductListInit()
        getArgumentsFromBundle()
        showOfferHeader()
        val layoutManager =
            GridLayoutManagerCustom(
                requireContext(),
                viewModeTypeUtils.getNumberOfColumn(currentTypeListShow),
                heightScreenDimension
            )
        setRecyclerViewArgs(layoutManager)
        // Adds the eraser button that clears filters, starting invisible.
        buttonClearFilters = createLuckyButton(filterBar)
        val buttonHasLucky = filterBar?.addImageButton(R.drawable.ic_clover_24dp)
        buttonHasLucky?.let {
            // Toggling lucky flips the flag, reloads from offset 0 and recolors the button to
            // match the new value.
            it.setButtonClickListener(
                View.OnClickListener { _ ->
                    hasLucky = !hasLucky
                    adapter.clear()
                    loadProductList(0)
                    it.imageButton?.setColorWhenHasLucky(hasLucky)
                }
            )
        }
        buttonHasLucky?.imageButton?.setColorWhenHasLucky(hasLucky)
        // Registers this fragment as the query listener, so typing reaches onQueryTextChange and
        // submitting reaches onQueryTextSubmit.
        searchView = filterBar?.addSearchView(this, R.string.search_product)
        addButtonSwitchView(filterBar, layoutManager)
        buttonClearFiltersOnClick()
        // Pull-to-refresh reloads from offset 0; addProductListInAdapter stops the refresh
        // indicator when results arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            adapter.clear()
            loadProductList(0)
        }
        createFindProductsRunnable()

        // The spinner gets either the section name alone or the standard filters, with this
        // fragment as its selection listener.
        val catalogSpinnerMultiSelection = filterBar?.addCatalogProductSpinnerMultiSelection(
            getProductFilters(),
            this@CatalogProductFragment
        )
        spinnerAdapter = catalogSpinnerMultiSelection?.adapter as? MultiSelectionArrayAdapter
        // When the spinner has entries, its current item is put first in itemsSelectedList so the
        // first load already carries a filter.
        spinnerFilters = catalogSpinnerMultiSelection?.also { spinner ->
            spinner.setMarginTop(activity, 5)
            if (spinner.count > 0) {
                safeRun {
                    itemsSelectedList.add(0, spinner.selectedItem as String)
                }
            }
        }
    }

    /**
     * Returns null when there is no filter bar; otherwise the new eraser button, set invisible.
     */
    private fun createLuckyButton(
        filterBar: FilterBar?
    ): FilterButtonView? {
        val buttonClearFilters = filterBar?.addImageButton(R.drawable.ic_eraser_black_24dp)
        buttonClearFilters?.let {
            safeRun { buttonClearFilters.setVisibility(View.INVISIBLE) }
        }
        return buttonClearFilters
    }

    /**
     * A non-empty sectionName argument becomes the only filter; otherwise the resource list is
     * used.
     */
    private fun getProductFilters() =
        if (arguments?.getString("sectionName", "").isNullOrEmpty()) {
            createProductFilters()
        } else {
            listOf(requireArguments().getString("sectionName", ""))
        }

    /**
     * Appends the "my mix" filter only for clients with a restricted mix.
     */
    private fun createProductFilters(): List<String> = run {
        val filters = ArrayList(resources.getStringArray(R.array.product_filters).toList())
        if (globalValueUtils.thisClientHasRestrictedMix) {
            filters.add(getString(R.string.product_filter_my_mix))
        }
        filters
    }

    /**
     * Stores the query, stops the last load when no load is flagged, cancels pooled jobs, resets
     * the filters and clear button, then reloads from 0. Returning true tells SearchView the
     * submit is handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        view?.hideKeyboardAndClearFocus()
        searchValue = query ?: ""
        if (!loadingList) {
            loadProductListJob.cancel()
        }
        cancelPoolJobList()
        adapter.clear()
        clearSelectedItems()
        buttonClearFilters?.setVisibility(View.INVISIBLE)
        loadProductList(0)
        return true
    }


    /**
     * Clears both selection lists, then leaves the spinner adapter's first entry as the only
     * selected filter.
     */
    private fun clearSelectedItems() = safeRun {
        itemsSelectedList.clear()
        spinnerAdapter?.clearSelectedItems()
        (spinnerAdapter?.getItem(0) as? String)?.let {
            itemsSelectedList.add(
                it
            )
        }
    }

    /**
     * Searches only for text longer than 3 characters, or empty text to restore the full list. For
     * example, "abc" returns false and does nothing, while "abcd" schedules a search one second
     * later. Each keystroke removes the pending post, so only the last text within one second
     * loads.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (allowedExecuteOnQueryTextChange) {
            searchValue = newText ?: ""
            if (canExecuteOnQueryTextChange && (searchValue.length > 3 || searchValue.isEmpty())) {
                if (!starting) cancelPoolJobList()
                // Debounces the search while the user is typing
                runnable?.let {
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, 1000)
                }
                return true
            }
            return false
        } else {
            allowedExecuteOnQueryTextChange = true
            return false
        }
    }

    /**
     * The debounced search: resets the filters and clear button, empties the list and loads from
     * offset 0 using the current searchValue.
     */
    private fun createFindProductsRunnable() {
        runnable = Runnable {
            clearSelectedItems()
            buttonClearFilters?.setVisibility(View.INVISIBLE)
            adapter.clear()
            loadProductList(0)
        }
    }

    /**
     * The default argument reads productListOffset when the call is made. invokeOnCompletion fires
     * on success, failure or cancellation, so loadingList always comes back to false. The job is
     * pooled so cancelPoolJobList can stop it.
     */
    fun loadProductList(offset: Int = productListOffset) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loadProductListCoroutine(offset)
        }.let { job ->
            job.invokeOnCompletion {
                loadingList = false
            }
            addToPoolJobList(job)
            loadProductListJob = job
        }
    }

    /**
     * Passes the adapter's current subgroups, the sections flag and the item count, so the
     * presenter works from what is already shown.
     */
    suspend fun loadSubGroupListForShowSectionsAsync(newProducts: List<Product>) =
        presenter.loadSubGroupListForShowSectionsAsync(
            newProducts, adapter.subGroupList,
            showItemSections, adapter.itemCount
        )


    @Synchronized
    private fun addItemsToAdapter(
        productDataList: List<ProductPresentation>,
        subGroupList: List<SubGroup>? = null
    ) = safeRun { adapter.addAll(productDataList, subGroupList) }


    /**
     * The first batch fills an empty adapter with addAll, and later batches append. It then stops
     * the refresh indicator and shows the empty message only when no items remain. It touches
     * views, so it must run on the main thread.
     */
    fun addProductListInAdapter(
        productDataList: List<ProductPresentation>,
        subGroupList: List<SubGroup>? = null
    ) {
        if (adapter.itemCount == 0) {
            addItemsToAdapter(productDataList, subGroupList)
        } else {
            adapter.append(productDataList, subGroupList)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            false
        requireView().findViewById<TextView>(R.id.msg_empty_list)?.visibility =
            if (adapter.itemCount != 0) View.GONE else View.VISIBLE
    }

    /**
     * Schedules the post-redirect restore before super.onResume, and re-arms text-change handling.
     */
    override fun onResume() {
        refreshStatePosRedirectingToOffer()
        allowedExecuteOnQueryTextChange = true
        super.onResume()
    }

    /**
     * Only after an offer redirect, it restores filters, search and scroll after a 350 ms
     * main-thread delay.
     */
    private fun refreshStatePosRedirectingToOffer() {
        if (redirectingToOffer) {
            Handler(Looper.getMainLooper()).postDelayed(RefreshStateAfterOfferRunnable(this), 350)
        }
    }

    /**
     * Restores the saved filter selections into itemsSelectedList and the spinner, looking each
     * one up by its adapter position. Nothing happens when no state is stored.
     */
    fun refreshSelectedFilters() {
        getState()?.selectedFilters?.apply {
            refreshItemsSelectedList(this)
            forEach { itemSelected ->
                spinnerAdapter?.apply {
                    setSelectedPosition(
                        getPosition(
                            itemSelected
                        )
                    )
                }
            }
        }
    }

    /**
     * Restores the saved search text without submitting it, and shows the search container only
     * when that text is not blank.
     */
    fun showSearchView() {
        getState()?.search?.nonNullable()?.also { stateFilter ->
            if (stateFilter.isNotNullOrNotEmptyOrNotBlank()) {
                searchView?.setQuery(stateFilter, false)
                activity?.getFilterBar()?.showSearchContainer()
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for every view mode. The
     * saved tapped row is placed 20 pixels below the top.
     */
    fun scrollToPositionWithOffset() {
        (requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.layoutManager as? LinearLayoutManager)?.apply {
            scrollToPositionWithOffset(
                getState()?.clickedToRedirectProductPosition.nonNullable(),
                20
            )
        }
    }

    /**
     * When the job ends, the redirect flag is cleared. The list reloads from the current offset
     * only when the job ended with a cause, meaning it failed or was cancelled.
     */
    fun onInvokeOnCompletionRefreshStatePosRedirectingToOffer(job: Job) {
        job.invokeOnCompletion {
            redirectingToOffer = false
            if (it != null) {
                loadProductList()
            }
        }
    }

    /**
     * Falls back to list mode when there is no activity or no stored preference.
     */
    private fun setViewModeTypeGetSharedPreferences() {
        currentTypeListShow = activity?.getInSharedPreferencesVisualizationMode(
            TagSharedPreferences.ProductViewModeType
        ) ?: ViewModeType.List
    }

    /**
     * Stable ids are set before the adapter is attached to the list, since RecyclerView rejects
     * changing that setting once the adapter has observers; refreshRecyclerView relies on this
     * order.
     */
    private fun setAdapterArgs() {
        adapter = getAdapterForCurrentListType()
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
    }

    /**
     * Wires the layout manager, adapter, arrow listener, pagination, item cache and dividers. The
     * pagination listener raises the offset by 30 before each extra load, so the next page starts
     * at 30 and then 60.
     */
    private fun setRecyclerViewArgs(layoutManager: GridLayoutManager) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.addOnScrollListener(
            suggestedProductListScrollArrowsScrollListener
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.addOnScrollListener(object :
            PaginationListener() {

            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun isLoading(): Boolean {
                return loadingList
            }

            override fun loadMoreItems() {
                productListOffset += 30
                loadProductList()
            }

            override fun removedItems(): Int {
                return removedItemsForProductAdapterList
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.setCacheItemViewDefault()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.setDividerItemDecoration(
            currentTypeListShow
        )
        // Swipe handling is set up in a Main coroutine, and only when an activity is attached.
        addItemTouchSwipeListener()
    }

    private fun addItemTouchSwipeListener() {
        activity?.also {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                ItemTouchSwipeSetupCoroutine(it, this@CatalogProductFragment).run()
            }
        }
    }

    /**
     * Grid rows use the grid's maximum item height; other modes use the available screen height.
     */
    private fun getMaxHeightItemView() = if (currentTypeListShow == ViewModeType.Grid) {
        viewModeTypeUtils.getMaxGridItemViewHeight(activity)
    } else availableHeightScreen

    /**
     * Both lambdas read the adapter property when they are called, so after a view switch they see
     * the new adapter. firstInGroup is true only when sections are shown and the product is the
     * first item in its subgroup. For items P1(s1), P2(s1), P3(s2), it is true for P1 and P3.
     */
    private fun getAdapterForCurrentListType(): CatalogProductRecyclerAdapter {
        val getSubgroupDescription: (subGroupId: String) -> String = {
            adapter.subGroupList.find { sub -> sub?.subGroupId == it }?.description.nonNullable()
        }

        val firstInGroup: (productId: String, subGroupId: String) -> Boolean = { productId, subGroupId ->
            if (showItemSections) {
                adapter.getItemsData().find { product -> product.productData.product.subgroupId == subGroupId }?.productData?.product?.productId == productId
            } else {
                false
            }
        }

        // Each view mode gets its own adapter class. Only the full mode also receives a maximum
        // item height.
        return when (currentTypeListShow) {
            ViewModeType.List -> {
                CatalogProductListViewListAdapter(
                    this@CatalogProductFragment,
                    getSubgroupDescription,
                    firstInGroup,
                    externalOfferId,
                    lifecycleScope
                )
            }
            ViewModeType.Full -> {
                CatalogProductFullViewListAdapter(
                    this@CatalogProductFragment,
                    getSubgroupDescription,
                    firstInGroup,
                    externalOfferId,
                    lifecycleScope,
                    getMaxHeightItemView()
                )
            }
            ViewModeType.Grid -> {
                CatalogProductGridViewListAdapter(
                    this@CatalogProductFragment,
                    getSubgroupDescription,
                    firstInGroup,
                    externalOfferId,
                    lifecycleScope
                )
            }
        }
    }

    /**
     * The switch button's icon reflects the current mode. Each safe click runs a new switch
     * handler with the same layout manager passed in from onViewCreated.
     */
    private fun addButtonSwitchView(
        filterBar: FilterBar?,
        layoutManager: GridLayoutManager
    ) {
        val buttonSwitchTypeList = filterBar?.addImageButton(
            viewModeTypeUtils.getResImage(currentTypeListShow)
        )
        buttonSwitchTypeList?.setButtonClickListener(
            viewUtils.getSafeClickListener {
                AddButtonSwitchViewHandler(
                    this,
                    layoutManager,
                    buttonSwitchTypeList
                )()
            }
        )
    }

    /**
     * Jumps to a row without an offset; the layout manager is cast as LinearLayoutManager, which
     * GridLayoutManager extends.
     */
    private fun scrollToPosition(position: Int) {
        (requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.layoutManager as? LinearLayoutManager)
            ?.scrollToPosition(
                position
            )
    }


    /**
     * The items and subgroups are copied before setAdapterArgs replaces the adapter with an empty
     * one. They are then re-added and the list scrolls back, so a first visible row of 12 is shown
     * again at 12.
     */
    fun refreshRecyclerView(layoutManager: GridLayoutManager) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.let { currentRecyclerList: RecyclerView ->
            currentItemPosition =
                currentRecyclerList.getFirstCompletelyVisibleItemPosition()

            val tempProductDataList = ArrayList(adapter.getItemsData())
            val tempSubGroupList = ArrayList(adapter.subGroupList)

            setAdapterArgs()
            currentRecyclerList.layoutManager = layoutManager
            currentRecyclerList.adapter = adapter

            addProductListInAdapter(
                tempProductDataList,
                tempSubGroupList
            )

            currentItemPosition?.also { scrollToPosition(it) }
        }
    }

    /**
     * Resets the filters, sets empty search text without submitting it, selects the spinner's
     * first item, hides the button itself and closes the keyboard.
     */
    private fun buttonClearFiltersOnClick() {
        buttonClearFilters?.setButtonClickListener(
            View.OnClickListener {
                clearSelectedItems()
                searchView?.setQuery("", false)
                searchValue = ""
                spinnerFilters?.setSelection(0)
                buttonClearFilters?.setVisibility(View.INVISIBLE)
                searchView?.hideKeyboardAndClearFocus()
            }
        )
    }

    /**
     * Detaches the adapter from the product list when the view is being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.adapter = null
    }

    /**
     * Closes this fragment's Koin scope and stores a false redirect flag for the offer list
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeForCatalogProductFragment.close()
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            }
        )
    }

    /**
     * Blocks the next text change and drops the saved row. It checks important products only when
     * no offer redirect is pending, selling is enabled and that setting is on. It then stops the
     * timer, ignoring errors, and on the UI thread hides search, the bottom views and every child
     * of the mock view.
     */
    override fun onPause() {
        super.onPause()
        allowedExecuteOnQueryTextChange = false
        currentItemPosition = null
        if(!redirectingToOffer && LoggedUser.sellingEnabled && globalValueUtils.seeImportantProducts) {
            onPauseCheckImportantProducts()
        }
        try {
            timer.cancel()
            getSuggestedMockView()?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        safeRunOnUiThread {
            activity?.let { it.hideSearchView() }
            bottomViewUtils.hideAll(activity)
            getSuggestedMockView()?.let { suggestedMockView ->
                suggestedMockView.children.forEach { suggestedMockChildView ->
                    safeRun { suggestedMockChildView.visibility = View.GONE }
                }
            }
        }
    }

    /**
     * A redirect click records the flag and the tapped product's index. Family products reload
     * suggestions on IO, reading the bottom view first. Swipes, the suggested list and the main
     * list refresh on Main. Amount and offer updates run on IO.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is ClickedToRedirectOfferEvent -> {
                safeRun {
                    redirectingToOffer = true
                    selectedProductToRedirectPosition = adapter.getItemsData().map {
                        it.productData.product
                    }.indexOf(event.product)
                }
            }
            is SubsidiaryChangedEvent -> {
                hasChangeSubsidiary = true
            }
            is OrderItemChangedEvent -> {
                val bottomMockView = getSuggestedBottomViewRoot()
                if (event.product.family) {
                    val job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        loadSuggestedProducts(
                            event,
                            bottomMockView
                        )

                    }
                    addToPoolJobList(job)
                }
            }
            is OnLeftSwipeEvent -> onLeftSwipeEvent(event.adapterPosition)
            is OnRightSwipeEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    swipeToProductInfo(event.adapterPosition)
                }
            }
            is ProductStandaloneChangedEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    suggestedProductAdapter.notifyDataSetChanged()
                }
            }
            is KeyboardChangedEvent -> {
                if (!event.isOpen) {
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            is SelectedAmountMultipleChangedEvent -> {
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    MessageEventAmountBlock(event, this@CatalogProductFragment).execute()
                }
            }
            is OfferUpdateCompletedEvent -> {
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    updateMutableValues()
                }
            }
        }
    }

    /**
     * Built by the factory on first access, which can come from the arrow logic or from a
     * standalone-product event.
     */
    internal val suggestedProductAdapter by lazy {
        SuggestedProductAdapterFactory(this)()
    }
}
