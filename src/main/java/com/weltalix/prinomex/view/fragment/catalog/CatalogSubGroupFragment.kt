/*
 * Shows the subgroups of one catalog group, or of a given set of subgroup ids, as a grid or a
 * list, and opens the product list for a picked subgroup. Each load runs the presenter query on an
 * IO coroutine and keeps the full result in unfilteredSubgroupList. It then applies the lucky
 * filter and hands the rows to addInRecyclerView on the UI thread, and the search box later
 * refilters that kept list. onViewCreated adds a spinner, a search view, a lucky button and a
 * view-mode button to the filter bar, and a spinner selection starts a load. Scroll position,
 * filter, lucky flag and search text are saved per groupId through InstanceStatePersister and
 * restored once, after the first list arrives.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.TagSharedPreferences
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.SubGroupItemSelectIsNullEvent
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.extensions.getInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.extensions.hideSearchView
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setColorWhenHasLucky
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setDrawableWithContextCompact
import com.weltalix.prinomex.extensions.setInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.extensions.setVisibilitySearchViewContainer
import com.weltalix.prinomex.extensions.getFirstCompletelyVisibleItemPosition
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.presenter.CatalogSubGroupListFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.ViewModeTypeUtils
import com.weltalix.prinomex.utils.fragmentStates.CatalogProductGroupFragmentState
import com.weltalix.prinomex.utils.fragmentStates.CatalogSubgroupFragmentState
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.adapter.CatalogSubGroupListRecyclerAdapter
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.FilterBar
import com.weltalix.prinomex.view.utils.FilterButtonView
import kotlinx.android.synthetic.main.catalog_group_list_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference

class CatalogSubGroupFragment : InternalMenuFragment(),
        AdapterView.OnItemSelectedListener,
        SearchView.OnQueryTextListener {

    /**
     * The Koin scope is keyed by the class simple name; the presenter below is resolved from it
     * when the fragment is constructed, and onDestroy closes the scope.
     */
    private val scopeForCatalogSubGroupFragment = getKoin().getOrCreateScope(
                CatalogSubGroupFragment::class.java.simpleName,
                named(CatalogSubGroupFragment::class.java.simpleName))
    val presenter: CatalogSubGroupListFragmentPresenter = scopeForCatalogSubGroupFragment.get()

    private lateinit var adapter: CatalogSubGroupListRecyclerAdapter
    /**
     * Holds the whole last query result before the lucky and text filters, so search text can
     * refilter it without a new query; it is cleared at the start of each load.
     */
    private val unfilteredSubgroupList = arrayListOf<SubGroup>()
    /**
     * Set by chainProductFragment and cleared by the resume callback it registers, so only the
     * first resume after opening a product list reloads the subgroups.
     */
    private var allowedLoadSubGroups = false
    /**
     * True until the first navigation to a product list; while it is true, a result with exactly
     * one subgroup opens that subgroup directly.
     */
    private var autoChangeFragment = true
    private lateinit var groupId: String
    private var searchView: SearchView? = null
    var currentTypeListShow: ViewModeType = ViewModeType.GRID

    private var currentItemPosition: Int? = null
    /**
     * Empty until the spinner reports a selection; it is passed to the presenter as the filter for
     * group queries.
     */
    private var itemFilterSelected = ""

    internal val viewModeTypeUtils: ViewModeTypeUtils by lazy { ViewModeTypeUtils() }

    /**
     * Popping back to this destination succeeds only when it is on the back stack, and only then
     * are filters reset and the crumb picked. findNavController throws IllegalStateException when
     * no controller is found; that exception is caught and printed.
     */
    override fun getCrumb(): Crumb {
        val crumb = Crumb(context!!)
        crumb.label = crumb.context.getString(R.string.catalog_subgroup_fragment_crumb_label)
        crumb.setOnClickListener {
            try {
                if (findNavController().popBackStack(R.id.catalogSubGroupListFragment, false)) {
                    resetFilters(false)
                    pickCrumb()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        return crumb
    }

    /**
     * Restored in onViewCreated from the persister under the class name plus groupId; it stays
     * null when nothing was saved for this group.
     */
    private var state: CatalogSubgroupFragmentState? = null
    /**
     * Lucky-only mode: when true, only subgroups whose lucky flag is set are shown.
     */
    private var hasLucky = false

    /**
     * Read once from the navigation arguments; a non-empty list switches loading from groupId and
     * filter to these ids.
     */
    private val externalSubgroupIdList: ArrayList<String> by lazy {
        val list = arrayListOf<String>()
        CatalogSubGroupFragmentArgs.fromBundle(arguments!!).externalSubgroupIdList?.forEach { list.add(it) }
        list
    }

    /**
     * Returns null when there is no container, so no view is made in that case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.let { LayoutInflater.from(it.context).inflate(R.layout.catalog_group_list_layout, it, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before createGridLayoutManager, which takes its column count from
        // currentTypeListShow.
        setViewModeTypeGetSharedPreferences()

        // Defaults to an empty string when the argument is missing; it is also part of the
        // saved-state key.
        groupId = arguments!!.getString("groupId", "")

        // On each pause the search view is hidden and the remembered item position is dropped.
        getFragmentLifecycleObserver().addOnPauseCallback {
            currentItemPosition = null
            activity?.hideSearchView()
        }

        val layoutManager = createGridLayoutManager()
        val filterBar = activity?.getFilterBar()
        filterBar?.showFilterBarContainer()
        setAdapterArgs()
        setRecyclerViewArgs(layoutManager)

        swipeRefreshLayout?.setOnRefreshListener { loadSubGroupAsync() }


        val spinner = createSpinner(filterBar)
        searchView = filterBar?.addSearchView(this)
        val hasLuckButton: FilterButtonView? = filterBar?.addImageButton(R.drawable.ic_clover_24dp)


        hasLuckButton?.setButtonClickListener(hasLuckyClick(hasLuckButton.imageButton))

        // Uses the same key that saveInstanceState writes, so each group restores only its own
        // state.
        val savedBundle = InstanceStatePersister.savedInstanceStateMap["${CatalogSubgroupFragmentState::class.java.simpleName}_$groupId"]
        state = savedBundle?.getSerializable("fragmentState") as? CatalogSubgroupFragmentState

        // A saved lucky state takes precedence over the hasLucky argument, and the argument falls
        // back to the field's current value.
        hasLucky = state?.luckBtnState ?: arguments!!.getBoolean("hasLucky", hasLucky)

        hasLuckButton?.imageButton?.setColorWhenHasLucky(hasLucky)

        // Selects the spinner entry equal to the saved filter; with no state nothing matches and
        // the spinner keeps its default entry. The spinner reports its selection through
        // onItemSelected, which starts the load.
        spinner?.let {
            for (position in 0 until it.adapter.count) {
                if (it.getItemAtPosition(position) as String == state?.selectedFilter) {
                    it.setSelection(position)
                }
            }
        }

        val typeListGridListButton = createImageButtonTypeSwitchTypeList(filterBar)
        typeListGridListButton?.setButtonClickListener(onClickButtonSwitchTypeList(typeListGridListButton.imageButton, layoutManager))
        // Set after setup so the first list delivered to addInRecyclerView restores the
        // saved scroll or search once.
        starting = true
    }


    private fun createGridLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, viewModeTypeUtils.getNumberOfColumn(currentTypeListShow))
    }


    /**
     * The entries come from the filters string array and this fragment receives the selections;
     * setMarginTop gives the spinner a top margin of 5.
     */
    private fun createSpinner(filterBar: FilterBar?): Spinner? {
        val spinner = filterBar?.addSpinnerFilter(listOf(*filterBar.resources.getStringArray(R.array.filters)), this)
        spinner?.setMarginTop(activity, 5)
        return spinner
    }

    /**
     * Flags the click so that an empty lucky-only result shows the empty message instead of
     * navigating up, then reloads with the new mode.
     */
    private fun hasLuckyClick(button: ImageButton) = View.OnClickListener {
        hasLucky = !hasLucky
        luckySubGroupsClicked = true
        loadSubGroupAsync()
        button.setColorWhenHasLucky(hasLucky)
    }

    private fun createImageButtonTypeSwitchTypeList(filterBar: FilterBar?) =
            filterBar?.addImageButton(viewModeTypeUtils.getResImage(currentTypeListShow))

    /**
     * selectViewModeType hands back the next mode, its column count and its icon. The mode is
     * saved to shared preferences, the span count and icon are updated, and the adapter is rebuilt
     * so the items use the new layout.
     */
    private fun onClickButtonSwitchTypeList(button: ImageButton, layoutManager: GridLayoutManager) = View.OnClickListener {
        viewModeTypeUtils.selectViewModeType(currentTypeListShow,
                action = { currentVisualizationMode, numberOfColumn, idDrawableUpgrade ->
                    currentTypeListShow = currentVisualizationMode
                    activity?.setInSharedPreferencesVisualizationMode(TagSharedPreferences.GROUP_VIEW_MODE_TYPE, currentTypeListShow)
                    layoutManager.spanCount = numberOfColumn
                    button.setDrawableWithContextCompact(idDrawableUpgrade)
                    refreshRecyclerView(layoutManager)
                }
        )
    }

    private fun setViewModeTypeGetSharedPreferences() {
        currentTypeListShow = activity?.getInSharedPreferencesVisualizationMode(TagSharedPreferences.GROUP_VIEW_MODE_TYPE, ViewModeType.GRID) ?: ViewModeType.GRID
    }

    /**
     * The adapter is rebuilt with the current view mode, keeping the items it shows; the span
     * count is already changed by the caller.
     */
    internal fun refreshRecyclerView(layoutManager: GridLayoutManager) {
        recycler_view_catalog_list_group?.let {
            currentItemPosition = it.getFirstCompletelyVisibleItemPosition()
            val subGroups = arrayListOf<SubGroup>()
            // Copied before setAdapterArgs replaces the adapter, so the rebuilt list uses the
            // shown data without a new query.
            subGroups.addAll(adapter.items)
            setAdapterArgs()
            setRecyclerViewArgs(layoutManager)
            adapter.addAll(subGroups, getMaxHeightItemView())
        }
    }

    /**
     * A new adapter is made on each call with the current view mode. Clicks open the product list,
     * and the in-cart check is a Deferred run on the IO dispatcher in lifecycleScope. Stable ids
     * are turned on before setRecyclerViewArgs attaches the adapter, because RecyclerView rejects
     * that change once observers are registered.
     */
    private fun setAdapterArgs() {
        adapter = CatalogSubGroupListRecyclerAdapter(currentTypeListShow,
                onListItemClick = { chainProductFragment(it.subGroupId) },
                isSubgroupInCart = onIsSubgroupInCart()
        )
        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true)
        }
    }

    private fun onIsSubgroupInCart() = { subgroupId: String ->
        lifecycleScope.async(Dispatchers.IO) { presenter.isSubGroupInCartAsync(subgroupId) }
    }

    /**
     * Does nothing when the recycler view is absent, such as after the view is destroyed.
     */
    private fun setRecyclerViewArgs(layoutManager: GridLayoutManager) {
        recycler_view_catalog_list_group?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.setCacheItemViewDefault()
            it.setDividerItemDecoration(currentTypeListShow)
        }
    }

    /**
     * The selected text becomes the presenter filter, and every selection, including the first
     * one, starts a new load.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        itemFilterSelected = parent?.selectedItem.toString()
        loadSubGroupAsync()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Starts true so that the first list delivered after setup restores the saved state once;
     * addInRecyclerView clears it.
     */
    private var starting = true
    private fun loadSubGroupAsync() {
        swipeRefreshLayout?.isRefreshing = true
        unfilteredSubgroupList.clear()
        // The query runs on IO and failures go to the exception handler. When the job ends with an
        // error or a cancellation, invokeOnCompletion shows the empty message and stops the
        // refresh indicator on the UI thread.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val subgroupListAll = getSubgroupListAsync()
            unfilteredSubgroupList.addAll(subgroupListAll)
            // Only the lucky filter is applied here; search text is applied later by
            // onQueryTextChange.
            val subgroupList = filterByHasLucky(subgroupListAll)
            addInRecyclerView(subgroupList)
        }.invokeOnCompletion {
            if (it != null) {
                it.printStackTrace()
                activity?.runOnUiThread {
                    msg_empty_list?.visibility = View.VISIBLE
                    swipeRefreshLayout?.isRefreshing = false
                }
            }
        }
    }

    /**
     * True when no external ids were passed, meaning the group-and-filter query is used.
     */
    private val isAllowedExternalFragmentWorkFlow: Boolean
        get() {
            return externalSubgroupIdList.isEmpty()
        }

    private suspend fun getSubgroupListAsync(): List<SubGroup> {
        return if (isAllowedExternalFragmentWorkFlow) {
            presenter.getListAsync(groupId, itemFilterSelected)
        } else {
           presenter.getListByIdsAsync(externalSubgroupIdList)
        }
    }

    /**
     * When hasLucky is false the list is returned unchanged, so lucky and non-lucky subgroups both
     * show. For example, three subgroups with one lucky give three rows with the mode off and one
     * row with it on.
     */
    private fun filterByHasLucky(list: List<SubGroup>) = if (hasLucky) list.filter { it.lucky == hasLucky } else list


    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter so the recycler view no longer holds it after the view is gone.
        recycler_view_catalog_list_group?.adapter = null
    }

    override fun onDestroy() {
        scopeForCatalogSubGroupFragment.close()
        super.onDestroy()
    }

    /**
     * Returns true so the submit is treated as handled; filtering happens on each text change
     * instead.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    /**
     * Filters the kept list locally, with no query. Text passing isNotNullOrNotEmptyOrNotBlank
     * keeps the lucky-filtered subgroups whose description contains it, ignoring case, so "cab"
     * matches "Cable Set". Other text restores the lucky-filtered list and hides the empty
     * message.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.clear()
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
            val subGroups = filteredByDescriptionSubgroupList(newText)
            adapter.addAll(subGroups, getMaxHeightItemView())
            // Shows the empty message when no description matched.
            emptyList()
        } else {
            adapter.addAll(getUnfilteredSubgroupListFilterByHasLucky(), getMaxHeightItemView())
            msg_empty_list?.visibility = View.GONE
        }
        return true
    }

    private fun filteredByDescriptionSubgroupList(text: String?): List<SubGroup> {
        return getUnfilteredSubgroupListFilterByHasLucky()
                .filter {
                    it.description.contains(text.nonNullable(), true)
                }
    }

    private fun getUnfilteredSubgroupListFilterByHasLucky() = filterByHasLucky(unfilteredSubgroupList)

    /**
     * Grid items are capped by viewModeTypeUtils' maximum grid item height; list items use
     * getAvailableHeightScreen.
     */
    internal fun getMaxHeightItemView(): Int {
        return if (currentTypeListShow == ViewModeType.GRID) {
            viewModeTypeUtils.getMaxGridItemViewHeight(activity)
        } else {
            getAvailableHeightScreen()
        }
    }

    private fun emptyList() {
        msg_empty_list?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Set by the lucky button and reset after each delivered list, so it only affects the load
     * started by that click.
     */
    private var luckySubGroupsClicked = false


    /**
     * Called from the IO coroutine, so all view work is posted to the UI thread.
     */
    private fun addInRecyclerView(subGroupList: List<SubGroup>) {
        activity?.runOnUiThread {
            adapter.clear()
            if (subGroupList.isEmpty()) {
                msg_empty_list?.text = getString(R.string.empty_sub_group_list)
                msg_empty_list?.visibility = View.VISIBLE
                // An empty result not caused by the lucky toggle resets the filters and leaves
                // this screen; navigation errors are printed.
                if (!luckySubGroupsClicked) {
                    resetFilters(false)
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                msg_empty_list?.visibility = View.INVISIBLE
                adapter.addAll(subGroupList, getMaxHeightItemView())
                // May navigate straight to the product list when only one subgroup came back.
                checkByAutoChangeFragment(subGroupList)
                if (starting) {
                    starting = false
                    // Restores the saved scroll position or search query once the list is shown
                    Handler(Looper.getMainLooper()).postDelayed({
                        // When the saved search is empty, the layout manager's saved scroll state
                        // is restored. Otherwise the search container is shown and the query is
                        // set with submit, which runs onQueryTextChange and filters the list.
                        if (state?.searchValue.isNullOrEmpty()) {
                            recycler_view_catalog_list_group?.layoutManager?.onRestoreInstanceState(state?.listState)
                        } else {
                            activity?.setVisibilitySearchViewContainer(View.VISIBLE)
                            searchView?.setQuery(state?.searchValue ?: "", true)
                        }
                    }, 200L)
                }
            }
            swipeRefreshLayout?.isRefreshing = false
            // Cleared after every delivered list, whether it is empty or not.
            luckySubGroupsClicked = false
        }
    }

    private fun checkByAutoChangeFragment(subGroupList: List<SubGroup>) {
        // For example, a group with one subgroup opens its products at once on the first load;
        // after returning, autoChangeFragment is false, so the single row stays shown.
        if (subGroupList.size == 1 && autoChangeFragment) {
            chainProductFragment(subGroupList[0].subGroupId)
        }
    }

    /**
     * Each call registers another resume callback; the allowedLoadSubGroups flag lets only one of
     * them reload, on the first resume after this navigation.
     */
    internal fun chainProductFragment(subGroupId: String) {
        autoChangeFragment = false
        allowedLoadSubGroups = true
        getFragmentLifecycleObserver().addOnResumeCallback {
            if (allowedLoadSubGroups) {
                loadSubGroupAsync()
                allowedLoadSubGroups = false
            }
        }
        activity?.runOnUiThread {
            // The title is the description of the matching shown item, or empty when the id is not
            // in the adapter.
            val description = getSubGroupDescription(subGroupId)
            try {
                val action = createActionDestinationCatalogProductListFragment(subGroupId, description)
                findNavController().navigate(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Discount table and discount type are passed as null; the lucky flag, external offer id and
     * groupId carry over to the product list.
     */
    private fun createActionDestinationCatalogProductListFragment(subGroupId: String, description: String): NavDirections {
        return CatalogSubGroupFragmentDirections.actionCatalogSubGroupListFragmentToCatalogProductListFragment(
                discountTable = null,
                subGroupId = subGroupId,
                hasLucky = hasLucky,
                discountType = null,
                externalOfferId = externalOfferId,
                title = description,
                groupId = groupId
        )
    }

    /**
     * An empty string when there are no arguments or the argument is null.
     */
    private val externalOfferId: String by lazy {
        if (arguments != null) {
            CatalogSubGroupFragmentArgs.fromBundle(arguments!!).externalOfferId.nonNullable()
        } else ""
    }

    private fun getSubGroupDescription(subGroupId: String): String {
        return adapter.items.firstOrNull { it.subGroupId == subGroupId }?.description.nonNullable()
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return OnBackPressedCallbackImp(true)
    }

    /**
     * Created enabled. Back clears the search, resets the filters, copies the current lucky flag
     * into the saved CatalogProductGroupFragmentState and then navigates up, so the previous
     * screen restores with the same lucky setting.
     */
    inner class OnBackPressedCallbackImp(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            val fragment = WeakReference(this@CatalogSubGroupFragment).get()
            fragment?.let {
                // Setting an empty query with submit runs onQueryTextChange, which refills the
                // adapter with the lucky-filtered kept list.
                searchView?.setQuery("", true)
                it.resetFilters(false)
                try {
                    val stateKey = CatalogProductGroupFragmentState::class.java.simpleName
                    // The state object in the bundle is changed in place only when it is a
                    // CatalogProductGroupFragmentState, and the bundle is then saved back under
                    // the same key.
                    val bundle = InstanceStatePersister.restoreInstanceState(CatalogProductGroupFragmentState::class.java.simpleName, false)
                    (bundle.getSerializable("fragmentState") as? CatalogProductGroupFragmentState)?.luckBtnState = hasLucky
                    InstanceStatePersister.saveInstanceState(stateKey, bundle)
                    it.findNavController().navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The key matches the one read in onViewCreated; listState is null when the recycler view is
     * gone.
     */
    override fun saveInstanceState() {
        val stateKey = "${CatalogSubgroupFragmentState::class.java.simpleName}_$groupId"
        val bundle = Bundle()
        val listState = recycler_view_catalog_list_group?.layoutManager?.onSaveInstanceState()
        // An empty string when no search view exists.
        val searchValue = (searchView?.query ?: "").toString()
        bundle.putSerializable("fragmentState",
                CatalogSubgroupFragmentState(listState, itemFilterSelected, hasLucky, searchValue))
        InstanceStatePersister.saveInstanceState(stateKey, bundle)
    }

    /**
     * A null subgroup selection event shows an alert with the error message and the generic title.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is SubGroupItemSelectIsNullEvent -> {
                viewUtils.showMessage(R.string.error_on_select_item_sub_group_list, R.string.generic_alert_title)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requires the host activity to be a BaseActivity, since the cast throws otherwise; the
        // custom action bar title is set on every resume.
        val baseActivity = activity as BaseActivity
        baseActivity.supportActionBar?.customView?.findViewById<TextView?>(R.id.title)?.text = context?.getString(R.string.menu_activity_screen_title)
    }
}
