/*
 * Shows one order's items in a dialog with a swipe-to-refresh list and a filter bar holding copy,
 * delete and share buttons plus a search field. The companion factory stores the order and an
 * action object in the arguments bundle, and both are read back from it on every access, giving
 * null if that fails. onViewCreated turns on the loading indicator, wires the list, loads the
 * items on the IO dispatcher, builds the filter bar and attaches the refresh listener. Typing in
 * the search field narrows the two unfiltered lists into the adapter. PDF generation bus events
 * open, update and close a progress dialog. A Koin scope opened when the fragment is constructed
 * is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.business.events.PdfPageGenerationEvent
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.presentation.adapter.OrderItemListDialogRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.pdfCreationFeedbackDialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import com.weltalix.prinomex.utils.extensions.toWeakReference
import android.content.Context
import java.lang.ref.WeakReference
import com.weltalix.prinomex.utils.interfaces.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.Locale

/**
 * Acts as the bus subscriber through onMessageEvent and as the search listener, since setFilterBar
 * passes itself to addSearchView.
 */
class OrderItemListDialogFragment :
    DialogFragment(), EventObserver, SearchView.OnQueryTextListener {

    /**
     * These stay null until setFilterBar adds them, and setFilterBarListeners uses safe calls, so
     * if the filter bar view is not found no button gets a listener.
     */
    private var deleteOrderBtn: FilterButtonView? = null
    private var copyOrderBtn: FilterButtonView? = null
    private var shareOrderBtn: FilterButtonView? = null
    private var searchView: SearchView? = null

    /**
     * Resolved lazily, on first use.
     */
    internal val shareOrderViewUtil: ShareOrderViewUtil by inject(
        parameters = null
    )
    /**
     * Koin's inject resolves lazily, so context is read when viewUtils is first used, not when the
     * fragment is built.
     */
    private val viewUtils: ViewUtils by inject(
        parameters = { parametersOf(context) }
    )
    private val globalValueUtils: GlobalValueUtils by inject(
        parameters = null
    )

    /**
     * Built on first access by invoking an AdapterProvider that receives this fragment.
     */
    internal val adapter: OrderItemListDialogRecyclerAdapter by lazy {
        AdapterProvider(this)()
    }
    /**
     * Created in a property initializer, so it runs at construction with a fixed id;
     * getOrCreateScope hands back the open scope with that id if one exists. The presenter on the
     * next line is also resolved right away.
     */
    private val scopeForOrderItemListFragment: Scope = getKoin().getOrCreateScope(
        "OrderItemListFragment",
        named("OrderItemListFragment")
    )
    internal val presenter = scopeForOrderItemListFragment.get<OrderItemListFragmentPresenter>()

    /**
     * Lazy because requireContext throws before the fragment is attached; the first PDF event
     * creates it on the main thread.
     */
    private val pdfCreationFeedbackDialog by lazy {
        PdfCreationFeedbackDialog(requireContext())
    }

    internal var orderShareData: OrderShareData? = null
    /**
     * The full lists are kept apart from the adapter so that clearing the search can restore every
     * item.
     */
    internal val unfilteredOrderItemList: ArrayList<OrderItemPresentation> = ArrayList()
    internal val unfilteredProductList: ArrayList<Product> = ArrayList()

    /**
     * Any exception, such as requireArguments throwing when no arguments are set, is logged and
     * treated as not coming from reports.
     */
    internal fun safeIsFromReports(): Boolean {
        return try {
            val args = OrderItemListFragmentArgs.fromBundle(requireArguments())
            args.fromReport
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            false
        }
    }

    companion object {
        /**
         * The keys "order" and "orderItemListDialogAction" must match those read in safeGetOrder
         * and safeGetOrderItemListDialogAction, or both reads return null.
         */
        operator fun invoke(
            order: Order,
            orderItemListDialogAction: OrderItemListDialogAction
        ): OrderItemListDialogFragment {
            val fragment = OrderItemListDialogFragment()
            val bundle: Bundle = Bundle()
            bundle.putParcelable("order", order)
            bundle.putParcelable("orderItemListDialogAction", orderItemListDialogAction)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Not cached: each read parses the arguments bundle again.
     */
    private val orderItemListDialogAction
        get(): OrderItemListDialogAction? = safeGetOrderItemListDialogAction()

    private fun safeGetOrderItemListDialogAction(): OrderItemListDialogAction? {
        return try {
            // Null arguments give null through the safe call, and a failed cast is caught and also
            // gives null.
            arguments?.getParcelable("orderItemListDialogAction") as OrderItemListDialogAction?
        } catch (e: java.lang.Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            null
        }
    }

    /**
     * ThreadMode.ASYNC delivers on a background thread, so each branch hops to Main before
     * touching the dialog. Because lifecycleScope is used, these launches are cancelled once the
     * fragment is destroyed. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is PdfGenerationStartEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    pdfCreationFeedbackDialog.show()
                }
            }
            is PdfPageGenerationEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    "Página atual> ${event.pageNumber}".apply { LoggerUtil.printlnInDebug(this) }
                    pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber)
                }
            }
            is PdfGenerationEndEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    pdfCreationFeedbackDialog.dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.order_item_list_dialog_layout, container, false)

    /**
     * Dispatchers.Main posts the launch in loadingOnMainThread, so the indicator turns on after
     * this method returns. That post is queued before the one loadData makes when it completes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeRun {
            dialog?.setTitle(null)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        loadingOnMainThread(true)
        configRecyclerView()
        loadData()
        setFilterBar()
        onSwipeRefresh()
    }

    private fun configRecyclerView() {
        safeRun {
            // The same RecyclerView is looked up four times; safeRun absorbs the exception
            // requireView throws when there is no view.
            requireView().findViewById<RecyclerView>(R.id.order_item_list)?.adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.order_item_list)?.layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setCacheItemViewDefault()
            requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setDividerItemDecoration()
        }
    }

    /**
     * The listener object gets the fragment itself, so a pull to refresh can call back into it.
     */
    private fun onSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_order_item_dialog_list)
            ?.setOnRefreshListener(OrderItemListRefreshListener(this))
    }

    private fun safeGetOrder(): Order? {
        return try {
            // requireArguments throws when arguments are missing, and that case returns null here.
            requireArguments().getParcelable("order") as Order?
        } catch (e: java.lang.Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            null
        }
    }

    /**
     * Recomputed on each read; onCopyOrder copies it into a local so the null check and the status
     * check see the same object.
     */
    internal val order: Order? get() = safeGetOrder()

    /**
     * invokeOnCompletion fires on normal completion, failure or cancellation, and it may run off
     * the main thread. That is why it posts the indicator change through loadingOnMainThread.
     */
    internal fun loadData() {
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            LoadOrderItemsCoroutine(this@OrderItemListDialogFragment)()
        }.invokeOnCompletion {
            loadingOnMainThread(false)
        }
    }

    private fun loadingOnMainThread(isLoading: Boolean) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            safeLoading(isLoading)
        }
    }

    /**
     * safeRun keeps a missing view or refresh layout from crashing the call.
     */
    internal fun safeLoading(isLoading: Boolean = true) {
        safeRun {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_order_item_dialog_list)
                ?.isRefreshing = isLoading
        }
    }

    /**
     * The buttons appear in the order copy, delete, share, followed by the search view. The
     * listeners are attached only after all of them exist.
     */
    private fun setFilterBar() {
        safeRun {
            requireView().findViewById<FilterBar>(R.id.orderItemListFilterBar)?.also { filterBar ->
                filterBar.visibility = View.VISIBLE
                copyOrderBtn = filterBar.addImageButton(R.drawable.ic_content_copy_black_24dp)
                deleteOrderBtn = filterBar.addImageButton(R.drawable.ic_delete_forever_black_24dp)
                shareOrderBtn = filterBar.addImageButton(R.drawable.ic_share_black_24dp)
                searchView = filterBar.addSearchView(this)
            }
            setFilterBarListeners()
        }
    }

    private fun setFilterBarListeners() {

        copyOrderBtn?.setButtonClickListener { onClickCopyOrder() }
        deleteOrderBtn?.setButtonClickListener { onDeleteOrderClick() }
        shareOrderBtn?.setButtonClickListener { onShareBtnClick() }
    }

    internal fun showActionNotAvailableMessage() {
        viewUtils.toast(R.string.order_item_list_action_not_available)
    }

    /**
     * Only the external-storage request is handled. Sharing resumes only if the first result is
     * granted and orderShareData is already set; otherwise nothing happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == RequestCodes.RequestExternalStorage.code) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && orderShareData != null) {
                shareOrderViewUtil.onShareOrder(this.toWeakReference(), requireNotNull(orderShareData))
            }
        }
    }

    /**
     * Copying is allowed only when the stored class name of the current activity equals
     * MenuActivity's qualified name; any other activity gets an alert instead.
     */
    private fun onClickCopyOrder() {
        val isMenuActivity =
            globalValueUtils.currentActivityComponentClassName ==
            MenuActivity::class.qualifiedName
        if (isMenuActivity) {
            onCopyOrder()
        } else {
            viewUtils.showMessage(
                R.string.order_item_list_copy_order_not_available,
                R.string.generic_alert_title
            )
        }
    }

    private fun onCopyOrder() {
        val order = this.order
        // Only an order whose status equals Opened goes to the cart. A null order or any other
        // status goes down the not-open path.
        if (order != null && order.orderSituationType == OrderStatusType.Opened.type) {
            safeRunOnUiThread { redirectToCart() }
        } else {
            onCopyNotOpenOrder()
        }
    }

    private fun onCopyNotOpenOrder() {
        // The default handler holds the context through a WeakReference, so it does not keep the
        // fragment's context alive. Completion, including failure, is passed to
        // CopyNotOpenOrderErrorHandler.
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference<Context>(context))
        ) {
            CopyNotOpenOrderLambda(this@OrderItemListDialogFragment)()
        }.invokeOnCompletion(CopyNotOpenOrderErrorHandler)
    }

    internal fun showSnackbarMessageOnCopyNotOpenOrder() {
        // The snackbar is anchored on MenuActivity's bottom navigation view. In any other activity
        // nothing is shown, and with no context the message is empty.
        safeRun {
            (activity as? MenuActivity)
                ?.bottomNavigationMenu
                ?.let { view ->
                    val msg = context?.getString(R.string.order_editing_status_different_than_open_msg) ?: ""
                    Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
                }
        }
    }

    internal fun redirectToCart() {
        // The action is read from the arguments bundle, which remains on the fragment object after
        // dismiss.
        dismiss()
        orderItemListDialogAction?.redirectToCart()
    }

    private fun onDeleteOrderClick() {
        // With a null order the click does nothing. An open order prompts a confirmation showing
        // its item count and billing price; DeleteOrderClickListener handles the positive button,
        // and the negative button gets no listener.
        order?.apply {
            if (orderSituationType == OrderStatusType.Opened.type) {
                val msg = requireContext().getString(
                    R.string.order_removal_confirmation_msg,
                    itemsCount,
                    billingPrice
                )
                val title = requireContext().getString(R.string.generic_alert_title)
                viewUtils.showConfirmation(
                    msg,
                    title,
                    DeleteOrderClickListener(this, this@OrderItemListDialogFragment),
                    null,
                    overridePositiveBtnText = R.string.order_menu_remove_order,
                    overrideNegativeBtnText = R.string.cancel_btn,
                )
            } else {
                viewUtils.showMessage(
                    R.string.order_removal_prohibition_msg,
                    R.string.generic_alert_title
                )
            }
        }
    }

    private fun onShareBtnClick() {
        // The share prompt is started on the IO dispatcher, with errors sent to the dumpster
        // handler.
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            ShareOrderAction(this@OrderItemListDialogFragment).showShareAlert()
        }
    }

    /**
     * Filter Bar methods
     */

    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * A query keeps an item when its orderItemId equals the productId of some matching product. A
     * product matches if its id or barcode contains the query (case-sensitive) or its lowercased
     * description contains the lowercased query. For example, the query "100" matches a product
     * with id "100" and another whose barcode is "789100", so items "100" and "200" stay. The
     * product filter runs again for every item, so the cost is items times products. Otherwise the
     * full list is restored.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if(newText.isNotNullOrNotEmptyOrNotBlank()) {
            adapter.addAll(unfilteredOrderItemList.filter { orderItemPresentation ->
                unfilteredProductList.filter { product ->
                    product.productId.contains(
                        newText.orEmpty()
                    ) || product.description.lowercase(Locale.getDefault()).contains(
                        newText?.lowercase(Locale.getDefault()).orEmpty()
                    ) || product.barcode.contains(newText.orEmpty())
                }.map { product ->
                    product.productId
                }.contains(
                    orderItemPresentation.orderItemData.orderItem.orderItemId
                )
            })
        } else {
            adapter.addAll(unfilteredOrderItemList)

            // The keyboard is hidden only when the query is cleared, not while the user is typing.
            searchView?.hideKeyboardAndClearFocus()
        }
        return true
    }

    override fun onDestroy() {
        // Closing the scope here lets the next fragment's getOrCreateScope build a fresh one
        // rather than reuse this one.
        scopeForOrderItemListFragment.close()
        super.onDestroy()
    }
}
