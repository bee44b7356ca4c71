/*
 * Shows the current subsidiary's orders in two ways: as a list of clients that have orders, or as
 * the orders of one client. A filter bar offers a status spinner and a current-client switch.
 * initData loads every order and client from the presenter on IO, builds one client's
 * presentations, filters them by spinner text and fills both adapters on Main. The switch, the
 * spinner, tapping a client row and the show-more bar all go through filterOrderList, which
 * repeats that load from the cached lists. isStart blocks spinner reloads until the first load
 * ends. Bus events drive the PDF progress and credit-limit dialogs.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ExceptionEvent
import com.weltalix.prinomex.business.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.business.events.PdfPageGenerationEvent
import com.weltalix.prinomex.data.extensions.sortByClientId
import com.weltalix.prinomex.data.extensions.sortOrderList
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.framework.extensions.getVisibilityByItemCount
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.adapter.ClientWithOrderRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialog
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.listHeader.OrderListHeader
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.offerListFragment.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListDialogAction
import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListDialogFragment
import com.weltalix.prinomex.framework.presentation.pdfCreationFeedbackDialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.toWeakReference
import com.weltalix.prinomex.framework.presentation.adapter.OrderListRecyclerAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The fragment is its own spinner listener, switch listener and row-click handler, so the filter
 * bar and the client adapter call back into the methods below.
 */
class OrderListFragment : BaseFragment(),
    AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener,
    OrderListViewHolderClickHandlers {

    /**
     * True while the current-client switch is on. allFilter and initData check it first, so it
     * overrides isToggleList when both are set.
     */
    internal var isCheckedClientSelected: Boolean = false
    /**
     * Flipped by itemListToggleExpand each time a client row is expanded. While true and the
     * switch is off, reloads use clientSelectLocal.
     */
    internal var isToggleList = false
    /**
     * Set before a share that needs storage permission, so onRequestPermissionsResult can retry
     * the share with the same order.
     */
    internal lateinit var orderShareData: OrderShareData
    internal val isOrderShareDataInitialized: Boolean get() = this::orderShareData.isInitialized
    /**
     * When present, currentClientSwitchState decides the switch's first checked state in
     * rendersToolbarComponents.
     */
    internal var state: OrderListFragmentState? = null
    private var switchClientSelection: SwitchMaterial? = null
    private var visibilityOrder = false
    /**
     * Client id of the last expanded row. It is reused by allFilter and by the show-more click.
     */
    private var clientSelectLocal = ""
    // Starts as the spinner's first entry: the first load runs before the spinner's first selection is applied.
    private var currentFilterSpinner: String = Filters.All.value
    /**
     * The scope id is fixed, so every instance gets the same Koin scope until onDestroy closes it.
     * The presenter below is resolved from it when the fragment is constructed.
     */
    private val scopeForOrderListFragment: Scope = getKoin().getOrCreateScope(
        "OrderListFragment", named(
            "OrderListFragment"
        )
    )

    internal val presenter: OrderListFragmentPresenter =
        scopeForOrderListFragment.get()
    internal val shareOrderViewUtil: ShareOrderViewUtil by inject()
    /**
     * Null when the host is not a MenuActivity. In that case the sticky header below is created
     * but attached nowhere.
     */
    private val upperMockView: LinearLayout? by lazy { (activity as? MenuActivity)?.upperMockView }

    /**
     * The first access builds the header and adds it to upperMockView. onDestroyView removes it
     * again.
     */
    private val stickySectionName: OrderListHeader by lazy {
        requireActivity().let {
            OrderListHeader(it).apply {
                this@OrderListFragment.upperMockView?.addView(this)
            }
        }
    }

    /**
     * Lazy because requireContext() fails before the fragment is attached. The PDF events reach it
     * only once the fragment is live.
     */
    private val pdfCreationFeedbackDialog: PdfCreationFeedbackDialog by lazy {
        PdfCreationFeedbackDialog(requireContext())
    }

    /**
     * Evaluated once, at construction, from the activity class name stored in globalValueUtils. It
     * is not re-read if the host changes later.
     */
    internal val isMenuActivity: Boolean =
        globalValueUtils.currentActivityComponentClassName == MenuActivity::class.qualifiedName

    /**
     * Outside a MenuActivity the switch is hidden, and isCheckedClientSelected is forced to false.
     */
    private val canShowCheckedComponent: Boolean = isMenuActivity

    override fun getBackPressedCallback(): OnBackPressedCallback =
        BackPressedCallback(
            this,
            this.toWeakReference(),
            enabled = true
        )

    /**
     * True until the first order load's job completes. onItemSelected ignores the spinner while it
     * is set, so the spinner's initial selection does not start a second load.
     */
    private var isStart = AtomicBoolean(true)

    internal val orderListAdapter: OrderListRecyclerAdapter by lazy(
        OrderListAdapterProvider(
            this
        )
    )

    /**
     * Lazy so the adapter survives view recreation. onDestroyView only detaches it from its
     * RecyclerView.
     */
    private val clientListAdapter by lazy {
        ClientWithOrderRecyclerAdapter(
            this
        )
    }

    /**
     * Orders and clients from the last fetch. filterOrderList reuses them instead of going back to
     * the presenter, so they only change when initData runs again.
     */
    internal var allOrdersPresentation: ArrayList<OrderPresentation> =
        arrayListOf()

    internal var allOrdersPresentationMutableSetOf: MutableSet<OrderPresentation> =
        mutableSetOf()

    internal val unfilteredOrderList: ArrayList<OrderPresentation> =
        arrayListOf()
    internal val unfilteredClientList: ArrayList<Client> =
        arrayListOf()
    internal var allUnfilteredOrders: ArrayList<Order> =
        arrayListOf()

    internal val editOrder =
        EditOrderAction(this)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Retries the share only for the storage request code, and only if the first result is a
        // grant and an order was stored before the request. A denial or an empty result array does
        // nothing.
        if (requestCode == RequestCodes.RequestExternalStorage.code &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            this::orderShareData.isInitialized
        ) {
            onShareOrder(orderShareData.orderFile.order)
        }
    }

    internal fun saveOrderEditingAndRedirect(
        order: Order
    ) {
        // Runs on IO. The exception handler holds the activity only through a weak reference, so a
        // pending save does not keep the activity alive.
        this.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference<Context>(this.activity))
        ) {
            // The order is copied into a new open order, then the cart opens with a message based
            // on the order as passed in.
            SaveOrderEditingLoader(this@OrderListFragment, order).run()
        }.invokeOnCompletion(OrderListFragmentSaveErrorHandler)
    }

    @StringRes
    internal fun getMsgOnCopy(order: Order): Int {
        // Example: the open order with the selected order id for the current client gives the
        // copy-success text. A finished order, or another client's order, gives the text about the
        // status differing from open.
        return if (isCopyCurrentOrder(
                order
            )
        ) {
            R.string.copy_order_on_success_msg
        } else {
            R.string.order_editing_status_different_than_open_msg
        }
    }

    private fun isCopyCurrentOrder(
        order: Order
    ): Boolean {
        // All three must hold: same id as OrderInProgress's selected order, open status, and the
        // client currently chosen in globalValueUtils.
        return (order.orderId == OrderInProgress.selectedOrderIdNonNullable
            && order.orderSituationType == OrderStatusType.Opened.type
            && order.clientId == globalValueUtils.clientId)
    }

    internal fun showSnackBarPosCopyOrder(
        @StringRes stringRes: Int
    ) {
        (activity as? MenuActivity)?.bottomNavigationMenu?.let {
            // Anchored to the bottom navigation. With no MenuActivity host, or no menu, no
            // snackbar is shown.
            Snackbar.make(
                it, activity?.getString(stringRes).nonNullable(), Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    internal fun onShareOrder(order: Order) {
        safeRun(ShareOrderAction(this, order))
    }

    override fun onResume() {
        super.onResume()
        // Hides the client icon (GONE), blanks the quality indicator (INVISIBLE, so it keeps its
        // space) and sets the orders title while this screen is visible.
        setOptions(
            View.GONE,
            View.INVISIBLE,
            R.string.orders_menu_title
        )
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen restores the icon, the indicator and the main menu title that
        // onResume changed.
        setOptions(
            View.VISIBLE,
            View.VISIBLE,
            R.string.bottom_navigation_menu_main_menu
        )
    }

    private fun setOptions(
        changeClientIconVisibility: Int,
        orderQualityIndicatorViewVisibility: Int,
        titleResString: Int
    ) {
        // Lookups are null-safe, and safeRun wraps the block, so a toolbar missing any of these
        // views is skipped instead of crashing.
        safeRun {
            activity?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                toolbar.findViewById<View>(R.id.change_client_icon)?.visibility =
                    changeClientIconVisibility
                toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility =
                    orderQualityIndicatorViewVisibility
                toolbar.findViewById<androidx.appcompat.widget.AppCompatTextView>(androidx.loader.R.id.title)?.text =
                    toolbar.context.getString(titleResString)
            }
        }
    }

    override fun listOrderItems(order: Order) {
        try {
            // An open order of the currently chosen client is not shown in a dialog. Instead the
            // bottom navigation is switched to the shopping cart item by setting selectedItemId.
            // Any other order opens the item-list dialog.
            if (order.orderSituationType == OrderStatusType.Opened.type && order.clientId == globalValueUtils.clientId) {
                (activity as? MenuActivity)?.bottomNavigationMenu?.let { bottomNavigationMenu ->
                    bottomNavigationMenu.menu?.run {
                        // Scans the menu for the cart item by id. If the menu has no such item,
                        // nothing changes.
                        for (indexMenuItem in 0 until this.size()) {
                            this.getItem(indexMenuItem).let {
                                if (it.itemId.equals(R.id.shoppingCartFragment)) {
                                    (activity as? MenuActivity)?.bottomNavigationMenu?.selectedItemId =
                                        it.itemId
                                }
                            }
                        }

                    }
                }
            } else {
                showOrderItemDialogFragment(order)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    private fun showOrderItemDialogFragment(order: Order) {
        // Launched on Main because showing a dialog needs the UI thread. If the activity is gone,
        // the launch returns without showing anything.
        this.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val fragment = OrderItemListDialogFragment(order, createOrderItemListDialogAction())
            fragment.show(
                activity?.supportFragmentManager?.beginTransaction()
                    ?: return@launch,
                OrderItemListDialogFragment::class.java.simpleName
            )
        }
    }

    private fun createOrderItemListDialogAction(): OrderItemListDialogAction =
        OrderItemListDialogActionImpl(this)

    override fun itemListToggleExpand(clientId: String, position: Int) {
        // The same row tap both opens and closes. With isToggleList false afterwards, allFilter
        // falls back to loading with no client.
        isToggleList = !isToggleList
        clientSelectLocal = clientId
        filterOrderList(clientId)
        setVisibilityToggleRecyclers(true)
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // Each event type is matched once. UI work is re-dispatched to Main, since the event may
        // arrive on another thread.
        if (event is FinishSaveItemInCartWithMultipleOfferEvent) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                orderListAdapter.notifyDataSetChanged()
            }
        } else if (event is ExceptionEvent) {
            // Only the insufficient-credit error code opens the dialog. Other ExceptionEvents are
            // left to the base class.
            if (event.errorCode == ExceptionsErrorCodes.CreditLimitsInsufficientException.errorCode) {
                CreditLimitDialog(this, 0.0).show()
            }
        } else if (event is PdfGenerationStartEvent) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                pdfCreationFeedbackDialog.show()
            }
        } else if (event is PdfPageGenerationEvent) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber)
            }
        } else if (event is PdfGenerationEndEvent) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                pdfCreationFeedbackDialog.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, in which case onViewCreated is never called.
        resetFilters(false)
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.order_list_fragment, container, false)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Stores the item's text. The filters compare order descriptions against this same text,
        // not against the position.
        currentFilterSpinner = parent?.getItemAtPosition(position).toString()
        // The first selection, delivered while the spinner is being set up, is skipped. Later
        // selections reload using the switch and toggle state.
        if (!isStart.get()) {
            allFilter()
        }
    }

    internal fun allFilter() {
        // Priority: the switch wins, then an expanded client row, then a load with no client id.
        when {
            isCheckedClientSelected -> {
                filterOrderList(globalValueUtils.clientId)
            }
            isToggleList -> {
                filterOrderList(clientSelectLocal)
            }
            else -> {
                filterOrderList()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isCheckedClientSelected = isChecked
        // On shows the order list for the current client and clears any expanded row. Off returns
        // to the client list and reloads with no client.
        setVisibilityToggleRecyclers(isChecked)

        if (isChecked) {
            isToggleList = false
            filterOrderList(globalValueUtils.client?.clientId)
        } else {
            filterOrderList()
        }
    }

    private fun presentationLoadsFilteredClientListPresentation(
        listOfAllClientOrders: List<OrderPresentation>,
        currentFilterSpinner: String
    ): List<OrderPresentation> {
        // All keeps every presentation, including ones without an order. The other branches drop
        // presentations whose order is null. The two finished filters also check the sent flag;
        // example: with FinishNotSend, an order with that description and sent=true is removed.
        // The result is sorted with sortOrderList.
        return (
            when {
                currentFilterSpinner == Filters.All.value -> listOfAllClientOrders
                currentFilterSpinner == Filters.FinishNotSend.value -> listOfAllClientOrders.filter {
                    it.order?.run {
                        this.orderSituationDescription == currentFilterSpinner && !this.sent
                    } ?: false
                }
                currentFilterSpinner == Filters.FinishSend.value -> listOfAllClientOrders.filter {
                    it.order?.run {
                        this.orderSituationDescription == currentFilterSpinner && this.sent
                    } ?: false
                }
                else -> listOfAllClientOrders.filter {
                    it.order?.run {
                        this.orderSituationDescription == currentFilterSpinner
                    } ?: false
                }
            }
        ).sortOrderList()
    }

    /**
     * A client is kept when at least one order passes the same status test and carries its
     * clientId. Example: with FinishSend, a client whose only matching-description order has
     * sent=false disappears from the list. The result is sorted by client id.
     */
    internal fun getFilteredListOfClients(orderList: List<Order>): List<Client> {
        return (
            when {
                currentFilterSpinner == Filters.All.value -> unfilteredClientList
                currentFilterSpinner == Filters.FinishNotSend.value -> unfilteredClientList.filter { client ->
                    orderList.filter {
                        it.orderSituationDescription == currentFilterSpinner && it.sent == false
                    }.map { it.clientId }.contains(client.clientId)
                }
                currentFilterSpinner == Filters.FinishSend.value -> unfilteredClientList.filter { client ->
                    orderList.filter {
                        it.orderSituationDescription == currentFilterSpinner && it.sent
                    }.map { it.clientId }.contains(client.clientId)
                }
                else -> unfilteredClientList.filter { client ->
                    orderList.filter {
                        it.orderSituationDescription == currentFilterSpinner
                    }.map { it.clientId }.contains(client.clientId)
                }
            }
        ).sortByClientId()
    }

    /**
     * With the default null, only orders whose clientId equals null go into the presentation list.
     */
    private fun filterOrderList(selectedClientId: String? = null) {
        this.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            // The load, fill and empty-text steps run in order inside one job (the fills on Main).
            // The adapters therefore get the filtered orders before the client list is rebuilt.
            val listOfAllClientOrders = load(selectedClientId)

            // load already applied the spinner filter. justFilter applies it again with the same
            // currentFilterSpinner, so it leaves the list unchanged unless the spinner moved in
            // between.
            this@OrderListFragment.fillOrderListAndAdapter(
                justFilter(listOfAllClientOrders)
            )

            fillClientListAndAdapter(
                getFilteredListOfClients(allUnfilteredOrders)
            )

            showTextEmptyList()
        }.apply {
            invokeOnCompletion {
                isStart.set(false)
            }
            this@OrderListFragment.addToPoolJobList(this)
        }
    }

    internal fun justFilter(listOfAllClientOrders: List<OrderPresentation>): List<OrderPresentation> {
        return presentationLoadsFilteredClientListPresentation(
            listOfAllClientOrders,
            currentFilterSpinner
        )
    }

    /**
     * Only orders whose clientId equals selectedClient are turned into presentations. The cached
     * client list is passed along with them.
     */
    internal suspend fun load(selectedClient: String? = null): List<OrderPresentation> {
        val listOfAllClientOrders =
            presenter.getOrdersPresentation(
                allUnfilteredOrders.filter { it.clientId == selectedClient },
                unfilteredClientList
            )

        fillAllOrdersPresentation(listOfAllClientOrders)

        // mutableSetOf keeps insertion order, so copying through this set drops repeated
        // presentations but keeps the sortOrderList order.
        val filteredListPresentationBySpinner: MutableSet<OrderPresentation> = mutableSetOf()
        filteredListPresentationBySpinner.addAll(
            presentationLoadsFilteredClientListPresentation(
                listOfAllClientOrders,
                currentFilterSpinner
            )
        )
        // Appends without clearing, so this list grows with every load.
        unfilteredOrderList.addAll(filteredListPresentationBySpinner)

        val returnList: ArrayList<OrderPresentation> = arrayListOf()
        returnList.addAll(filteredListPresentationBySpinner)
        return returnList
    }

    private fun fillAllOrdersPresentation(allClientOrdersPresentatition: List<OrderPresentation>) {
        allOrdersPresentationMutableSetOf.addAll(
            allClientOrdersPresentatition
        )
    }

    // The loads call these from IO; the adapters notify their RecyclerViews, which only the main
    // thread may touch.
    internal suspend fun fillClientListAndAdapter(filteredClientList: List<Client>) = withContext(Dispatchers.Main) {
        // Clears before adding, so each call replaces the adapter's content instead of appending.
        clientListAdapter.clear()
        clientListAdapter.addAll(filteredClientList)
    }

    internal suspend fun fillOrderListAndAdapter(filteredOrderList: List<OrderPresentation>) = withContext(Dispatchers.Main) {
        orderListAdapter.clear()
        orderListAdapter.addAll(filteredOrderList)
    }

    internal fun setClientIdentificationValue(cliId: String?) {
        val clientIdentification = requireView().findViewById<AppCompatTextView>(
            R.id.client_identification_order_client
        )

        // Blanked first, so an id with no matching cached client leaves the field empty rather
        // than showing the previous client.
        clientIdentification.text = ""
        val selClient = unfilteredClientList.firstOrNull { it.clientId == cliId }

        if (selClient != null) {
            // Fills the charter format string with the client's id and business name.
            clientIdentification.text = context?.getString(
                R.string.charter_client_name_and_cod_value,
                selClient.clientId,
                selClient.businessName
            )
        }
    }

    internal suspend fun loadAllUnfilteredOrders(): List<Order> {
        // Scoped to the subsidiary currently set in globalValueUtils.
        return presenter.getAllMinusOpenOrderWithEmptyCart(globalValueUtils.subsidiaryId)
    }

    internal fun isRefreshing(refreshing: Boolean = true) {
        // Defaults to true. onViewCreated calls it bare to start the spinner, and initData's job
        // turns it off on Main once the adapters are filled.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrder)?.run {
            isRefreshing = refreshing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-armed on every view creation, so the recreated spinner's first selection is ignored
        // again until initData's job ends.
        this.isStart.set(true)
        createOrderList()
        createClientList()
        // Runs before initData so isCheckedClientSelected already reflects the switch when
        // initData picks which list to show and load.
        rendersToolbarComponents()
        isRefreshing()
        refreshListener()
        showMoreOrderListOnClickListener()
        initData()
    }

    private fun createOrderList() {
        requireView().findViewById<RecyclerView>(R.id.order_list)?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = orderListAdapter
            setCacheItemViewDefault()
            setDividerItemDecoration()
        }
    }

    private fun createClientList() {
        requireView().findViewById<RecyclerView>(R.id.order_list_client)?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = clientListAdapter
            setCacheItemViewDefault()
            setDividerItemDecoration()
        }
    }

    private fun refreshListener() {
        // A pull repeats the full initData, refetching orders and clients rather than just
        // re-filtering the cache.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutOrder).setOnRefreshListener {
            initData()
        }
    }

    private fun showMoreOrderListOnClickListener() {
        requireView().findViewById<LinearLayout>(R.id.show_more_container_order_list)
            .setOnClickListener {
                // Ignored while the switch is on. Otherwise it clears the expanded row, reloads
                // that client's orders and returns to the client list.
                if (isCheckedClientSelected.not()) {
                    isToggleList = false
                    filterOrderList(clientSelectLocal)
                    setVisibilityToggleRecyclers(false)
                }
            }
    }


    internal fun setVisibilityToggleRecyclers(visibility: Boolean) {
        // true shows the order list and the show-more bar and hides the client list. false does
        // the reverse.
        visibilityOrder = visibility
        requireView().findViewById<RecyclerView>(R.id.order_list)?.showView(visibility)
        requireView().findViewById<RecyclerView>(R.id.order_list_client)?.showView(visibility.not())
        showMOreContainerOrderList(visibility)
    }

    private fun showMOreContainerOrderList(visibility: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.show_more_container_order_list)
            ?.showView(visibility)
        // The show-more arrow stays hidden while the switch is on, since there is no client list
        // to return to.
        if (isCheckedClientSelected) {
            requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.show_more_order_client)
                ?.showView(false)
        } else {
            requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.show_more_order_client)
                ?.showView(visibility)
        }
    }

    private fun initData() {
        // The switch and an expanded row both start on the order list. Otherwise the client list
        // is shown.
        when {
            isCheckedClientSelected -> {
                setVisibilityToggleRecyclers(true)
            }
            isToggleList -> {
                setVisibilityToggleRecyclers(true)
            }
            else -> {
                setVisibilityToggleRecyclers(false)
            }
        }

        this.addToPoolJobList(
            lifecycleScope.launch(
                Dispatchers.IO
                        + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                // Orders and clients are fetched one after the other. The load that follows reads
                // both cached lists.
                fillUnfilteredOrdersList()
                fillUnfilteredClientList()

                // With the client switch on, the first load is that client's orders, as allFilter does.
                fillOrderListAndAdapter(
                    load(if (isCheckedClientSelected) globalValueUtils.clientId else null)
                )

                // Rebuilt from every unfiltered order, not just the loaded client's, so the client
                // list reflects the spinner across all clients.
                fillClientListAndAdapter(
                    getFilteredListOfClients(allUnfilteredOrders)
                )

                showTextEmptyList()

                withContext(Dispatchers.Main) {
                    isRefreshing(false)
                }
            }.apply {
                invokeOnCompletion {
                    isStart.set(false)
                }
            }
        )
    }

    internal suspend fun fillUnfilteredOrdersList() {
        // The fetch finishes before the clear, so the old cache stays intact while the presenter
        // call is suspended.
        val listOfOrders = loadAllUnfilteredOrders()
        allUnfilteredOrders.clear()
        allUnfilteredOrders.addAll(listOfOrders)
    }

    internal suspend fun fillUnfilteredClientList() {
        val clientList =
            presenter.getClientListAsync()
        unfilteredClientList.clear()
        unfilteredClientList.addAll(clientList)
    }

    private fun rendersToolbarComponents() {
        // Falls back to the fragment's own filter bar and toolbar when the activity has none
        val filterBar: FilterBar? = activity?.getFilterBar()
            ?: requireView().findViewById<FilterBar>(R.id.orderListFilterBar)?.also {
                requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
                (activity as? MainActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            }
        filterBar?.visibility = View.VISIBLE
        val resString = activity?.getString(R.string.client_selected).orEmpty()
        // Saved state wins. Without it, the switch starts on exactly when a client is chosen in
        // globalValueUtils.
        val hasChecked = state?.currentClientSwitchState ?: (globalValueUtils.client != null)
        val statusFilterList: ArrayList<String> = arrayListOf()
        switchClientSelection = filterBar?.addSwitch(resString, hasChecked, this)
        // Inside a MenuActivity it follows the switch, or is true when no switch could be added.
        // Elsewhere it is false.
        isCheckedClientSelected =
            if (canShowCheckedComponent) switchClientSelection?.isChecked ?: true else false
        switchClientSelection?.visibility =
            if (canShowCheckedComponent.not()) View.INVISIBLE else View.VISIBLE

        if (activity != null) {
            // The spinner entries come from R.array.order_list_filters. Their texts must equal the
            // Filters values for the specific branches to match.
            statusFilterList.addAll(resources.getStringArray(R.array.order_list_filters).toList())
        }
        this@OrderListFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // Spinner setup has to run on Main.
            withContext(Dispatchers.Main) {
                filterBar?.addSpinnerFilter(statusFilterList, this@OrderListFragment)
            }
        }
    }

    internal fun whichListIsLoaded(): String {
        // Returns "orders" only when the order list is visible. Otherwise it returns an empty
        // string, which showTextEmptyList treats as the client list.
        if (requireView().findViewById<RecyclerView>(R.id.order_list) != null) {
            if (requireView().findViewById<RecyclerView>(R.id.order_list).visibility == View.VISIBLE) return "orders"
        }
        return ""
    }

    internal fun showTextEmptyList() {
        // Dispatched to Main. The empty-list message follows the item count of whichever list is
        // currently visible.
        this.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            if (whichListIsLoaded() == "orders") {
                if (requireView().findViewById<RecyclerView>(R.id.order_list).adapter != null) {
                    requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.msg_empty_list)
                        ?.visibility =
                        requireView().findViewById<RecyclerView>(R.id.order_list).adapter?.getVisibilityByItemCount()!!
                }
            } else {
                if (requireView().findViewById<RecyclerView>(R.id.order_list_client)?.adapter != null) {
                    requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.msg_empty_list)
                        ?.visibility =
                        requireView().findViewById<RecyclerView>(R.id.order_list_client)?.adapter?.getVisibilityByItemCount()!!
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes the sticky header from the activity's shared container, then detaches both
        // lazily kept adapters from the views about to be dropped.
        super.onDestroyView()
        (activity as? MenuActivity)?.upperMockView?.removeView(stickySectionName)
        requireView().findViewById<RecyclerView>(R.id.order_list)?.adapter = null
        requireView().findViewById<RecyclerView>(R.id.order_list_client)?.adapter = null
    }

    override fun onDestroy() {
        // Closed before super.onDestroy, so the next instance's getOrCreateScope builds a fresh
        // scope and presenter.
        this.scopeForOrderListFragment.close()
        super.onDestroy()
    }

    /**
     * Each object reads its string once, on first use, from the application context. The values
     * are compared against spinner texts and order descriptions.
     */
    sealed class Filters(val value: String) {
        object All : Filters(App.context.getStringNonNullable(R.string.all_orders))
        object FinishNotSend :
            Filters(App.context.getStringNonNullable(R.string.order_finish_not_sent))

        object FinishSend : Filters(App.context.getStringNonNullable(R.string.order_finish_sent))
    }
}
