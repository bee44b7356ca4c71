/*
 * Shows the current order's items in a list and lets the user filter them, search them, edit,
 * delete or redirect single items, and close the order through a bottom sheet. Filter buttons and
 * a search view are added to the activity's filter bar. A close-order sheet is added to the
 * activity's page-bottom container. Loading runs as a block on an IO coroutine and returns a Job,
 * so callers can chain work with invokeOnCompletion. unfilteredOrderItemList keeps the full loaded
 * list that filters and search read from, while the adapter holds only what is shown. isStart
 * blocks event-driven reloads until the first load has ended, and the filter label and scroll
 * position are saved to InstanceStatePersister and read back through state.
 */
package com.weltalix.prinomex.view.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent
import com.weltalix.prinomex.events.CloseOrderCanceled
import com.weltalix.prinomex.events.ClosingOrderEvent
import com.weltalix.prinomex.events.ErrorOnChangeOrderItemEvent
import com.weltalix.prinomex.events.HideConnectionStateInfoViewEvent
import com.weltalix.prinomex.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.events.OrderClosedEvent
import com.weltalix.prinomex.events.PdfGenerationEndEvent
import com.weltalix.prinomex.events.PdfGenerationStartEvent
import com.weltalix.prinomex.events.PdfPageGenerationEvent
import com.weltalix.prinomex.events.ShowConnectionStateInfoViewEvent
import com.weltalix.prinomex.extensions.addAll
import com.weltalix.prinomex.extensions.clear
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.hideKeyboardAndClearFocus
import com.weltalix.prinomex.extensions.hideSearchView
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.loading
import com.weltalix.prinomex.extensions.mockView
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setMarginBottom
import com.weltalix.prinomex.extensions.toList
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.presenter.ShoppingCartFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.fragmentStates.ShoppingCartFragmentState
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.view.adapter.ShoppingCartRecyclerAdapter
import com.weltalix.prinomex.view.dialog.EditItemAmountDialog
import com.weltalix.prinomex.view.dialog.LoaderDialog
import com.weltalix.prinomex.view.dialog.PdfCreationFeedbackDialog
import com.weltalix.prinomex.view.fragment.menu.ExternalMenuFragment
import com.weltalix.prinomex.view.utils.CloseOrderBottomSheetView
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.FilterBar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ShoppingCartFragment : ExternalMenuFragment(), View.OnClickListener, SearchView.OnQueryTextListener {
  /**
   * Built while the fragment is constructed, so it must stay declared above presenter. If a scope
   * with this id is already open it is reused, and onDestroy closes it.
   */
  private val scopeForShoppingCartFragment = getKoin().getOrCreateScope(
    "ShoppingCartFragment",
    named("ShoppingCartFragment")
  )
  /**
   * Resolved once from the scope above; the presenter instance lives as long as this fragment
   * object.
   */
  val presenter: ShoppingCartFragmentPresenter = scopeForShoppingCartFragment.get()
  val offerRepository: OfferRepository by inject()

  /**
   * onQueryTextChange matches the search text against these products and then keeps the order
   * items whose orderItemId equals a matching productId.
   */
  val unfilteredProductList = arrayListOf<Product?>()
  private lateinit var adapter: ShoppingCartRecyclerAdapter

  /**
   * lateinit: the filter and search handlers check isInitialized first, so they do nothing until
   * createUnfilteredOrderItemList has run.
   */
  private lateinit var unfilteredOrderItemList: AtomicReferenceArray<OrderItem>
  /**
   * Set to false only in onMainThreadLoadOrderItems or onCatchErrorLoadOrderItems. While it is
   * true, reloadItemsAndRefreshCloseBottomViewData does nothing, so pull-to-refresh or events
   * during the first load cannot start a second load.
   */
  private val isStart =
    AtomicBoolean(true) // necessário para controlar o estagio do carrinho de compras, se está no carregamento inicial dos itens do carrinho

  private var showAllBtn: LinearLayout? = null
  private var showSelectedBtn: LinearLayout? = null
  private var showBonusProductsBtn: LinearLayout? = null
  private var searchBtn: SearchView? = null
  private var bottomViewSheetView: CloseOrderBottomSheetView? = null
  /**
   * Holds the localized text of the last chosen filter button, or is empty after a
   * pull-to-refresh; saveInstanceState persists it.
   */
  private var selectedFilterLabel = ""

  /**
   * Each read restores the bundle under this class's simple name and gives null when no
   * ShoppingCartFragmentState was stored under "fragmentState".
   */
  val state: ShoppingCartFragmentState?
    get() { return InstanceStatePersister.restoreInstanceState(ShoppingCartFragmentState::class.java.simpleName, false).getSerializable("fragmentState") as? ShoppingCartFragmentState }

  /**
   * Both dialogs are created on first use with context!!, so a first use while the fragment is
   * detached throws.
   */
  private val loadingDialog : LoaderDialog by lazy {LoaderDialog(context!!)}

  private val pdfCreationFeedbackDialog : PdfCreationFeedbackDialog by lazy {PdfCreationFeedbackDialog(context!!)}

  /**
   * Clears the selection on all three buttons, marks the clicked view, then maps the button to the
   * label string that onItemSelectedAddInRecyclerViewFilterOrderList compares against; any other
   * view only changes selection.
   */
  override fun onClick(view: View?) {
    showAllBtn?.isSelected = false
    showBonusProductsBtn?.isSelected = false
    showSelectedBtn?.isSelected = false

    view?.isSelected = true
    context?.let { context ->
      when (view) {
        showAllBtn -> {
          onItemSelectedAddInRecyclerViewFilterOrderList(context.getString(R.string.all_products))
        }
        showBonusProductsBtn -> {
          onItemSelectedAddInRecyclerViewFilterOrderList(context.getString(R.string.subsidized_products))
        }
        showSelectedBtn -> {
          onItemSelectedAddInRecyclerViewFilterOrderList(context.getString(R.string.added_in_cart_products))
        }
      }
    }
  }

  /**
   * Shows the mock view and the filter bar. When container is null no view is inflated and null is
   * returned.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    activity?.mockView?.visibility = View.VISIBLE
    activity?.filterBar?.apply{
      visibility = View.VISIBLE
      showFilterBarContainer()
    }
    return container?.let {
      LayoutInflater.from(it.context)
        .inflate(R.layout.shopping_cart_fragment_layout, container, false)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter must exist before setRecyclerViewConfig assigns it to the RecyclerView.
    setAdapterArgs()
    setRecyclerViewConfig()

    context?.let { context ->
      bottomViewSheetView = CloseOrderBottomSheetView(this, context).also {
        activity?.findViewById<ViewGroup>(R.id.pageBottomMockView)?.addView(it)
      }
    }

    // "All products" starts selected; the other buttons are added through filterBarComponent,
    // which reads the same activity filter bar.
    showAllBtn = activity?.filterBar?.addFilterButton(R.string.all_products, onClickListener = this).apply { this?.isSelected = true }
    showSelectedBtn = filterBarComponent?.addFilterButton(R.string.added_in_cart_products, onClickListener = this)
    showBonusProductsBtn = filterBarComponent?.addFilterButton(R.string.subsidized_products, onClickListener = this)
    searchBtn = filterBarComponent?.addSearchView(this)

    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_shopping_cart)?.setOnRefreshListener {
      onRefreshListener()
    }

    // Uses canKeepState = true, so the first load restores the saved scroll position.
    loadOrderItems()
  }

  /**
   * The Koin scope is closed before the fragment finishes its own teardown.
   */
  override fun onDestroy() {
    scopeForShoppingCartFragment.close()
    super.onDestroy()
  }

  /**
   * Resets the UI to "All products", clears the search text without submitting and forgets the
   * filter label, then reloads (a no-op while isStart is still true).
   */
  private fun onRefreshListener(){
    showAllBtn?.isSelected = true
    showBonusProductsBtn?.isSelected = false
    showSelectedBtn?.isSelected = false
    searchBtn?.setQuery("", false)
    selectedFilterLabel = ""

    reloadItemsAndRefreshCloseBottomViewData()
  }

  private fun setRecyclerViewConfig() {
    requireView().findViewById<RecyclerView>(R.id.order_items_list)?.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = this@ShoppingCartFragment.adapter
      setCacheItemViewDefault()
      setDividerItemDecoration()
    }
  }

  /**
   * Runs on the IO dispatcher with the shared exception handler and returns the Job.
   */
  fun changeSubsidizedOrderItem(orderItem: OrderItem) = lifecycleScope.launch (Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
    presenter.changeSubsidizedOrderItemAsync(orderItem)
  }

  /**
   * Runs on the caller's thread and passes the item's id, billed amount, offer id and subsidized
   * flag to the presenter.
   */
  fun changeItemAmount(orderItem: OrderItem, offerId: String) {
    presenter.changeOrderItemAmountAsync(
      orderItem.orderItemId,
      orderItem.billedAmount,
      offerId,
      orderItem.subsidized
    )
  }

  /**
   * The dismiss listener gets this fragment and the edited item. transaction!! throws when the
   * fragment has no activity.
   */
  fun showEditDialog(orderItem: OrderItem){
    val editItemAmountDialog = EditItemAmountDialog(orderItem)
    editItemAmountDialog.setDismissListener(
      ShowEditDialogDismissListener(
        this,
        orderItem
      )
    )

    val transaction = activity?.supportFragmentManager?.beginTransaction()
    editItemAmountDialog.show(transaction!!, EditItemAmountDialog::class.java.simpleName)
  }

  /**
   * OrderInProgress.selectedOrder is read once here, when the adapter is built. The lambda creates
   * a new image-detail click listener for each orderItemId it is given.
   */
  private fun setAdapterArgs(){
    adapter = ShoppingCartRecyclerAdapter(
      SetAdapterArgs1(this),
      SetAdapterArgs2(this),
      SetAdapterArgs3(this),
      SetAdapterArgs4(this),
      { orderItemId: String ->
        OnClickListenerImageProductDetail(
          this,
          orderItemId
        )
      },
      SetAdapterArgs6(this),
      OrderInProgress.selectedOrder,
      lifecycleScope,
      false
    )
  }

  /**
   * A null item is ignored; otherwise the edit block runs on an IO coroutine.
   */
  fun onEditItem(orderItem: OrderItem?) {
    orderItem?.let {
      lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
        OnEditItemBlock(
          orderItem,
          this@ShoppingCartFragment
        ).execute()
      }
    }
  }

  /**
   * Deletion happens only through the confirm listener of the dialog; a null item shows nothing.
   */
  fun onDeleteItem(orderItem: OrderItem?) {
    orderItem?.let {
      viewUtils.confirmDialog(R.string.delete_product_confirmation_title,
        R.string.delete_product_confirmation_msg,
        DeleteItemConfirmListener(this, orderItem),
        DeleteItemCancelListener)
    }
  }

  /**
   * The block runs off the main thread with the product suggestions and the item id.
   */
  fun onOpenShowMoreInformationDialog(
    suggestedProducts: List<Product>,
    orderItemId: String
  ) {
    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
      OpenShowMoreInformationBlock(
        this@ShoppingCartFragment,
        orderItemId,
        suggestedProducts
      ).execute()
    }
  }

  /**
   * A null item is ignored; otherwise the redirect block runs on an IO coroutine.
   */
  fun onOfferRedirect(orderItem: OrderItem?) {
    orderItem?.let {
      lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
        OfferRedirectBlock(
          orderItem,
          this@ShoppingCartFragment
        ).execute()
      }
    }
  }

  /**
   * Stores the list's layout-manager state and the current filter label under the key
   * "fragmentState", in a bundle keyed by the class simple name that the state getter reads.
   */
  override fun saveInstanceState() {
    ShoppingCartFragmentState::class.java.simpleName.let {
      var fragmentWrapperState = Bundle()
      val layoutManagerState = requireView().findViewById<RecyclerView>(R.id.order_items_list)?.layoutManager?.onSaveInstanceState()
      fragmentWrapperState.putSerializable("fragmentState", ShoppingCartFragmentState(layoutManagerState, selectedFilterLabel))
      InstanceStatePersister.saveInstanceState(it, fragmentWrapperState)
    }
  }

  /**
   * Runs the block on IO with both the order item and its product.
   */
  fun modifyAmountSubsidizedOrderItem(orderItem: OrderItem, product: Product) {
    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
      ModifyAmountSubsidizedBlock(
        orderItem,
        product,
        this@ShoppingCartFragment
      ).execute()
    }
  }

  /**
   * Returns the launched Job so callers can attach completion handlers. canKeepState = false is
   * used for reloads, so the list is not scrolled back to the saved position.
   */
  private fun loadOrderItems(canKeepState: Boolean = true): Job {
    System.out.println("ShoppingCartFragment - loadOrderItems - init")
    return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
      LoadOrderItemsBlock(this@ShoppingCartFragment, canKeepState).execute()
    }
  }

  /**
   * addInRecyclerView posts to the UI thread, but the layout-manager restore below touches the
   * view directly, so this must be called on the main thread. It ends by clearing isStart, which
   * enables later reloads.
   */
  fun onMainThreadLoadOrderItems(orderItemsList: List<OrderItem>, canKeepState: Boolean, layoutManagerState: Parcelable?) {
    System.out.println("ShoppingCartFragment - loadOrderItems - on mainDispatcher")

    addInRecyclerView(orderItemsList)

    if (canKeepState) {
      requireView().findViewById<RecyclerView>(R.id.order_items_list)?.apply {
        layoutManager?.onRestoreInstanceState(layoutManagerState)
      }
    }
    // Reselects the button from the saved state, not from the current selectedFilterLabel.
    selectFilteredButton()
    isStart.set(false)

    System.out.println("ShoppingCartFragment - loadOrderItems - completed mainDispatcher")
  }

  /**
   * Replaces the previous array with a new one sized to the list, then fills it from the list.
   */
  fun createUnfilteredOrderItemList(orderItemsList: List<OrderItem>) {
    unfilteredOrderItemList = AtomicReferenceArray<OrderItem>(orderItemsList.size).apply { clear(); addAll(orderItemsList) }
  }

  /**
   * Clearing isStart here also lets reloads run after a failed first load.
   */
  fun onCatchErrorLoadOrderItems(e: Exception) {
    isStart.set(false)
    SafeCrashlytics.logException(e)

    notifyAdapterOnLoadError()

    viewUtils.showMessageError(e)
    e.printStackTrace()
  }

  /**
   * Any exception from notifying the adapter is logged and not rethrown, so the error path goes on
   * to show its message.
   */
  private fun notifyAdapterOnLoadError() = try {
    //Notificar o adapter para forçar a atualização
    adapter.notifyDataSetChanged()
  } catch (e: Exception) {
    e.printStackTrace()
    SafeCrashlytics.logException(e)
  }

  /**
   * Stops the refresh spinner and updates the empty-list message. The search handler also uses it
   * after each query.
   */
  fun onFinallyLoadOrderItems() {
    loading(false)
    emptyList()
  }

  /**
   * Runs on the UI thread and looks up the button whose label matches the persisted filter.
   */
  private fun selectFilteredButton() {
    activity?.runOnUiThread {
      filterBarComponent?.let {
        it.selectFilterButton(it.findFilterButton(state?.selectedFilter.nonNullable()))
      }
    }
  }

  /**
   * Defaults to showing the spinner; pass false to hide it.
   */
  fun loading(isLoading: Boolean = true) {
    activity?.runOnUiThread {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_shopping_cart)?.loading(isLoading)
    }
  }

  /**
   * The adapter update and the bottom-margin recompute both run on the UI thread, in that order.
   */
  private fun addInRecyclerView(orderList: List<OrderItem>) {
    activity?.runOnUiThread {
      adapter.addAll(orderList)
      setMarginBottomInRecyclerView()
    }
  }

  /**
   * Handles order-closing events through the loader dialog, and the payment-condition change
   * reloads without the isStart check. Connection-info events only recompute the list's bottom
   * margin, and the PDF events drive the feedback dialog on the UI thread.
   */
  override fun onMessageEvent(event: BaseEvent) {
    super.onMessageEvent(event)

    when (event) {
      is OrderClosedEvent -> { onOrderClosedEvent(event.stringRes) }
      is ClosingOrderEvent -> { loadingDialog() }
      is CloseOrderCanceled -> { loadingDialog(false) }
      is OfferUpdateCompletedEvent -> { reloadItemsAndRefreshCloseBottomViewData() }
      is ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent -> { loadOrderItems(false) }
      is ShowConnectionStateInfoViewEvent, is HideConnectionStateInfoViewEvent -> {
        setMarginBottomInRecyclerView()
      }
      is ErrorOnChangeOrderItemEvent -> {
        onErrorOnChangeOrderItemEvent()
      }
      is PdfGenerationStartEvent -> activity?.runOnUiThread { pdfCreationFeedbackDialog.show() }
      is PdfPageGenerationEvent -> activity?.runOnUiThread {
        println("Página atual> ${event.pageNumber}")
        pdfCreationFeedbackDialog.updatePageInfoText(event.pageNumber)
      }
      is PdfGenerationEndEvent -> activity?.runOnUiThread { pdfCreationFeedbackDialog.dismiss() }
    }
  }

  /**
   * Shows the loader by default, or dismisses it when passed false; both happen on the UI thread.
   */
  private fun loadingDialog(isShow: Boolean = true){
    activity?.runOnUiThread{
      if(isShow)
        loadingDialog.show()
      else
        loadingDialog.dismiss()
    }
  }

  /**
   * Clears the shown items, hides the loader and starts a fresh load; the completion handler
   * receives the message resource to use once the load ends.
   */
  private fun onOrderClosedEvent(stringRes: Int) {
    activity?.runOnUiThread {
      adapter.clear()
    }
    loadingDialog(false)
    loadOrderItems().invokeOnCompletion(OrderClosedCompletionHandler(this, stringRes))
  }

  private fun onErrorOnChangeOrderItemEvent() {
    reloadItemsAndRefreshCloseBottomViewData()
  }

  /**
   * Skipped entirely during the first load. Otherwise the sheet data is refreshed only after the
   * reload's Job completes, whether it succeeded or failed.
   */
  private fun reloadItemsAndRefreshCloseBottomViewData() {
    if (!isStart.get()) {
      loadOrderItems(false).invokeOnCompletion {
        System.out.println("ShoppingCartFragment - reloadItemsAndRefreshCloseBottomViewData - invokeOnCompletion - refreshCloseBottomViewData - pre call")
        refreshCloseBottomViewData()
        System.out.println("ShoppingCartFragment - reloadItemsAndRefreshCloseBottomViewData - invokeOnCompletion - refreshCloseBottomViewData - pos call")
      }
    }
  }

  fun refreshCloseBottomViewData() {
    activity?.runOnUiThread {
      bottomViewSheetView?.setData()
    }
  }

  /**
   * A new Crumb is built on every read.
   */
  override val crumb: Crumb
    get() {
      val crumb = Crumb(context!!)
      crumb.label = crumb.context.getString(R.string.shopping_cart_fragment_crumb_label)

      crumb.setOnClickListener {

        try {
          // Filters are reset only when the back stack actually popped to the cart. A missing
          // navigation controller throws IllegalStateException, which is caught here.
          if( findNavController().popBackStack(R.id.shoppingCartFragment, false)){
            resetFilters(false)
          }
        }catch (e: IllegalStateException){
          e.printStackTrace()
        }
      }
      return crumb
    }

  /**
   * The label is stored before the check, so it is kept even when no list has loaded yet. A label
   * that matches none of the three strings changes nothing shown. For items flagged true, false
   * and null, "subsidized" shows one and "added in cart" shows two, because null counts as not
   * subsidized.
   */
  private fun onItemSelectedAddInRecyclerViewFilterOrderList(filter: String) {
    selectedFilterLabel = filter
    if(::unfilteredOrderItemList.isInitialized) {
      System.out.println("ShoppingCartFragment - onItemSelectedAddInRecyclerViewFilterOrderList - execute")
      try {
        val orderList = unfilteredOrderItemList.toList().filterNotNull()

        when (filter) {
          getString(R.string.all_products) -> {
            addInRecyclerView(orderList)
          }
          getString(R.string.subsidized_products) -> {
            addInRecyclerView(orderList.filter { it.subsidized == true })
          }
          getString(R.string.added_in_cart_products) -> {
            addInRecyclerView(orderList.filter { it.subsidized != true })
          }
        }
      }catch (e: Exception){
        SafeCrashlytics.logException(e)
        e.printStackTrace()
      }
    }
  }

  /**
   * Shows the empty-list message only when the adapter has zero items, on the UI thread.
   */
  private fun emptyList() {
    activity?.runOnUiThread {
      requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility = if(adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
  }

  /**
   * The list's bottom margin equals the close sheet's header height, and is set even when no sheet
   * exists.
   */
  private fun setMarginBottomInRecyclerView(){
    val marginBottom = bottomViewSheetView?.heightHeader.nonNullable()
    requireView().findViewById<RecyclerView>(R.id.order_items_list)?.setMarginBottom(marginBottom)
  }

  /**
   * Only a granted storage request retries sharing, and only when the sheet recorded a previous
   * share method.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    if(requestCode == RequestCodes.REQUEST_EXTERNAL_STORAGE.code && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
      bottomViewSheetView?.apply{
        if (lastShareMethodChoosed != null) {
          shareOrder(lastShareMethodChoosed!!)
        }
      }
    }
  }

  /**
   * Makes the close sheet visible again each time the fragment resumes.
   */
  override fun onResume() {
    super.onResume()

    bottomViewSheetView?.visibility = View.VISIBLE
  }

  /**
   * Shows the bottom navigation again and hides the search view when the fragment leaves the
   * foreground.
   */
  override fun onPause() {
    super.onPause()
    menuActivity?.findViewById<BottomNavigationView>(R.id.menu_bottom_navigation)?.apply{
      visibility = View.VISIBLE
    }
    activity?.hideSearchView()
  }

  /**
   * Removes the views added to the activity's mock view and detaches the adapter from the list.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    destroyCloseView()

    requireView().findViewById<RecyclerView>(R.id.order_items_list)?.adapter = null
  }

  private fun destroyCloseView() {
    activity?.mockView?.apply {
      // copy first: removing while walking the live children would skip views
      children.toList().forEach {
        removeView(it)
      }
    }
  }

  /**
   * Submitting changes nothing, because the search filters on every text change.
   */
  override fun onQueryTextSubmit(query: String?): Boolean {
    return true
  }

  /**
   * Clears the shown items first. For non-blank text, it keeps the items whose orderItemId equals
   * the productId of a product whose description, barcode or productId contains the text, ignoring
   * case; for example "abc" matches barcode "12ABC3". Blank text restores the full list and hides
   * the keyboard. The finally block always stops the spinner and updates the empty message.
   */
  override fun onQueryTextChange(newText: String?): Boolean {
    if(::unfilteredOrderItemList.isInitialized) {
      try {
        System.out.println("ShoppingCartFragment - onQueryTextChange - execute")
        adapter.clear()
        val orderListAux = unfilteredOrderItemList.toList()
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
          val productIdList =
            unfilteredProductList.filter {
              (it?.description?.contains(
                newText
                  ?: "", true
              )
                  == true
                  || it?.barcode?.contains(
                newText
                  ?: "", true
              )
                  == true
                  || it?.productId?.contains(
                newText
                  ?: "", true
              )
                  == true
                  )
            }.map { it?.productId }
          adapter.addAll(orderListAux.filter { productIdList.contains(it?.orderItemId) })
        } else {
          adapter.addAll(orderListAux)
          searchBtn?.hideKeyboardAndClearFocus()
        }
      }catch (e: Exception){
        SafeCrashlytics.logException(e)
        e.printStackTrace()
        viewUtils.showMessageError(e)
      }
      finally {
        onFinallyLoadOrderItems()
      }
    }
    return true
  }

  /**
   * Reads the activity's filter bar on each access and is null when the fragment has no activity.
   */
  private val filterBarComponent: FilterBar?
    get() {
      return activity?.filterBar
    }

}
