/*
 * Shows the items of one order taken from the fragment arguments and offers search, copy, delete
 * and share actions for that order from the activity's filter bar. onViewCreated loads the items
 * and their products through the presenter on an IO coroutine, hands the items to the adapter on
 * the UI thread and keeps unfiltered copies that onQueryTextChange filters on each keystroke.
 * Sharing sums item prices, asks for share options in a dialog, builds an OrderShare and runs it
 * at once or after onRequestPermissionsResult grants storage access. PDF events posted to
 * onMessageEvent drive a progress dialog, and the Koin scope created with the fragment is closed
 * in onDestroy.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.PdfGenerationEndEvent
import com.weltalix.prinomex.events.PdfGenerationStartEvent
import com.weltalix.prinomex.events.PdfPageGenerationEvent
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.extensions.hideSearchView
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.OrderItemListFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OrderShare
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.view.activity.MainActivityDirections
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.OrderItemListDialogRecyclerAdapter
import com.weltalix.prinomex.view.dialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.FilterButtonView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.Locale

/**
 * Registered as the query listener of the filter-bar search view in onViewCreated, so its query
 * callbacks drive item filtering.
 */
class OrderItemListFragment : InternalMenuFragment(), SearchView.OnQueryTextListener {
    /**
     * Read lazily on first use, so arguments must be set by then; arguments!! throws otherwise.
     */
    private val order by lazy { OrderItemListFragmentArgs.fromBundle(arguments!!).order }
    /**
     * Full item list kept apart from the adapter so a cleared query can restore it; written on the
     * IO coroutine in onViewCreated and read in onQueryTextChange.
     */
    private val unfilteredOrderItemList = ArrayList<OrderItem>()
    /**
     * Products matched against the query; filled only after the items, so until then any non-blank
     * query shows no items.
     */
    private val unfilteredProductList = ArrayList<Product>()
    /**
     * Built lazily on first access; each data callback returns a Deferred started in
     * lifecycleScope on the IO dispatcher, so pending lookups are cancelled with the fragment's
     * lifecycle.
     */
    private val adapter by lazy {
        OrderItemListDialogRecyclerAdapter(
            getSuggestedProductList = {
                lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    // The callback argument is passed as is to the presenter; its result feeds the
                    // show-more-information listener.
                    presenter.getCorrespondingProductAsync(it)
                }
            },
            orderItemClickHandler = object : OrderItemViewHolderClickHandler {
                override fun openShowMoreInformationDialog(orderItemId: String): View.OnClickListener {
                    // The listener hands back the suggested products, which are passed as an array
                    // to the catalog product list with no catalog or initial filter.
                    return OnClickListenerTitleProductShowMoreInformation(orderItemId){
                        findNavController().navigate(
                            MainActivityDirections.actionGlobalCatalogProductListFragment(
                                suggestedProducts = it.toTypedArray(),
                                catalog = null,
                                isErpIntegrationProduct = false,
                                initialFilter = null
                            )
                        )
                    }
                }

                // Deleting and editing single items are not offered here; both only show a toast.
                override fun deleteItem(orderItem: OrderItem) {
                    showActionNotAvailableMessage()
                }

                override fun editItem(orderItem: OrderItem) {
                    showActionNotAvailableMessage()
                }

                override fun openOfferRedirectView(orderItem: OrderItem) {
                    // Offer redirects are not handled on this screen
                }
            },
            getItemTotalPrice = { code, subsidized ->
                lifecycleScope.async(Dispatchers.IO) {
                    // The subsidized flag from the adapter is forwarded so the presenter can price
                    // the item accordingly.
                    presenter.getTotalItemPriceAsync(code, subsidized)
                }
            },
            getOrderBillingPrice = { code ->
                lifecycleScope.async(Dispatchers.IO) {
                    presenter.getBillingPriceNonNullableAsync(code)
                }
            },
            getItemProductImageClickListener = {
                OnClickListenerImageProductDetail(this, it)
            },
            order = order,
            shouldHideActions = OrderItemListFragmentArgs.fromBundle(arguments!!).fromReport,
            lifecycleCoroutineScope = lifecycleScope
        )
    }

    /**
     * Koin scope owned by this fragment; it provides the presenter and is closed in [onDestroy].
     */
    private val scopeForOrderItemListFragment: Scope =
        getKoin().getOrCreateScope("OrderItemListFragment", named("OrderItemListFragment"))

    /**
     * Resolved while the fragment is constructed, so scopeForOrderItemListFragment must be
     * declared above it; property initializers run in declaration order and a reversed order would
     * read an uninitialized scope.
     */
    private val presenter: OrderItemListFragmentPresenter = scopeForOrderItemListFragment.get()

    /**
     * Set only if the activity exposes a filter bar; otherwise these stay null and every use goes
     * through a safe call.
     */
    private var searchView: SearchView? = null
    private var copyOrderBtn: FilterButtonView? = null
    private var shareOrderBtn: FilterButtonView? = null
    private var deleteOrderBtn: FilterButtonView? = null

    /**
     * Created on the first PDF start event; context!! throws if that event arrives while the
     * fragment is detached.
     */
    private val pdfCreationFeedbackDialog by lazy { PdfCreationFeedbackDialog(context!!) }

    /**
     * Events may be delivered off the main thread, so each dialog change is posted with
     * runOnUiThread; with no activity the event is dropped, and other event types are ignored.
     */
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is PdfGenerationStartEvent -> {
                activity?.runOnUiThread {
                    pdfCreationFeedbackDialog.show()
                }
            }
            is PdfPageGenerationEvent -> {
                activity?.runOnUiThread {
                    println("Página atual> ${event.pageNumber}")
                    pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber) }
            }
            is PdfGenerationEndEvent -> { activity?.runOnUiThread { pdfCreationFeedbackDialog.dismiss() } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.order_item_list_layout,
            container,
            false
        )
    }

    /**
     * The crumb label carries the order id; clicking it pops the back stack down to this fragment
     * while keeping it, and filters are reset only when that pop actually changed the stack.
     */
    override fun getCrumb(): Crumb {
        return Crumb(context!!).apply {
            label = context.getString(R.string.order_item_list_crumb_label, order.orderId)
            setOnClickListener {
                try {
                    if (findNavController().popBackStack(R.id.orderItemListFragment, false)) {
                        resetFilters(false)
                    }
                } catch (e: IllegalStateException) {
                    // findNavController throws IllegalStateException when the fragment is no
                    // longer attached to a navigation host; the click is then only logged.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same RecyclerView is looked up four times; the adapter, layout manager, cache size
        // and divider all apply to it.
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setCacheItemViewDefault()
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setDividerItemDecoration()

        // Loading runs on IO, so every view change inside is posted back to the UI thread.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            // Reads the "order" parcelable straight from the arguments instead of the lazy order
            // property; a missing argument throws on the !!.
            val orderItems =  arguments!!.getParcelable<Order>("order")!!.let {
                ArrayList<OrderItem>().apply {
                    addAll(presenter.loadOrderItemsAsync(it))
                }
            }

            //This is to show an empty message if order has not items.
            if (orderItems.isEmpty()) {
                // With no items the empty message is shown and both unfiltered lists keep their
                // previous contents.
                activity?.runOnUiThread {
                    requireView().findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.VISIBLE
                }
            } else {
                // The adapter is filled on the UI thread while the unfiltered lists below are
                // filled on this IO coroutine.
                activity?.runOnUiThread {
                    requireView().findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.INVISIBLE
                    adapter.addAll(orderItems)
                }
                unfilteredOrderItemList.clear()
                unfilteredOrderItemList.addAll(orderItems)
                // Products are fetched by orderItemId, which the search later compares with
                // productId, so both fields hold the same key.
                val productsForItems = presenter.getSafeListByProductIdsAsync(orderItems.map { it.orderItemId })
                unfilteredProductList.clear()
                unfilteredProductList.addAll(productsForItems)
            }
        }

        // Buttons are added in the order copy, delete, share, followed by the search view with
        // this fragment as its listener.
        activity?.filterBar?.let {
            copyOrderBtn = it.addImageButton(R.drawable.ic_content_copy_black_24dp)
            deleteOrderBtn = it.addImageButton(R.drawable.ic_delete_forever_black_24dp)
            shareOrderBtn = it.addImageButton(R.drawable.ic_share_black_24dp)
            searchView = it.addSearchView(this)
        }

        copyOrderBtn?.setButtonClickListener { onClickCopyOrder() }
        deleteOrderBtn?.setButtonClickListener { onDeleteOrderClick() }
        shareOrderBtn?.setButtonClickListener { onShareBtnClick() }
    }

    /**
     * Kept in a field so a share waiting for storage permission can resume in
     * onRequestPermissionsResult.
     */
    private var orderShare: OrderShare? = null

    private fun showActionNotAvailableMessage() {
        viewUtils.toast(R.string.order_item_list_action_not_available)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Resumes only for the storage request code and only when the first result is granted; a
        // null orderShare does nothing.
        if (requestCode == RequestCodes.REQUEST_EXTERNAL_STORAGE.code && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            orderShare?.shareOrder()
        }
    }

    /**
     * Copy is allowed only when the current activity's class name equals MenuActivity's qualified
     * name; any other activity gets an alert instead.
     */
    private fun onClickCopyOrder() {

        //Copying is only available from MenuActivity
        if (!globalValueUtils.currentActivityComponentClassName.equals(MenuActivity::class.qualifiedName)) {
            viewUtils.showMessage(
                R.string.order_item_list_copy_order_not_available,
                R.string.generic_alert_title
            )
        } else {
            onCopyOrder()
        }
    }

    private fun onCopyOrder() {

        try {
            // An order with the OPENED status goes straight to the shopping cart with nothing
            // copied; any other status is copied first.
            if (order.orderSituationType == OrderStatusType.OPENED.type) {
                findNavController().navigate(OrderItemListFragmentDirections.actionOrderItemListFragmentToShoppingCartFragment())

            } else {
                val dispatcherCompensation = DispatcherCompensation
                // The try block covers only the launch call; failures inside the coroutine go to
                // the default handler built from a weak context reference.
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
                    OrderInProgress.copyOrderAsync(order)

                    // Snackbar and navigation run on the main dispatcher supplied by
                    // DispatcherCompensation; the snackbar appears only when the host is a
                    // MenuActivity with a bottom navigation menu.
                    withContext(dispatcherCompensation.mainDispatcher) {
                        (activity as? MenuActivity)?.bottomNavigationMenu?.let {
                            val msg = context?.getString(R.string.order_editing_status_different_than_open_msg).orEmpty()
                            Snackbar.make(it, msg, Snackbar.LENGTH_SHORT).show()
                        }

                        findNavController().navigate(OrderItemListFragmentDirections.actionOrderItemListFragmentToShoppingCartFragment())
                    }
                }.invokeOnCompletion {
                    // The cause is non-null only when the coroutine failed or was cancelled, and
                    // only then is the menu activity told that loading has finished.
                    it?.run {
                        ObservableUtils.notifyFinishLoadMenuActivity()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDeleteOrderClick() {
        // Only OPENED orders can be removed; the confirmation text is formatted with the item
        // count and billing price, and other statuses get a prohibition message.
        if (order.orderSituationType == OrderStatusType.OPENED.type) {
            val msg =
                context!!.getString(
                    R.string.order_removal_confirmation_msg, order.itemsCount, order.billingPrice
                )
            val altTitle = context!!.getString(R.string.generic_alert_title)
            val confirmBtnLabel = R.string.order_menu_remove_order
            val cancelBtnLabel = R.string.cancel_btn
            viewUtils.showConfirmation(
                msg = msg,
                alertTitle = altTitle,
                actionOnConfirm = DialogInterface.OnClickListener { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        // Deletion runs on IO and the screen navigates up on Main only after it
                        // returns, so a failed delete leaves the user on this screen.
                        presenter.deleteOrderAsync(order)
                        withContext(Dispatchers.Main) {
                            findNavController().navigateUp()
                        }
                    }
                },
                actionOnCancel = null,
                labelConfirmBtn = confirmBtnLabel,
                cancelBtnLabel = cancelBtnLabel
            )
        } else {
            val msg = R.string.order_removal_prohibition_msg
            val altTitle = R.string.generic_alert_title
            viewUtils.showMessage(msg, altTitle)
        }
    }

    private fun onShareBtnClick() {
        println("OrderListItemFragment - onClick - shareOrderBtn - (Enter onShareBtnclick())")

        // Takes the adapter's current items, so a share made while a search is active covers only
        // the filtered items; the cast throws if the adapter is missing or of another type.
        val orderItemAdapter = requireView().findViewById<RecyclerView>(R.id.order_item_list)?.adapter as OrderItemListDialogRecyclerAdapter
        val orderItemList = orderItemAdapter.getItems()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val client = presenter.getClientAsync(order.clientId)
            val productList = presenter.getProductListAsync(orderItemList.map { it?.orderItemId.orEmpty() })
            // Sum over all items of table price times billed amount, with nulls counted as 0.
            // Items 2 × 4.0 and 3 × 1.5 give 12.5.
            var itemsTablePriceWithPaymentCondition = 0.0
            for (item in orderItemList) {
                itemsTablePriceWithPaymentCondition += (item?.tablePriceWithPaymentCondition ?: 0.0) * (item?.billedAmount?.toDouble() ?: 0.0)
            }

            // With no context the computed values are dropped and no dialog is shown.
            context?.let {localPdfContext ->

                activity?.runOnUiThread {
                    val dialog = ShareTypeChooserDialog(localPdfContext)
                    // Everything runs in the dismiss listener, so choices are read only after the
                    // dialog closes, and a cancelled dialog does nothing.
                    dialog.setOnDismissListener {
                        //Only if the dialog was not canceled
                        if(!dialog.canceled) {
                            val selectedOptions = dialog.selectedOptions
                            //Load informations about order
                            if (selectedOptions != null) {
                                val paymentFormDescription: String? = order.paymentFormDescription
                                val paymentConditionDescription : String? = order.paymentConditionDescription
                                val orderBillingPrice: Double = order.billingPrice
                                // Billing price minus the table-price sum; a billing price of 20.0
                                // with the 12.5 above gives 7.5, and the result can be negative.
                                val orderOriginalPrice: Double = order.billingPrice - itemsTablePriceWithPaymentCondition
                                // Bonus sums the table price times billed amount of subsidized
                                // items only. Two subsidized items, 2 × 4.0 and 1 × 6.0, give 14.0.
                                val orderBonusPrice: Double = orderItemList.filter { item -> item?.subsidized == true }.fold(
                                    0.0,
                                    { acc, item -> acc + (item?.tablePriceWithPaymentCondition ?: 0.0) * (item?.billedAmount?.toDouble() ?: 0.0)})
                                 // Replaced on each confirmed share; when selectedOptions is null
                                 // the previous OrderShare, if any, stays and is the one shared
                                 // below.
                                 orderShare= OrderShare(
                                     order,
                                     selectedOptions,
                                     this@OrderItemListFragment,
                                     client,
                                     paymentFormDescription,
                                     paymentConditionDescription,
                                     itemsTablePriceWithPaymentCondition,
                                     orderBillingPrice,
                                     orderOriginalPrice,
                                     orderBonusPrice,
                                     productList,
                                     orderItemList)
                            }

                            //Show error message if user is not allowed to sell
                            if(!(LoggedUser.getSellingEnabled())){
                                // Users without selling enabled get the forbidden message and
                                // nothing is shared, even though orderShare was already built.
                                viewUtils.showAccessForbiddenDefaultMessage()
                            }
                            else {
                                    //It is necessary to ensure that the user has granted permission to execute the operations
                                    if (
                                        ActivityCompat.checkSelfPermission(
                                            localPdfContext,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // With permission already granted the share runs at once;
                                        // otherwise it waits for the permission callback.
                                        orderShare?.shareOrder()
                                    }
                                    //If you don't have permission, ask the user
                                    else {
                                        // Uses the fragment's requestPermissions so the answer
                                        // arrives in this fragment's onRequestPermissionsResult.
                                        requestPermissions(
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            RequestCodes.REQUEST_EXTERNAL_STORAGE.code
                                        )
                                    }
                            }
                        }
                    }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Submitting consumes the event without filtering; filtering happens in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * Keeps items whose orderItemId equals the productId of a product matching the query. The id
     * and barcode checks are case-sensitive and the description check is not, so "abc" matches the
     * description "ABC Paper". The product list is scanned again for every item.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
            adapter.addAll(
                unfilteredOrderItemList.filter { item ->
                    unfilteredProductList.filter {
                        it.productId.contains(newText.orEmpty())
                            || it.description.toLowerCase(Locale.getDefault())
                            .contains(newText?.toLowerCase(Locale.getDefault()).orEmpty())
                            || it.barcode.contains(newText.orEmpty())
                    }.map { it.productId }.contains(item.orderItemId)
                }
            )
        } else {
            // A null, empty or blank query restores the full list and hides the keyboard.
            adapter.addAll(unfilteredOrderItemList)
            searchView?.hideKeyboardAndClearFocus()
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // The filter bar belongs to the activity, so its search view is hidden when this screen
        // pauses.
        activity?.hideSearchView()
    }


    override fun onDestroy() {
        // The scope is closed before super.onDestroy, releasing the presenter it provided.
        scopeForOrderItemListFragment.close()
        super.onDestroy()
    }
}
