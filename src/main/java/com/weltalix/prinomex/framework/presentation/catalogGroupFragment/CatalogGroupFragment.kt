/*
 * Shows the catalog's product groups in a RecyclerView and drives the shared filter bar: a sort
 * spinner, a search box, a lucky toggle, a barcode button and a view-mode switch. Groups come from
 * the presenter on an IO coroutine. addInRecyclerView then sorts them and applies the lucky filter
 * on the main thread. It keeps both the raw result and the shown result so that searching and
 * rebuilding the adapter need no reload. Scroll position, filter, query and lucky flag are saved
 * through InstanceStatePersister under the state class's simple name and read back from that store
 * on each access to state.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.GroupPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewModeTypeUtils
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.getInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.setVisibilitySearchViewContainer
import com.weltalix.prinomex.framework.extensions.setColorWhenHasLucky
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.getFirstCompletelyVisibleItemPosition
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.ExternalMenuFragment
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferListFragment
import com.weltalix.prinomex.sealedClasses.GroupFilterType
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * The fragment is itself the spinner, search-query and store-vision switch listener, so those
 * widgets call straight into onItemSelected, onQueryTextChange and onCheckedChanged.
 */
class CatalogGroupFragment : ExternalMenuFragment(), AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The Koin scope is created when the fragment is constructed and closed in onDestroy, so
     * presenter belongs to this scope for the fragment's whole lifetime.
     */
    private val scopeForCatalogGroupFragment =
        getKoin().getOrCreateScope("CatalogGroupFragment", named("CatalogGroupFragment"))
    internal val presenter = scopeForCatalogGroupFragment.get<CatalogGroupListFragmentPresenter>()
    private lateinit var adapter: CatalogGroupListRecyclerAdapter
    /**
     * Holds the spinner's selected text, which addInRecyclerView compares with the GroupFilterType
     * types; while it is empty, the default ordering branch is used.
     */
    private var itemFilterSelected = ""
    /**
     * Set from the first completely visible row before the adapter is rebuilt, used once by
     * loadGroupAsync's completion handler, then cleared again there and in onPause.
     */
    private var currentItemPosition: Int? = null
    private var searchView: SearchView? = null
    internal var currentTypeListShow: ViewModeType = ViewModeType.Grid
    /**
     * The last full result handed to addInRecyclerView, before sorting and lucky filtering;
     * refreshRecyclerView rebuilds from it.
     */
    private val unfilteredGroupPresentationList = arrayListOf<GroupPresentation>()
    /**
     * The sorted, lucky-filtered list; onQueryTextChange searches only within this list.
     */
    private val displayedGroupPresentationList = arrayListOf<GroupPresentation>()
    /**
     * chainSubGroupFragment launches through this weak reference, so a click launches nothing once
     * the scope has been collected.
     */
    internal val scopeReference by lazy { WeakReference(lifecycleScope) }
    internal var hasLucky = false
    private var myCrumb: Crumb? = null
    /**
     * True until the first spinner selection after view creation or after onPause; that first
     * callback keeps the stored list position instead of resetting it.
     */
    private var isStart = true
    internal val viewModeTypeUtils by lazy { ViewModeTypeUtils() }
    /**
     * Group ids passed in the navigation arguments; empty when there are no arguments or no id
     * list, and read once on first use.
     */
    internal val externalGroupIdList by lazy {
        ArrayList<String>().apply {
            if (arguments != null) {
                CatalogGroupFragmentArgs.fromBundle(requireArguments()).groupIdList?.forEach {
                    add(it)
                }
            }
        }
    }
    /**
     * Empty string when the fragment was opened without arguments.
     */
    internal val externalOfferId by lazy {
        if (arguments != null) {
            CatalogGroupFragmentArgs.fromBundle(requireArguments()).externalOfferId.nonNullable()
        } else {
            ""
        }
    }
    internal var isShowStoreVisionSelectorComponent = true
    /**
     * Starts from the global store-vision value, and each change is written back to the global
     * only when the two differ.
     */
    internal var isStoreVision: Boolean = globalValueUtils.storeVision
        set(value) {
            field = value
            if (globalValueUtils.storeVision != value) {
                globalValueUtils.storeVision = value
            }
        }
    /**
     * Falls back to the default inclusion code when no arguments were given.
     */
    internal val inclusionTypeCode by lazy {
        if (arguments != null) {
            CatalogGroupFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode
        } else {
            InclusionTypeCode.Default.code
        }
    }
    /**
     * Only values above 1 collapse the app bar after a non-empty load; resetListPosition sets it
     * back to 0.
     */
    private var listPos: Int = 0

    override fun getBackPressedCallback(): OnBackPressedCallback =
        BackPressedCallback(this, true)


    /**
     * Re-reads the persisted bundle on every access, so each use of state is a new lookup; the key
     * built here matches the one saveInstanceState writes.
     */
    private val state: CatalogProductGroupFragmentState?
        get() = InstanceStatePersister.restoreInstanceState(
            CatalogProductGroupFragmentState::class.java.simpleName + "",
            false
        )
            .getSerializable("fragmentState") as? CatalogProductGroupFragmentState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The filter bar lives in the activity, so it is made visible again whenever this view is
        // created.
        activity?.filterBar?.let {
            it.visibility = View.VISIBLE
            it.showFilterBarContainer()
        }
        // Returns no view when there is no container to inflate into.
        return container?.let {
            LayoutInflater.from(it.context)
                .inflate(R.layout.catalog_group_list_layout, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because the layout manager's column count, the adapter and the switch
        // button's icon all depend on the view mode read here.
        setViewModeTypeGetSharedPreferences()
        setStoreVisionSelectorComponent()
        initRecyclerViewAndFilterBar()
        // Nothing in onViewCreated calls loadGroupAsync directly; loads come from the spinner
        // selection, pull-to-refresh, the lucky button and the store-vision switch.
        createRefreshListener()
    }

    private fun setStoreVisionSelectorComponent() {
        // The selector is set up on the IO dispatcher; failures go to the shared exception handler
        // instead of crashing the scope.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            setupStoreVisionSelector(this@CatalogGroupFragment)
        }
    }

    private fun initRecyclerViewAndFilterBar() {
        val layoutManager = currentLayoutManager
        setRecyclerViewArgs(layoutManager)
        addFilterBarComponents(layoutManager)
    }

    private fun setAdapterArgs() {
        // The adapter keeps the view mode it was built with, so a view-mode change needs a new
        // adapter through setRecyclerViewArgs.
        adapter =
            CatalogGroupListRecyclerAdapter(
                currentTypeListShow,
                ::chainSubGroupFragment,
                AdapterArgsLookup(this))
        // Stable ids are only switched on while the adapter has none, so the flag is set before
        // the adapter is attached to the RecyclerView.
        if (adapter.hasStableIds().not()) adapter.setHasStableIds(true)
    }


    private fun setRecyclerViewArgs(layoutManager: GridLayoutManager) {
        // Every call builds a fresh adapter, and the rows must be added again afterwards, as
        // refreshRecyclerView does.
        setAdapterArgs()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.apply {
            this.layoutManager = layoutManager
            adapter = this@CatalogGroupFragment.adapter
            setCacheItemViewDefault()

            setDividerItemDecoration(currentTypeListShow)
        }
    }

    private fun createRefreshListener() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Pull-to-refresh clears the search text without submitting it, drops the saved scroll
        // position and reloads; addInRecyclerView later stops the spinner.
        swipeRefresh.setOnRefreshListener {
            searchView?.setQuery("", false)
            resetListPosition()
            loadGroupAsync()
        }
    }

    /**
     * Each read builds a new GridLayoutManager; for example, a mode whose column count is 1 gives
     * a single-column list.
     */
    private val currentLayoutManager
        get() = GridLayoutManager(
            context,
            viewModeTypeUtils.getNumberOfColumn(currentTypeListShow)
        )

    override fun onResume() {
        super.onResume()
        // The bread-crumb bar is hidden while this screen is in front; onPause shows it again.
        setCrumbsContainerVisibility(false)
    }

    /**
     * Stores scroll state, selected filter, current query and lucky flag; restoreStateList and
     * addFilterBarComponents read these back through state.
     */
    override fun saveInstanceState() {
        InstanceStatePersister.saveInstanceState(
            CatalogProductGroupFragmentState::class.java.simpleName,
            Bundle().apply {
                putSerializable(
                    "fragmentState",
                    CatalogProductGroupFragmentState(
                        requireView().findViewById<RecyclerView?>(R.id.recycler_view_catalog_list_group)?.layoutManager?.onSaveInstanceState(),
                        itemFilterSelected,
                        searchView?.query?.toString().orEmpty(),
                        hasLucky
                    )
                )
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope releases the presenter resolved from it; the persisted flag tells the
        // offer list not to redirect to an offer.
        scopeForCatalogGroupFragment.close()
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView drops its reference to it.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)?.adapter =
            null
    }

    private fun setCrumbsContainerVisibility(isVisible: Boolean) {
        menuActivity?.breadCrumbsView?.showView(isVisible)
    }

    override fun createCrumb(): Crumb {
        val context = requireContext()
        return Crumb(context).apply {
            // The crumb text depends on store vision; refreshBreadCrumbsLabel repeats this lookup
            // when the switch changes.
            label = getString(presenter.getCrumbResString(isStoreVision))
            setOnClickListener(CrumbClickListener(this@CatalogGroupFragment))
            // Keeps the crumb so its label can be updated later without creating a new one.
            myCrumb = this
        }
    }

    private fun refreshBreadCrumbsLabel() = myCrumb?.let {
        it.label = getString(presenter.getCrumbResString(isStoreVision))
    }

    private fun setViewModeTypeGetSharedPreferences() {
        // Falls back to Grid when there is no activity or no stored preference.
        currentTypeListShow = activity?.getInSharedPreferencesVisualizationMode(
            tagSharedPreferences = TagSharedPreferences.GroupViewModeType,
            viewModeTypePreferences = ViewModeType.Grid
        ) ?: ViewModeType.Grid
    }

    /*
        adição dos componentes e eventos do FilterBar
     */
    private fun addFilterBarComponents(layoutManager: GridLayoutManager) {
        val filterBar = activity?.filterBar
        // The spinner entries come from a string array resource, and their texts are compared with
        // GroupFilterType types in addInRecyclerView.
        val listFilter: List<String> = resources.getStringArray(R.array.filters).toList()
        filterBar?.addSpinnerFilter(listFilter, this)
            ?.apply {
                setMarginTop(activity, 5)
                // Selects the saved filter by its text; indexOf gives -1 when nothing was saved or
                // the text is not in the list.
                setSelection(listFilter.indexOf(state?.itemFilterSelected))
            }
        searchView = filterBar?.addSearchView(this)

        val btnHasLucky = filterBar?.addImageButton(R.drawable.ic_clover_24dp)
        // Each press inverts the lucky flag, resets the scroll position, reloads and recolours the
        // button to match.
        btnHasLucky?.setButtonClickListener {
            resetListPosition()
            hasLucky = hasLucky.not()
            loadGroupAsync()
            btnHasLucky?.imageButton?.setColorWhenHasLucky(hasLucky)
        }
        // A saved lucky flag wins over the current one, and the button colour is set to match
        // before any load.
        hasLucky = state?.luckBtnState ?: hasLucky
        btnHasLucky?.imageButton?.setColorWhenHasLucky(hasLucky)

        filterBar?.addImageButton(R.drawable.ic_bar_code_24dp)
            ?.setButtonClickListener {
                openBarcodePreview()
            }
        filterBar?.addImageButton(viewModeTypeUtils.getResImage(currentTypeListShow))
            ?.apply {
                // The view-mode switch gets the shared layout manager and its own button, so the
                // click handler can change the columns and the icon.
                setButtonClickListener(FilterSwitchClickListener(this@CatalogGroupFragment, layoutManager, this))
            }
    }

    internal fun refreshRecyclerView(layoutManager: GridLayoutManager) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
            ?.apply {
                // Remembers the row at the top of the screen before the adapter is replaced, so
                // loadGroupAsync's completion can refresh it.
                currentItemPosition = this.getFirstCompletelyVisibleItemPosition()

                // addInRecyclerView clears unfilteredGroupPresentationList before copying from its
                // argument, so passing that same list would leave it empty; this copy avoids that.
                val tempGroupPresentationList = arrayListOf<GroupPresentation>()
                tempGroupPresentationList.addAll(unfilteredGroupPresentationList)
                setRecyclerViewArgs(layoutManager)
                addInRecyclerView(tempGroupPresentationList)
            }
    }

    /*
        carrega os grupos de acordo com a lista de acordos do spinner e atualiza a recycler view
     */
    private fun loadGroupAsync() {
        // Cancels earlier pooled loads before starting, so an older result cannot overwrite a
        // newer one.
        cancelPoolJobList()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val groupPresentationList = getGroupPresentationList()
            addInRecyclerView(groupPresentationList)
        }.also { addToPoolJobList(it) }
            .invokeOnCompletion {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    restoreStateList()
                    if (currentItemPosition != null) {
                        requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
                            .apply {
                                // The adapter's item count is passed as the change payload for the
                                // remembered row.
                                this.adapter
                                    ?.notifyItemChanged(
                                        currentItemPosition.nonNullable(),
                                        adapter?.itemCount
                                    )
                            }
                    }
                    currentItemPosition = null
                }
            }
    }

    /**
     * Passes the current store-vision flag and the argument group ids; the presenter decides which
     * groups match.
     */
    internal suspend fun getGroupPresentationList(): List<GroupPresentation> {
        return presenter.getGroupPresentationList(
            isStoreVision = isStoreVision,
            externalGroupIdList = externalGroupIdList
        )
    }

    internal fun refreshLayout(isRefresh: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            isRefresh
    }

    internal fun restoreStateList() {
        // With no saved query, the saved scroll state is restored. Otherwise the query is set with
        // submit=true, and onQueryTextChange filters the list instead.
        if (state?.searchValue.orEmpty().isEmpty()) {
            state?.listState?.also {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_catalog_list_group)
                    ?.layoutManager
                    ?.onRestoreInstanceState(it)
            }
        } else {
            activity?.setVisibilitySearchViewContainer(View.VISIBLE)
            searchView?.setQuery(state?.searchValue.nonNullable(), true)
        }
    }

    internal fun emptyList() {
        // The check runs 150 ms after a search change; the screen may have left (its view gone) by then.
        view?.findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun chainSubGroupFragment(groupPresentation: GroupPresentation) {
        // Loading and navigating happen off the main thread through the weakly held scope.
        scopeReference.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loadAndNavigateToSubGroups(groupPresentation)
        }
    }


    /*
        adiciona todos os componentes da lista de grupos de produtos a list
     */
    internal fun addInRecyclerView(groupPresentationList: List<GroupPresentation>) {
        // Runs on Main because it changes the adapter and views; the caller may be on an IO
        // coroutine.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            adapter.clear()
            // An empty result clears the adapter and the stored lists, and shows the empty message.
            unfilteredGroupPresentationList.clear()
            unfilteredGroupPresentationList.addAll(groupPresentationList)
            displayedGroupPresentationList.clear()
            if (groupPresentationList.isNotEmpty()) {
                // Asc orders by description, then by groupId to break ties. Desc is that same
                // order reversed. Otherwise, store vision sorts by description only, and the rest
                // keep the presenter's order.
                val list = when (itemFilterSelected) {
                    GroupFilterType.Asc.type -> {
                        unfilteredGroupPresentationList.sortedWith(
                            compareBy({ it.description }, { it.groupId })
                        )
                    }
                    GroupFilterType.Desc.type -> {
                        unfilteredGroupPresentationList.sortedWith(
                            compareBy({ it.description }, { it.groupId })
                        ).asReversed().apply {
                            LoggerUtil.printlnInDebug("list = $this")
                        }
                    }
                    else -> {
                        if (isStoreVision) {
                            unfilteredGroupPresentationList.sortedBy { it.description }

                        } else {
                            unfilteredGroupPresentationList
                        }
                    }
                }

                // With the lucky flag on, only groups whose lucky is true remain; for example, 3
                // groups with one lucky show 1 row. With it off, all rows stay.
                val excludeGroupListNotHasLuckyIfNeeded = ArrayList(list).filter {
                    if (hasLucky) it.lucky == hasLucky else true
                }
                displayedGroupPresentationList.addAll(excludeGroupListNotHasLuckyIfNeeded)


                if (excludeGroupListNotHasLuckyIfNeeded.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
                        View.GONE
                    adapter.addAll(excludeGroupListNotHasLuckyIfNeeded, maxHeightItemView)
                    if (listPos > 1) {
                        menuActivity?.getAppBar()?.setExpanded(false)
                    }
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
                        View.VISIBLE
                    // Adding an empty list keeps the adapter empty while the empty message is
                    // shown.
                    adapter.addAll(excludeGroupListNotHasLuckyIfNeeded, maxHeightItemView)
                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
                    View.VISIBLE
            }
            // Stops the pull-to-refresh spinner after every load, including empty ones.
            refreshLayout(false)
        }.invokeOnCompletion { ObservableUtils.notifyFinishLoadMenuActivity() }

    }

    /**
     * In grid mode, each item's height is capped by the utility's grid maximum. In list mode, it
     * is the available screen height minus the store-vision container's height, counted as 0 when
     * that view is missing.
     */
    private val maxHeightItemView: Int
        get() {
            return if (currentTypeListShow == ViewModeType.Grid)
                viewModeTypeUtils.getMaxGridItemViewHeight(activity)
            else
                availableHeightScreen - requireView().findViewById<FrameLayout>(R.id.switch_store_vision_container)?.height.nonNullable()
        }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isStart.not()) {
            resetListPosition()
        }
        // The selected text becomes the sort key used by addInRecyclerView; a null selection turns
        // into the text "null".
        itemFilterSelected = parent?.selectedItem.toString()

        loadGroupAsync()
        isStart = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    internal fun resetListPosition() {
        listPos = 0
        // Clears the scroll state on the object state returns, so restoreStateList does not jump
        // back to an old position.
        state?.listState = null
    }

    /**
     * Submitting does nothing extra, because filtering already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(newText: String?): Boolean {
        // The typed text is written to the restored state object, and the rows are rebuilt from
        // displayedGroupPresentationList so the sort and lucky filters stay applied.
        state?.searchValue = newText
        adapter.clear()
        // Matching is a case-insensitive substring test on description. A blank or null query
        // shows the whole list with the active filters.
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
            val list = displayedGroupPresentationList.filter { groupPresentation ->
                groupPresentation.description.contains(newText ?: "", true)
            }
            adapter.addAll(list, maxHeightItemView)
        } else {
            adapter.addAll(displayedGroupPresentationList, maxHeightItemView)
        }
        // The empty-message check is posted on the main looper after 150 ms, once the adapter has
        // its new rows.
        Handler(Looper.getMainLooper()).postDelayed({
            emptyList()
        }, 150)
        return true
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        LoggerUtil.printlnInDebug("obs -- onCheckedChanged isChecked = $isChecked")
        // The setter writes the value to the global, then the crumb label is updated and the
        // groups are reloaded for the new mode.
        isStoreVision = isChecked
        refreshBreadCrumbsLabel()
        loadGroupAsync()
    }

    override fun onPause() {
        super.onPause()
        // Clears the pending row refresh, hides the search view, shows the crumbs and re-arms
        // isStart, so the next spinner callback keeps the saved position.
        currentItemPosition = null
        activity?.hideSearchView()
        setCrumbsContainerVisibility(true)
        isStart = true
    }
}
