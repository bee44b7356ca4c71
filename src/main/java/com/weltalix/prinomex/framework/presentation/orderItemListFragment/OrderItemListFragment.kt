/*
 * Shows the items of the one order passed in the navigation arguments, lets the user search them
 * and offers copy, delete and share actions. Items load on the IO dispatcher through a presenter
 * taken from a Koin scope. The full result is kept in two unfiltered lists, which the search
 * filters on each text change and hands to the adapter. The action buttons and the search view are
 * added to the activity's filter bar in onViewCreated. PDF generation events open, update and
 * close a progress dialog.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.business.events.PdfGenerationStartEvent
import com.weltalix.prinomex.business.events.PdfPageGenerationEvent
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.loading
import com.weltalix.prinomex.framework.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.framework.presentation.adapter.OrderItemListDialogRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.pdfCreationFeedbackDialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.toWeakReference

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class OrderItemListFragment : InternalMenuFragment(), SearchView.OnQueryTextListener {

    /**
     * Each event type is launched on the Main dispatcher, so the dialog is shown, updated or
     * dismissed on the UI thread whatever thread delivered the event.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is PdfGenerationStartEvent) {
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
        return inflater.inflate(R.layout.order_item_list_layout, container, false)
    }

    override fun createCrumb(): Crumb {
        return Crumb(requireContext()).apply {
            // The crumb label is formatted with the order's id.
            label = context.getString(R.string.order_item_list_crumb_label, order.orderId)
            setOnClickListener {
                try {
                    // Pops back to this fragment, keeping it on the stack; filters are reset only
                    // when popBackStack reports that something was popped. findNavController
                    // throws IllegalStateException when no NavController is found, and that case
                    // is caught here.
                    if(findNavController().popBackStack(R.id.orderItemListFragment, false)) resetFilters(false)
                } catch (e: IllegalStateException){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Read lazily from the navigation arguments on first use; requireArguments throws if the
     * fragment has no arguments.
     */
    internal val order: Order by lazy {
        OrderItemListFragmentArgs.fromBundle(requireArguments()).order
    }

    /**
     * Hold the complete loaded result, so search can filter and restore the list without loading
     * again; both are only changed on the Main dispatcher in loadData.
     */
    internal val unfilteredOrderItemList = arrayListOf<OrderItemPresentation>()
    internal val unfilteredProductList = arrayListOf<Product>()

    internal val shareOrderViewUtil: ShareOrderViewUtil by inject()

    internal val adapter: OrderItemListDialogRecyclerAdapter by lazy {
        OrderItemListAdapterInitializer(this)()
    }

    /**
     * Scope id and qualifier are both the class's simple name, so getOrCreateScope returns the
     * existing scope for that id if there is one.
     */
    private val scopeForOrderItemListFragment: Scope =
        getKoin().getOrCreateScope(
            OrderItemListFragment::class.simpleName!!, named(OrderItemListFragment::class.simpleName!!)
        )
    /**
     * Resolved when the fragment is constructed, not when the view is created.
     */
    internal val presenter: OrderItemListFragmentPresenter = scopeForOrderItemListFragment.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager are set before loadData, so the first results land in an
        // attached list.
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setCacheItemViewDefault()
        requireView().findViewById<RecyclerView>(R.id.order_item_list)?.setDividerItemDecoration()
        loadData()
        // If the activity or its filter bar is null, the buttons and search view stay null and the
        // listener calls below do nothing.
        activity?.filterBar?.run {
            this@OrderItemListFragment.copyOrderBtn =
                addImageButton(R.drawable.ic_content_copy_black_24dp)
            this@OrderItemListFragment.deleteOrderBtn =
                addImageButton(R.drawable.ic_delete_forever_black_24dp)
            this@OrderItemListFragment.shareOrderBtn = addImageButton(R.drawable.ic_share_black_24dp)
            this@OrderItemListFragment.searchView = addSearchView(this@OrderItemListFragment)
        }

        copyOrderBtn?.setButtonClickListener { onClickCopyOrder() }
        deleteOrderBtn?.setButtonClickListener { onDeleteOrderClick() }
        shareOrderBtn?.setButtonClickListener { onShareBtnClick() }
    }

    private fun loadData() {
        // The whole load runs on IO. The spinner is started through a Main coroutine, and the
        // results are copied into the lists and adapter on Main.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loadingOnMainThread()
            val loadedOrderItems = presenter.loadOrderItemsAsync(order)
            withContext(Dispatchers.Main) {
                unfilteredProductList.clear()
                unfilteredOrderItemList.clear()
                unfilteredOrderItemList.addAll(loadedOrderItems)
                // mapNotNull drops items with no product, so the product list can be shorter than
                // the item list.
                unfilteredProductList.addAll(unfilteredOrderItemList.mapNotNull { it.orderItemData.product })
                adapter.addAll(unfilteredOrderItemList)
            }
        }.invokeOnCompletion {
            loadingOnMainThread(false)
        }
    }

    private var searchView: SearchView? = null
    private var copyOrderBtn: FilterButtonView? = null
    private var deleteOrderBtn: FilterButtonView? = null
    private var shareOrderBtn: FilterButtonView? = null
    private val pdfCreationFeedbackDialog: PdfCreationFeedbackDialog by lazy {
        PdfCreationFeedbackDialog(requireContext())
    }

    /**
     * Lets IO code and the completion handler toggle the spinner by switching to Main first.
     */
    private fun loadingOnMainThread(isLoading: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            safeLoading(isLoading)
        }
    }

    internal fun safeLoading(isLoading: Boolean = true) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_order_item_list)?.loading(isLoading)
    }

    internal fun showActionNotAvailableMessage() {
        viewUtils.toast(R.string.order_item_list_action_not_available)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Shares only when the request code is the external-storage one, the first grant result is
        // granted and orderShareData is set; any other result does nothing. The fragment is passed
        // as a weak reference.
        if(requestCode == RequestCodes.RequestExternalStorage.code && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && orderShareData != null) {
            shareOrderViewUtil.onShareOrder(
                this.toWeakReference(),
                requireNotNull(orderShareData)
            )
        }
    }

    var orderShareData: OrderShareData? = null

    private fun onClickCopyOrder() {
        // Copying is allowed only when the current activity's class name equals MenuActivity's
        // qualified name; anywhere else a message is shown instead.
        val isMenuActivity = globalValueUtils.currentActivityComponentClassName ==
                MenuActivity::class.qualifiedName
        if (isMenuActivity){
            onCopyOrder()
        }
        else{
            viewUtils.showMessage(
                R.string.order_item_list_copy_order_not_available,
                R.string.generic_alert_title
            )
        }
    }

    private fun onCopyOrder() {
        safeRun(OrderItemListFragmentOnCopyOrderAction(this))
    }

    private fun onDeleteOrderClick() {
        // Only orders whose status equals the Opened type can be deleted. The confirmation text
        // includes the item count and billing price, and its positive button goes to the delete
        // listener.
        if (order.orderSituationType == OrderStatusType.Opened.type) {
            viewUtils.showConfirmation(
                requireContext().getString(R.string.order_removal_confirmation_msg, order.itemsCount, order.billingPrice),
                requireContext().getString(R.string.generic_alert_title),
                OrderItemListFragmentDeleteOrderClickListener(this),
                null,
                R.string.order_menu_remove_order,
                R.string.cancel_btn
            )
        } else {
            viewUtils.showMessage(
                R.string.order_removal_prohibition_msg,
                R.string.generic_alert_title
            )
        }
    }

    private fun onShareBtnClick() {
        // Sharing runs on the IO dispatcher inside the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            shareOrderToClient(this@OrderItemListFragment)
        }
    }

    /**
     * Submit is consumed without further work, because filtering already happens on every text
     * change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val s = newText
        // A product matches when its productId or barcode contains the query case-sensitively, or
        // its description contains it ignoring case. An item is kept when its orderItemId is among
        // the matching productIds. For example, query "cab" matches description "USB Cable" with
        // productId "P7", so the item whose orderItemId is "P7" stays. The matching set is rebuilt
        // for every item.
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
            // Keeps the items whose product matches the query by id, description or barcode
            adapter.addAll(unfilteredOrderItemList.filter { orderItemPresentation ->
                unfilteredProductList.filter {
                    it.productId.contains(s.orEmpty()) || it.description.lowercase(Locale.getDefault())
                        .contains(newText?.lowercase(Locale.getDefault()).orEmpty()) || it.barcode.contains(s.orEmpty())
                }.map { it.productId }.contains(orderItemPresentation.orderItemData.orderItem.orderItemId)
            })
        } else {
            // A null, empty or blank query restores the full list and hides the keyboard.
            adapter.addAll(unfilteredOrderItemList)
            searchView?.hideKeyboardAndClearFocus()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The search view belongs to the activity's shared filter bar, so it is hidden when this
        // fragment pauses.
        activity?.hideSearchView()
    }

    override fun onDestroy() {
        // The Koin scope is closed before the superclass teardown runs.
        scopeForOrderItemListFragment.close()
        super.onDestroy()

    }
}
