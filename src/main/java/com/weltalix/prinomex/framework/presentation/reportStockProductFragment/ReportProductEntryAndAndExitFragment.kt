/*
 * Shows a report of product entries and exits: raw data comes from the presenter on the IO
 * dispatcher, groups are filtered by a status spinner and listed in one RecyclerView, and tapping
 * a group switches to a second RecyclerView of that group's products. The flag
 * productEntryAndExitListIsVisible records which list is showing, and it decides whether a spinner
 * change, a header tap or a back press reloads products or groups. Before it opens the catalog,
 * the fragment saves both scroll states, the filter and the group through InstanceStatePersister.
 * On return, getState feeds them back, and the spinner listener is attached only after the data
 * has loaded. onCreate clears that saved state unless the canKeepState argument is true.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.isGreaterThanZero
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.safeIndexOf
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation
import com.weltalix.prinomex.domain.model.ProductEntryAndExitRawData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.getVisibilityByItemCount
import com.weltalix.prinomex.framework.extensions.setArgsInEmptyList
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil.printStackTraceInDebug
import com.weltalix.prinomex.utils.LoggerUtil.printlnInDebug
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Acts as its own click listener for both adapters and as the spinner's selection listener, so
 * every user action comes back to the methods below.
 */
class ReportProductEntryAndAndExitFragment : BaseFragment(),
    ReportProductEntryAndExitGroupViewOnClickListener,
    ProductEntryAndExitHolderViewOnClickListener,
    AdapterView.OnItemSelectedListener {

    private val presenter: ReportProductEntryAndExitPresenter by inject()

    internal val productGroupAdapter =
        ReportProductGroupEntryAndExitAdapter(this)

    private val productListAdapter =
        ReportProductEntryAndExitListAdapter(this)

    private var titleTextView: TextView? = null
    private var filterBar: FilterBar? = null
    private var spinner: Spinner? = null

    /**
     * Text of the selected spinner entry, compared with ReportProductEntryAndExitFilter values;
     * initSpinnerComponent sets it from saved state or to the All value.
     */
    private var currentFilterSpinner: String = ""
    private var currentGroupId: String = ""
    private var currentGroupName: String = ""
    private var filters: List<String>? = null
    /**
     * True while the product list and its header are shown; only setVisibilityProductList writes
     * it, as the inverse of the group list's visibility.
     */
    private var productEntryAndExitListIsVisible = false

    /**
     * Stays null until loadData finishes; loadProductData calls requireNotNull on it, so a product
     * load before then throws and is logged to Crashlytics.
     */
    internal var productEntryAndExitRawData: ProductEntryAndExitRawData? = null
    /**
     * Without arguments this is false, so onCreate wipes any persisted state.
     */
    private val canKeepState by lazy {
        arguments?.let {
            ReportProductEntryAndAndExitFragmentArgs.fromBundle(requireArguments()).canKeepState.nonNullable()
        } ?: false
    }
    /**
     * Set in saveScreenState just before navigating to the catalog; setOnItemSelectedListener
     * checks it to reapply the saved filter and group after reloading.
     */
    private val hasReturnRedirectToCatalog = AtomicBoolean(false)
    /**
     * Reads the bundle stored under the state class's simple name and casts its "fragmentState"
     * entry; the result is null when nothing is stored or the entry has another type.
     */
    private fun getState() = InstanceStatePersister.restoreInstanceState(
        ProductEntryAndExitFragmentState::class.java.simpleName,
        false
    ).getSerializable(stateArgsName) as? ProductEntryAndExitFragmentState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view work, so a fresh entry without canKeepState cannot restore an old
        // filter, group or scroll position.
        clearState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_product_entry_and_exit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rendersToolbarComponents()
        // Needs the filterBar that rendersToolbarComponents has just resolved; with the order
        // reversed, no spinner would be created.
        initSpinnerComponent()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)
            ?.adapter = productGroupAdapter
        requireView().findViewById<RecyclerView>(R.id.stock_product_list)?.adapter =
            productListAdapter
        requireView().findViewById<RecyclerView>(R.id.stock_product_list)?.setCacheItemViewDefault()
        showStockProductsListOnClickListener()
        refreshListener()
        // Called last so that both adapters, the spinner and the refresh listener exist before
        // data arrives.
        loadData()
    }

    private fun loadData() {
        // The presenter call runs on IO, and UI updates switch to Main; isRefreshing launches its
        // own Main coroutine, so calling it here is allowed.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            isRefreshing()
            productEntryAndExitRawData = presenter.loadRawData()

            withContext(Dispatchers.Main) {
                setTextViewTitle(productEntryAndExitRawData?.titleDate.nonNullable())
                productGroupAdapter.clear()
                printlnInDebug("report -- loadData")
                addDataGroupList(
                    productEntryAndExitRawData?.groupList.nonNullable(),
                    currentFilterSpinner
                )
            }
        }.invokeOnCompletion {
            // A completion handler runs whether the job succeeded, failed or was cancelled, so the
            // spinner listener is attached even after a failed load.
            printlnInDebug("report -- loadData - invokeOnCompletion")
            isRefreshing(false)
            showTextEmptyList()
            setOnItemSelectedListener()
        }
    }

    private fun setOnItemSelectedListener() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            spinner?.onItemSelectedListener = this@ReportProductEntryAndAndExitFragment
            printlnInDebug("report -- setOnItemSelectedListener")
            // On return from the catalog, a saved filter at a positive index, for example 2, goes
            // through setSelection(2), which lets onItemSelected do the reload; otherwise products
            // for the saved group and filter are loaded here directly.
            if (hasReturnRedirectToCatalog.get()) {
                val filterPosition =
                    filters?.safeIndexOf(currentFilterSpinner).nonNullable()
                if (filterPosition.isGreaterThanZero()) {
                    spinner?.setSelection(filterPosition)
                } else {
                    loadProductData(currentGroupId, currentFilterSpinner)
                }
            }
        }
    }

    /**
     * Posts to Main so loadData's IO coroutine and its completion handler can both toggle the
     * refresh indicator.
     */
    private fun isRefreshing(refreshing: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                refreshing
        }
    }

    private fun refreshListener() {
        // A pull to refresh repeats the whole load, which rebuilds the group list and attaches the
        // spinner listener again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(this::loadData)
    }

    /**
     * Appends the groups without clearing or filtering; the overload below replaces the contents
     * instead.
     */
    fun addDataGroupList(groupList: List<Group>) {
        printlnInDebug("report -- addDataGroupList groupList = $groupList")
        productGroupAdapter.addAll(groupList)
    }

    /**
     * The first call asks filterBar to add a title view and caches it; later calls only change its
     * text, and if filterBar is null nothing is shown and the next call tries again.
     */
    internal fun setTextViewTitle(newText: String) {
        when (titleTextView) {
            null -> filterBar?.addTitleView(newText)?.let {
                titleTextView = it
            }
            else -> titleTextView?.text = newText
        }
    }

    /**
     * HasArrived keeps groups with status "C" entries and Ended keeps those with "F"; any other
     * value, including All or an empty string, shows every group. The adapter is then replaced and
     * any saved scroll state is applied.
     */
    fun addDataGroupList(groupList: List<Group>, selectedFilter: String) {
        val listToAddInAdapter = when (selectedFilter) {
            ReportProductEntryAndExitFilter.HasArrived.value -> {
                filterGroupByStatus(groupList, "C")
            }
            ReportProductEntryAndExitFilter.Ended.value -> {
                filterGroupByStatus(groupList, "F")
            }
            else -> groupList
        }
        productGroupAdapter.clear()
        productGroupAdapter.addAll(listToAddInAdapter)
        showTextEmptyList()
        printlnInDebug("report -- groupId = $currentGroupId")
        restoreGroupListState()
    }

    /**
     * Applies the saved group list scroll state; the finally block nulls listState whether or not
     * the restore succeeded.
     */
    private fun restoreGroupListState() {
        getState()?.listState?.let { listState ->
            try {
                try {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)
                        ?.layoutManager?.onRestoreInstanceState(listState)
                } catch (e: Exception) {
                    printStackTraceInDebug(e)
                }
            } finally {
                getState()?.listState = null
            }
        }
    }

    // Keeps only the groups that have products with an entry/exit of the given status
    private fun filterGroupByStatus(
        groupList: List<Group>,
        status: String
    ): List<Group> {
        // Example: entries {p1,C}, {p2,F} and {p3,C} with status C give the product ids [p1, p3].
        val productIdsToFindList =
            productEntryAndExitRawData?.productEntryAndExitList?.filter { productFilter ->
                productFilter.status == status
            }?.map { productEntryAndExitFilter -> productEntryAndExitFilter.productId }
                .nonNullable()


        // Continuing the example: if p1 is in group G1 and p3 in G2, this gives [G1, G2]; sorting
        // by sequential only orders this lookup list.
        val groupIdsToFind =
            productEntryAndExitRawData?.productList?.filter { product ->
                productIdsToFindList.any { productId ->
                    productId == product.productId
                }
            }?.sortedBy {
                it.sequential
            }?.map { product ->
                product.groupId
            }?.distinct().nonNullable()

        // filter keeps groupList's own order, so the result follows the raw group order, not
        // sequential.
        return groupList.filter {
            groupIdsToFind.any { groupId ->
                groupId == it.groupId
            }
        }
    }

    /**
     * Remembers the group id and name so later filter changes, back presses and saveScreenState
     * can use them.
     */
    override fun onGroupClick(group: Group) {
        currentGroupId = group.groupId
        currentGroupName = group.description
        requireView().findViewById<HeaderListView>(R.id.header_list_view_when_product_is_visible)
            ?.setData(group.description)
        setRecyclersVisibility(false)
        loadProductData(group.groupId, currentFilterSpinner)
    }

    override fun openProductPhotoOnClick(product: Product) {
        safeRun {
            context?.let { safeContext ->
                ImageViewerProductDialog(
                    context = safeContext,
                    lifecycleScope = lifecycleScope,
                    product = product,
                    inclusionTypeCode = InclusionTypeCode.Default.code
                ).show()
            }
        }
    }

    /**
     * The state is saved first so that returning from the catalog can rebuild the same list,
     * filter and scroll position.
     */
    override fun redirectProductOnClick(product: Product) {
        safeRun {
            saveScreenState()
            findNavController().navigate(
                ReportProductEntryAndAndExitFragmentDirections.actionReportProductEntryAndExitFragmentToCatalogProductListFragment(
                    arrayOf(product),
                    "",
                    false,
                    "",
                    ""
                )
            )
        }
    }

    /**
     * Captures both layout managers' states with the filter and group into one object, stored
     * under the same owner name and key that getState and clearState use.
     */
    private fun saveScreenState() {
        hasReturnRedirectToCatalog.set(true)
        val stateOwnerName = getStateOwnerName()
        val bundle = Bundle()
        val listState =
            requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)?.layoutManager?.onSaveInstanceState()
        val productListState =
            requireView().findViewById<RecyclerView>(R.id.stock_product_list)?.layoutManager?.onSaveInstanceState()
        bundle.putSerializable(
            stateArgsName,
            ProductEntryAndExitFragmentState(
                listState,
                productListState,
                currentFilterSpinner,
                currentGroupId,
                currentGroupName
            )
        )
        InstanceStatePersister.saveInstanceState(stateOwnerName, bundle)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A non-String item becomes the value nonNullable returns, which the filters treat like
        // All unless it matches a filter value.
        val currentFilter = (parent?.getItemAtPosition(position) as? String).nonNullable()
        currentFilterSpinner = currentFilter
        printlnInDebug("report -- onItemSelected currentFilter = $currentFilter - productEntryAndExitListIsVisible = $productEntryAndExitListIsVisible")
        // While products are shown, a filter change reloads that group's products; otherwise it
        // refilters the group list.
        if (productEntryAndExitListIsVisible) {
            loadProductData(currentGroupId, currentFilter)
        } else {
            addDataGroupList(productEntryAndExitRawData?.groupList.nonNullable(), currentFilter)
        }
    }

    /**
     * Leaves the current filter and lists as they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Any exception, including requireNotNull failing on missing raw data, is logged instead of
     * thrown; the empty list message is updated in every case.
     */
    private fun loadProductData(groupId: String, selectedFilter: String) = try {
        val filteredPresentationList =
            presenter.loadProductEntryAndExitPresentation(
                requireNotNull(productEntryAndExitRawData),
                groupId,
                selectedFilter
            )
        addListInProductAdapter(filteredPresentationList)
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
    } finally {
        showTextEmptyList()
    }

    /**
     * Replaces the product items, then applies any saved product scroll state.
     */
    private fun addListInProductAdapter(filteredPresentationList: List<ProductEntryAndExitPresentation>) {
        productListAdapter.clear()
        productListAdapter.addAll(filteredPresentationList)
        restoreProductListState()
    }

    private fun restoreProductListState() {

        printlnInDebug("report -- restoreProductListState  state?.productListState = ${getState()?.productListState}")
        getState()?.productListState
            ?.let { productListState ->
                try {
                    try {
                        printlnInDebug("report -- restoreProductListState productListState = $productListState")
                        // Only with items present does the saved state switch back to the product
                        // view, restoring the header text and scroll position; the finally block
                        // still nulls productListState, so an empty result discards it.
                        if (productListAdapter.itemCount > 0) {
                            if (currentGroupName.isNotNullOrNotEmptyOrNotBlank()) {
                                requireView().findViewById<HeaderListView>(R.id.header_list_view_when_product_is_visible)
                                    ?.setData(currentGroupName)
                                setRecyclersVisibility(false)
                            }
                            requireView().findViewById<RecyclerView>(R.id.stock_product_list)
                                ?.layoutManager?.onRestoreInstanceState(productListState)
                        }
                    } catch (e: Exception) {
                        printStackTraceInDebug(e)
                    }
                } finally {
                    getState()?.productListState = null
                }
            }
    }

    /**
     * Tapping the header returns to the group list and refilters it with the current spinner
     * value, the same as a back press from the product list.
     */
    private fun showStockProductsListOnClickListener() {
        requireView().findViewById<HeaderListView>(R.id.header_list_view_when_product_is_visible)
            ?.setOnClickListener {
                setRecyclersVisibility(true)
                addDataGroupList(
                    productEntryAndExitRawData?.groupList.nonNullable(),
                    currentFilterSpinner
                )
            }
    }

    /**
     * True shows groups and hides products and header; false does the reverse, through
     * setVisibilityProductList.
     */
    private fun setRecyclersVisibility(recyclerGroupListVisibility: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_group_product_entry_and_exit)
            ?.let {
                it.showView(recyclerGroupListVisibility)
            }
        setVisibilityProductList(recyclerGroupListVisibility)
    }

    private fun setVisibilityProductList(
        visibility: Boolean
    ) {
        productEntryAndExitListIsVisible = !visibility
        requireView().findViewById<RecyclerView>(R.id.stock_product_list)
            ?.let {
                it.showView(productEntryAndExitListIsVisible)
            }
        requireView().findViewById<HeaderListView>(R.id.header_list_view_when_product_is_visible)
            ?.let {
                it.showView(productEntryAndExitListIsVisible)
            }
        // The expand icon is set only when the product list appears; hiding the list leaves the
        // icon unchanged.
        if (productEntryAndExitListIsVisible) {
            requireView().findViewById<ImageView>(R.id.show_more_stock_product)?.let {
                it.setImageDrawableWithContextCompact(R.drawable.ic_expand_more_black_24dp)
            }
        }
        showTextEmptyList()
    }

    private fun rendersToolbarComponents() {
        // Uses the activity's filter bar when it has one; otherwise it falls back to the layout's
        // own FilterBar, shows toolbar_stock and, under MainActivity, makes it the support action
        // bar. filterBar stays null when neither exists.
        filterBar = activity?.getFilterBar() ?: run {
            when (val createdFilterBar =
                requireView().findViewById<FilterBar>(R.id.productEntryAndExitFilterBar)) {
                null -> null
                else -> {
                    requireView().findViewById<Toolbar>(R.id.toolbar_stock)?.visibility =
                        View.VISIBLE
                    when (val safeActivity = activity) {
                        is MainActivity -> {
                            safeActivity.setSupportActionBar(requireView().findViewById(R.id.toolbar_stock))
                        }
                        else -> {}
                    }
                    createdFilterBar
                }
            }
        }
        filterBar?.visibility = View.VISIBLE
    }

    private fun initSpinnerComponent() {
        currentFilterSpinner =
            getState()?.selectedFilter ?: ReportProductEntryAndExitFilter.All.value
        printlnInDebug("report -- initSpinnerComponent currentFilterSpinner = $currentFilterSpinner - state = ${getState()}")
        // Kept in the field so setOnItemSelectedListener can find the saved filter's position.
        val filters = resources.getStringArray(R.array.arrive_filters).toList()
        this.filters = filters
        // Without a filterBar the spinner stays null, and every later spinner call is skipped.
        spinner = filterBar?.addSpinnerFilter(filters, null)
        spinner?.setMarginTop(activity, 5)
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A back press from the product list returns to the groups; from the group list it
                // calls resetFilters(false) and leaves, and any exception is only printed.
                if (productEntryAndExitListIsVisible) {
                    setRecyclersVisibility(true)
                    addDataGroupList(
                        productEntryAndExitRawData?.groupList.nonNullable(),
                        currentFilterSpinner
                    )
                } else {
                    try {
                        resetFilters(false)
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Posts to Main so completion handlers and IO code can call it; the message and count come
     * from whichever list is currently visible.
     */
    private fun showTextEmptyList() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            if (productEntryAndExitListIsVisible) {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list).setArgsInEmptyList(
                    productListAdapter.getVisibilityByItemCount(),
                    getString(R.string.catalog_product_view_empty_list)
                )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list).setArgsInEmptyList(
                    productGroupAdapter.getVisibilityByItemCount(),
                    getString(R.string.empty_group_list)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view then adds a fresh title view through filterBar instead of updating a view
        // from the destroyed layout.
        titleTextView = null
    }

    private fun clearState() {
        printlnInDebug("report -- remove clearState - state canKeepState.not() = ${canKeepState.not()}")
        if (canKeepState.not()) {
            InstanceStatePersister.removeInstanceState(getStateOwnerName())
        }
    }

    /**
     * The same owner name is used to save, read and remove the persisted state.
     */
    private fun getStateOwnerName() = ProductEntryAndExitFragmentState::class.java.simpleName

    private val stateArgsName = "fragmentState"

}
