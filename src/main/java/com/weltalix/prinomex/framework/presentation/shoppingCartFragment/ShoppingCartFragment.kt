/*
 * Shows the open order's items in a list, with three filter buttons, a text search,
 * swipe-to-refresh and a close-order bottom sheet placed in a frame owned by the host activity.
 * onViewCreated builds the adapter and views, recalculates the order on an IO coroutine and then
 * calls loadOrderItems, which fetches items from the presenter, keeps full copies in
 * unfilteredOrderItemList and unfilteredProductList, and fills the adapter on the main thread.
 * Filter clicks and search text work from those stored copies and do not fetch again, while events
 * from onMessageEvent trigger reloads, dialogs and bottom-sheet refreshes. The list scroll
 * position and the chosen filter label are persisted through InstanceStatePersister and dropped on
 * pause unless canKeepViewState is set.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent
import com.weltalix.prinomex.business.events.CloseOrderCanceled
import com.weltalix.prinomex.business.events.ClosingOrderEvent
import com.weltalix.prinomex.business.events.ErrorOnChangeOrderItemEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.OrderClosedEvent
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.business.events.PdfPageGenerationEvent
import com.weltalix.prinomex.business.events.RefreshCloseDataEvent
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.destroyAllChildren
import com.weltalix.prinomex.framework.extensions.getCloseOrderMockView
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.loading
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMarginBottom
import com.weltalix.prinomex.framework.presentation.adapter.ShoppingCartRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.editItemAmountDialog.EditItemAmountDialog
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.ExternalMenuFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBarButtonView
import com.weltalix.prinomex.framework.presentation.loadingDialog.LoaderDialog
import com.weltalix.prinomex.framework.presentation.pdfCreationFeedbackDialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetView
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.extensions.toList
import com.weltalix.prinomex.utils.extensions.clear
import com.weltalix.prinomex.utils.extensions.addAll
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import com.weltalix.prinomex.utils.extensions.toWeakReference
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable as nonNullableString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReferenceArray

class ShoppingCartFragment : ExternalMenuFragment(), View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * With a fixed scope id, getOrCreateScope returns the scope that is already open under that
     * id, so the presenter below is shared by instances until onDestroy closes the scope.
     */
    private val scopeForShoppingCartFragment = getKoin().getOrCreateScope(
        "ShoppingCartFragment",
        named("ShoppingCartFragment")
    )
    internal val presenter: ShoppingCartFragmentPresenter = scopeForShoppingCartFragment.get()
    internal val offerRepository: OfferRepositoryImpl by inject()

    /**
     * Assigned in setAdapterArgs from onViewCreated; any load, filter or search that reaches it
     * earlier throws because it is lateinit.
     */
    internal lateinit var adapter: ShoppingCartRecyclerAdapter
    private var searchBtn: SearchView? = null
    private var showAllBtn: LinearLayout? = null
    private var showBonusProductsBtn: LinearLayout? = null
    private var showSelectedBtn: LinearLayout? = null
    /**
     * Full result of the most recent load; filters and search build their lists from it, and both
     * check isInitialized first because nothing exists before the first load.
     */
    internal lateinit var unfilteredOrderItemList: AtomicReferenceArray<OrderItemPresentation>
    /**
     * Products taken from the same load as unfilteredOrderItemList; search matches its text
     * against these products rather than against the order items.
     */
    val unfilteredProductList = ArrayList<Product?>()

    /**
     * Stays true until the first load ends, whether it succeeds or fails; while it is true,
     * reloadItemsAndRefreshCloseBottomViewData does nothing, so events arriving during startup do
     * not start a second load.
     */
    private var isStart = AtomicBoolean(true)
    internal var bottomViewSheetView: CloseOrderBottomSheetView? = null
    /**
     * Empty means no filter has been picked on this screen, and findFilterButton then falls back
     * to the saved state; a swipe refresh empties it again.
     */
    private var selectedFilterLabel = ""
    internal val loadingDialog: LoaderDialog by lazy { LoaderDialog(requireContext()) }
    private val pdfCreationFeedbackDialog: PdfCreationFeedbackDialog by lazy { PdfCreationFeedbackDialog(requireContext()) }
    /**
     * When false, onPause deletes the persisted state, so the next visit starts without a saved
     * scroll position or filter.
     */
    val canKeepViewState = AtomicBoolean(false)

    // Last persisted state of this screen, if any
    private val state: ShoppingCartFragmentState?
        get() = InstanceStatePersister.restoreInstanceState(ShoppingCartFragmentState::class.java.simpleName, false)
            .getSerializable("fragmentState") as? ShoppingCartFragmentState

    /**
     * Looked up from the activity on each access, so it is null whenever the fragment has no
     * activity.
     */
    private val filterBarComponent: FilterBar?
        get() = activity?.getFilterBar()

    /**
     * All three buttons are deselected and the clicked view is selected before the context check,
     * so the highlight changes even if the method then returns without filtering.
     */
    override fun onClick(view: View?) {
        showAllBtn?.isSelected = false
        showBonusProductsBtn?.isSelected = false
        showSelectedBtn?.isSelected = false

        view?.isSelected = true
        val contextNonNullable = context ?: return
        when (view) {
            showAllBtn -> contextNonNullable.getString(R.string.all_products)
                .also { onItemSelectedAddInRecyclerViewFilterOrderList(it) }
            showBonusProductsBtn -> contextNonNullable.getString(R.string.subsidized_products)
                .also { onItemSelectedAddInRecyclerViewFilterOrderList(it) }
            showSelectedBtn -> contextNonNullable.getString(R.string.added_in_cart_products)
                .also { onItemSelectedAddInRecyclerViewFilterOrderList(it) }
        }
    }

    /**
     * The filter bar is made visible before inflation; with no container, null is returned and
     * onViewCreated with all its setup never runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initFilterBar()
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.shopping_cart_fragment_layout, it, false)
        }
    }

    private fun initFilterBar() {
        activity?.getFilterBar()?.apply {
            visibility = View.VISIBLE
            showFilterBarContainer()
        }
    }

    /**
     * The order matters: the adapter must exist before the RecyclerView is given it, and the
     * bottom sheet must exist before items load, because adding items sets the list's bottom
     * margin from the sheet's header height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapterArgs()
        setRecyclerViewConfig()
        createFiltersButton()
        initCloseOrderBottomSheetView()
        searchBtn = filterBarComponent?.addSearchView(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_shopping_cart)?.setOnRefreshListener { onRefreshListener() }
        recalculateOrderAndLoadOrderItems()
    }

    /**
     * The buttons are added in the order All, Added, Subsidized; All is preselected only when no
     * filter was saved, otherwise the saved filter is selected after the load.
     */
    private fun createFiltersButton() {
        showAllBtn =
            activity?.getFilterBar()?.addFilterButton(R.string.all_products, listener = this)
        showSelectedBtn = filterBarComponent?.addFilterButton(R.string.added_in_cart_products, listener = this)
        showBonusProductsBtn = filterBarComponent?.addFilterButton(R.string.subsidized_products, listener = this)
        if (state?.selectedFilter == null) showAllBtn?.isSelected = true
    }

    /**
     * Creating and showing the sheet runs inside safeRun, so a failure there does not stop the
     * rest of onViewCreated.
     */
    private fun initCloseOrderBottomSheetView() {
        safeRun {
            onCreateCloseOrderView()
            showCloseOrderView()
        }
    }


    /**
     * Resets the UI to All with an empty query; with the label cleared, the button chosen after
     * the reload comes from the saved state, if there is one. The reload is skipped while the
     * first load is still running.
     */
    private fun onRefreshListener() {
        showAllBtn?.isSelected = true
        showBonusProductsBtn?.isSelected = false
        showSelectedBtn?.isSelected = false
        searchBtn?.setQuery("", false)
        selectedFilterLabel = ""
        reloadItemsAndRefreshCloseBottomViewData()
    }

    private fun setRecyclerViewConfig() {
        view?.findViewById<RecyclerView>(R.id.order_items_list)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.setCacheItemViewDefault()
            it.setDividerItemDecoration()
        }
    }

    /**
     * Runs the presenter call on IO and returns the Job so callers can wait for it or attach
     * completion handlers.
     */
    internal fun changeSubsidizedOrderItem(orderItem: OrderItem): Job =
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            presenter.changeSubsidizedOrderItemAsync(orderItem)
        }

    /**
     * The item's current billedAmount is passed as the amount, so callers set it on the item
     * before calling.
     */
    internal fun changeItemAmount(orderItem: OrderItem, offerId: String): Job =
        presenter.changeOrderItemAmountAsync(
            orderItem.orderItemId,
            orderItem.billedAmount,
            offerId,
            orderItem.subsidized,
            orderItem.inclusionTypeCode
        )

    /**
     * The dismiss listener receives this fragment and the presentation; the dialog is shown only
     * while an activity is attached.
     */
    internal fun showEditDialog(orderItemPresentation: OrderItemPresentation) {
        EditItemAmountDialog(orderItemPresentation.orderItemData.orderItem)
            .also { dialog ->
                dialog.dismissListener = ShowEditDialogDismissListener(this, orderItemPresentation)
            }
            .also { dialog -> activity?.supportFragmentManager?.beginTransaction()?.let { dialog.show(it, EditItemAmountDialog::class.java.simpleName) } }
    }

    /**
     * OrderInProgress.selectedOrder is read once, when the adapter is built; the click and price
     * handlers are given this fragment.
     */
    private fun setAdapterArgs() {
        adapter = ShoppingCartRecyclerAdapter(
            ShoppingCartClickHandler(this),
            ShoppingCartTotalPriceLambda(this),
            ShoppingCartBillingPriceLambda(this),
            OrderInProgress.selectedOrder,
            lifecycleScope,
            false
        )
    }

    /**
     * A null presentation is ignored; the dialog is opened from the main thread because it is a UI
     * operation.
     */
    internal fun onEditItem(orderItemPresentation: OrderItemPresentation?) {
        orderItemPresentation?.let {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                withContext(Dispatchers.Main) { showEditDialog(orderItemPresentation) }
            }
        }
    }

    /**
     * The delete runs only after the positive button; the item is removed on IO, and the list and
     * bottom sheet are then reloaded on main. The negative button does nothing.
     */
    internal fun onDeleteItem(orderItemPresentation: OrderItemPresentation?) {
        orderItemPresentation?.let {
            viewUtils.confirmDialog(
                R.string.delete_product_confirmation_title,
                R.string.delete_product_confirmation_msg,
                DialogInterface.OnClickListener { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        ShoppingCartFragmentOnDeleteItem(this@ShoppingCartFragment, orderItemPresentation)()
                        withContext(Dispatchers.Main) {
                            reloadItemsAndRefreshCloseBottomViewData()
                        }
                    }
                },
                DialogInterface.OnClickListener { _, _ -> }
            )
        }
    }

    internal fun onOpenShowMoreInformationDialog(suggestedProducts: List<Product>, orderItemId: String) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loadShowMoreInformation(orderItemId, suggestedProducts)
        }
    }

    internal fun onOfferRedirect(orderItem: OrderItem?) {
        orderItem?.let {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                OfferRedirectCoroutine(this@ShoppingCartFragment, orderItem)()
            }
        }
    }

    /**
     * Matches the key used in saveInstanceState and in the state getter, so clearState removes
     * exactly the state this screen saved.
     */
    private fun getOwnerName(): String = ShoppingCartFragmentState::class.java.simpleName

    /**
     * Stores the layout manager's scroll state and the current filter label under the key
     * "fragmentState", which the state getter reads back.
     */
    override fun saveInstanceState(): Unit =
        InstanceStatePersister.saveInstanceState(
            ShoppingCartFragmentState::class.java.simpleName,
            Bundle().apply {
                putSerializable(
                    "fragmentState",
                    ShoppingCartFragmentState(
                        view?.findViewById<RecyclerView>(R.id.order_items_list)?.layoutManager?.onSaveInstanceState(),
                        selectedFilterLabel
                    )
                )
            }
        )

    internal fun modifyAmountSubsidizedOrderItem(orderItemPresentation: OrderItemPresentation, product: Product) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            ShoppingCartFragmentModifyAmountSubsidizedOrderItem(this@ShoppingCartFragment, orderItemPresentation, product)()
        }
    }

    /**
     * Uses its own CoroutineScope rather than lifecycleScope, so recalculation is not cancelled
     * with the view. invokeOnCompletion fires on success, failure or cancellation, so the items
     * are loaded in every case.
     */
    private fun recalculateOrderAndLoadOrderItems(canKeepState: Boolean = true) {
        val launchJob = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            presenter.recalculateOrder()
        }
        launchJob.invokeOnCompletion {
            loadOrderItems(canKeepState)
        }
    }

    /**
     * The spinner is turned on first; it is turned off later by onFinallyLoadOrderItems after the
     * adapter is filled, not here. Any exception in the fetch or the copies goes to the error path
     * on the main thread.
     */
    internal fun loadOrderItems(canKeepState: Boolean = true): Job =
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            try {
                withContext(Dispatchers.Main) { loading() }
                val orderItems = presenter.loadCartItemsAsync()
                createUnfilteredOrderItemList(orderItems)
                unfilteredProductList.clear()
                unfilteredProductList.addAll(orderItems.map { it.orderItemData.product })
                withContext(Dispatchers.Main) {
                    onMainThreadLoadOrderItems(orderItems, canKeepState, getListState())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onCatchErrorLoadOrderItems(e) }
            }
        }

    /**
     * A saved scroll state takes priority over the list's current one, so while persisted state
     * exists, restores go back to the saved position.
     */
    internal fun getListState(): Parcelable? = state?.listState
        ?: view?.findViewById<RecyclerView>(R.id.order_items_list)?.layoutManager?.onSaveInstanceState()

    /**
     * isStart is cleared only after the list, scroll state and filter button have been handled, so
     * later events can reload from then on.
     */
    internal fun onMainThreadLoadOrderItems(
        orderItems: List<OrderItemPresentation>,
        canKeepState: Boolean,
        listState: Parcelable?
    ) {
        addInRecyclerView(orderItems)
        refreshState(canKeepState, listState)
        selectFilteredButton()
        isStart.set(false)
    }

    /**
     * With canKeepState false the list keeps the position the adapter leaves it at. The restore is
     * posted to main after the adapter fill launched just before it, so it applies to the new
     * items.
     */
    private fun refreshState(canKeepState: Boolean, listState: Parcelable?) {
        if (canKeepState) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                listState?.let {
                    view?.findViewById<RecyclerView>(R.id.order_items_list)?.layoutManager?.onRestoreInstanceState(it)
                }
            }
        }
    }

    /**
     * A new array sized to the loaded list replaces the previous one on every load, so filters and
     * search always read the latest load.
     */
    internal fun createUnfilteredOrderItemList(list: List<OrderItemPresentation>) {
        unfilteredOrderItemList = AtomicReferenceArray<OrderItemPresentation>(list.size).also {
            it.clear()
            it.addAll(list)
        }
    }

    /**
     * Clears isStart as well, so events can still trigger a reload after a failed first load.
     */
    internal fun onCatchErrorLoadOrderItems(e: Exception) {
        isStart.set(false)
        SafeCrashlytics.logException(e)
        notifyAdapterOnLoadError()
        viewUtils.showMessageError(e)
        e.printStackTrace()
    }

    /**
     * The adapter may be in any state after a failure, so an exception here is only printed and
     * logged.
     */
    private fun notifyAdapterOnLoadError() {
        try {
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    /**
     * Runs after every adapter fill and every search change: it stops the refresh spinner and
     * updates the empty-list message.
     */
    internal fun onFinallyLoadOrderItems() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loading(false)
            emptyList()
        }
    }

    /**
     * Launched on main because the filter bar's buttons are views; the button is found by label
     * through findFilterButton.
     */
    @Suppress("SameParameterValue")
    private fun selectFilteredButton(hasPerformClick: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            filterBarComponent?.let { filterBar ->
                filterBar.selectFilterButton(findFilterButton(filterBar), hasPerformClick)
            }
        }
    }

    /**
     * The filter chosen on this screen comes first, so a reload keeps it; else the saved one. With
     * neither, a non-null string is passed, so the lookup never receives null.
     */
    private fun findFilterButton(filterBar: FilterBar?): FilterBarButtonView? =
        filterBar?.findFilterButton(selectedFilterLabel.ifEmpty { state?.selectedFilter.nonNullableString() })

    /**
     * No-op when the view is gone, so it is safe to call after onDestroyView.
     */
    internal fun loading(isLoading: Boolean = true) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_shopping_cart)?.loading(isLoading)
    }

    /**
     * The bottom margin is set after the items are added so the sheet does not cover the last
     * rows; the completion handler also runs if the launch fails or is cancelled, so the spinner
     * always stops.
     */
    private fun addInRecyclerView(orderItemDataList: List<OrderItemPresentation>) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            adapter.addAll(orderItemDataList)
            setMarginBottomInRecyclerView()
        }.invokeOnCompletion { onFinallyLoadOrderItems() }
    }

    /**
     * Payment changes reload without restoring scroll; PDF events open the progress dialog, update
     * its page text and close it, each on the main thread.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is OrderClosedEvent -> onOrderClosedEvent(event.message)
            is ClosingOrderEvent -> loadingDialog()
            is CloseOrderCanceled -> loadingDialog(false)
            is OfferUpdateCompletedEvent -> reloadItemsAndRefreshCloseBottomViewData()
            is ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent -> loadOrderItems(canKeepState = false)
            is ErrorOnChangeOrderItemEvent -> onErrorOnChangeOrderItemEvent()
            is PdfGenerationStartEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) { pdfCreationFeedbackDialog.show() }
            is PdfPageGenerationEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) { pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber) }
            is PdfGenerationEndEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) { pdfCreationFeedbackDialog.dismiss() }
            is RefreshCloseDataEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                bottomViewSheetView?.setData()
            }
        }
    }

    /**
     * After showing or dismissing, the completion handler also stops the refresh spinner, so the
     * dialog and spinner are never both shown.
     */
    internal fun loadingDialog(isShow: Boolean = true): Job =
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            if (isShow) loadingDialog.show()
            else loadingDialog.dismiss()
        }.apply { invokeOnCompletion { loading(false) } }

    /**
     * The adapter is cleared, the loading dialog is dismissed and a reload follows; the reload's
     * completion cause, null on success, is passed to the handler.
     */
    private fun onOrderClosedEvent(message: String) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            adapter.clear()
        }
        loadingDialog(false)
        loadOrderItems()
            .invokeOnCompletion {
                // The load completes on an IO thread; the refresh indicator is a view, so it is
                // stopped on the main thread.
                safeRunOnUiThread { loading(false) }
                // Receives the completion cause, so it sees whether the reload failed or was
                // cancelled.
                OnOrderClosedEventHandler(this, message)(it)
            }
    }

    private fun onErrorOnChangeOrderItemEvent() {
        reloadItemsAndRefreshCloseBottomViewData()
    }

    /**
     * The sheet data is refreshed only after the reload ends, so it reflects the reloaded order.
     */
    private fun reloadItemsAndRefreshCloseBottomViewData() {
        if (!isStart.get()) {
            loadOrderItems(canKeepState = false).invokeOnCompletion {
                refreshCloseBottomViewData()
            }
        }
    }


    internal fun refreshCloseBottomViewData() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            bottomViewSheetView?.setData()
        }
    }

    /**
     * The crumb pops the back stack down to this screen and keeps it; filters are reset only when
     * something was actually popped. An IllegalStateException from the navigation lookup is
     * printed and ignored.
     */
    override fun createCrumb(): Crumb =
        Crumb(requireContext()).also {
            it.label = it.context.getString(R.string.shopping_cart_fragment_crumb_label)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    try {
                        if (this@ShoppingCartFragment.findNavController().popBackStack(R.id.shoppingCartFragment, false))
                            resetFilters(false)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            })
        }

    /**
     * The label is stored before the initialization check, so a filter picked before the first
     * load ends is still applied by selectFilteredButton afterwards.
     */
    private fun onItemSelectedAddInRecyclerViewFilterOrderList(filter: String) {
        selectedFilterLabel = filter

        if (!::unfilteredOrderItemList.isInitialized) return

        try {
            val orderItemList = unfilteredOrderItemList.toList()
            // Subsidized shows items whose subsidized flag is true, and Added shows the rest. An
            // unknown label leaves the list unchanged but still restores the scroll position.
            when (filter) {
                getString(R.string.all_products) -> addInRecyclerView(orderItemList)
                getString(R.string.subsidized_products) -> addInRecyclerView(orderItemList.filter { it.orderItemData.orderItem.subsidized })
                getString(R.string.added_in_cart_products) -> addInRecyclerView(orderItemList.filterNot { it.orderItemData.orderItem.subsidized })
            }
            refreshState(true, getListState())
        } catch (exception: Exception) {
            SafeCrashlytics.logException(exception)
            exception.printStackTrace()
        }
    }

    /**
     * The message is shown exactly when the adapter holds zero items, for example when a search
     * matches nothing.
     */
    private fun emptyList() {
        val emptyListView = view?.findViewById<AppCompatTextView>(R.id.msg_empty_list) ?: return
        emptyListView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Returning true marks submit as handled; filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * Search always starts from the full unfiltered list and ignores the active filter button.
     * Blank or null text restores every item and hides the keyboard.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (!::unfilteredOrderItemList.isInitialized) return true

        try {
            adapter.clear()
            val orderItemList = unfilteredOrderItemList.toList()

            // Products match when the description, barcode or productId contains the text,
            // ignoring case; an item is kept when its orderItemId equals a matching product's
            // productId. For example, "ab" matches description "Tabs" with productId "P1", so the
            // item whose orderItemId is "P1" stays.
            if (newText.isNotNullOrNotEmptyOrNotBlank()) {
                val filteredProducts = unfilteredProductList.filter {
                    it?.description?.contains(newText ?: "", true) == true
                            || it?.barcode?.contains(newText ?: "", true) == true
                            || it?.productId?.contains(newText ?: "", true) == true
                }
                val filteredList = orderItemList.filter { orderItemPresentation ->
                    filteredProducts.map { it?.productId }.contains(orderItemPresentation.orderItemData.orderItem.orderItemId)
                }
                adapter.addAll(filteredList)
            } else {
                adapter.addAll(orderItemList)
                searchBtn?.hideKeyboardAndClearFocus()
            }
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            viewUtils.showMessageError(e)
        } finally {
            // Runs on success and failure alike, so the spinner and empty-list message always
            // reflect the adapter's state after a search.
            onFinallyLoadOrderItems()
        }

        return true
    }

    /**
     * The sheet is shown at once and again after 350 ms, when it is also recreated if the
     * activity's host frame has no children.
     */
    override fun onResume() {
        super.onResume()
        showCloseOrderView()
        delayedShowCloseOrderView()
        bottomViewSheetView?.enableFields()
    }

    /**
     * The sheet is hidden before super.onPause, and persisted state is dropped unless
     * canKeepViewState is set.
     */
    override fun onPause() {
        hideCloseOrderView()
        super.onPause()
        activity?.hideSearchView()
        clearState()
    }

    private fun clearState() {
        if (!canKeepViewState.get()) InstanceStatePersister.removeInstanceState(getOwnerName())
    }

    /**
     * Empties the activity's host frame, which outlives this view, and detaches the adapter from
     * the list.
     */
    override fun onDestroyView() {
        getCloseOrderMockView()?.destroyAllChildren()
        super.onDestroyView()
        view?.findViewById<RecyclerView>(R.id.order_items_list)?.adapter = null
    }

    /**
     * Closing the scope means the next instance gets a new presenter from getOrCreateScope.
     */
    override fun onDestroy() {
        scopeForShoppingCartFragment.close()
        super.onDestroy()
    }

    /**
     * Recreates the sheet only when the host frame is empty, so an existing sheet is not replaced.
     */
    private fun createCloseOrderViewIfYouNeedAndShowCloseView() {
        getCloseOrderMockView()?.let { if (it.childCount == 0) onCreateCloseOrderView() }
        showCloseOrderView()
    }

    private fun showCloseOrderView() {
        bottomViewSheetView?.visibility = View.VISIBLE
    }

    /**
     * The 350 ms delay defers the check until after resume work already posted to the main thread
     * has run.
     */
    private fun delayedShowCloseOrderView() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            delay(350).also { createCloseOrderViewIfYouNeedAndShowCloseView() }
        }
    }

    private fun hideCloseOrderView() {
        bottomViewSheetView?.visibility = View.GONE
    }

    /**
     * The host frame is emptied first, so it holds at most one sheet; nothing happens without a
     * context.
     */
    private fun onCreateCloseOrderView() {
        context?.let { safeContext ->
            getCloseOrderMockView()?.destroyAllChildren()
            bottomViewSheetView = createCloseOrderBottomSheetView(safeContext)
        }
    }

    /**
     * The sheet receives a weak reference to this fragment; it is added to the host frame, and the
     * frame is made visible.
     */
    private fun createCloseOrderBottomSheetView(context: Context): CloseOrderBottomSheetView =
        CloseOrderBottomSheetView(this.toWeakReference(), context).apply {
            val closeOrderMockView = getCloseOrderMockView()
            closeOrderMockView?.addView(this)
            closeOrderMockView?.visibility = View.VISIBLE
        }

    private fun getCloseOrderMockView(): FrameLayout? = menuActivity?.getCloseOrderMockView()

    /**
     * The margin equals the sheet header's height, so the last rows scroll clear of the sheet;
     * safeRun keeps a failure here from interrupting the adapter fill.
     */
    private fun setMarginBottomInRecyclerView() {
        safeRun {
            val marginBottom = bottomViewSheetView?.getHeightHeader().nonNullable()
            view?.findViewById<RecyclerView>(R.id.order_items_list)?.setMarginBottom(marginBottom)
        }
    }

}
