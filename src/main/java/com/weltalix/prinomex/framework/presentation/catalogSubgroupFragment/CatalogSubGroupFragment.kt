/*
 * Shows the subgroups of one catalog group in a RecyclerView and lets the user narrow them with
 * the activity's filter bar: a spinner filter, a text search, a lucky toggle, a barcode button
 * and, outside store vision, a grid/list switch. loadSubGroupAsync asks the presenter for the list
 * on the IO dispatcher. It keeps the full result in unfilteredSubgroupPresentationList and hands
 * the lucky-filtered copy to addInRecyclerView on the main thread. Search filters that stored list
 * locally, with no new fetch. Picking a subgroup, or a load returning exactly one, navigates to
 * the product list, and onResume reloads once on return. Scroll position, spinner text, lucky flag
 * and search text are saved through InstanceStatePersister under a key built from groupId and
 * applied on the first load after the view is created.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SubGroupItemSelectIsNullEvent
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.SubGroupPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.ViewModeTypeUtils
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.getInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.setColorWhenHasLucky
import com.weltalix.prinomex.framework.extensions.setDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.getFirstCompletelyVisibleItemPosition
import com.weltalix.prinomex.framework.extensions.setInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.extensions.setVisibilitySearchViewContainer
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.catalogGroupFragment.CatalogProductGroupFragmentState
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.toWeakReference
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CatalogSubGroupFragment : InternalMenuFragment(), AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener {
    /**
     * getOrCreateScope returns the open Koin scope with this id if one exists, so the presenter
     * below is resolved from it when the fragment is constructed; onDestroy closes the scope.
     */
    private val scopeForCatalogSubGroupFragment: Scope = getKoin().getOrCreateScope(
        "CatalogSubGroupFragment",
        named("CatalogSubGroupFragment")
    )
    private val presenter: CatalogSubGroupListFragmentPresenter = scopeForCatalogSubGroupFragment.get()

    /**
     * Read in onViewCreated from the "groupId" argument, with "" when absent; used in the
     * saved-state key, in loads and in navigation.
     */
    private lateinit var groupId: String

    private lateinit var adapter: CatalogSubGroupListRecyclerAdapter
    private var currentItemPosition: Int? = null

    /**
     * Full result of the last load, before the lucky and search filters; search always filters
     * this list, not the adapter's current items.
     */
    private val unfilteredSubgroupPresentationList = mutableListOf<SubGroupPresentation>()

    private var luckySubGroupsClicked = false
    private var searchView: SearchView? = null
    private var currentTypeListShow: ViewModeType = ViewModeType.Grid
    private var starting = true
    private var nameCrumb: String? = null
    private var myCrumb: Crumb? = null
    private var hasLucky = false
    private var state: CatalogSubgroupFragmentState? = null
    private val viewModeTypeUtils: ViewModeTypeUtils by lazy {
        ViewModeTypeUtils()
    }

    /**
     * Text of the selected spinner item, passed to the presenter and saved in state; stays ""
     * until the spinner reports a selection.
     */
    private var itemFilterSelected: String = ""
    /**
     * Set when navigating to the product list so that onResume reloads exactly once when the user
     * comes back.
     */
    private var allowedLoadSubGroups = false
    /**
     * Latest load; a new load cancels it so an older result cannot be added after a newer one
     * starts.
     */
    private var loadJob: Job? = null

    /**
     * Copies the nullable argument array into an ArrayList, giving an empty list when it is null.
     * Unlike the three values below, this calls requireArguments without a null check.
     */
    private val externalSubgroupIdList by lazy {
        val list = CatalogSubGroupFragmentArgs.fromBundle(requireArguments()).externalSubgroupIdList
        val externalSubgroupIdList = arrayListOf<String>()
        list?.forEach {
            externalSubgroupIdList.add(it)
        }
        externalSubgroupIdList
    }
    /**
     * Each reads the navigation arguments lazily on first use and falls back to the default shown
     * when the fragment has no arguments.
     */
    private val externalOfferId by lazy { if (arguments != null) CatalogSubGroupFragmentArgs.fromBundle(requireArguments()).externalOfferId.nonNullable() else "" }
    private val isStoreVision by lazy { if (arguments != null) CatalogSubGroupFragmentArgs.fromBundle(requireArguments()).isStoreVision.nonNullable() else false }
    private val inclusionTypeCode by lazy { if (arguments != null) CatalogSubGroupFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode else InclusionTypeCode.Default.code }

    /**
     * Back handling clears the search with submit, which runs onQueryTextChange and refills the
     * adapter from the unfiltered list. It then resets the filters and copies hasLucky into the
     * saved group-screen state as luckBtnState, so the parent screen shows the same lucky toggle.
     * If that bundle holds no CatalogProductGroupFragmentState, the safe cast yields null and
     * nothing is written. Any exception is printed and navigation is skipped.
     */
    inner class OnBackPressedCallbackImp(enabled: Boolean) :
        OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            WeakReference(this@CatalogSubGroupFragment).get()?.let {
                searchView?.setQuery("", true)
                it.resetFilters(false)
                try {
                    InstanceStatePersister.saveInstanceState(
                        CatalogProductGroupFragmentState::class.java.simpleName,
                        InstanceStatePersister.restoreInstanceState(
                            CatalogProductGroupFragmentState::class.java.simpleName,
                            false
                        ).apply {
                            (getSerializable("fragmentState") as? CatalogProductGroupFragmentState)?.luckBtnState =
                                hasLucky
                        }
                    )
                    it.findNavController().navigateUp()
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a new enabled callback on each call.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = OnBackPressedCallbackImp(true)

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // Only this event adds handling beyond the base class: an alert for a subgroup selection
        // that came back null.
        if (event is SubGroupItemSelectIsNullEvent) {
            viewUtils.showMessage(
                R.string.error_on_select_item_sub_group_list,
                R.string.generic_alert_title
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container there is nothing to attach to, so no view is created.
        container ?: return null
        return LayoutInflater.from(container.context)
            .inflate(R.layout.catalog_group_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view mode must be read before createGridLayoutManager uses its column
        // count, and groupId must be set before the state lookup, whose key includes it. The state
        // must be read before getLucky consults it.
        setViewModeTypeGetSharedPreferences()
        groupId = requireArguments().getString("groupId", "")
        updateCrumbLabel()
        val gridLayoutManager = createGridLayoutManager()
        state = getCatalogSubgroupFragmentState()
        hasLucky = getLucky()
        luckySubGroupsClicked = hasLucky
        addFilterBarComponents(gridLayoutManager)
        setAdapterArgs()
        setRecyclerViewArgs(gridLayoutManager)
        // Loads start from here, the spinner selection, the lucky button and onResume;
        // onViewCreated itself fetches nothing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            loadSubGroupAsync()
        }

        starting = true
    }


    /**
     * Key is class name, "_" and groupId, for example "CatalogSubgroupFragmentState_12" for
     * groupId "12". A missing entry or a value of another type gives null.
     */
    private fun getCatalogSubgroupFragmentState() =
        (InstanceStatePersister.savedInstanceStateMap[CatalogSubgroupFragmentState::class.java.simpleName + "_" + groupId]?.getSerializable(
            "fragmentState"
        ) as? CatalogSubgroupFragmentState)

    /**
     * Dropping listState means the next first-load restore has no scroll position to apply.
     */
    internal fun resetListPosition() {
        currentItemPosition = 0
        state?.listState = null
    }

    /**
     * True if either the saved state or the "hasLucky" argument is true; the argument lookup uses
     * the current hasLucky as its default, and a null result becomes false.
     */
    private fun getLucky() = state?.luckBtnState.nonNullable() ||
        arguments?.getBoolean("hasLucky", hasLucky).nonNullable()

    private fun addFilterBarComponents(gridLayoutManager: GridLayoutManager) {
        val filterBar = activity?.getFilterBar()
        val filterItems = resources.getStringArray(R.array.filters).toList()
        filterBar?.addSpinnerFilter(filterItems, this)?.setMarginTop(activity, 5)
        searchView = filterBar?.addSearchView(this@CatalogSubGroupFragment)
        val btnHasLuckyView = filterBar?.addImageButton(R.drawable.ic_clover_24dp)
        btnHasLuckyView?.apply {
            // Toggling reloads from the presenter rather than refiltering the stored list, and the
            // list position is reset first so the new list starts at the top.
            setButtonClickListener {
                resetListPosition()
                hasLucky = !hasLucky
                loadSubGroupAsync()
                imageButton.setColorWhenHasLucky(hasLucky)
            }
        }?.imageButton?.setColorWhenHasLucky(hasLucky)
        // Opens the barcode preview only when the CAMERA permission is already granted; otherwise
        // it requests it with the RequestCamera code.
        filterBar?.addImageButton(R.drawable.ic_bar_code_24dp)
            ?.setButtonClickListener {
                context?.let {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openBarcodePreview()
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            RequestCodes.RequestCamera.code
                        )
                    }

                }
            }

        filterBar?.createSwitchViewLayoutButton()?.apply {
            setButtonClickListener {
                // The callback supplies the next view mode, its span count and button image. The
                // mode is stored in shared preferences under GroupViewModeType for later screens,
                // and the adapter is rebuilt because it takes the view mode when constructed.
                viewModeTypeUtils.selectViewModeType(currentTypeListShow) { typeList, gridSpanCount, imageId ->
                    resetListPosition()
                    currentTypeListShow = typeList
                    activity?.setInSharedPreferencesVisualizationMode(
                        TagSharedPreferences.GroupViewModeType,
                        currentTypeListShow
                    )
                    gridLayoutManager.spanCount = gridSpanCount
                    imageButton.setDrawableWithContextCompact(imageId)
                    refreshRecyclerView(gridLayoutManager)
                    ObservableUtils.notifyFinishLoadMenuActivity()
                }
            }
        }
    }

    /**
     * Store vision gets no switch button, matching the List mode forced in
     * setViewModeTypeGetSharedPreferences.
     */
    private fun FilterBar?.createSwitchViewLayoutButton() =
        if (!isStoreVision) this?.addImageButton(viewModeTypeUtils.getResImage(currentTypeListShow)) else null

    override fun onPause() {
        super.onPause()
        currentItemPosition = null
        activity?.hideSearchView()
    }

    private fun createGridLayoutManager() =
        GridLayoutManager(context, viewModeTypeUtils.getNumberOfColumn(currentTypeListShow))

    /**
     * Store vision always uses List; otherwise the saved preference is used, defaulting to Grid
     * when there is no activity or no stored value.
     */
    private fun setViewModeTypeGetSharedPreferences() {
        currentTypeListShow =
            if (isStoreVision) ViewModeType.List else activity?.getInSharedPreferencesVisualizationMode(
                TagSharedPreferences.GroupViewModeType,
                ViewModeType.Grid
            ) ?: ViewModeType.Grid
    }

    private fun updateCrumbLabel() {
        // Only store vision fetches the group name. It is kept in nameCrumb for crumbs created
        // later, and the label of an existing crumb is updated on the main thread. Other modes
        // keep the default string label.
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            if (isStoreVision) {
                val groupName =
                    presenter.getGroupName(isStoreVision, groupId)
                nameCrumb = groupName
                withContext(Dispatchers.Main) {
                    myCrumb?.label = groupName.orEmpty()
                }
            }
        }
    }

    /**
     * A crumb click pops the back stack to this screen. Filters are reset and the crumb picked
     * only when the pop succeeded; an IllegalStateException from navigation is printed and
     * ignored.
     */
    override fun createCrumb(): Crumb {
        return Crumb(requireContext()).apply {
            label = nameCrumb ?: getString(R.string.catalog_subgroup_fragment_crumb_label)
            setOnClickListener {
                try {
                    if (findNavController().popBackStack(
                            R.id.catalogSubGroupListFragment,
                            false
                        )
                    ) {
                        resetFilters(false)
                        pickCrumb()
                    }
                } catch (e: java.lang.IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }.also {
            myCrumb = it
        }
    }

    private fun refreshRecyclerView(gridLayoutManager: GridLayoutManager) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
            ?: return
        currentItemPosition = recyclerView.getFirstCompletelyVisibleItemPosition()
        // The shown list (a search result too) is copied before setAdapterArgs replaces the
        // adapter, so the rebuilt adapter shows the same items.
        val tempSubGroupList = mutableListOf<SubGroupPresentation>().apply {
            addAll(adapter.getItems())
        }
        setAdapterArgs()
        setRecyclerViewArgs(gridLayoutManager)
        // The item height is taken again because it depends on the view mode just switched.
        adapter.addAll(tempSubGroupList, getMaxHeightItemView())
    }

    /**
     * The adapter gets the view mode, a click handler that opens the product list, and an in-cart
     * check that returns a Deferred running on IO. Stable ids are enabled here, before
     * setRecyclerViewArgs attaches the adapter, because RecyclerView.Adapter rejects that change
     * once observers are registered.
     */
    private fun setAdapterArgs() {
        adapter = CatalogSubGroupListRecyclerAdapter(
            currentTypeListShow,
            { subGroup ->
                chainProductFragment(subGroup.subGroupId)
            },
            { subgroupId: String ->
                lifecycleScope.async(Dispatchers.IO + dumpsterExceptionHandler) {
                    presenter.isSubGroupInCartAsync(subgroupId)
                }
            },
            isStoreVision,
            lifecycleScope.toWeakReference()
        ).apply {
            if (!hasStableIds()) {
                setHasStableIds(true)
            }
        }
    }

    private fun setRecyclerViewArgs(gridLayoutManager: GridLayoutManager) {
        // The RecyclerView is looked up again for each setting; if it is missing, all four steps
        // are skipped.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
            ?.layoutManager = gridLayoutManager

        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.adapter =
            adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
            ?.setCacheItemViewDefault()

        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
            ?.apply {
                setDividerItemDecoration(currentTypeListShow)
            }

    }

    private fun loadSubGroupAsync() {
        // The stored list is cleared at once, so a search typed while loading matches nothing
        // until the new result arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        loadJob?.cancel()
        unfilteredSubgroupPresentationList.clear()
        val job = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            val subGroupPresentationList = presenter.getListAsync(
                groupId,
                itemFilterSelected,
                isStoreVision,
                externalSubgroupIdList
            )
            withContext(Dispatchers.Main) {
                unfilteredSubgroupPresentationList.addAll(subGroupPresentationList)
                addInRecyclerView(subGroupPresentationList.filterByHasLucky())
            }
        }
        loadJob = job
        // The completion handler only acts on failure. A successful load clears the refresh
        // spinner inside addInRecyclerView, while a failed job never reaches it. So the empty
        // message is shown and refreshing is stopped here. A job cancelled by a newer load is
        // left to that load.
        job.invokeOnCompletion {
            it?.takeIf { cause -> cause !is CancellationException }?.let { cause ->
                cause.printStackTrace()
                lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                }
            }
        }
    }

    /**
     * With hasLucky false, the list is returned unchanged; with it true, only items whose lucky is
     * true remain.
     */
    private fun List<SubGroupPresentation>.filterByHasLucky() =
        if (hasLucky) this.filter { it.lucky == hasLucky } else this

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.let {
            it.adapter = null
        }
    }

    override fun onDestroy() {
        // The scope is closed before super.onDestroy, so the presenter is not used after this
        // point.
        scopeForCatalogSubGroupFragment.close()
        super.onDestroy()
    }

    private fun getMaxHeightItemView(): Int {
        // Grid items use the maximum grid item height from ViewModeTypeUtils; List uses
        // availableHeightScreen.
        return if (currentTypeListShow == ViewModeType.Grid) viewModeTypeUtils.getMaxGridItemViewHeight(activity)
        else availableHeightScreen
    }

    /**
     * Used after a search: the empty message follows the adapter's item count.
     */
    private fun emptyList() {
        requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
            ?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun addInRecyclerView(subGroupPresentationList: List<SubGroupPresentation>) {
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            adapter.clear()
            // An empty result shows the message. Unless the lucky filter is on, it also resets the
            // filters and leaves the screen, so an empty group is never left open.
            if (subGroupPresentationList.isEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                    ?.apply {
                        text = getString(R.string.empty_sub_group_list)
                        visibility = View.VISIBLE
                    }
                LoggerUtil.printlnInDebug("obs1--- 2 CatalogSubGroupFragment - addInRecyclerView - !luckySubGroupsClicked = ${!luckySubGroupsClicked}")
                //Quando clica para carregar o relampago zerado, nao navega acima
                if (!hasLucky) {
                    resetFilters(false)
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                    ?.apply {
                        visibility = View.INVISIBLE
                    }
                adapter.addAll(subGroupPresentationList, getMaxHeightItemView())
                // With one subgroup, the product list opens directly, but only while
                // autoChangeFragment is still true. chainProductFragment clears it, so after
                // coming back, the reload from onResume shows the single item without navigating
                // again.
                if (subGroupPresentationList.size == 1  && autoChangeFragment) {
                    chainProductFragment(subGroupPresentationList[0].subGroupId)
                }
                // Only the first load after view creation restores saved state. `starting` is set
                // in onViewCreated and cleared here, so later reloads keep whatever position the
                // user has.
                if (starting) {
                    starting = false
                    // Restores the saved list position, or the saved search when there is one
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The screen may have left by then (one subgroup opens its products at once).
                        if (view == null) return@postDelayed
                        if (state?.searchValue.isNullOrEmpty()) {
                            val layoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.layoutManager
                            layoutManager?.onRestoreInstanceState(state?.listState)
                        } else {
                            activity?.setVisibilitySearchViewContainer(View.VISIBLE)
                            // Submitting the saved query runs onQueryTextChange, which filters the
                            // freshly loaded list.
                            searchView?.setQuery(state?.searchValue.nonNullable(), true)
                        }
                    }, 200)
                }
            }
            // Runs after either branch, so a successful load always clears the refresh indicator.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }
    }

    /**
     * Allows the single-result shortcut only until the first navigation to products.
     */
    private var autoChangeFragment: Boolean = true

    private fun chainProductFragment(subGroupId: String) {
        // Both flags are set before navigating so that the return trip reloads but does not jump
        // forward again.
        autoChangeFragment = false
        allowedLoadSubGroups = true
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            val subGroupDescription = getSubGroupDescription(subGroupId)
            try {
                val action = CatalogSubGroupFragmentDirections.actionCatalogSubGroupListFragmentToCatalogProductListFragment(
                    null,
                    subGroupId,
                    hasLucky,
                    null,
                    externalOfferId,
                    subgroupDescription = subGroupDescription,
                    groupId = groupId,
                    isStoreVision = isStoreVision,
                    inclusionTypeCode = inclusionTypeCode
                )
                findNavController().navigate(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks in the adapter's current items; an id not shown there gives an empty description.
     */
    private fun getSubGroupDescription(subGroupId: String): String =
        adapter.getItems().firstOrNull { it.subGroupId == subGroupId }?.description.nonNullable()

    override fun saveInstanceState() {
        // Uses the same key as getCatalogSubgroupFragmentState and stores the layout manager
        // state, spinner text, lucky flag and search text, "" when there is no search view.
        InstanceStatePersister.saveInstanceState(
            CatalogSubgroupFragmentState::class.java.simpleName + "_" + groupId,
            Bundle().apply {
                putSerializable(
                    "fragmentState",
                    CatalogSubgroupFragmentState(
                        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.layoutManager?.onSaveInstanceState(),
                        itemFilterSelected,
                        hasLucky,
                        searchView?.query?.toString() ?: ""
                    )
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).supportActionBar?.customView?.findViewById<TextView>(R.id.title)?.text = context?.getString(R.string.menu_activity_screen_title)
        // Reloads once after coming back from the product list, then clears the flag.
        if (allowedLoadSubGroups) {
            loadSubGroupAsync()
            allowedLoadSubGroups = false
        }
    }

    /**
     * Submitting adds nothing, because filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?) = true

    /**
     * Each change rebuilds the adapter from the stored list: lucky filter first, then a
     * case-insensitive description match. For example, "AB" keeps "Cable". A blank query shows the
     * whole lucky-filtered list and hides the empty message.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        adapter.clear()
        if (query.isNotNullOrNotEmptyOrNotBlank()) {
            val filteredList = filteredByDescriptionSubgroupList(query)
            adapter.addAll(filteredList, getMaxHeightItemView())
            emptyList()
        } else {
            adapter.addAll(getUnfilteredSubgroupListFilterByHasLucky(), getMaxHeightItemView())
            requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
                View.GONE
        }
        return true
    }

    private fun filteredByDescriptionSubgroupList(query: String?) =
        getUnfilteredSubgroupListFilterByHasLucky().filter {
            it.description.contains(query.nonNullable(), true)
        }

    private fun getUnfilteredSubgroupListFilterByHasLucky() = unfilteredSubgroupPresentationList.filterByHasLucky()

    override fun onNothingSelected(parentAdapterView: AdapterView<*>?) {}

    override fun onItemSelected(parentAdapterView: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // Kotlin's toString on a null selection gives the text "null", which is then passed to the
        // presenter like any other filter.
        itemFilterSelected = parentAdapterView?.selectedItem.toString()
        loadSubGroupAsync()
    }

}
