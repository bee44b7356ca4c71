/*
 * Shows the clients the user may sell to in the current company, with text search and two rows of
 * toggleable filters. initData loads every client, user-client link and presentation on the IO
 * dispatcher, marks which clients have items in the cart, then on the main thread narrows them to
 * the sellable subset and feeds the adapter. Search text, filter taps and submits all end in
 * searchClient, which asks the presenter to filter the sellable clients and maps the result back
 * to their presentation rows by client id. onPause sets flags that onResume reads to choose
 * between navigating to sync, a full reload or an open-order refresh.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getDrawableCustom
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMagnifierIconColor
import com.weltalix.prinomex.framework.extensions.setColors
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.adapter.ClientListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.clientSelectionLabelsDialog.ClientSelectionLabelsDialog
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.framework.presentation.commons.LinearLayoutManagerCustom
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.sealedClasses.TypeFilterClient
import com.weltalix.prinomex.sealedClasses.TypeSubFilterClient
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.addAll
import com.weltalix.prinomex.utils.extensions.toArrayList
import com.weltalix.prinomex.utils.extensions.toList
import com.weltalix.prinomex.utils.extensions.safeRun
import com.leinardi.android.speeddial.SpeedDialView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Acts as its own SearchView query listener and as the click listener for the five filter
 * containers wired in setListeners.
 */
class ClientSelectionFragment : BaseFragment(), SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * Resolved lazily through Koin on first use.
     */
    internal val presenter: ClientSelectionPresenter by inject()

    /**
     * All means no main filter; tapping the active filter again returns it to All.
     */
    private var currentFilterTypeClient: TypeFilterClient =
        TypeFilterClient.All
    private var currentSubFilterTypeClient: TypeSubFilterClient =
        TypeSubFilterClient.All
    /**
     * Empty means no text constraint; onQueryTextChange treats an empty value as a reset to the
     * full sellable list.
     */
    private var currentSearchValue: String = ""

    /**
     * Lazy so the adapter is built, and stable ids switched on, at first access in
     * setRecyclerViewArgs, which comes before it is attached to the RecyclerView.
     */
    internal val adapter by lazy { setAdapterArgs() }

    /**
     * Bound to the main looper so the delayed search runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until createFindClientsRunnable runs after the first load, so typing before that
     * schedules nothing.
     */
    private var runnable: Runnable? = null

    /**
     * Set in onPause; onResume uses it to refresh open-order flags when no full reload is
     * requested.
     */
    internal var needToUpdateList: Boolean = false
    internal var needToUpdateToolbar: Boolean = false

    /**
     * Subsidiary id recorded in onPause.
     */
    internal var lastCompanySelected: String? = null

    /**
     * Full lists filled by initClientList; reloadData clears the two mutable lists before
     * refilling them, and the presentation array is replaced on each load.
     */
    private val unfilteredClientList = mutableListOf<Client>()
    private val unfilteredUserClientList = mutableListOf<UserClient>()
    private var unfilteredClientDataList: AtomicReferenceArray<ClientPresentation>? = null
    /**
     * Sellable subset computed by loadClientListCanBeSellInCurrentCompany; the presentation array
     * is the source for every search and for the reset on empty text, and stays null until the
     * first load completes.
     */
    private val clientsListCanBeSellInCurrentCompany = mutableListOf<Client>()
    private var clientsPresentationListByClientsCanBeSellInCurrentCompany: AtomicReferenceArray<ClientPresentation>? =
        null

    /**
     * Matches the clicked view by equality against each container looked up in the current view; a
     * view that matches none is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<LinearLayout>(R.id.filter_enabled_client_container) -> {
                searchClientWithSelectionItem(
                    TypeFilterClient.Enable
                )
            }
            requireView().findViewById<LinearLayout>(R.id.filter_disable_client_container) -> {
                searchClientWithSelectionItem(
                    TypeFilterClient.Disable
                )
            }
            requireView().findViewById<LinearLayout>(R.id.filter_already_client_container) -> {
                searchClientWithSelectionItem(
                    TypeFilterClient.Already
                )
            }
            requireView().findViewById<LinearLayout>(R.id.filter_client_has_billed_order_in_last_15_days_container) -> {
                searchClientWithSelectionItemSubFilter(TypeSubFilterClient.HasBilledOrderInLast15Days)
            }
            requireView().findViewById<LinearLayout>(R.id.filter_client_has_billed_order_in_last_30_days_container) -> {
                searchClientWithSelectionItemSubFilter(TypeSubFilterClient.HasBilledOrderInLast30Days)
            }
        }
    }

    /**
     * Picks the Dag or Merchant theme from the subsidiary id before calling the base class.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (globalValueUtils.getSafeSubsidiaryId() == Companies.Dag.cod)
            activity?.setTheme(R.style.Theme_DagAppTheme)
        else
            activity?.setTheme(R.style.Theme_MerchantAppTheme)
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Example: with Enable active, tapping Enable gives All and also clears the sub-filter, while
     * tapping Disable switches to Disable and keeps the sub-filter.
     */
    private fun searchClientWithSelectionItem(typeFilterClient: TypeFilterClient) {
        currentFilterTypeClient =
            selectCurrentFilter(
                typeFilterClient
            )
        if (currentFilterTypeClient == TypeFilterClient.All)
            currentSubFilterTypeClient = TypeSubFilterClient.All
        addBorderInCurrentFilter()
        searchClient()
    }

    /**
     * Toggles only the billed-order sub-filter; the main filter is left as it is.
     */
    private fun searchClientWithSelectionItemSubFilter(typeSubFilterClient: TypeSubFilterClient) {
        currentSubFilterTypeClient =
            selectCurrentSubFilter(
                typeSubFilterClient
            )
        addBorderInCurrentSubFilter()
        searchClient()
    }

    /**
     * Repaints both filter rows so they match the current state, for example after clearFilter.
     */
    internal fun addBorderInCurrentFilter() {
        addBorderInCurrentFilterClient()
        addBorderInCurrentFilterFortnight()
    }

    /**
     * Exactly one label gets the border drawable and the others get a transparent colour; All
     * clears all three.
     */
    private fun addBorderInCurrentFilterClient() {
        when (currentFilterTypeClient) {
            TypeFilterClient.Enable -> selectItemFilter(
                R.drawable.border,
                android.R.color.transparent,
                android.R.color.transparent
            )
            TypeFilterClient.Disable -> selectItemFilter(
                android.R.color.transparent,
                R.drawable.border,
                android.R.color.transparent
            )
            TypeFilterClient.Already -> selectItemFilter(
                android.R.color.transparent,
                android.R.color.transparent,
                R.drawable.border
            )
            else -> selectItemFilter(
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent
            )
        }
    }

    /**
     * Same mapping as addBorderInCurrentSubFilter: the active billed-order period gets the border
     * and the other period stays transparent.
     */
    private fun addBorderInCurrentFilterFortnight() {
        when (currentSubFilterTypeClient) {
            TypeSubFilterClient.HasBilledOrderInLast15Days -> selectItemSubFilter(
                R.drawable.border,
                android.R.color.transparent
            )
            TypeSubFilterClient.HasBilledOrderInLast30Days -> selectItemSubFilter(
                android.R.color.transparent,
                R.drawable.border
            )
            else -> selectItemSubFilter(
                android.R.color.transparent,
                android.R.color.transparent
            )
        }
    }

    /**
     * Called after a sub-filter tap; All leaves both period labels transparent.
     */
    internal fun addBorderInCurrentSubFilter() {
        when (currentSubFilterTypeClient) {
            TypeSubFilterClient.HasBilledOrderInLast15Days -> selectItemSubFilter(
                R.drawable.border,
                android.R.color.transparent
            )
            TypeSubFilterClient.HasBilledOrderInLast30Days -> selectItemSubFilter(
                android.R.color.transparent,
                R.drawable.border
            )
            else -> selectItemSubFilter(
                android.R.color.transparent,
                android.R.color.transparent
            )
        }
    }

    /**
     * Each argument is a drawable or colour resource id resolved through getDrawableCustom;
     * nothing is painted when the fragment has no context.
     */
    private fun selectItemFilter(
        drawableEnabledClientLabel: Int,
        drawableDisableClientLabel: Int,
        drawableAlreadyClientLabel: Int
    ) {
        context?.let { contextNonNullable ->
            requireView().findViewById<AppCompatTextView>(R.id.filter_enabled_client_label)?.apply {
                background = contextNonNullable.getDrawableCustom(drawableEnabledClientLabel)
            }

            requireView().findViewById<AppCompatTextView>(R.id.filter_disable_client_label)?.apply {
                background = contextNonNullable.getDrawableCustom(drawableDisableClientLabel)
            }

            requireView().findViewById<AppCompatTextView>(R.id.filter_already_client_label)?.apply {
                background = contextNonNullable.getDrawableCustom(drawableAlreadyClientLabel)
            }
        }
    }

    private fun selectItemSubFilter(
        drawableClientHasBilledOrderInLast15DaysLabel: Int,
        drawableClientHasBilledOrderInLast30DaysLabel: Int
    ) {
        context?.let { contextNonNullable ->
            requireView().findViewById<AppCompatTextView>(R.id.filter_client_has_billed_order_in_last_15_days_label)?.apply {
                background = contextNonNullable.getDrawableCustom(drawableClientHasBilledOrderInLast15DaysLabel)
            }

            requireView().findViewById<AppCompatTextView>(R.id.filter_client_has_order_positive_in_last_30_days_label)?.apply {
                background = contextNonNullable.getDrawableCustom(drawableClientHasBilledOrderInLast30DaysLabel)
            }
        }
    }

    /**
     * Example: current Disable with Disable requested gives All; current Disable with Already
     * requested gives Already.
     */
    private fun selectCurrentFilter(typeFilterClient: TypeFilterClient): TypeFilterClient {
        return if (currentFilterTypeClient == typeFilterClient)
            TypeFilterClient.All
        else
            typeFilterClient
    }

    private fun selectCurrentSubFilter(typeSubFilterClient: TypeSubFilterClient): TypeSubFilterClient {
        return if (currentSubFilterTypeClient == typeSubFilterClient)
            TypeSubFilterClient.All
        else
            typeSubFilterClient
    }

    /**
     * The synchronized block covers only launching the coroutine; the append itself runs later on
     * the main dispatcher, which lets callers on the IO dispatcher, such as onResume, use it. A
     * null array adds nothing.
     */
    private fun addInRecyclerView(clientPresentationListArgs: AtomicReferenceArray<ClientPresentation>?) =
        synchronized(this) {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                clientPresentationListArgs?.let {
                    adapter.addAll(it.toArrayList())
                }
            }
        }

    /**
     * Empty text refills the list from the sellable clients and resets the main filter to All,
     * leaving the sub-filter unchanged.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        currentSearchValue = newText ?: ""
        if (currentSearchValue == "") {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                requireView().findViewById<ProgressBar>(R.id.progress_bar_load_client)?.apply { visibility = View.VISIBLE }
                addInRecyclerView(clientsPresentationListByClientsCanBeSellInCurrentCompany)
                currentFilterTypeClient = TypeFilterClient.All
                addBorderInCurrentFilter()
                requireView().findViewById<ProgressBar>(R.id.progress_bar_load_client)?.apply { visibility = View.GONE }
            }
        }

        // Only text of four or more characters schedules a search, which runs one second after the
        // last keystroke; shorter text just records the value and returns false.
        if (currentSearchValue.length > 3) {
            // Restart the delayed search on every keystroke
            runnable?.let {
                handler.removeCallbacks(it)
                handler.postDelayed(it, 1000)
            }
            return true
        }
        return false
    }

    /**
     * Built after data loads so the debounced search always has the sellable list to work on.
     */
    internal fun createFindClientsRunnable() {
        runnable = Runnable {
            searchClient()
        }
    }

    /**
     * A submit searches immediately, whatever the length of the text.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        currentSearchValue = query ?: ""
        searchClient()
        return true
    }

    /**
     * Clears the adapter, then has the presenter filter the sellable clients by filter, sub-filter
     * and text, and turns the result back into presentation rows. Before the first load the
     * sellable array is null, so the list is only cleared. The progress bar updates and the append
     * are queued on the main dispatcher.
     */
    private fun searchClient() {
        progressBarLoad()
        adapter.clear()
        clientsPresentationListByClientsCanBeSellInCurrentCompany?.let {
            val filteredClientList = presenter.searchClientAsync(
                currentFilterTypeClient,
                currentSubFilterTypeClient,
                currentSearchValue,
                clientsListCanBeSellInCurrentCompany,
                it.toList()
            )

            val filteredClientDataList = filteredSafeClientPresentationList(filteredClientList, it)
            addInRecyclerView(filteredClientDataList)
        }
        progressBarLoad(View.GONE)
    }

    /**
     * Keeps the presentation rows whose client id appears in clientList, in the order of the
     * presentation array. Example: rows for ids A, B and C with clientList [C, A] give an array of
     * size 2 holding A then C. The filter runs once to size the array and again to fill it.
     */
    private fun filteredSafeClientPresentationList(
        clientList: List<Client>,
        clientPresentationList: AtomicReferenceArray<ClientPresentation>
    ): AtomicReferenceArray<ClientPresentation> {
        val safeClientPresentationList = AtomicReferenceArray<ClientPresentation>(clientPresentationList.toArrayList().filter { clientPresentation -> clientList.any { it.clientId == clientPresentation.clientData.client.clientId } }.size)
        safeClientPresentationList.addAll(clientPresentationList.toArrayList().filter { clientPresentation -> clientList.any { it.clientId == clientPresentation.clientData.client.clientId } })
        return safeClientPresentationList
    }

    /**
     * Defaults to showing the bar; pass View.GONE to hide it.
     */
    private fun progressBarLoad(visibility: Int = View.VISIBLE) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar_load_client)?.apply { this.visibility = visibility }
        }
    }

    /**
     * Returns null, so there is no view, when no container is supplied.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        container?.let { LayoutInflater.from(it.context).inflate(R.layout.client_selection_fragment_layout, it, false) }

    /**
     * Back moves up the navigation graph instead of leaving the activity.
     */
    override fun getBackPressedCallback() =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

    /**
     * The toolbar must be the action bar before its colour is set, and the RecyclerView must have
     * its adapter before initData pushes rows. Pull-to-refresh runs initData again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar)?.apply { (activity as BaseActivity).setSupportActionBar(this) }
        changeToolbarColor()
        setRecyclerViewArgs()
        initSpeedDialComponents()
        initData()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            setOnRefreshListener {
                initData()
            }
        }

        requireView().findViewById<SpeedDialView>(R.id.speedDial).setOnChangeListener(object : SpeedDialView.OnChangeListener {
            override fun onMainActionSelected(): Boolean {
                return false
            }

            override fun onToggleChanged(isOpen: Boolean) {
                // The shadow behind the speed dial follows its open state.
                requireView().findViewById<View>(R.id.background_shadow_speeddial_id).showView(isOpen)
            }
        })
    }

    /**
     * The closed main button takes the subsidiary accent colour and the opened state copies it, so
     * the button looks the same either way.
     */
    private fun initSpeedDialComponents() {
        requireView().findViewById<SpeedDialView>(R.id.speedDial)?.apply {
            context?.let {
                mainFabClosedBackgroundColor = if (globalValueUtils.getSafeSubsidiaryId() == Companies.Dag.cod)
                    ContextCompat.getColor(it, R.color.dagColorAccent)
                else
                    ContextCompat.getColor(it, R.color.merchantColorAccent)
            }

            mainFabOpenedBackgroundColor = requireView().findViewById<SpeedDialView>(R.id.speedDial).mainFabClosedBackgroundColor
            mainFabOpenedIconColor = mainFabClosedIconColor
            inflate(R.menu.speed_dial_user_menu)
            setColors(globalValueUtils.getCurrentColorPrimaryDark())
            // Closes the dial before passing the chosen action to
            // ClientSelectionFragmentSpeedDialListener.
            setOnActionSelectedListener {
                close()
                ClientSelectionFragmentSpeedDialListener(this).onActionSelected(it)
                false
            }
        }
    }

    /**
     * Yields null when there is no context. The IO coroutine shows the refresh spinner, loads the
     * lists and marks open orders. invokeOnCompletion runs whether that finished, failed or was
     * cancelled, and then on the main thread computes the sellable list, creates the search
     * runnable, wires the filter clicks and hides the spinner. Filter taps therefore do nothing
     * until a first load has ended.
     */
    internal fun initData() = context?.let {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference(it), null, null, null)) {
            withContext(Dispatchers.Main) { isLoading(true) }
            initClientList()
            loadClientsWithOpenOrderInfo()
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                loadClientListCanBeSellInCurrentCompany()
                createFindClientsRunnable()
                setListeners()
                isLoading(false)
            }
        }
    }

    /**
     * Every container routes to onClick, which tells them apart by view.
     */
    internal fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.filter_enabled_client_container)?.apply {
            setOnClickListener(this@ClientSelectionFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_disable_client_container)?.apply {
            setOnClickListener(this@ClientSelectionFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_already_client_container)?.apply {
            setOnClickListener(this@ClientSelectionFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_client_has_billed_order_in_last_15_days_container)?.apply {
            setOnClickListener(this@ClientSelectionFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_client_has_billed_order_in_last_30_days_container)?.apply {
            setOnClickListener(this@ClientSelectionFragment)
        }
    }

    /**
     * Suspends on presenter calls and is run from IO coroutines. The presentation array is
     * reallocated to the exact count of presentations, while the client and user-client lists are
     * appended to.
     */
    internal suspend fun initClientList() {
        val clientList = presenter.loadClientListAsync()
        val userClientList = presenter.getAllUserClient()
        val clientDataList = presenter.getClientPresentationList(clientList)
        unfilteredClientDataList = AtomicReferenceArray<ClientPresentation>(clientDataList.size)
        unfilteredClientDataList?.addAll(clientDataList)
        unfilteredClientList.addAll(clientList)
        unfilteredUserClientList.addAll(userClientList)
    }

    /**
     * Runs only once presentations exist. The presenter picks the clients sellable in the current
     * company from the user-client links, then their presentation rows, which replace the stored
     * subset and are pushed to the adapter.
     */
    internal fun loadClientListCanBeSellInCurrentCompany() {
        unfilteredClientDataList?.let {
            val clientListCanSell = presenter.getFilteredClientListThatCanSellInCurrentCompany(unfilteredClientList, unfilteredUserClientList)
            val clientDataListCanSell = presenter.getFilteredClientPresentationListByClientsThatCanSell(clientListCanSell, it.toArrayList())
            clientsListCanBeSellInCurrentCompany.clear()
            clientsListCanBeSellInCurrentCompany.addAll(clientListCanSell)
            clientsPresentationListByClientsCanBeSellInCurrentCompany =
                AtomicReferenceArray<ClientPresentation>(clientDataListCanSell.size)
            clientsPresentationListByClientsCanBeSellInCurrentCompany?.addAll(clientDataListCanSell)
            addInRecyclerView(clientsPresentationListByClientsCanBeSellInCurrentCompany)
        }
    }

    /**
     * Search returns true because the SearchView action view handles it. Labels opens
     * ClientSelectionLabelsDialog through the child fragment manager, tagged with this class's
     * simple name. Filters toggles the visibility of the filter panel.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.search -> true
            R.id.labels -> {
                val ft = childFragmentManager.beginTransaction()
                val dialogFragment = ClientSelectionLabelsDialog()
                dialogFragment.show(ft, ClientSelectionFragment::class.java.simpleName)
                true
            }
            R.id.filters -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    requireView().findViewById<View>(R.id.filter_select_client)?.apply {
                        this.visibility = if (requireView().findViewById<View>(R.id.filter_select_client)?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
                false
            }
            else -> false
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.client_selection_actions_menu, menu)
    }

    /**
     * Runs on each menu preparation, re-binding the listener and icon colour; the search item's
     * action view is assumed to be a SearchView.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchMenu = menu.findItem(R.id.search).actionView as SearchView
        searchMenu.setMagnifierIconColor(Color.WHITE)
        searchMenu.setOnQueryTextListener(this@ClientSelectionFragment)
    }

    /**
     * A cleared database flag is reset before navigating to sync, so the navigation is attempted
     * once; navigation errors are only printed. Otherwise a global reload flag triggers reloadData
     * on the main thread, or after a pause the open-order flags are refreshed and the sellable
     * rows re-added.
     */
    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.screen_title)
        LoggerUtil.printlnInDebug("ClientSelectionFragment - onResume - globalValueUtils.clearedDb = ${globalValueUtils.clearedDb} - globalValueUtils.needReloadAllDataInSelectionClientFragment = ${globalValueUtils.needReloadAllDataInSelectionClientFragment} / needToUpdateList = $needToUpdateList")
        if (globalValueUtils.clearedDb) {
            globalValueUtils.clearedDb = false
            try {
                findNavController().navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToSyncFragment())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                if (globalValueUtils.needReloadAllDataInSelectionClientFragment) {
                    withContext(Dispatchers.Main) { reloadData() }
                } else if (needToUpdateList) {
                    loadClientsWithOpenOrderInfo()
                    addInRecyclerView(clientsPresentationListByClientsCanBeSellInCurrentCompany)
                }
            }
            refreshGlobalValueRecommendedVersion()
        }
    }

    /**
     * Drives the SwipeRefreshLayout spinner, which doubles as the loading indicator.
     */
    internal fun isLoading(loading: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            isRefreshing = loading
        }
    }

    /**
     * Notifies the menu activity first, then clears the client lists so initClientList does not
     * append duplicates. After the load, whatever its outcome, filters and search are reset,
     * borders and toolbar colour repainted, and the sellable list rebuilt.
     */
    internal fun reloadData() {
        ObservableUtils.notifyInitLoadMenuActivity()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            unfilteredClientList.clear()
            unfilteredUserClientList.clear()
            initClientList()
            loadClientsWithOpenOrderInfo()
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                clearFilter()
                addBorderInCurrentFilter()
                changeToolbarColor()
                loadClientListCanBeSellInCurrentCompany()
            }
        }
    }

    /**
     * Example: cart ids ["10"] set clientHasOpenOrder to true for client 10 and to false for every
     * other row, in both arrays.
     */
    internal suspend fun loadClientsWithOpenOrderInfo() {
        val clientIdsThatHasItemsAtCart = presenter.getClientIdListWithItemsAtCart()
        refreshClientData(clientsPresentationListByClientsCanBeSellInCurrentCompany, clientIdsThatHasItemsAtCart)
        refreshClientData(unfilteredClientDataList, clientIdsThatHasItemsAtCart)
    }

    /**
     * Walks the array by index and overwrites every row's flag; a null array is skipped.
     */
    private fun refreshClientData(
        clientPresentationList: AtomicReferenceArray<ClientPresentation>?,
        clientIdsThatHasItemsAtCart: List<String>
    ) =
        clientPresentationList?.let { listNonNullable ->
            (0 until listNonNullable.length()).forEach {
                listNonNullable[it].clientData.clientHasOpenOrder = clientIdsThatHasItemsAtCart.contains(listNonNullable[it].clientData.client.clientId)
            }
        }

    /**
     * Resets state only; borders are not repainted here, so callers such as reloadData call
     * addBorderInCurrentFilter afterwards.
     */
    internal fun clearFilter() {
        requireView().findViewById<View>(R.id.filter_select_client)?.apply { visibility = View.GONE }
        clearSearchView()
        currentFilterTypeClient = TypeFilterClient.All
        currentSubFilterTypeClient = TypeSubFilterClient.All
        currentSearchValue = ""
        adapter.unselectAllClient()
    }

    /**
     * Any SearchView among the toolbar menu items is emptied without submitting, loses focus and
     * collapses to its icon.
     */
    private fun clearSearchView() =
        requireView().findViewById<Toolbar>(R.id.toolbar)?.apply {
            menu?.let { menu ->
                for (index in 0 until menu.size()) {
                    val menuItem = menu[index]
                    val sv = menuItem.actionView as? SearchView
                    sv?.run {
                        setQuery("", false)
                        clearFocus()
                        isIconified = true
                    }
                }
            }
        }

    /**
     * Sets both update flags for the next onResume, hides a progress bar that may still show,
     * records the subsidiary and closes the speed dial.
     */
    override fun onPause() {
        super.onPause()
        needToUpdateToolbar = true
        requireView().findViewById<ProgressBar>(R.id.progress_bar_load_client)?.apply { visibility = View.GONE }
        lastCompanySelected = globalValueUtils.getSafeSubsidiaryId()
        needToUpdateList = true
        requireView().findViewById<SpeedDialView>(R.id.speedDial)?.apply {
            close()
        }
    }

    /**
     * Uses the Dag primary colour for the Dag subsidiary and the Merchant colour otherwise; does
     * nothing if the host is not a BaseActivity.
     */
    internal fun changeToolbarColor() {
        val selectedCompany = globalValueUtils.getSafeSubsidiaryId()
        (activity as? BaseActivity)?.let {
            it.supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        it,
                        if (selectedCompany == Companies.Dag.cod) R.color.dagPrimaryColor else R.color.merchantPrimaryColor
                    )
                )
            )
        }
    }

    private fun selectClient(client: Client) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            selectClientFlow(client)
        }
    }

    /**
     * The client is handed over through globalValueUtils, not the Intent, and the result comes
     * back under the OrderFinished request code.
     */
    internal fun startMenuActivity(client: Client) {
        globalValueUtils.client = client
        globalValueUtils.openOrdersMustBeCleared = true
        startActivityForResult(Intent(context, MenuActivity::class.java), RequestCodes.OrderFinished.code)
    }

    internal fun removeAllInstanceState() = safeRun { }

    /**
     * Stable ids are switched on here, before the adapter is attached.
     */
    private fun setAdapterArgs() =
        ClientListRecyclerAdapter(ClientSelectionItemClick(this)).apply { if (!hasStableIds()) setHasStableIds(true) }

    /**
     * A position with no item gives null and selects nothing.
     */
    fun onClickAtPosition(position: Int) =
        adapter.itemAtPosition(position)?.let { selectClient(it) }

    /**
     * The custom layout manager is given the screen height from the host activity.
     */
    private fun setRecyclerViewArgs() {
        requireView().findViewById<RecyclerView>(R.id.client_list)?.adapter = adapter
        val layoutManager = LinearLayoutManagerCustom(context, getScreenHeight())

        requireView().findViewById<RecyclerView>(R.id.client_list)?.layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.client_list)?.setCacheItemViewDefault()
        requireView().findViewById<RecyclerView>(R.id.client_list)?.setDividerItemDecoration()
    }

    /**
     * nonNullable supplies the value when the activity is not a BaseActivity or has no dimension.
     */
    private fun getScreenHeight(): Int {
        return (activity as? BaseActivity)?.getScreenDimension()?.y.nonNullable()
    }

    /**
     * Detaches the adapter from the RecyclerView when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.client_list)?.adapter = null
    }
}
