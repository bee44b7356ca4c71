/*
 * Shows the user's orders either grouped under their clients or as a flat filtered list, and sends
 * taps on an order to the shopping cart or to an order-item screen. On view creation it loads
 * orders (dropping those without a client) and clients on IO coroutines into two unfiltered lists,
 * then has the presenter build the grouped client list. Spinner and switch callbacks rerun the
 * presenter's filter over those lists and push the result into both adapters. A sticky header
 * above the list follows the client of the topmost visible row, and bus events drive a PDF
 * progress dialog and a credit-limit dialog.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ExceptionEvent
import com.weltalix.prinomex.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.events.PdfGenerationEndEvent
import com.weltalix.prinomex.events.PdfGenerationStartEvent
import com.weltalix.prinomex.events.PdfPageGenerationEvent
import com.weltalix.prinomex.extensions.emptyArrayList
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.OrderListFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OrderShare
import com.weltalix.prinomex.utils.fragmentStates.OrderListFragmentState
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.ClientWithOrderRecyclerAdapter
import com.weltalix.prinomex.view.adapter.OrderListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.CreditLimitDialog
import com.weltalix.prinomex.view.dialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.listHeader.OrderListHeader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Passes itself to the adapters as the view-holder click handler and acts as the spinner and
 * switch listener, so all list and filter interaction comes back through this class.
 */
class OrderListFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener, OrderListViewHolderClickHandlers {

    /**
     * Set by the adapter's share callback and kept so that the permission result can resume
     * sharing once storage access is granted.
     */
    internal lateinit var orderShare: OrderShare
    internal var switchClientSelection: SwitchMaterial? = null

    /**
     * Holds the text of the selected spinner row, which is passed unchanged to the presenter's
     * filter; it stays empty until the first selection.
     */
    internal var currentFilterSpinner: String = ""

    /**
     * Holds the switch state; it decides which adapter's count drives the empty message and
     * whether open client ids are persisted.
     */
    internal var isCheckedClientSelected = false
    /**
     * Uses the class simple name as both scope id and qualifier, so instances created while the
     * scope is open get the same one; it is closed in onDestroy.
     */
    private val scopeForOrderListFragment =
        getKoin().getOrCreateScope(
            OrderListFragment::class.simpleName.toString(),
            named(OrderListFragment::class.simpleName.toString())
        )

    /**
     * Resolved at construction from the scope above, so the scope property must be declared before
     * this one.
     */
    internal val presenter: OrderListFragmentPresenter = scopeForOrderListFragment.get()

    /**
     * Ids of expanded client groups; the same list object is handed to the grouped adapter, and
     * later calls pass distinct() copies because ids can repeat here.
     */
    internal val openClientIds = arrayListOf<String>()

    /**
     * Restores the saved state on first access only and, as a side effect, appends the saved open
     * client ids to openClientIds.
     */
    internal val state: OrderListFragmentState? by lazy {
        (InstanceStatePersister.restoreInstanceState(
            "${OrderListFragmentState::class.java.simpleName}",
            true
        ).getSerializable("fragmentState") as? OrderListFragmentState)?.let {
            openClientIds.addAll(it.openClientIds)
            it
        }
    }

    /**
     * Resolves only when hosted by MenuActivity; in any other host it is null and the sticky
     * header is never shown.
     */
    private val upperMockView: LinearLayout? by lazy {
        (activity as? MenuActivity)?.upperMockView
    }

    /**
     * Built on first access and attached in the same step; it needs an attached activity because
     * of the non-null assertion.
     */
    private val stickySectionName: OrderListHeader by lazy {
        OrderListHeader(activity!!).apply { upperMockView?.addView(this) }
    }

    /**
     * Created lazily, so the dialog exists only once a PDF start event arrives, and it needs a
     * context at that point.
     */
    private val pdfCreationFeedbackDialog: PdfCreationFeedbackDialog by lazy {
        PdfCreationFeedbackDialog(context!!)
    }

    /**
     * Computed once when the fragment is constructed, from globalValueUtils.
     */
    internal val isMenuActivity =
        globalValueUtils.currentActivityComponentClassName == MenuActivity::class.qualifiedName

    internal val canShowCheckedComponent = isMenuActivity

    /**
     * The share callback builds an OrderShare for the tapped order and stores it in orderShare
     * before sharing, so that a permission grant can retry the share.
     */
    internal val adapter: OrderListRecyclerAdapter by lazy {
        OrderListRecyclerAdapter(this, editOrder) { order ->
            orderShare = OrderShare(this, order)
            orderShare.shareOrder()
        }
    }

    /**
     * Filled on an IO coroutine in onViewCreated; each filter run and each removal works from this
     * list, never from the adapter contents.
     */
    internal val unfilteredOrderList = arrayListOf<Order>()

    /**
     * Filled by its own IO job; until that job finishes, client lookups here find nothing and the
     * header shows null fields.
     */
    internal val unfilteredClientList = arrayListOf<Client>()

    /**
     * Shared by both adapters, so editing from the flat list or from the grouped list follows the
     * same save-and-redirect path.
     */
    internal val editOrder: (Order) -> Unit = { order ->
        saveOrderEditingAndRedirect(order)
    }

    internal val clientWithOrderRecyclerAdapter: ClientWithOrderRecyclerAdapter by lazy {
        ClientWithOrderRecyclerAdapter(this, editOrder, openClientIds)
    }

    /**
     * Both callbacks look up the same toolbar views, one hiding them and one restoring them, so a
     * change to either block has to be mirrored in the other.
     */
    init {
        // While this screen is open the toolbar shows the orders title without the indicators
        fragmentLifecycleObserver.addOnCreateCallback {
            activity?.findViewById<Toolbar>(2131297383)?.let { toolbar ->
                toolbar.findViewById<View>(2131296515)?.visibility = View.GONE
                toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
                toolbar.findViewById<AppCompatTextView>(jsl.barcodlib.R.id.title)?.text =
                    toolbar.context.getString(R.string.orders_menu_title)
            }
        }

        // Restores the main menu toolbar when leaving this screen
        fragmentLifecycleObserver.addOnPauseCallback {
            activity?.findViewById<Toolbar>(2131297383)?.let { toolbar ->
                toolbar.findViewById<View>(2131296515)?.visibility = View.VISIBLE
                toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
                toolbar.findViewById<AppCompatTextView>(jsl.barcodlib.R.id.title)?.text =
                    toolbar.context.getString(R.string.bottom_navigation_menu_main_menu)
            }
        }
    }

    /**
     * Reapplies the toolbar changes because the pause callback restores the main menu toolbar, and
     * create does not run again when the user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<Toolbar>(2131297383)?.let { toolbar ->
            toolbar.findViewById<View>(2131296515)?.visibility = View.GONE
            toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
            toolbar.findViewById<AppCompatTextView>(jsl.barcodlib.R.id.title)?.text =
                toolbar.context.getString(R.string.orders_menu_title)
        }
    }

    /**
     * Shares only when the storage request returns a first result of granted and an order was
     * already picked for sharing; a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == RequestCodes.REQUEST_EXTERNAL_STORAGE.code) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && this::orderShare.isInitialized
            ) {
                orderShare.shareOrder()
            }
        }
    }


    /**
     * Tries the first visible position and falls back to the first completely visible one if an
     * IndexOutOfBoundsException is thrown. Open client ids are saved only while the switch is on,
     * and an empty list is saved otherwise.
     */
    override fun saveInstanceState() {
        val firstVisibleItemPosition = try {
            (requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().nonNullable()
        } catch (e: IndexOutOfBoundsException) {
            (requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                .nonNullable()
        }
        InstanceStatePersister.saveInstanceState(
            "${OrderListFragmentState::class.java.simpleName}",
            Bundle().apply {
                putSerializable(
                    "fragmentState",
                    OrderListFragmentState(
                        requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager?.onSaveInstanceState(),
                        currentFilterSpinner,
                        isCheckedClientSelected,
                        if (!isCheckedClientSelected) emptyArrayList() else openClientIds,
                        firstVisibleItemPosition
                    )
                )
            }
        )
    }

    /**
     * If the order is the one already in progress, is still opened and belongs to the current
     * client, it goes straight to the cart. Otherwise the presenter saves it as the editing order
     * on IO and only then navigates on Main. For example, a matching id with a non-opened status
     * takes the save path.
     */
    internal fun saveOrderEditingAndRedirect(order: Order) {
        try {
            if (order.orderId == OrderInProgress.selectedOrderIdNonNullable
                && order.orderSituationType == OrderStatusType.OPENED.type
                && order.clientId == globalValueUtils.clientId
            ) {
                findNavController().navigate(OrderListFragmentDirections.actionOrderListFragmentToShoppingCartFragment())
            } else {
                lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(activity.toWeakReference())
                ) {
                    presenter.saveOrderEditing(order)
                    withContext(Dispatchers.Main) {
                        findNavController().navigate(OrderListFragmentDirections.actionOrderListFragmentToShoppingCartFragment())
                    }
                }.invokeOnCompletion {
                    // The cause is null on normal completion and set on failure or cancellation,
                    // which is the only case where something is printed.
                    it?.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An opened order of the current client selects the cart tab by scanning the bottom menu for
     * the cart item id. Any other order opens its item list with the order passed as an argument.
     */
    override fun listOrderItems(order: Order) {
        try {
            if (order.orderSituationType == OrderStatusType.OPENED.type
                && order.clientId == globalValueUtils.clientId
            ) {
                (activity as? MenuActivity)?.bottomNavigationMenu?.menu?.let { menu ->
                    for (index in 0 until menu.size()) {
                        val item = menu.getItem(index)
                        if (item.itemId == R.id.shoppingCartFragment) {
                            (activity as? MenuActivity)?.bottomNavigationMenu?.selectedItemId = item.itemId
                        }
                    }
                }
            } else {
                findNavController().navigate(
                    OrderListFragmentDirections.actionOrderListFragmentToOrderItemListFragment(order)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Filters are reset before inflating, and no view is returned when there is no container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        resetFilters(false)
        return if (container == null) {
            null
        } else {
            LayoutInflater.from(container.context)
                .inflate(R.layout.order_list_fragment, container, false)
        }
    }

    /**
     * The text of the selected row becomes the filter, and the list is filtered again right away.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        currentFilterSpinner = (view as TextView).text.toString()
        filterOrderList()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isCheckedClientSelected = isChecked
        filterOrderList()
    }

    /**
     * The presenter filters the unfiltered lists on IO using the switch state and the spinner
     * text. Its callback posts resetFilters to Main with the selected client id and name. The
     * result is set into the flat adapter, then submitted to the grouped adapter together with the
     * flat adapter's new size and distinct open ids.
     */
    private fun filterOrderList() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            presenter.filterOrderList(
                isCheckedClientSelected,
                unfilteredClientList,
                unfilteredOrderList,
                currentFilterSpinner
            ) { selectedClientId, selectedClientBusinessName ->
                lifecycleScope.launch(Dispatchers.Main) {
                    resetFilters(selectedClientId, selectedClientBusinessName)
                }
            }.let {
                withContext(Dispatchers.Main) {
                    adapter.setupCurrentItems(it.toMutableList())
                    clientWithOrderRecyclerAdapter.submitList(
                        it,
                        adapter.items.size,
                        openClientIds.distinct()
                    )

                    // Calls this class's own helper that toggles the empty-list message, not
                    // Kotlin's emptyList.
                    emptyList()

                    // Applies the open or closed state to the rebuilt groups from the distinct
                    // open ids.
                    clientWithOrderRecyclerAdapter.changeAllGroupState(openClientIds.distinct())
                }
            }
        }.also {
            // Runs the empty-message check again when the job ends, including when it fails or is
            // cancelled.
            it.invokeOnCompletion {
                emptyList()
            }

            // Registers the job with the base fragment's job pool.
            addToPoolJobList(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onDestroyView detaches the header, so a recreated view attaches it again here. The
        // parent check avoids adding it twice when the lazy initializer has just added it.
        if (stickySectionName.parent == null) upperMockView?.addView(stickySectionName)

        requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager =
            LinearLayoutManager(
                activity
            )

        requireView().findViewById<RecyclerView>(R.id.order_list)?.setCacheItemViewDefault()

        requireView().findViewById<RecyclerView>(R.id.order_list)?.setDividerItemDecoration()

        addToPoolJobList(lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // Orders without a client id are dropped, and the list is cleared first so a reload
            // does not duplicate entries.
            presenter.getOrderListAsync().filter { it.clientId != null }.let {
                unfilteredOrderList.clear()
                unfilteredOrderList.addAll(it)
            }

            // Sorting by client id before groupBy makes the map's key order ascending by client
            // id, because groupBy keeps the order in which keys first appear.
            unfilteredOrderList.sortedBy {
                it.clientId
            }.groupBy {
                it.clientId
            }.let { map ->
                presenter.getSortedClientList(map).let { list ->
                    clientWithOrderRecyclerAdapter.submitList(
                        list, adapter.items.size, openClientIds.distinct()
                    )

                    withContext(Dispatchers.Main) {
                        clientWithOrderRecyclerAdapter.changeAllGroupState(openClientIds.distinct())
                        emptyList()
                    }
                }
            }
        })

        // Runs as an independent job parallel to the order load; either one may finish first.
        addToPoolJobList(lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            presenter.getClientListAsync().also {
                unfilteredClientList.clear()
                unfilteredClientList.addAll(it)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.order_list)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // The first completely visible order in the flat adapter (index 0 if there is no
            // layout manager) is mapped to its client for the header. If that index is out of
            // range, for example -1 when no row is fully visible or when the flat list is empty,
            // the first visible row of the grouped adapter is used instead, with -1 mapped to 0.
            // If that also fails, the header stays unchanged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                try {
                    adapter.items[(requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                        ?: 0].let { order ->
                        unfilteredClientList.find {
                            it.clientId == order.clientId
                        }.let {
                            setStickySectionName(it)
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    try {
                        ((requireView().findViewById<RecyclerView>(R.id.order_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                            ?: 0).let { position ->
                            clientWithOrderRecyclerAdapter.items[if (position != -1) position else 0].let { client ->
                                setStickySectionName(client)
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        // no client item to show in the header
                    }
                }
            }
        })
    }

    /**
     * The base handler runs first, then each event type is handled on the UI thread where it
     * touches views or dialogs.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is FinishSaveItemInCartWithMultipleOfferEvent) {
            activity?.runOnUiThread { adapter.notifyDataSetChanged() }
        } else if (event is ExceptionEvent) {
            event.errorCode?.let {
                if (it == ExceptionsErrorCodes.CREDITS_LIMITS_INSUFFICIENT_EXCEPTION.errorCode) {
                    // Shown only for the insufficient-credit error code; any other code, or a null
                    // one, is ignored.
                    CreditLimitDialog(this, 0.0).show()
                }
            }
        } else if (event is PdfGenerationStartEvent) {
            activity?.runOnUiThread { pdfCreationFeedbackDialog.show() }
        } else if (event is PdfPageGenerationEvent) {
            activity?.runOnUiThread {
                "Página atual> ${event.pageNumber}".also(::println)
                // The dialog shows the page number carried by each page event.
                pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber)
            }
        } else if (event is PdfGenerationEndEvent) {
            activity?.runOnUiThread {
                pdfCreationFeedbackDialog.dismiss()
            }
        }
    }

    /**
     * A null client puts null id and name into the format string and leaves the subtitle null;
     * otherwise the CNPJ is masked for display.
     */
    internal fun setStickySectionName(client: Client?) {
        stickySectionName.setTitle(
            activity?.getString(
                R.string.charter_client_name_and_cod_value,
                client?.clientId,
                client?.businessName
            )
        )
        stickySectionName.setSubtitle(client?.cnpj?.applyCnpjMask())
    }

    /**
     * When the switch is on, the message depends on the flat adapter's count; when it is off, it
     * depends on the grouped adapter's count. The message is visible only when that count is zero.
     */
    private fun emptyList() {
        activity?.runOnUiThread {
            if (isCheckedClientSelected) {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                    ?.let { view ->
                        view.visibility = if (adapter.itemCount != 0) View.INVISIBLE else View.VISIBLE
                    }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                    ?.let { view ->
                        view.visibility =
                            if (clientWithOrderRecyclerAdapter.itemCount != 0) View.INVISIBLE else View.VISIBLE
                    }
            }
        }
    }

    /**
     * Detaching the header lets the next onViewCreated attach it again, and clearing the adapter
     * releases it from the old RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MenuActivity)?.upperMockView?.removeView(stickySectionName)
        requireView().findViewById<RecyclerView>(R.id.order_list)?.adapter = null
    }

    /**
     * The scope is closed before super, so the next instance of this fragment gets a new scope and
     * a new presenter.
     */
    override fun onDestroy() {
        scopeForOrderListFragment.close()
        super.onDestroy()
    }

    private var orderShare: OrderShare? = null

    /**
     * When the chooser is dismissed without cancelling, a share helper is built from the selected
     * options and order totals. The discount is billing price minus the items' table price with
     * payment condition, so 900 and 1000 give -100. The subsidized total sums that table price
     * over the subsidized items only.
     */
    private fun showShareDialog(
        context: FragmentActivity,
        order: Order,
        client: Client?,
        itemsTablePriceWithPaymentCondition: Double,
        items: List<OrderItem>,
        products: List<Product>
    ) {
        val dialog = ShareTypeChooserDialog(context)

        dialog.setOnDismissListener {
            if (!dialog.canceled) {
                val shareOptions = dialog.selectedOptions

                // Cleared first so that a share from an earlier confirmation is not reused when
                // there are no options or no client.
                orderShare = null
                shareOptions?.let {
                    val paymentFormDescription = order.paymentFormDescription
                    val paymentConditionDescription = order.paymentConditionDescription
                    val billingPriceWithPaymentCondition = itemsTablePriceWithPaymentCondition
                    val orderBillingPrice = order.billingPrice
                    val discountValue = orderBillingPrice - itemsTablePriceWithPaymentCondition
                    val totalSubsidized =
                        items.filter { it.subsidized }.sumOf { it.tablePriceWithPaymentCondition }

                    // Built only when options were selected and the client is known; otherwise
                    // orderShare stays null and nothing is shared below.
                    val shareClient = client ?: return@let
                    orderShare = OrderShare(
                        order,
                        shareOptions,
                        this@OrderListFragment,
                        shareClient,
                        paymentFormDescription,
                        paymentConditionDescription,
                        billingPriceWithPaymentCondition,
                        orderBillingPrice,
                        discountValue,
                        totalSubsidized,
                        products,
                        items
                    )
                }

                // The selling check runs even when no share helper was built. Without storage
                // permission, a request is made and sharing resumes in onRequestPermissionsResult.
                if (!LoggedUser.sellingEnabled) {
                    viewUtils.showAccessForbiddenDefaultMessage()
                }  else when {
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED -> orderShare?.shareOrder()
                    else -> requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        RequestCodes.REQUEST_EXTERNAL_STORAGE.code
                    )
                }
            }
        }

        dialog.show()
    }

    /**
     * firstOrNull treats an empty result array as not granted, so nothing is shared then.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RequestCodes.REQUEST_EXTERNAL_STORAGE.code &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) orderShare?.shareOrder()
    }

    /**
     * Only orders with the opened status can be removed, after a confirmation showing the item
     * count and billing price. A null order or any other status shows the prohibition message
     * instead.
     */
    private fun confirmOrderRemoval(order: Order?) {
        if (order != null && order.orderSituationType == OrderStatusType.OPENED.type)
            viewUtils.showConfirmation(
                getActivity()!!.getString(
                    R.string.order_removal_confirmation_msg,
                    order.itemsCount,
                    order.billingPrice
                ),
                context!!.getString(R.string.generic_alert_title), DialogInterface.OnClickListener { _, _ ->
                    removeOrder(
                        order
                    )
                }, null, R.string.order_menu_remove_order,  R.string .cancel_btn
            )
        else
            viewUtils.showMessage(
                R.string.order_removal_prohibition_msg,
                R.string.generic_alert_title
            )
    }

    /**
     * The order leaves the adapter at once. It is dropped from the unfiltered list only after the
     * presenter's removal returns, so a failure there keeps it available to later filters.
     */
    private fun removeOrder(order: Order) {
        adapter.removeItem(order)

        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            presenter.removeOrderAsync(order, activity!!)
            unfilteredOrderList.remove(order)
        }
    }

    /**
     * Returns a Deferred running on IO in the lifecycle scope, so it is cancelled together with
     * that scope.
     */
    private fun fetchPaymentConditionDescription(paymentConditionId: String) =
        lifecycleScope.async(Dispatchers.IO) {
            presenter.getPaymentConditionDescriptionAsync(paymentConditionId)
        }

    /**
     * Registers the job with the same pool used by the list-loading jobs.
     */
    private fun trackJob(job: Job) {
        addToPoolJobList(job)
    }

    /**
     * Like the payment-condition lookup, it returns a Deferred that the caller must await on IO in
     * the lifecycle scope.
     */
    private fun fetchClientName(clientId: String) = lifecycleScope.async(Dispatchers.IO) {
        presenter.getClientNameAsync(clientId)
    }
}
