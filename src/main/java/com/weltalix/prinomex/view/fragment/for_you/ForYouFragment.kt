/*
 * Shows the "for you" product lists in a recycler view, with a spinner in the activity's filter
 * bar for choosing one list. loadData runs a chain of presenter calls on the IO dispatcher: it
 * fetches every list item, filters them, removes product exceptions, loads the lists and products,
 * and fills the fragment's shared array lists. It then builds the section names and adds the
 * spinner, whose selection either fills the adapter with every product or opens the catalog for
 * one section. Event-bus messages from swipes and bottom views update adapter rows on the UI
 * thread. Background jobs go into a pool that is cancelled on pause and before each reload, and
 * the pause callback saves the scroll state and the chosen filter for later restoring.
 */
package com.weltalix.prinomex.view.fragment.for_you

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.events.OnLeftSwipeEvent
import com.weltalix.prinomex.events.OnRightSwipeEvent
import com.weltalix.prinomex.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.presenter.ForYouFragmentPresenter
import com.weltalix.prinomex.usecases.ProductExceptionUseCase
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.fragmentStates.ForYouFragmentState
import com.weltalix.prinomex.utils.interfaces.click_handlers.ForYouViewHolderViewClick
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.ForYouListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ImageViewerProductDialog
import com.weltalix.prinomex.view.fragment.menu.ExternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.RecyclerViewOnTouchController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Acts as the adapter's click handler and as the spinner's selection listener, so onItemSelected
 * and onNothingSelected receive the filter bar's callbacks.
 */
class ForYouFragment : ExternalMenuFragment(), ForYouViewHolderViewClick,
    AdapterView.OnItemSelectedListener {
    /**
     * Stays true until the first pause. Only while it is true does initSpinnerFilter restore the
     * saved filter into a newly created spinner.
     */
    private var onFirstRun = true
    private var spinnerFilters: Spinner? = null
    /**
     * Koin returns the open scope with this id if one exists, otherwise it creates one. onDestroy
     * closes the scope, and the presenter below is taken from it when the fragment is constructed.
     */
    private val scopeForForYouFragment =
        getKoin().getOrCreateScope("ForYouFragment", named("ForYouFragment"))
    internal val presenter: ForYouFragmentPresenter =
        scopeForForYouFragment.get()
    /**
     * Built on first use. The second argument maps a product id to a list description. It gathers
     * the list ids of every filter entry with that product, then returns the description of the
     * first forYouProductList entry whose id is among them. For example, with entries (P, L1) and
     * (P, L2) and forYouProductList ordered [L2, L1], product P gets L2's description. When no
     * list matches, the fixed fallback text is returned.
     */
    private val adapter: ForYouListRecyclerAdapter by lazy {
        ForYouListRecyclerAdapter(
            this,
            { productId ->
                forYouProductList
                    .firstOrNull { list ->
                        productForYouProductListForFilter
                            .filter { it.productId == productId }
                            .map { it.forYouProductListId }
                            .contains(list.forYouProductListId)
                    }
                    ?.description ?: "Não encontrado"
            },
            null,
            { OnClickListenerImageProductDetail(this@ForYouFragment, it) },
            lifecycleScope, {
                // The frozen-price check is started on the IO dispatcher in the fragment's
                // lifecycle scope, and the adapter receives the Deferred result instead of
                // blocking.
                lifecycleScope.async(Dispatchers.IO) {
                    presenter.checkProductHasFrozenPrice(it)
                }
            })
    }
    /**
     * Holds the list items that remain after product exceptions are removed. These items drive the
     * description lookup above and are passed to the adapter as one entry per list id.
     */
    internal val productForYouProductListForFilter = arrayListOf<ProductForYouProductList>()
    /**
     * Holds the ordered products shown for the "all" section. loadData replaces it each time, and
     * onItemSelected passes it to the adapter together with productDataList.
     */
    private val productList = arrayListOf<Product>()
    private val productDataList = arrayListOf<ProductData>()
    internal val forYouProductList = arrayListOf<ForYouProductList>()
    private val sectionNames = arrayListOf<String>()
    /**
     * Is set to false when the first load job completes, whether that job succeeds, fails or is
     * cancelled.
     */
    private var isStarting = true

    private val productExceptionUseCase: ProductExceptionUseCase by inject()

    /**
     * Holds the distinct lists found by loadData. listAllOfSectionAsync searches it by description
     * to find a section's list id.
     */
    internal val mFilteredMagicList = arrayListOf<ForYouProductList>()
    /**
     * Holds every list item as returned before filtering and exception removal.
     * listAllOfSectionAsync picks a section's product ids from it.
     */
    internal val mAllItemsMagicList = arrayListOf<ProductForYouProductList>()

    /**
     * Reads the bundle stored under the state class's simple name. The safe cast yields null when
     * the key is absent or holds some other type, so callers must handle a missing state.
     */
    private fun getState() =
        InstanceStatePersister.restoreInstanceState(ForYouFragmentState::class.java.simpleName, false)
            .getSerializable("fragmentState") as? ForYouFragmentState

    /**
     * Passes the product, the new amount and the escalated id to the presenter, and returns the
     * presenter's Job.
     */
    override fun changeProductQtdAsync(
        product: Product,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job {
        return presenter.changeProductQtdAsync(product, newAmount, escalatedId)
    }

    override fun showSuggestedProducts(
        product: Product,
        skipDetailsDialog: Boolean,
        context: Context
    ): View.OnClickListener {
        // Without skipDetailsDialog, the returned listener loads the suggested products and calls
        // back with them. The callback then opens the catalog with the product's subgroup, its
        // lucky flag, an empty title and the current offerId. With skipDetailsDialog, a click only
        // starts getSuggestedProductJob.
        return if (!skipDetailsDialog)
            OnClickListenerTitleProductShowMoreInformation(product, { suggestedProductList: List<Product> ->
                try {
                    // Navigation is posted to the UI thread, and it goes through the activity's
                    // root nav controller rather than this fragment's own controller.
                    activity?.runOnUiThread {
                        Navigation
                            .findNavController(
                                activity as BaseActivity,
                                R.id.root
                            )
                            .navigate(
                                ForYouFragmentDirections
                                    .actionForYouFragmentToCatalogProductListFragment(
                                        suggestedProductList.toTypedArray(),
                                        product.subgroupId,
                                        product.lucky,
                                        "",
                                        offerId
                                    )
                            )
                    }
                } catch (e: Exception) {
                    // A failed navigation is printed and not rethrown, so the click does nothing
                    // further.
                    e.printStackTrace()
                }
            })
        else viewUtils.getSafeClickListener {
            getSuggestedProductJob(product.productId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the filter bar container visible before the layout exists, so the spinner added
        // later has a place to appear.
        menuActivity?.filterBar?.showFilterBarContainer()
        // Returns null when there is no container, in which case the fragment gets no view.
        return container?.let {
            LayoutInflater.from(it.context)
                .inflate(R.layout.for_you_fragment_layout, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the list position and the selected filter so they can be restored later
        fragmentLifecycleObserver.onPauseCallback = {
            onFirstRun = false
            InstanceStatePersister.saveInstanceState(
                ForYouFragmentState::class.java.simpleName,
                Bundle().apply {
                    // Stores the layout manager's parcelable scroll state and the spinner's
                    // selected text. The text is empty when there is no spinner or no selected
                    // TextView. The callback then hides the bottom views and cancels the pooled
                    // jobs.
                    putSerializable(
                        "fragmentState", ForYouFragmentState(
                            listState = requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.layoutManager?.onSaveInstanceState(),
                            itemFilterSelected = (spinnerFilters?.selectedView as? TextView)?.text?.toString()
                                .orEmpty()
                        )
                    )
                }
            )
            bottomViewUtils.hideAll(activity)
            cancelPoolJobList()
        }
        // The adapter is attached before any data arrives, so the list starts empty and is filled
        // later by onItemSelected.
        setRecyclerViewArgs()
        swipeToRefreshList()
        try {
            // Only exceptions thrown while starting the job are caught here. Failures inside the
            // coroutine go to the shared exception handler.
            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val crumb: Crumb
        get() {
            // context!! throws when the fragment is not attached, so this crumb can only be built
            // while the fragment is attached.
            return Crumb(context!!).apply {
                label = context.getString(R.string.magic_list_fragment_crumb_label)
                setOnClickListener(View.OnClickListener {
                    try {
                        // Pops back to this fragment without removing it. Filters are reset only
                        // when the pop actually changed the back stack.
                        if (findNavController().popBackStack(R.id.forYouFragment, false))
                            resetFilters(false)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                })
            }
        }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)

        // Every adapter change is posted to the UI thread with runOnUiThread, and nothing happens
        // when the activity is null.
        when (event) {
            is SelectedAmountMultipleChangedEvent -> {
                activity?.runOnUiThread {
                    adapter.changeItem(event.product)
                }
            }
            is OnLeftSwipeEvent -> {
                val adapterPosition = event.adapterPosition
                activity?.runOnUiThread {
                    // onActionSwipe ignores positions outside the adapter, so a stale swipe
                    // position opens no bottom view.
                    onActionSwipe(adapterPosition) {
                        (activity as? MenuActivity)?.bottomViewAmountMultiple?.show(it.product, adapterPosition)
                    }
                }
            }
            is OnRightSwipeEvent -> {
                val adapterPosition = event.adapterPosition
                activity?.runOnUiThread {
                    onActionSwipe(adapterPosition) {
                        menuActivity?.bottomViewMoreInformation?.show(it, adapterPosition)
                    }
                }
            }
            is FinishSelectAmountMultipleBottomViewAndAddInCartEvent -> {
                val adapterPosition = event.adapterPosition
                activity?.runOnUiThread {
                    adapter.notifyItemChanged(adapterPosition)
                }
            }
            is FinishSaveItemInCartWithMultipleOfferEvent -> {
                activity?.runOnUiThread {
                    adapter.notifyDataSetChanged()
                }
            }
            is EscalatedProductDiscountChangedEvent -> {
                activity?.runOnUiThread {
                    adapter.notifyDataSetChanged()
                }
            }
            is SubsidizedItemChangedEvent -> {
                // The product is looked up by order item id on the calling thread. Only the row
                // update is posted, and only when a product was found.
                val productData = adapter.findProduct(event.subsidizedOrderItem.orderItemId)
                if (productData != null) {
                    activity?.runOnUiThread {
                        adapter.changeItem(productData)
                    }
                }
            }
        }
    }

    private fun loadData() {
        loading()
        // Pending jobs are cancelled before the lists are cleared, so an older job cannot append
        // to the freshly cleared lists.
        cancelPoolJobList()
        forYouProductList.clear()
        productDataList.clear()

        // The job is registered in the pool so that the pause callback or the next loadData can
        // cancel it.
        addToPoolJobList(
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                val allItemsMagicList = presenter.allItemsMagicListAsync()
                val itemsWithOutProductExceptionList = presenter.getFilteredItemsMagicList(allItemsMagicList)
                // Product exceptions are removed from the presenter's filtered items. List ids and
                // product ids are then taken from this reduced list only.
                val listWithOutProductExceptions = productExceptionUseCase.getValidProductForYouProductListWithNoProductExceptionAsync(itemsWithOutProductExceptionList)
                val filteredMagicListIds = presenter.getMagicListIdsDistinctById(listWithOutProductExceptions)
                val productsIds = presenter.getProductsIds(listWithOutProductExceptions)
                val magicLists = presenter.loadForYouProductListAsync(filteredMagicListIds)
                val products = presenter.loadProductsForYouAsync(productsIds)
                val sectionsName = presenter.getSectionsNameList(magicLists)

                mAllItemsMagicList.addAll(allItemsMagicList)
                mFilteredMagicList.addAll(magicLists.distinct())
                // Puts the loaded products in the order given by productsIds before their data is
                // loaded.
                val productListDistinct = presenter.getOrderedProductList(productsIds, products)
                productDataList.addAll(presenter.loadProductDataAsync(productListDistinct))
                productForYouProductListForFilter.addAll(listWithOutProductExceptions)
                this@ForYouFragment.forYouProductList.addAll(magicLists)

                productList.clear()
                productList.addAll(productListDistinct)

                setSectionNames(sectionsName)
                // The spinner is created only after the section names are set, because it is built
                // from sectionNames.
                initSpinnerFilter()
            }.apply {
                // The completion handler runs after success, failure or cancellation alike, so the
                // refresh indicator is always turned off. loading posts that change to the UI
                // thread.
                invokeOnCompletion {
                    loading(false)
                    isStarting = false
                }
            }
        )
    }

    private fun setSectionNames(sectionsName: List<String>) {
        try {
            sectionNames.clear()
            // The "all" label is always first, so spinner index 0 stands for every product.
            // getString throws when the fragment is detached, and that is caught below.
            sectionNames.add(getString(R.string.all_for_you))
            sectionNames.addAll(sectionsName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSpinnerFilter() {
        activity?.runOnUiThread {
            // The filter bar creates the spinner from sectionNames and registers this fragment as
            // its selection listener. A top margin of 5 is then applied.
            spinnerFilters = activity?.filterBar?.addSpinnerFilter(sectionNames, this)
            spinnerFilters?.setMarginTop(activity, 5)

            if (onFirstRun) {
                spinnerFilters?.apply {
                    // The index is that of the first name equal to the saved filter. When nothing
                    // matches, or there is no saved state, the index is 0.
                    setSelection(sectionNames.firstOrNull {
                        // For example, with names ["All", "A", "B"] a saved filter of "B" selects
                        // index 2, and a saved "C" falls back to index 0.
                        it == getState()?.itemFilterSelected.orEmpty()
                    }?.let { return@let sectionNames.indexOf(it) } ?: 0)
                }
            }
        }
    }

    private fun setRecyclerViewArgs() {
        // Setup happens only when no adapter is attached, so the layout manager, item cache,
        // divider and touch controller are not added twice.
        if (requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.setAdapter(adapter)
            requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.setCacheItemViewDefault()
            requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.setDividerItemDecoration()
            activity?.apply {
                if (requireView().findViewById<RecyclerView>(R.id.for_you_products_list) != null) {
                    // The touch controller is created with the activity and the recycler view, and
                    // only when the view is found.
                    RecyclerViewOnTouchController(
                        this,
                        requireView().findViewById<RecyclerView>(R.id.for_you_products_list)
                    )
                }
            }
        }
    }

    private fun swipeToRefreshList() {
        val parent = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_for_you)
        // A pull to refresh moves the spinner back to index 0 when the spinner has children, then
        // clears the refresh indicator. It does not call loadData.
        parent?.setOnRefreshListener {
            spinnerFilters?.apply {
                if(childCount > 0)
                    setSelection(0)
            }
            loading(false)
        }
    }

    /**
     * With no argument, loading shows the refresh indicator. Passing false hides it. The change is
     * posted to the UI thread.
     */
    private fun loading(isLoading: Boolean = true) {
        activity?.runOnUiThread {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_for_you)
                .apply {
                    this?.isRefreshing = isLoading
                }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The view is cast without a null check. The adapter is cleared before either branch runs.
        val textView = view as TextView
        adapter.clear()
        // The "all" label fills the list in place. Any other label opens the catalog for that
        // section starting at position 0.
        if(textView.text.toString() == getString(R.string.all_for_you))
            this.addListInRecyclerView(productList, productDataList)
        else
            listAllOfSectionAsync(textView.text.toString(), 0)
    }

    private fun addListInRecyclerView(productList: List<Product>, productDataList: List<ProductData>) {
        activity?.runOnUiThread {
            // After the rows are added, the empty message is updated and the adapter gets one
            // filter entry per list id. The saved scroll state is applied last, once rows exist to
            // scroll to.
            adapter.addAll(productList, productDataList)
            emptyList()
            adapter.productForYouProductListDistinctByListId =
                productForYouProductListForFilter.distinctBy { it.forYouProductListId }
            scrollToSavedPosition()
        }
    }

    override fun onDestroy() {
        // Closing the Koin scope releases the presenter it created. By this point the view may
        // already be null, which is why the safe call is used.
        scopeForForYouFragment.close()
        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.setAdapter(
            null
        )
        super.onDestroy()
    }

    private fun scrollToSavedPosition() {
        activity?.runOnUiThread {
            (requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.layoutManager as? LinearLayoutManager)?.apply {
                // Applies the saved layout manager state. When nothing was saved, null is passed.
                onRestoreInstanceState(getState()?.listState)
            }
        }
    }

    override fun listAllOfSectionAsync(sectionName: String, itemPosition: Int) {
        addToPoolJobList(
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                // The list id comes from the first distinct list whose description equals the
                // section name.
                val forYouProductId = (mFilteredMagicList.firstOrNull {
                    it.description == sectionName
                }?.forYouProductListId).nonNullable()

                // Collects the product ids of every unfiltered list item with that id. For
                // example, items (P1, L1), (P2, L2) and (P3, L1) with id L1 load P1 and P3.
                val products = presenter.loadProductsForYouAsync(
                    mAllItemsMagicList.filter {
                        it.forYouProductListId == forYouProductId
                    }.map { it.productId })

                activity?.runOnUiThread {
                    try {
                        // Opens the catalog with the section name as its title, no subgroup and
                        // the current offerId. Errors are printed only.
                        findNavController().navigate(
                            ForYouFragmentDirections
                                .actionForYouFragmentToCatalogProductListFragment(
                                    products.toTypedArray(),
                                    "",
                                    false,
                                    sectionName,
                                    offerId
                                )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun openPhoto(product: Product, context: Context) {
        ImageViewerProductDialog(this@ForYouFragment, product).show()
    }

    /**
     * Loads the suggested products on the IO dispatcher, then posts navigation through the
     * activity's root nav controller to the catalog with no subgroup and no title.
     */
    private fun getSuggestedProductJob(productId: String): Job {
        return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val suggestedProductList = presenter.getSuggestedProductListAsync(productId)
            try {
                activity?.runOnUiThread {
                    Navigation
                        .findNavController(
                            activity as Activity,
                            R.id.root
                        )
                        .navigate(
                            ForYouFragmentDirections
                                .actionForYouNavControllerToCatalogProductListFragment(
                                    suggestedProductList.toTypedArray(),
                                    null,
                                    fragmentTitle = null
                                )
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun emptyList() {
        requireView().findViewById<AppCompatTextView?>(R.id.msg_empty_list).apply {
            // The empty message shows only when the adapter has no rows. INVISIBLE keeps the
            // message's layout space.
            this?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    internal fun onActionSwipe(adapterPosition: Int, action: (ProductData) -> Unit) {
        // Requires an attached activity and a position within 0 until itemCount. For example, with
        // 3 rows, positions 3 and -1 are both ignored.
        if (activity != null && adapterPosition >= 0 && adapterPosition < adapter.itemCount) {
            adapter.productDataList[adapterPosition].let {
                action(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter once the view is destroyed, so the recycler view no longer holds
        // it.
        requireView().findViewById<RecyclerView>(R.id.for_you_products_list)?.setAdapter(
            null
        )
    }
}
