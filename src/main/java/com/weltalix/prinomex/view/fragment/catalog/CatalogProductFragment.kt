/*
 * Shows a paged, filterable list of catalog products in a RecyclerView, plus a strip of suggested
 * products inside the menu activity's bottom view. Navigation arguments set the starting subgroup,
 * lucky flag, external offer id and product list. loadProductList fetches a page from the
 * presenter on an IO coroutine and hands it to addProductListInAdapter, which applies it on the UI
 * thread. Search text, spinner filters, the lucky button and swipe-to-refresh each clear the
 * adapter and reload from offset 0, while the pagination listener moves the offset forward by 30.
 * EventBus events change single ProductData entries, and scroll position, items, filters and
 * search are saved per subgroup through InstanceStatePersister and restored after an offer
 * redirect.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.TagSharedPreferences
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.events.KeyboardChangedEvent
import com.weltalix.prinomex.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.events.OnLeftSwipeEvent
import com.weltalix.prinomex.events.OnRightSwipeEvent
import com.weltalix.prinomex.events.OrderItemChangedEvent
import com.weltalix.prinomex.events.ProductStandaloneChangedEvent
import com.weltalix.prinomex.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.getInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.setColorWhenHasLucky
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.extensions.firstCompletelyVisibleItemPosition
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.presenter.CatalogProductFragmentPresenter
import com.weltalix.prinomex.usecases.UpdateOnSelectedAmountMultipleChangedEventUseCase
import com.weltalix.prinomex.usecases.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import com.weltalix.prinomex.usecases.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.usecases.product_data.UpdateProductDataMutableValueUseCase
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GridLayoutManagerCustom
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.ViewModeTypeUtils
import com.weltalix.prinomex.utils.fragmentStates.CatalogProductFragmentState
import com.weltalix.prinomex.utils.fragmentStates.CatalogSubgroupFragmentState
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.utils.listener.PaginationListener
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.view.adapter.SuggestedProductRecyclerAdapter
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.fragment.offer.OfferListFragment
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.FilterBar
import com.weltalix.prinomex.view.utils.FilterButtonView
import com.weltalix.prinomex.view.utils.HeaderOfferView
import com.weltalix.prinomex.view.utils.MultiSelectionArrayAdapter
import com.weltalix.prinomex.view.utils.SpinnerMultiSelection
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The fragment is the query listener of its search view, the click handler of the product view
 * holders and the listener of the multi-select filter spinner, so all three call back into it
 * directly.
 */
class CatalogProductFragment : InternalMenuFragment(), SearchView.OnQueryTextListener,
    CatalogProductViewHolderViewClick, SpinnerMultiSelection.SpinnerMultiSelectionListener {

    /**
     * Assigned in setAdapterArgs, which onViewCreated calls and refreshRecyclerView calls again,
     * each time with a new instance. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CatalogProductRecyclerAdapter
    /**
     * Holds the last result of getState. RefreshStatePosRedirectingToOffer reads its lists with
     * !!, so it throws there when nothing has been restored.
     */
    private var state: CatalogProductFragmentState? = null
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * The scope id is fixed, so every live instance of this fragment gets the same Koin scope.
     * onDestroy closes it.
     */
    private val scopeForCatalogProductFragment =
        getKoin().getOrCreateScope(
            "CatalogProductFragment",
            named("CatalogProductFragment")
        )

    /**
     * The pause callback is registered during construction, but the lambda only runs at pause. By
     * then every property below has been initialized.
     */
    init {
        fragmentLifecycleObserver.addOnPauseCallback { saveInstanceState() }
    }

    /**
     * Resolved eagerly when the fragment is constructed, unlike the `by inject()` use cases, which
     * resolve on first access.
     */
    private val presenter: CatalogProductFragmentPresenter = scopeForCatalogProductFragment.get()
    private val loadProductDataUseCase: LoadProductDataUseCase by inject()
    private val updateOnSelectedAmountMultipleChangedEventUseCase: UpdateOnSelectedAmountMultipleChangedEventUseCase by inject()
    /**
     * Filled from the navigation arguments. It is part of the saved-state key, so each subgroup
     * keeps its own state. When it is empty and no other filter is set, loadProductList takes the
     * unfiltered branch.
     */
    private var subgroupId = ""
    /**
     * Set by SubsidiaryChangedEvent, passed to the next filtered load, and cleared once that
     * load's coroutine body finishes.
     */
    private var hasChangeSubsidiary = false
    /**
     * Starts from the navigation argument, is flipped by the clover button, and is copied into the
     * parent subgroup state's luckBtnState on save.
     */
    var hasLucky = false
    /**
     * Passed to the presenter when building sections. While it is false, the adapter's
     * section-head lambda reports no product as the head of its subgroup.
     */
    private var showItemSections = false
    /**
     * Built by createFindProductsRunnable in onViewCreated. onQueryTextChange dereferences it with
     * !!, so it throws if called before view creation.
     */
    private var runnable: Runnable? = null
    private var spinnerFilters: SpinnerMultiSelection? = null
    private lateinit var spinnerAdapter: MultiSelectionArrayAdapter
    /**
     * While false, onQueryTextChange stores the text but schedules no search and returns false.
     */
    private var canExecuteOnQueryTextChange = false
    var searchValue = ""
    private val updateProductDataMutableValueUseCase: UpdateProductDataMutableValueUseCase by inject()
    private val checkOfferUseCase: CheckOffersUseCase by inject()
    /**
     * The parent group's id. It is used only to key the subgroup fragment's saved state.
     */
    private val groupId by lazy {
        arguments?.let { CatalogProductFragmentArgs.fromBundle(it).groupId }
    }

    /**
     * Looks the list up inside the bottom view once. Kotlin's lazy also caches a null result, so
     * first access decides the value for the fragment's lifetime.
     */
    private val suggestedProductList by lazy {
        (activity as? MenuActivity)
            ?.bottomMockView
            ?.findViewById<View>(R.id.suggested_product_bottom_view_root)
            ?.findViewById<RecyclerView>(R.id.suggested_product_list)
    }

    /**
     * Attached to the main product list. It recomputes the suggested-list arrows whenever the main
     * list scrolls.
     */
    private val suggestedProductListScrollArrowsScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setArrowsVisibility(suggestedProductList)
            }
        }
    /**
     * Reset to 0 at each load from offset 0 and reported to the pagination listener through
     * itemsRemoved.
     */
    var numberOfItemsRemovedToAdapter = 0
    /**
     * Cleared after every load and read by the pagination listener as isLastPage.
     */
    var lastPage = false
    /**
     * True while a load coroutine runs. The job's completion handler clears it even when the job
     * is cancelled or fails, so pagination is not blocked afterwards.
     */
    var loadingList = false
    internal val viewModeTypeUtils by lazy { ViewModeTypeUtils() }
    /**
     * A copy of the productList navigation argument. It stays empty when the argument or the
     * bundle is missing.
     */
    internal val productListBundle: ArrayList<Product> by lazy {
        ArrayList<Product>().apply {
            arguments?.let { bundle ->
                val navArgs = CatalogProductFragmentArgs.fromBundle(bundle)
                navArgs.productList?.let {
                    clear()
                    addAll(it)
                }
            }
        }
    }
    private var searchView: SearchView? = null
    /**
     * The first completely visible position, recorded by refreshRecyclerView before it rebuilds
     * the list.
     */
    private var currentItemPosition: Int? = null
    var currentTypeListShow: ViewModeType = ViewModeType.LIST
    /**
     * The spinner's selected filter strings. When it is not empty, loads go through the filtered
     * presenter call.
     */
    private var itemsSelectedList = arrayListOf<String>()
    /**
     * Replaced by every loadProductList call. onQueryTextSubmit and the redirect-restore path read
     * it, so a load must have started before they run.
     */
    private lateinit var loadProductListJob: Job
    /**
     * Replaced by configureTimer each time, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    var timer = Timer()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var suggestedProductViewLayout: View? = null
    private var lastListPosition = 0
    /**
     * Grows by 30 with each page request from the pagination listener. It is the default offset of
     * loadProductList.
     */
    var productListOffset = 0
    /**
     * True until the first load job completes. While true, onQueryTextChange does not cancel
     * pooled jobs.
     */
    var starting = true
    /**
     * Index of the clicked product in adapter.items. It is -1 when indexOf finds no match. It is
     * saved in the state as the position to scroll back to.
     */
    private var selectedProductToRedirectPosition = 0
    /**
     * When false, the next onQueryTextChange is ignored and only switches it back to true.
     * onResume also sets it to true.
     */
    private var allowedExecuteOnQueryTextChange = true
    private val updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase: UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase by inject()
    /**
     * Receives showSuggestedProducts as a function reference, so clicks in the suggested strip go
     * through the same handler as the main list. The other two callbacks do nothing.
     */
    internal val suggestedProductAdapter: SuggestedProductRecyclerAdapter by lazy {
        SuggestedProductRecyclerAdapter(
            this@CatalogProductFragment,
            {},
            ::showSuggestedProducts,
            {},
            lifecycleScope
        )
    }

    /**
     * Blank means no external offer. A non-blank id shows the offer header and is passed to every
     * load and offer check.
     */
    private val externalOfferId: String by lazy {
        arguments?.let { CatalogProductFragmentArgs.fromBundle(it).externalOfferId.nonNullable() }
            ?: ""
    }

    /**
     * Reads from the persister on every call and overwrites the cached field. The key includes
     * subgroupId, so it only finds this subgroup's state after getArgumentsFromBundle has run. For
     * example, subgroup "42" reads "CatalogProductFragmentState_42". It returns null when nothing
     * is stored or the stored value has another type.
     */
    private fun getState(): CatalogProductFragmentState? {
        state = InstanceStatePersister.restoreInstanceState(
            "${CatalogProductFragmentState::class.java.simpleName}_$subgroupId", false
        ).getSerializable("fragmentState") as? CatalogProductFragmentState

        return state
    }

    /**
     * Writes twice. First it copies hasLucky into the parent subgroup fragment's stored state and
     * writes that bundle back under the same key, unchanged when no such state exists. Then it
     * stores this fragment's scroll state, items, data, redirect position, selected filters and
     * search text under the subgroup key. It reads the lateinit adapter and spinnerAdapter, so
     * both must already be set.
     */
    override fun saveInstanceState() {
        val bundle = InstanceStatePersister.restoreInstanceState(
            "${CatalogSubgroupFragmentState::class.java.simpleName}_${groupId}", false
        )

        // as? yields null when the parent has no state of that type, and the ?. on the next line
        // then skips the update.
        val subgroupState = bundle.getSerializable("fragmentState") as? CatalogSubgroupFragmentState

        subgroupState?.luckBtnState = this.hasLucky

        InstanceStatePersister.saveInstanceState(
            "${CatalogSubgroupFragmentState::class.java.simpleName}_${groupId}",
            bundle
        )

        InstanceStatePersister.saveInstanceState(
            "${CatalogProductFragmentState::class.java.simpleName}_$subgroupId",
            Bundle().apply {
                // The layout manager's Parcelable keeps the scroll position. It is null when the
                // view or its layout manager is gone.
                putSerializable(
                    "fragmentState",
                    CatalogProductFragmentState(
                        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
                            ?.layoutManager?.onSaveInstanceState(),
                        adapter.items,
                        adapter.itemsData,
                        selectedProductToRedirectPosition,
                        spinnerAdapter.selectedItems,
                        searchValue
                    )
                )
            }
        )
    }

    /**
     * Arms the five-second dismiss timer before showing the loading dialog, so the dialog closes
     * even if the amount change never finishes. The presenter's job is returned for the caller to
     * track.
     */
    override fun changeProductQtdAsync(
        product: Product, newAmount: Int,
        escalatedId: String, offerId: String
    ): Job {
        configureTimer()
        (activity as? BaseActivity)?.runOnUiThread {
            if (activity?.isFinishing == false) {
                LoadingDialog.show(activity as BaseActivity)
            }
        }

        return presenter.changeItemAmountAsync(newAmount, product, escalatedId, offerId)
    }

    /**
     * Overwrites hasLucky from the arguments on each view creation. onViewCreated calls it before
     * anything reads subgroupId or hasLucky for loading.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let { arg ->
            subgroupId = CatalogProductFragmentArgs.fromBundle(arg).subGroupId.nonNullable()
            hasLucky = CatalogProductFragmentArgs.fromBundle(arg).hasLucky
        }
    }

    /**
     * Ignored while an offer redirect is pending. Otherwise it replaces the filter list, empties
     * the adapter, cancels pooled jobs and reloads from offset 0.
     */
    override fun onItemsSelected(itemsSelected: List<Any?>?, countSelectedItems: Int) {
        if(!getRedirectingToOffer()) {
            refreshItemsSelectedList(itemsSelected, countSelectedItems)
            adapter.clear()
            cancelPoolJobList()
            loadProductList(0)
        }
    }

    /**
     * The count defaults to the list size. Elements are cast to String without checking.
     */
    private fun refreshItemsSelectedList(
        filters: List<Any?>?,
        count: Int = filters?.size.nonNullable()
    ) {
        itemsSelectedList.apply {
            clear()
            filters?.let { addAll(it as List<String>) }
        }

        // The clear button shows only when more than one item is counted. For example, 2 makes it
        // visible and 1 hides it.
        buttonClearFilters?.visibility = if (count > 1) View.VISIBLE else View.INVISIBLE
    }

    private var buttonClearFilters: FilterButtonView? = null

    /**
     * Returns one of two click behaviours. With skipDetailsDialog true, it loads the product's
     * data and runs the offer check directly. Otherwise the title listener shows more information
     * and then navigates to this fragment again.
     */
    override fun showSuggestedProducts(
        product: Product,
        skipDetailsDialog: Boolean,
        context: Context
    ): View.OnClickListener {
        return if (skipDetailsDialog) {
            View.OnClickListener {
                if(!getRedirectingToOffer()) {
                    // When the use case returns null, the click does nothing and no loading dialog
                    // appears.
                    loadProductDataUseCase.execute(product)?.let { productData ->
                        LoadingDialog.show(activity as BaseActivity)
                        updateProductDataMutableValueUseCase.execute(productData)

                        // The offer check job is pooled, so cancelPoolJobList can stop it when the
                        // list reloads.
                        addToPoolJobList(
                            checkOfferUseCase.execute(
                                product,
                                adapter.items,
                                adapter.itemsData,
                                productData,
                                requireContext(),
                                true,
                                this.externalOfferId,
                                lifecycleScope
                            )
                        )
                    }
                }
            }
        } else {
            // The listener hands back the suggested products. Navigation opens a new instance of
            // this fragment for the product's subgroup and lucky flag.
            OnClickListenerTitleProductShowMoreInformation(product) { suggestedProductListItems ->
                selfRedirect(
                    suggestedProductList = suggestedProductListItems,
                    subgroupId = product.subgroupId,
                    lucky = product.lucky
                )
            }
        }
    }

    /**
     * Navigation is posted to the UI thread because callers such as redirectToSuggestedProducts
     * can run on a background coroutine. Exceptions from navigate, such as an action unknown from
     * the current destination, are printed and dropped.
     */
    private fun selfRedirect(
        suggestedProductList: List<Product>? = null,
        subgroupId: String? = null,
        lucky: Boolean = false,
        sectionName: String? = null,
        offerId: String? = null,
        hasRedirect: Boolean = false
    ) {
        activity?.runOnUiThread {
            try {
                findNavController()
                    .navigate(
                        CatalogProductFragmentDirections.actionCatalogProductListFragmentSelf(
                            suggestedProductList?.toTypedArray(),
                            subgroupId,
                            lucky,
                            sectionName,
                            offerId,
                            hasRedirect
                        )
                    )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Runs on the Timer's own thread and switches to the UI thread. It dismisses the loading
     * dialog only if the dialog is open and the activity is not finishing.
     */
    private fun createTimerTask(): TimerTask =
        object : TimerTask() {
            override fun run() {
                (activity as? MenuActivity)?.let { menuActivity ->
                    menuActivity.runOnUiThread {
                        if (!menuActivity.isFinishing) {
                            if (LoadingDialog.isOpen()) {
                                LoadingDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Handles every EventBus event after the parent class has handled it. Work that touches views
     * is sent to the UI thread, and lookups run on IO coroutines.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)

        when (event) {
            is ClickedToRedirectOfferEvent -> {
                // The flag makes filter callbacks ignore changes until
                // onInvokeOnCompletionRefreshStatePosRedirectingToOffer clears it. The saved index
                // is where the list returns to afterwards.
                setRedirectingToOffer(true)
                selectedProductToRedirectPosition = adapter.items.indexOf(event.product)
            }
            is SubsidiaryChangedEvent -> {
                hasChangeSubsidiary = true
            }
            is OrderItemChangedEvent -> {
                val bottomMockView = (activity as? MenuActivity)?.bottomMockView
                // Acts only for family products, and only while the bottom view is hidden.
                if (event.product.family && bottomMockView?.visibility == View.GONE) {
                    addToPoolJobList(lifecycleScope.launch(Dispatchers.IO) {
                        // With an escalated id, suggestions load by the product's subgroup and id.
                        // With only a product id, they load by that id when an order amount exists
                        // and are removed when it does not. When both ids are empty, nothing
                        // happens.
                        if (event.escalatedId.nonNullable().isNotEmpty()) {
                            loadSuggestedProductListJob(
                                event.product.subgroupId,
                                event.product.productId,
                                bottomMockView
                            )
                        } else if (event.productId.nonNullable().isNotEmpty()) {
                            if (event.hasOrderItemAmount) {
                                loadSuggestedProductListJob(
                                    event.productId,
                                    event.productId,
                                    bottomMockView
                                )
                            } else {
                                removeSuggestedProductList()
                            }
                        }
                    })
                }
            }
            is OnLeftSwipeEvent -> {
                val adapterPosition = event.adapterPosition
                // Lowers the amount by one through its text form, so 3 becomes "2". This code sets
                // no lower bound, so 0 becomes "-1" before the use case sees it.
                onActionSwipe(adapterPosition) { productData ->
                    productData.amountString =
                        "${productData.amount.minus(1)}"
                    updateProductDataMutableValueUseCase.execute(productData)
                }
            }
            is OnRightSwipeEvent -> {
                val adapterPosition = event.adapterPosition
                // The increment runs on the UI thread. For example, amount 3 becomes "4".
                activity?.runOnUiThread {
                    onActionSwipe(adapterPosition) { productData ->
                        productData.amountString =
                            productData.amount.plus(1).toString()
                        updateProductDataMutableValueUseCase.execute(productData)
                    }
                }
            }
            is ProductStandaloneChangedEvent -> {
                activity?.runOnUiThread {
                    suggestedProductAdapter.notifyDataSetChanged()
                }
            }
            is KeyboardChangedEvent -> {
                // Closing the keyboard re-binds every row of the main list.
                if (!event.isOpen) {
                    activity?.runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            is SelectedAmountMultipleChangedEvent -> {
                // A null result leaves the list untouched. Otherwise the row data is replaced and
                // the RecyclerView is rebuilt with a fresh grid manager whose column count matches
                // the current view mode.
                updateOnSelectedAmountMultipleChangedEventUseCase.execute(
                    adapter.itemsData,
                    event.product,
                    event.amountWithMultiple
                )?.let {
                    activity?.runOnUiThread {
                        adapter.setProductData(it)
                        refreshRecyclerView(
                            GridLayoutManager(
                                context,
                                viewModeTypeUtils.getNumberOfColumn(
                                    currentTypeListShow
                                )
                            )
                        )
                    }
                }
            }
            is FinishSelectAmountMultipleBottomViewAndAddInCartEvent -> {
                // The old data is looked up off the main thread. Nothing changes when no row
                // matches the product and escalated ids.
                lifecycleScope.launch(Dispatchers.IO) {
                    val oldProductData =
                        adapter.getOldProductData(
                            event.productId,
                            event.escalatedId
                        )

                    oldProductData?.let {
                        updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
                            .execute(it, event.amount)?.let { productData ->
                                activity?.runOnUiThread {
                                    adapter.setProductData(productData)
                                }
                            }
                    }

                }
            }
            is OfferUpdateCompletedEvent -> {
                // Rebuilds data for the first offer product whose offer id or escalated base id
                // matches the event. The return@launch ends the coroutine after that first match,
                // so later matches are not rebuilt.
                lifecycleScope.launch(Dispatchers.IO) {
                    adapter.items.forEachIndexed { index, product ->
                        if (product.offer &&
                            (product.offerId.nonNullable() == event.offerId ||
                                    product.escalatedBasedId.nonNullable() == event.escalatedId)
                        ) {
                            val productArgs = ProductArgs(
                                product,
                                adapter.itemsData,
                                product.productId == selectedProductToRedirectPosition.toString(),
                                product.isSuggestedProduct,
                                viewModeTypeUtils.getNumberOfColumn(currentTypeListShow),
                                lifecycleScope
                            )
                            presenter.buildProductData(productArgs)?.let {
                                activity?.runOnUiThread {
                                    adapter.setProductData(it)
                                }
                            }

                            return@launch
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves state before leaving, so the parent sees the lucky flag and this subgroup can be
     * restored. It then resets filters and picks the crumb before navigating up. Navigation errors
     * are printed.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveInstanceState()
                this@CatalogProductFragment.resetFilters(false)
                this@CatalogProductFragment.pickCrumb()
                try {
                    findNavController().navigateUp()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The label comes from the subgroup description, or a fixed string when the description is
     * null. Clicking pops back to the product list destination without removing it, and resets
     * filters only when the pop succeeded. If requireArguments throws, the crumb is returned
     * without a label or listener.
     */
    override fun getCrumb(): Crumb {
        val crumb = Crumb(requireContext())
        try {
            val subgroupDescription =
                CatalogProductFragmentArgs.fromBundle(requireArguments()).subgroupDescription
                    ?: crumb.context.getString(R.string.catalog_product_fragment_crumb_label)

            crumb.label = subgroupDescription

            crumb.setOnClickListener {
                if (this.findNavController()
                        .popBackStack(R.id.catalogProductListFragment, false)
                ) {
                    this.resetFilters(false)
                    this.pickCrumb()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return crumb
    }

    /**
     * Negative positions, such as the -1 a view holder reports when it has no position, are
     * ignored. No upper bound is checked, so the position must index itemsData.
     */
    private fun onActionSwipe(adapterPosition: Int, action: (ProductData) -> Unit) {
        activity?.let {
            if (adapterPosition >= 0) {
                val productData = adapter.itemsData[adapterPosition]
                action(productData)
            }
        }
    }

    /**
     * Cancels any pending dismissal, so only the latest deadline counts. Calls at t=0 s and t=3 s
     * dismiss the dialog at t=8 s.
     */
    internal fun configureTimer() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, 5)

        timer.cancel()
        timer = Timer()
        timer.schedule(createTimerTask(), calendar.time)
    }

    /**
     * Chooses arrows from the first visible position, which is 0 when the view or its layout
     * manager is missing. With 10 items, 0 hides up, 9 hides down, and 4 shows both. With a single
     * item, 0 matches the first branch.
     */
    private fun setArrowsVisibility(view: RecyclerView?) {
        val firstVisibleItemPosition =
            (view?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        when (firstVisibleItemPosition) {
            0 -> {
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View>(R.id.arrow_up)?.visibility = View.INVISIBLE
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View>(R.id.arrow_down)?.visibility = View.VISIBLE
            }
            suggestedProductAdapter.itemCount - 1 -> {
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View>(R.id.arrow_down)?.visibility = View.INVISIBLE
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View?>(R.id.arrow_up)?.visibility = View.VISIBLE
            }
            else -> {
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View>(R.id.arrow_up)?.visibility = View.VISIBLE
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.findViewById<View>(R.id.arrow_down)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflating with attachToRoot true returns the bottom view itself, not the inflated layout.
     * That is why arrow lookups go through suggested_product_bottom_view_root. The posted call
     * waits until layout has run before computing the arrows.
     */
    private fun suggestedProductListInit() {
        val bottomMockView = (activity as? MenuActivity)?.bottomMockView
        suggestedProductViewLayout =
            bottomMockView?.let {
                LayoutInflater.from(it.context)
                    .inflate(R.layout.suggested_products_bottom_layout, it, true)
            }
        suggestedProductList?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    setArrowsVisibility(suggestedProductList)
                }
            })
        }
        suggestedProductViewLayout?.post {
            setArrowsVisibility(suggestedProductList)
        }
    }

    /**
     * Does nothing without a non-blank external offer id. The header loads asynchronously from an
     * IO coroutine.
     */
    private fun showOfferHeader() {
        if (!externalOfferId.isNullOrEmptyOrBlank()) {
            lifecycleScope.launch(Dispatchers.IO) {
                view?.findViewById<HeaderOfferView>(R.id.header_offer_container)?.apply {
                    showAsync(externalOfferId, delayListeners = true, isExternalOffer = true)
                }
            }
        }
    }

    /**
     * The order matters. The view mode must be read before setAdapterArgs because the adapter
     * takes it. The adapter must exist before setRecyclerViewArgs attaches it.
     * getArgumentsFromBundle must run before the clover button colours itself from hasLucky.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModeTypeGetSharedPreferences()
        val filterBar = activity?.filterBar
        filterBar?.showFilterBarContainer()
        setAdapterArgs()
        suggestedProductListInit()
        getArgumentsFromBundle()
        showOfferHeader()

        val gridLayoutManager = GridLayoutManagerCustom(
            context, viewModeTypeUtils.getNumberOfColumn(
                currentTypeListShow
            ), getHeightScreenDimension()
        )
        // The custom grid manager gets the current column count and the screen height.
        setRecyclerViewArgs(gridLayoutManager)
        buttonClearFilters = filterBar?.addImageButton(R.drawable.ic_eraser_black_24dp)
        val filterButton = filterBar?.addImageButton(R.drawable.ic_clover_24dp)?.apply {
            setButtonClickListener {
                // Each press flips the lucky filter, empties the list and reloads from offset 0.
                hasLucky = !this@CatalogProductFragment.hasLucky

                adapter.clear()
                loadProductList(0)
                this.imageButton.setColorWhenHasLucky(this@CatalogProductFragment.hasLucky)
            }
        }
        filterButton?.imageButton?.setColorWhenHasLucky(hasLucky)

        searchView = filterBar?.addSearchView(this, R.string.search_product)
        addButtonSwitchView(filterBar, gridLayoutManager)
        buttonClearFiltersOnClick()

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            adapter.clear()
            loadProductList(0)
        }

        createFindProductsRunnable()

        // When a sectionName argument is present, the spinner offers only that section. Otherwise
        // it offers the product_filters string array.
        spinnerFilters = filterBar?.addSpinnerWithCheckItem(
            if (arguments?.getString("sectionName", "").isNullOrEmpty()) {
                resources.getStringArray(R.array.product_filters).toList()
            } else {
                listOf(requireArguments().getString("sectionName", ""))
            }, this
        )

        spinnerAdapter =
            spinnerFilters?.adapter as MultiSelectionArrayAdapter
        // The !! throws when the activity has no filter bar and no spinner was created.
        spinnerFilters!!.setMarginTop(activity, 5)
    }

    /**
     * Submitting clears spinner selections, hides the clear button, cancels pooled jobs and
     * reloads from offset 0 with the submitted text. It returns true, so the search view takes no
     * further default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        view?.hideKeyboardAndClearFocus()
        searchValue = query.orEmpty()
        if (!loadingList) {
            // Touches the lateinit job, so a load must have started when loadingList is false.
            loadProductListJob.cancel()
        }
        spinnerAdapter.clearSelectedItems()
        buttonClearFilters?.visibility = View.INVISIBLE
        cancelPoolJobList()
        adapter.clear()
        loadProductList(0)

        return true
    }

    /**
     * Only texts longer than three characters, or empty text, schedule a search. For example, "ab"
     * returns false and "abcd" returns true with a search queued.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (allowedExecuteOnQueryTextChange) {
            searchValue = newText.orEmpty()
            if (canExecuteOnQueryTextChange) {
                if (searchValue.length > 3 || searchValue.isEmpty()) {
                    if (!starting) {
                        cancelPoolJobList()
                    }

                    // Debounce: the search runs one second after the last qualifying change
                    handler.run {
                        removeCallbacks(runnable!!)
                        postDelayed(runnable!!, 1000)
                    }

                    return true
                }
            }
        } else {
            allowedExecuteOnQueryTextChange = true
        }

        return false
    }

    /**
     * Offset 0 marks a fresh list and resets the removed-item count. Results reach the adapter
     * through addProductListInAdapter. The job is pooled and stored, so submit, filter changes and
     * the redirect restore can cancel it or wait for it.
     */
    private fun loadProductList(
        offset: Int = productListOffset,
    ) {
        if (offset == 0) numberOfItemsRemovedToAdapter = 0
        val job = lifecycleScope.launch(Dispatchers.IO) {
            loadingList = true
            showOfferHeaderShimmerAsync()
            (activity as? BaseActivity)?.runOnUiThread {
                if (activity?.isFinishing == false) {
                    LoadingDialog.show(activity as BaseActivity)
                }
            }
            // Any active filter, whether subgroup, search text, lucky or spinner selection,
            // selects the filtered presenter call.
            if (subgroupId.isNotEmpty() || searchValue.isNotEmpty() || hasLucky || itemsSelectedList.isNotEmpty()) {
                presenter.loadProductListWithFiltersAsync(
                    subgroupId,
                    searchValue,
                    hasLucky,
                    itemsSelectedList,
                    offset,
                    hasChangeSubsidiary,
                    externalOfferId,
                    lifecycleScope
                ).let {
                    // Section subgroups are computed from the new page before the page is
                    // appended.
                    val list = loadSubGroupListForShowSectionsAsync(it)
                    addProductListInAdapter(it, adapter.itemsData, list)

                    loadingList = false
                    lastPage = false
                    showOfferHeader()
                }
            } else {
                presenter.loadProductListWithoutSubgroupIdAsync(
                    offset,
                    externalOfferId,
                    lifecycleScope
                ).let {
                    addProductListInAdapter(adapter.items, adapter.itemsData)

                    loadingList = false
                    lastPage = false
                    showOfferHeader()
                }
            }
            // The subsidiary change is consumed by one load, whichever branch ran.
            hasChangeSubsidiary = false
        }
        // Runs on normal completion, cancellation or failure. It clears the loading flags, ends
        // the starting phase and hides the header shimmer.
        job.invokeOnCompletion {
            loadingList = false
            lastPage = false
            starting = false
            hideOfferHeaderShimmer()
        }
        addToPoolJobList(job)
        loadProductListJob = job
    }

    /**
     * Passes the adapter's current subgroups, the section flag and the item count along with the
     * new page.
     */
    internal suspend fun loadSubGroupListForShowSectionsAsync(newProducts: List<Product>): List<SubGroup> {
        return presenter.loadSubGroupListForShowSectionsAsync(
            newProducts,
            adapter.subGroupList,
            showItemSections,
            adapter.itemCount
        )
    }

    /**
     * Synchronized on the fragment instance. Exceptions from the adapter are printed and logged
     * instead of crashing.
     */
    @Synchronized
    private fun addItemsToAdapter(
        productList: List<Product>?,
        productDataList: List<ProductData>?,
        subGroupList: List<SubGroup>? = null
    ) {
        try {
            adapter.addAll(productList, productDataList, subGroupList)
        } catch (ex: Exception) {
            ex.printStackTrace()
            SafeCrashlytics.logException(ex)
        }
    }

    /**
     * Applies results on the UI thread. An empty adapter gets addAll and a non-empty one gets
     * append. A null list only updates the refresh spinner and the empty-list message, which shows
     * when the adapter holds no items.
     */
    internal fun addProductListInAdapter(
        productList: List<Product>?,
        productDataList: List<ProductData>?,
        subGroupList: List<SubGroup>? = null
    ) {
        activity?.runOnUiThread {
            productList?.also {
                if (adapter.itemCount == 0) {
                    addItemsToAdapter(it, productDataList, subGroupList)
                } else {
                    adapter.append(it, productDataList, subGroupList)
                }
            }

            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
            view?.findViewById<TextView>(R.id.msg_empty_list)?.visibility =
                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Redirect restore is scheduled and the query guard reset before the parent's onResume runs.
     */
    override fun onResume() {
        refreshStatePosRedirectingToOffer()
        allowedExecuteOnQueryTextChange = true
        super.onResume()
    }

    /**
     * Restoration waits 350 ms, then restores filters, search and scroll position. The redirect
     * flag stays set until the current load job ends.
     */
    private fun refreshStatePosRedirectingToOffer() {
        if (getRedirectingToOffer()) {
            Handler(Looper.getMainLooper()).postDelayed({
                refreshSelectedFilters()
                showSearchView()
                scrollToPositionWithOffset()
                onInvokeOnCompletionRefreshStatePosRedirectingToOffer(loadProductListJob)
            }, 350)
        }
    }

    /**
     * Reapplies saved filters to the filter list and marks each one in the spinner by its
     * position.
     */
    internal fun refreshSelectedFilters() {
        getState()?.selectedFilters
            ?.let {
                refreshItemsSelectedList(it)

                for (filter in it) {
                    spinnerAdapter.setSelectedPosition(spinnerAdapter.getPosition(filter))
                }
            }
    }

    /**
     * Restores saved search text only when it is not blank. The query is set without submitting
     * and the search container is opened.
     */
    internal fun showSearchView() {
        getState()?.search.nonNullable().let {
            if (!it.isNotNullOrNotEmptyOrNotBlank()) return@let

            searchView?.setQuery(it, false)
            activity?.filterBar?.showSearchContainer()
        }
    }

    /**
     * Scrolls to the saved redirect position with a 20-pixel top offset. A missing state scrolls
     * to 0.
     */
    internal fun scrollToPositionWithOffset() {
        (view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.layoutManager as? LinearLayoutManager)?.let {
            it.scrollToPositionWithOffset(
                getState()?.clickedToRedirectProductPosition.nonNullable(), 20
            )
        }
    }

    /**
     * Clears the redirect flag when the job ends. A non-null cause, meaning cancellation or
     * failure, triggers a reload at the current offset.
     */
    internal fun onInvokeOnCompletionRefreshStatePosRedirectingToOffer(job: Job) {
        job.invokeOnCompletion {
            setRedirectingToOffer(false)
            if (it != null) {
                loadProductList()
            }
        }
    }

    /**
     * Falls back to the list mode when there is no activity or no stored preference.
     */
    private fun setViewModeTypeGetSharedPreferences() {
        currentTypeListShow =
            activity?.getInSharedPreferencesVisualizationMode(TagSharedPreferences.PRODUCT_VIEW_MODE_TYPE)
                ?: ViewModeType.LIST
    }

    /**
     * Builds a new adapter with several callbacks. One gives a subgroup's description, or empty
     * when unknown. One checks whether a product is the first of its subgroup. One checks whether
     * a row is near the end of the list. The last runs a task after 400 ms. Stable ids are
     * switched on before the adapter is attached, as RecyclerView requires.
     */
    private fun setAdapterArgs() {
        adapter = CatalogProductRecyclerAdapter(
            this@CatalogProductFragment,
            currentTypeListShow,
            {
                adapter.subGroupList.firstOrNull { sub ->
                    sub.subGroupId == it
                }?.description.nonNullable()
            },
            { productId, subgroupId ->
                when (showItemSections) {
                    true -> {
                        adapter.items.firstOrNull { product ->
                            product.subgroupId == subgroupId
                        }?.productId == productId
                    }
                    false -> false
                }
            },
            {
                val items = adapter.items
                val itemsData = adapter.itemsData
                // A row counts as near the end when it is the last row or, with at least two
                // items, the second to last. With 5 items, positions 3 and 4 qualify.
                val isLastPosition =
                    ((items.lastIndex == it.adapterPosition) ||
                            (items.size >= 2 && items.lastIndex - 1 == it.adapterPosition))
                val productId = it.product.productId
                // none{}.not() means some row has a cart amount. A list with only one item never
                // qualifies.
                isLastPosition && (items.any { product -> product.productId == productId } &&
                        itemsData.any { productData -> productData.productId == productId } &&
                        itemsData.none { productData -> productData.hasCartAmount }.not() &&
                        items.lastIndex != 0)
            },
            externalOfferId,
            { OnClickListenerImageProductDetail(this@CatalogProductFragment, it) },
            lifecycleScope
        ) {
            handler.postDelayed({
                it.run()
            }, 400)
        }

        if (adapter.hasStableIds() == false) {
            adapter.setHasStableIds(true)
        }
    }

    /**
     * Attaches the grid manager, adapter and scroll listeners. refreshRecyclerView does not call
     * this, so the listeners are added once per created view.
     */
    private fun setRecyclerViewArgs(layoutManager: GridLayoutManager) {
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.layoutManager = layoutManager

        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.addOnScrollListener(suggestedProductListScrollArrowsScrollListener)
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.addOnScrollListener(
                object : PaginationListener() {
                    override fun loadMoreItems() {
                        // Each page request moves the offset 30 forward, for example 0, then 30,
                        // then 60.
                        productListOffset = productListOffset.plus(30)
                        loadProductList(productListOffset)
                    }

                    override fun isLastPage(): Boolean {
                        return lastPage
                    }

                    override fun isLoading(): Boolean {
                        return loadingList
                    }

                    override fun itemsRemoved(): Int {
                        return numberOfItemsRemovedToAdapter
                    }
                }
            )
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.setCacheItemViewDefault()

        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.setDividerItemDecoration(currentTypeListShow)
        addItemTouchSwipeListener()
    }

    /**
     * Swipes are only turned into events. onMessageEvent changes the amount, so swipes and other
     * event sources share one path.
     */
    private fun addItemTouchSwipeListener() {
        activity?.runOnUiThread {
            ItemTouchHelper(object :
                RecyclerItemTouchHelper(activity as Context) {
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int
                ) {
                    when (direction) {
                        ItemTouchHelper.LEFT -> {
                            EventBus.getDefault()
                                .post(OnLeftSwipeEvent(viewHolder.adapterPosition))
                        }
                        ItemTouchHelper.RIGHT -> {
                            EventBus.getDefault()
                                .post(OnRightSwipeEvent(viewHolder.adapterPosition))
                        }
                    }
                }
            }).attachToRecyclerView(
                view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            )
        }
    }

    /**
     * Each press records the last fully visible row and switches to the other view mode. It
     * updates the icon, the adapter layout and the span count, then rebuilds the list with a fresh
     * grid manager. The cast to LinearLayoutManager holds because GridLayoutManager extends it.
     */
    private fun addButtonSwitchView(filterBar: FilterBar?, layoutManager: GridLayoutManager) {
        val buttonSwitchView =
            filterBar?.addImageButton(viewModeTypeUtils.getResImage(currentTypeListShow))
        buttonSwitchView?.setButtonClickListener(viewUtils.getSafeClickListener {
            lastListPosition =
                (this@CatalogProductFragment.view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
                    ?.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()

            currentTypeListShow =
                viewModeTypeUtils.getOppositeType(currentTypeListShow)

            buttonSwitchView.imageButton.setImageResource(
                viewModeTypeUtils.getResImage(
                    currentTypeListShow
                )
            )
            adapter.updateLayoutType(currentTypeListShow)
            view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
                ?.addItemDecoration(
                    object : DividerItemDecoration(
                        context,
                        viewModeTypeUtils.getFlowItem(currentTypeListShow)
                    ) {})

            layoutManager.spanCount = viewModeTypeUtils.getNumberOfColumn(currentTypeListShow)

            layoutManager.scrollToPosition(lastListPosition)

            refreshRecyclerView(
                layoutManager = GridLayoutManager(
                    context,
                    viewModeTypeUtils.getNumberOfColumn(
                        currentTypeListShow
                    )
                )
            )
        })
    }

    private fun scrollToPosition(position: Int) {
        (view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)
            ?.layoutManager as? LinearLayoutManager)
            ?.scrollToPosition(position)
    }

    /**
     * Copies the adapter's lists before setAdapterArgs replaces the adapter, because the new
     * adapter starts empty. It then attaches the new adapter, refills it from the copies and
     * scrolls back to the first completely visible position.
     */
    internal fun refreshRecyclerView(layoutManager: GridLayoutManager) {
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.apply {
            val currentPosition = firstCompletelyVisibleItemPosition

            currentItemPosition = currentPosition

            val products = ArrayList(this@CatalogProductFragment.adapter.items)
            val productsData = ArrayList(this@CatalogProductFragment.adapter.itemsData)
            val subGroupData = ArrayList(this@CatalogProductFragment.adapter.subGroupList)
            setAdapterArgs()
            this.layoutManager = layoutManager
            this.adapter = this@CatalogProductFragment.adapter

            addProductListInAdapter(
                productList = products,
                productDataList = productsData,
                subGroupList = subGroupData
            )

            this@CatalogProductFragment.scrollToPosition(currentPosition)
        }
    }

    /**
     * Clears spinner selections, search text and the stored search value, selects the first
     * spinner entry and hides the clear button.
     */
    private fun buttonClearFiltersOnClick() {
        buttonClearFilters?.setButtonClickListener(View.OnClickListener {
            val adapter =
                spinnerFilters?.adapter as MultiSelectionArrayAdapter
            adapter.clearSelectedItems()
            searchView?.setQuery("", false)
            searchValue = ""
            spinnerFilters?.setSelection(0)
            buttonClearFilters?.visibility = View.GONE
            searchView?.hideKeyboardAndClearFocus()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, so the RecyclerView no longer holds it.
        view?.findViewById<RecyclerView>(R.id.recycler_view_catalog_list_product)?.adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope releases its scoped instances, such as the presenter. The offer list
        // fragment's state is then overwritten with mustRedirectToOffer false.
        scopeForCatalogProductFragment.close()
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when there is no container.
        return container?.let {
            LayoutInflater.from(it.context).inflate(
                R.layout.catalog_product_list_layout,
                container,
                false
            )
        }
    }

    private fun createFindProductsRunnable() {
        // The debounced search action. It drops spinner selections, hides the clear button,
        // empties the list and loads from offset 0 with the current searchValue.
        runnable = Runnable {
            spinnerAdapter.clearSelectedItems()
            buttonClearFilters?.visibility = View.INVISIBLE
            adapter.clear()

            loadProductList(0)
        }
    }

    /**
     * Recomputes every row's data for the external offer, then re-binds the list on the main
     * thread. Failures are logged and printed.
     */
    private suspend fun onMessageEventUpdate() {
        try {
            updateProductDataMutableValueUseCase.executeAsync(adapter.itemsData, externalOfferId)
            withContext(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the list from the saved state without loading again. Data is recomputed on a
     * background dispatcher, and the clear, restore, add and scroll steps run on the main thread.
     * If the saved state is missing, the !! throws into the exception handler, and the completion
     * handler then reloads the list.
     */
    private inner class RefreshStatePosRedirectingToOffer : Runnable {
        override fun run() {
            val job = lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
                val productsList =
                    updateProductDataMutableValueUseCase.executeAsync(
                        state?.productDataList!!,
                        offerId
                    )
                withContext(Dispatchers.Main) {
                    adapter.clear()
                    refreshSelectedFilters()
                    showSearchView()
                    adapter.addAll(state?.productList!!, productsList)
                    scrollToPositionWithOffset()
                }
            }
            onInvokeOnCompletionRefreshStatePosRedirectingToOffer(job)
        }
    }

    /**
     * Starts the presenter's similar-products check for a product id on IO and returns the
     * Deferred without waiting.
     */
    private inner class SimilarProductsLookup : (String) -> Deferred<Boolean> {
        override fun invoke(productId: String): Deferred<Boolean> = lifecycleScope.async(Dispatchers.IO) {
                presenter.productHasSimilarProductsAsync(productId)
        }
    }

    /**
     * Starts the presenter's frozen-price check for a product id on IO and returns the Deferred
     * without waiting.
     */
    private inner class FrozenPriceLookup : (String) -> Deferred<Boolean> {
        override fun invoke(productId: String): Deferred<Boolean> = lifecycleScope.async(Dispatchers.IO) {
            presenter.checkProductHasFrozenPrice(productId)
        }
    }

    /**
     * Fetches the suggested products for this data's product id, then navigates to a new instance
     * of this fragment with them, the data's subgroup and its lucky flag.
     */
    private suspend fun ProductData.redirectToSuggestedProducts() {
        val suggestedProductList = presenter.getSuggestedProductListAsync(productId)
        selfRedirect(
            suggestedProductList,
            this.subgroupId,
            this.lucky
        )
    }
}
