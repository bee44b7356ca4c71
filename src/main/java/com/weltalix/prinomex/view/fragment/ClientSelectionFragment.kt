/*
 * Shows the clients that can be sold to in the current company as a filterable, searchable list,
 * and opens a client's order menu when one is picked. initData loads every client and user-client
 * on an IO coroutine and builds a ClientData array through LoadClientDataUseCase. It then narrows
 * that array to the sellable subset, fills the adapter, and only afterwards wires the filter
 * clicks and the debounced search runnable. Filters, subfilters and query text are kept in fields,
 * and every search reruns the presenter over the sellable subset. onPause sets flags that onResume
 * reads to recolor the toolbar and refresh the open-order flags, rebuilding the list when the
 * subsidiary has changed.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.enums.ClientSituation
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.enums.TypeFilterClient
import com.weltalix.prinomex.enums.TypeSubFilterClient
import com.weltalix.prinomex.extensions.addAll
import com.weltalix.prinomex.extensions.getDrawableCustom
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setColors
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setMagnifierIconColor
import com.weltalix.prinomex.extensions.toArrayList
import com.weltalix.prinomex.extensions.toList
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData
import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.presenter.ClientSelectionFragmentPresenter
import com.weltalix.prinomex.usecases.LoadClientDataUseCase
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LinearLayoutManagerCustom
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OnItemClick
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.ClientListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ClientSelectionLabelsDialog
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The fragment is its own query-text listener for the toolbar SearchView and its own click
 * listener for the five filter containers, so every filter tap passes through onClick.
 */
class ClientSelectionFragment : BaseFragment(), SearchView.OnQueryTextListener,
    View.OnClickListener {

    /**
     * Written in onPause and compared in reloadData, which checks isInitialized first, so that
     * check is skipped until the fragment has been paused at least once.
     */
    internal lateinit var lastCompanySelected: String
    /**
     * Holds ClientData for every loaded client, built once in initClientList. refreshClientData
     * updates the open-order flag of its entries in place, so it stays null until the first load
     * completes.
     */
    private var unfilteredClientDataList: AtomicReferenceArray<ClientData>? = null

    /**
     * Set in onPause and read in onResume to decide whether changeToolbarColor runs after the
     * company is refreshed.
     */
    internal var needToUpdateToolbar = false
    /**
     * Set in onPause and cleared on the UI thread in reloadData's completion handler, so a resume
     * after any pause triggers one reload.
     */
    internal var needToUpdateList = false
    /**
     * Holds the sellable subset of ClientData that every search starts from and that an emptied
     * query restores. While it is null, searchClient clears the adapter and adds nothing back.
     */
    private var clientsDataListByClientsCanBeSellInCurrentCompany: AtomicReferenceArray<ClientData>? =
            null
    /**
     * ALL means no main filter. Tapping the active filter again switches back to ALL (see
     * selectCurrentFilter).
     */
    private var currentFilterTypeClient = TypeFilterClient.ALL
    private var currentSubFilterTypeClient = TypeSubFilterClient.ALL

    private var currentSearchValue = ""

    /**
     * The debounce task. It stays null until createFindClientsRunnable runs after the data load,
     * so before that onQueryTextChange schedules nothing.
     */
    private var runnable: Runnable? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * postDelayed and removeCallbacks in the search debounce both go through it.
     */
    private val handler = Handler()

    private val loadClientDataUseCase: LoadClientDataUseCase by inject()

    /**
     * Both raw lists only grow through addAll in initClientList. They feed the presenter's
     * sellable-client filter in loadClientListCanBeSellInCurrentCompany.
     */
    private val unfilteredClientList: ArrayList<Client> = arrayListOf()
    private val unfilteredUserClientList: ArrayList<UserClient> = arrayListOf()

    /**
     * Cleared and refilled on every sellable-list load, and passed to presenter.searchClientAsync
     * as the clients a search may return.
     */
    private val clientsListCanBeSellInCurrentCompany = arrayListOf<Client>()

    /**
     * getOrCreateScope returns the existing scope with this id if one is open. The scope is closed
     * in onDestroy, so the next fragment instance gets a fresh scope and presenter.
     */
    private val scopeForClientSelectionFragment =
            getKoin().getOrCreateScope(
                "ClientSelectionFragment",
                named("ClientSelectionFragment")
            )

    /**
     * Resolved eagerly when the fragment is constructed, from the scope above rather than the root
     * Koin scope.
     */
    internal val presenter =
        scopeForClientSelectionFragment.get<ClientSelectionFragmentPresenter>()

    /**
     * Created on first access, which is normally setRecyclerViewArgs in onViewCreated. Stable ids
     * are turned on only if they are not already on, because changing them once observers are
     * registered throws.
     */
    internal val adapter: ClientListRecyclerAdapter by lazy {
        setAdapterArgs()
            .apply { if (!hasStableIds()) setHasStableIds(true) }
    }

    /**
     * Matches the clicked view against each container looked up afresh. The first three toggle the
     * main filter and the last two toggle the order-recency subfilter. Any other view is ignored.
     */
    override fun onClick(v: View?) {
        when {
            v == requireView().findViewById<LinearLayout?>(R.id.filter_enabled_client_container) -> {
                searchClientWithSelectionItem(TypeFilterClient.ENABLE)
            }
            v == requireView().findViewById<LinearLayout?>(R.id.filter_disable_client_container) -> {
                searchClientWithSelectionItem(
                    TypeFilterClient.DISABLE
                )
            }
            v == requireView().findViewById<LinearLayout?>(R.id.filter_already_client_container) -> {
                searchClientWithSelectionItem(
                    TypeFilterClient.ALREADY
                )
            }
            v == requireView().findViewById<LinearLayout?>(R.id.filter_client_has_billed_order_in_last_15_days_container) -> {
                searchClientWithSelectionItemSubFilter(TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_15_DAYS)
            }
            v == requireView().findViewById<LinearLayout?>(R.id.filter_client_has_billed_order_in_last_30_days_container) -> {
                searchClientWithSelectionItemSubFilter(TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_30_DAYS)
            }
        }
    }

    /**
     * The theme is applied before super so that views inflated afterwards use it. A subsidiary id
     * equal to the checked Companies entry picks the first theme, and any other id picks the
     * merchant theme.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod)
            this.activity?.setTheme(R.style.Theme_DagAppTheme)
        else
            this.activity?.setTheme(R.style.Theme_MerchantAppTheme)
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Inflates with the container's context without attaching. With a null container nothing is
     * inflated and the fragment gets no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        container?.let { LayoutInflater.from(it.context).inflate(R.layout.client_selection_fragment_layout, it, false) }

    /**
     * Example: with ENABLE active, tapping ENABLE sets ALL and also resets the subfilter to ALL;
     * tapping DISABLE instead switches to DISABLE and keeps the current subfilter. Borders are
     * redrawn before the search so the highlight matches the new state.
     */
    private fun searchClientWithSelectionItem(filterType: TypeFilterClient) {
        currentFilterTypeClient = selectCurrentFilter(filterType)
        if (currentFilterTypeClient == TypeFilterClient.ALL) {
            currentSubFilterTypeClient = TypeSubFilterClient.ALL
        }
        addBorderInCurrentFilter()
        searchClient()
    }

    /**
     * Toggles only the subfilter. The main filter is left as it is, and the list is searched again
     * at once.
     */
    private fun searchClientWithSelectionItemSubFilter(filterSubType: TypeSubFilterClient) {
        currentSubFilterTypeClient = selectCurrentSubFilter(filterSubType)
        addBorderInCurrentSubFilter()
        searchClient()
    }

    /**
     * Redraws both label groups from the current state. This is needed after a main-filter change
     * because that change can also reset the subfilter.
     */
    internal fun addBorderInCurrentFilter() {
        addBorderInCurrentFilterClient()
        addBorderInCurrentFilterFortnight()
    }

    /**
     * At most one of the three main labels gets the border drawable, and ALL clears all three.
     */
    private fun addBorderInCurrentFilterClient() {
        when (currentFilterTypeClient) {
            TypeFilterClient.ENABLE -> {
                selectItemFilter(
                    R.drawable.border, android.R.color.transparent,
                    android.R.color.transparent)
            }

            TypeFilterClient.DISABLE -> {
                selectItemFilter(
                    android.R.color.transparent, R.drawable.border,
                    android.R.color.transparent)
            }

            TypeFilterClient.ALREADY -> {
                selectItemFilter(
                    android.R.color.transparent, android.R.color.transparent,
                    R.drawable.border)
            }
            else -> {
                selectItemFilter(
                    android.R.color.transparent, android.R.color.transparent,
                    android.R.color.transparent)
            }
        }
    }

    /**
     * Same mapping as addBorderInCurrentSubFilter. HAS_BILLED_ORDER_IN_LAST_15_DAYS borders the
     * first label, the 30-day value borders the second, and anything else clears both.
     */
    private fun addBorderInCurrentFilterFortnight() {
        when (currentSubFilterTypeClient) {
            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_15_DAYS -> {
                selectItemSubFilter(
                    R.drawable.border,
                    android.R.color.transparent)
            }

            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_30_DAYS -> {
                selectItemSubFilter(
                    android.R.color.transparent,
                    R.drawable.border)
            }

            else -> {
                selectItemSubFilter(
                    android.R.color.transparent,
                    android.R.color.transparent)
            }
        }
    }

    /**
     * Used on its own after a subfilter tap and from reloadData, where only the subfilter
     * highlight needs refreshing.
     */
    internal fun addBorderInCurrentSubFilter() {
        when (currentSubFilterTypeClient) {
            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_15_DAYS -> {
                selectItemSubFilter(
                    R.drawable.border,
                    android.R.color.transparent)
            }

            TypeSubFilterClient.HAS_BILLED_ORDER_IN_LAST_30_DAYS -> {
                selectItemSubFilter(
                    android.R.color.transparent,
                    R.drawable.border)
            }

            else -> {
                selectItemSubFilter(
                    android.R.color.transparent,
                    android.R.color.transparent)
            }
        }
    }

    /**
     * Each argument is a resource id (the border drawable or a transparent color) resolved through
     * getDrawableCustom, in the order enabled, disabled, already. While the fragment has no
     * context, nothing is changed.
     */
    private fun selectItemFilter(
        drawableEnabledClientLabel: Int,
        drawableDisableClientLabel: Int,
        drawableAlreadyClientLabel: Int
    ) {
        context?.let {
            requireView().findViewById<AppCompatTextView?>(R.id.filter_enabled_client_label)
                ?.background = it.getDrawableCustom(drawableEnabledClientLabel)
            requireView().findViewById<AppCompatTextView?>(R.id.filter_disable_client_label)
                ?.background = it.getDrawableCustom(drawableDisableClientLabel)
            requireView().findViewById<AppCompatTextView?>(R.id.filter_already_client_label)
                ?.background = it.getDrawableCustom(drawableAlreadyClientLabel)
        }
    }

    /**
     * The two subfilter labels take the 15-day and 30-day backgrounds in that order, and nothing
     * is done while the context is null.
     */
    private fun selectItemSubFilter(
        drawableClientHasBilledOrderInLast15DaysLabel: Int,
        drawableClientHasBilledOrderInLast30DaysLabel: Int
    ) {
        context?.let {
            requireView().findViewById<AppCompatTextView?>(R.id.filter_client_has_billed_order_in_last_15_days_label)
                ?.background = it.getDrawableCustom(drawableClientHasBilledOrderInLast15DaysLabel)
            requireView().findViewById<AppCompatTextView?>(R.id.filter_client_has_order_positive_in_last_30_days_label)
                ?.background = it.getDrawableCustom(drawableClientHasBilledOrderInLast30DaysLabel)
        }
    }

    /**
     * Tapping the filter that is already active turns it off. For example, with DISABLE current,
     * selecting DISABLE returns ALL and selecting ENABLE returns ENABLE.
     */
    private fun selectCurrentFilter(filterType: TypeFilterClient) =
            if (currentFilterTypeClient == filterType) {
                TypeFilterClient.ALL
            } else {
                filterType
            }

    private fun selectCurrentSubFilter(filterSubType: TypeSubFilterClient) =
            if (currentSubFilterTypeClient == filterSubType) {
                TypeSubFilterClient.ALL
            } else {
                filterSubType
            }

    /**
     * The lock covers only posting the block. Off the main thread, runOnUiThread queues the work,
     * which then runs after the lock is released. On the main thread it runs immediately.
     */
    @Synchronized
    private fun addInRecyclerView(clientDataListArgs: AtomicReferenceArray<ClientData>?) {
        activity?.runOnUiThread {
            adapter.apply {
                clear()
                // The empty-list message shows only for a non-null array of length zero. A null
                // array, meaning not loaded yet, keeps it hidden.
                requireView().findViewById<AppCompatTextView?>(R.id.client_msg_empty_list)?.visibility =
                    if (clientDataListArgs == null || clientDataListArgs.length() > 0) View.INVISIBLE else View.VISIBLE

                // Converts the array into a list for the adapter, and a null array leaves the
                // adapter empty after the clear.
                addAll(clientDataListArgs?.toList() ?: emptyList())

            }
        }
    }

    /**
     * Submitting searches immediately, without the one-second debounce used while typing.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        currentSearchValue = query ?: ""
        searchClient()
        return true
    }

    /**
     * Clearing the query shows the whole sellable list again and resets the main filter to ALL.
     * The subfilter keeps its value even though the restored list is not filtered by it.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        currentSearchValue = newText.orEmpty()

        if (currentSearchValue == "") {
            activity?.runOnUiThread {
                requireView().findViewById<ProgressBar?>(R.id.progress_bar_load_client)?.visibility =
                    View.VISIBLE
                addInRecyclerView(clientsDataListByClientsCanBeSellInCurrentCompany)
                currentFilterTypeClient = TypeFilterClient.ALL
                addBorderInCurrentFilter()
                requireView().findViewById<ProgressBar?>(R.id.progress_bar_load_client)?.visibility =
                    View.GONE
            }
        }

        // Only text longer than three characters reschedules the search. For example, typing
        // "abcd" posts searchClient 1000 ms after the last keystroke, cancelling any earlier post.
        // Shorter text neither removes nor posts the task, so a search that is already queued
        // still runs with the current value.
        return if (currentSearchValue.length > 3) {
            runnable?.let { handler.removeCallbacks(it) }
            runnable?.let { handler.postDelayed(it, 1000) }
            true

        } else {
            false
        }
    }

    /**
     * Called on the UI thread after initData has loaded the data, so a debounced search never runs
     * before the sellable list exists.
     */
    internal fun createFindClientsRunnable() {
        runnable = Runnable {
            searchClient()
        }
    }

    /**
     * Runs on the caller's thread, either the main handler or the submit callback, and calls the
     * presenter synchronously. The presenter gets both filters, the query, the sellable clients
     * and their ClientData. Its Client results are then mapped back to ClientData before they
     * reach the adapter.
     */
    private fun searchClient() {
        progressBarLoad()
        // Clears at once so stale rows vanish. addInRecyclerView clears again before it adds the
        // new results.
        adapter.clear()

        clientsDataListByClientsCanBeSellInCurrentCompany
            ?.let {
                addInRecyclerView(
                    filteredSafeClientDataList(
                        presenter.searchClientAsync(
                            currentFilterTypeClient,
                            currentSubFilterTypeClient,
                            currentSearchValue,
                            clientsListCanBeSellInCurrentCompany,
                            it.toList()
                        ),
                        it
                    )
                )
            }

        // Hides the bar, which was shown at the start of the search.
        progressBarLoad(View.GONE)
    }


    /**
     * Recebe a lista de clientes encontrados e a lista de cliente do data, correlaciona a 'Source Of Truth' com a
     * lista encontrada e em seguida constroi o array de safe data para ser exibido na lista
     */
    private fun filteredSafeClientDataList(
        clientList: List<Client>,
        clientDataList: AtomicReferenceArray<ClientData>
    ): AtomicReferenceArray<ClientData> {
        // Keeps the order of clientDataList, not of clientList, matching on clientId. Example:
        // results [C, A] against data [A, B, C] give [A, C]. Each data entry scans the whole
        // result list.
        return clientDataList
            .toArrayList()
            .filter { clientData -> clientList.any { client -> clientData.client.clientId == client.clientId } }
            .let {
                val list = it
                // The new array is sized to exactly the matched count, so no slot is left empty.
                AtomicReferenceArray<ClientData>(it.size)
                    .apply {
                        addAll(list)
                    }
            }
    }

    /**
     * Defaults to showing the bar. Passing View.GONE hides it, and the change is always posted to
     * the UI thread.
     */
    private fun progressBarLoad(state: Int = View.VISIBLE) {
        activity?.runOnUiThread {
            requireView().findViewById<ProgressBar?>(R.id.progress_bar_load_client)?.visibility =
                state
        }
    }

    /**
     * Closing the scope releases the presenter obtained from it before the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        scopeForClientSelectionFragment.close()
        super.onDestroy()
    }

    /**
     * Back always navigates up the nav graph from this screen.
     */
    override fun getBackPressedCallback() =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

    /**
     * The toolbar must become the support action bar before changeToolbarColor, which colors
     * supportActionBar. The adapter is attached before initData so the loaded rows have somewhere
     * to go.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar?>(R.id.toolbar)?.let {
            (activity as BaseActivity).setSupportActionBar(it)
        }
        changeToolbarColor()
        setRecyclerViewArgs()
        initSpeedDialComponents()
        initData()
    }

    private fun initSpeedDialComponents() {
        requireView().findViewById<SpeedDialView?>(R.id.speedDial)?.let { speedDial ->
            speedDial.context?.let {
                // The closed main button uses the accent color that matches the subsidiary, and
                // the opened state copies it so the button keeps one color whether open or closed.
                speedDial.mainFabClosedBackgroundColor =
                    if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod) ContextCompat.getColor(
                        it,
                        R.color.dagColorAccent
                    )
                    else ContextCompat.getColor(it, R.color.merchantColorAccent)
            }
            speedDial.mainFabOpenedBackgroundColor =
                requireView().findViewById<SpeedDialView>(R.id.speedDial).mainFabClosedBackgroundColor
            speedDial.mainFabOpenedIconColor = speedDial.mainFabClosedIconColor
            // The actions come from the menu resource, so each actionItem.id below is a menu item
            // id.
            speedDial.inflate(R.menu.speed_dial_user_menu)
            speedDial.setColors(globalValueUtils.currentColorPrimaryDark)
            speedDial.setOnActionSelectedListener(object : SpeedDialView.OnActionSelectedListener {
                override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
                    return try {
                        when (actionItem.id) {
                            R.id.menu_config -> {
                                speedDial.findNavController()
                                    .navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToConfigurationsFragment())
                                true
                            }
                            // Exit pops back to the sync screen and reports whether the pop
                            // happened as the handled result.
                            R.id.menu_exit -> {
                                speedDial.findNavController()
                                    .popBackStack(R.id.syncFragment, false)
                            }
                            R.id.menu_financial -> {
                                speedDial.findNavController()
                                    .navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToFinancialFragment())
                                true
                            }
                            R.id.menu_order_list -> {
                                speedDial.findNavController()
                                    .navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToOrderListFragment())
                                true
                            }
                            R.id.menu_reports -> {
                                speedDial.findNavController()
                                    .navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToReportsNestedGraph())
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        SafeCrashlytics.logException(ex)
                        false
                    }
                }
            })
        }
    }

    private fun initData() {
        // Captured once so the exception handler gets a weak reference to the same context that
        // was checked for null.
        val context = context
        context?.let {
            lifecycleScope.launch(
                Dispatchers.IO +
                        CoroutineExceptionHandlers.getDefaultHandler(
                                WeakReference(context),
                            null,
                            null,
                            null
                        )
            ) {
                // Order matters here. loadClientListCanBeSellInCurrentCompany reads
                // unfilteredClientDataList, which initClientList fills, and both run on the IO
                // dispatcher.
                initClientList()
                loadClientListCanBeSellInCurrentCompany()
                // Filter taps and the search debounce are enabled only after the data exists, so
                // taps and typing before then have no effect.
                activity?.runOnUiThread {
                    setListeners()
                    createFindClientsRunnable()
                }
            }.invokeOnCompletion {
                // Runs on success, failure or cancellation. Because it is queued after the adapter
                // fill posted from loadClientListCanBeSellInCurrentCompany, itemCount reflects
                // that fill.
                activity?.runOnUiThread {
                    requireView().findViewById<AppCompatTextView?>(R.id.client_msg_empty_list)?.visibility =
                        if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Registers this fragment on all five containers, the same set that onClick matches.
     */
    internal fun setListeners() {
        requireView().findViewById<LinearLayout?>(R.id.filter_enabled_client_container)
            ?.setOnClickListener(this)

        requireView().findViewById<LinearLayout?>(R.id.filter_disable_client_container)
            ?.setOnClickListener(this)

        requireView().findViewById<LinearLayout?>(R.id.filter_already_client_container)
            ?.setOnClickListener(this)

        requireView().findViewById<LinearLayout?>(R.id.filter_client_has_billed_order_in_last_15_days_container)
            ?.setOnClickListener(this)

        requireView().findViewById<LinearLayout?>(R.id.filter_client_has_billed_order_in_last_30_days_container)
            ?.setOnClickListener(this)
    }

    /**
     * Loads clients and user-clients from the presenter and converts the clients to ClientData
     * through the use case. The raw lists are appended rather than replaced.
     */
    internal suspend fun initClientList() {
        val clientList = presenter.loadClientListAsync()
        val userClientList = presenter.getAllUserClient()

        unfilteredClientDataList = loadClientDataUseCase
                .execute(clientList)
                .let {
                    AtomicReferenceArray<ClientData>(it.size)
                        .apply {
                            addAll(it)
                        }
                }

        unfilteredClientList.addAll(clientList)
        unfilteredUserClientList.addAll(userClientList)
    }

    /**
     * Does nothing while unfilteredClientDataList is null. Otherwise it asks the presenter which
     * clients can sell in the current company, selects their ClientData, stores both results and
     * shows that subset.
     */
    internal fun loadClientListCanBeSellInCurrentCompany() {
        unfilteredClientDataList
            ?.let { clientDataListUnfiltered ->

                val clientListFiltered = presenter
                    .getFilteredClientListThatCanSellInCurrentCompany(
                        unfilteredClientList,
                        unfilteredUserClientList
                    )

                val clientsDataListByClientsThatCanSell = presenter
                    .getFilteredClientDataListByClientsThatCanSell(
                        filteredClientList = clientListFiltered,
                        safeClientDataList = clientDataListUnfiltered
                            .toArrayList()
                    )

                // Clearing first means a reload after a subsidiary change replaces the previous
                // company's clients instead of adding to them.
                clientsListCanBeSellInCurrentCompany.clear()
                clientsListCanBeSellInCurrentCompany.addAll(clientListFiltered)

                // A new array replaces the field's reference, so later searches and restores use
                // the new company's data.
                clientsDataListByClientsCanBeSellInCurrentCompany =
                    AtomicReferenceArray<ClientData>(clientsDataListByClientsThatCanSell.size).apply {
                        addAll(clientsDataListByClientsThatCanSell)
                    }

                addInRecyclerView(clientsDataListByClientsCanBeSellInCurrentCompany)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.labels -> {
                ClientSelectionLabelsDialog()
                    .show(
                        childFragmentManager.beginTransaction(),
                        ClientSelectionFragment::class.java.simpleName)
                true
            }
            R.id.filters -> {
                // Toggles the filter panel between visible and gone, and returns false so the item
                // is not treated as consumed.
                activity?.runOnUiThread {
                    requireView()
                        .findViewById<View?>(R.id.filter_select_client)
                        ?.apply {
                            visibility = if (
                                    requireView()
                                        .findViewById<View?>(R.id.filter_select_client)
                                        ?.visibility == View.VISIBLE)
                                View.GONE
                            else View.VISIBLE
                        }
                }
                false
            }
            // The SearchView action view handles its own expansion, so the item is only reported
            // as handled.
            R.id.search -> {
                true
            }
            else -> {
                false
            }
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.client_selection_actions_menu, menu)
    }

    /**
     * Colors the magnifier and registers this fragment as the query listener each time the menu is
     * prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (menu.findItem(R.id.search).actionView as SearchView).apply {
            setMagnifierIconColor(Color.WHITE)
            setOnQueryTextListener(this@ClientSelectionFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        activity?.title = getString(R.string.screen_title)

        // The flag is consumed before navigating, so returning from the sync screen does not
        // redirect again. A navigation failure is only printed.
        if (globalValueUtils.clearedDb) {
            globalValueUtils.clearedDb = false
            try {
                findNavController().navigate(ClientSelectionFragmentDirections.actionClientSelectionFragmentToSyncFragment())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            // refreshCompany runs on the Default dispatcher, and the toolbar and list updates
            // switch to Main because they touch views.
            lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
                presenter.refreshCompany()
                withContext(Dispatchers.Main) {
                    if (needToUpdateToolbar)
                        changeToolbarColor()

                    if (needToUpdateList)
                        reloadData()
                }
            }
        }
    }

    /**
     * Signals MenuActivity that loading started, refreshes cart flags, and rebuilds the list only
     * if the subsidiary changed since the last pause and a user is logged in.
     */
    internal fun reloadData() {
        ObservableUtils.notifyInitLoadMenuActivity()
        lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
            loadClientsWithOpenOrderInfo()
            if (::lastCompanySelected.isInitialized &&
                lastCompanySelected != globalValueUtils.safeSubsidiaryId &&
                LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank()
            ) {
                // clearFilter posts its UI work, so the filter reset and the list rebuild that
                // follows it are not strictly ordered.
                clearFilter()
                loadClientListCanBeSellInCurrentCompany()
            }
            activity?.runOnUiThread {
                addBorderInCurrentFilter()
                addBorderInCurrentSubFilter()
                // Rebinds every row so the in-place changes to clientHasOpenOrder become visible.
                adapter.notifyDataSetChanged()
            }
        }.invokeOnCompletion {
            // The throwable is null on success. Either way the flag is cleared and MenuActivity is
            // told that loading finished.
            it?.let(SafeCrashlytics::logException)
            activity?.runOnUiThread {
                needToUpdateList = false
                ObservableUtils.notifyFinishLoadMenuActivity()
            }
        }
    }

    /**
     * Fetches the cart client ids once and applies them to both the sellable array and the full
     * array.
     */
    internal suspend fun loadClientsWithOpenOrderInfo() {
        val clientIdsThatHasItemsAtCart = presenter.getClientIdListWithItemsAtCart()
        refreshClientData(clientsDataListByClientsCanBeSellInCurrentCompany, clientIdsThatHasItemsAtCart)
        refreshClientData(unfilteredClientDataList, clientIdsThatHasItemsAtCart)
    }

    private fun refreshClientData(clientDataList: AtomicReferenceArray<ClientData>?, clientIdsThatHasItemsAtCart: List<String>) {
        clientDataList?.let { clientDataListLet ->
            for (index in 0 until clientDataListLet.length()) {
                clientDataListLet[index].let { clientData ->
                    val clientHasAnyItemAtCart = clientIdsThatHasItemsAtCart.contains(clientData.client.clientId)
                    clientData.clientHasOpenOrder = clientHasAnyItemAtCart
                }
            }
        }
    }

    /**
     * Resets panel visibility, the search box, both filters, the query and the adapter's selection
     * on the UI thread.
     */
    internal fun clearFilter() {
        activity?.runOnUiThread {
            requireView()
                .findViewById<View?>(R.id.filter_select_client)
                ?.apply {
                    visibility = View.GONE
                }
            clearSearchView()
            currentFilterTypeClient = TypeFilterClient.ALL
            currentSubFilterTypeClient = TypeSubFilterClient.ALL
            currentSearchValue = ""
            adapter.unselectAllClient()
        }
    }

    /**
     * setQuery with submit false does not run onQueryTextSubmit, but it does fire
     * onQueryTextChange with empty text, which takes the restore-full-list path.
     */
    private fun clearSearchView() {
        requireView().findViewById<Toolbar?>(R.id.toolbar)
            ?.menu?.apply {
                for (index in 0 until size()) {
                    val menuItem = getItem(index)
                    (menuItem.actionView as? SearchView)?.let {
                        it.setQuery("", false)
                        it.clearFocus()
                        it.isIconified = true
                    }
                }
            }
    }

    /**
     * Saves the subsidiary and raises both update flags so onResume can tell whether anything
     * changed while paused. The speed dial is closed.
     */
    override fun onPause() {
        super.onPause()
        needToUpdateToolbar = true
        requireView().findViewById<ProgressBar?>(R.id.progress_bar_load_client)?.visibility =
            View.GONE
        lastCompanySelected = globalValueUtils.safeSubsidiaryId
        needToUpdateList = true
        requireView().findViewById<SpeedDialView?>(R.id.speedDial)?.close()
    }

    /**
     * Uses the primary color that matches the subsidiary. If the activity is not a BaseActivity or
     * has no action bar, nothing changes.
     */
    internal fun changeToolbarColor() {
        (if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod)
            R.color.dagPrimaryColor
        else
            R.color.merchantPrimaryColor)
            .let {
                (activity as? BaseActivity)?.supportActionBar?.run {
                    setBackgroundDrawable(
                        ColorDrawable(ContextCompat.getColor((activity as BaseActivity), it))
                    )
                }
            }
    }

    /**
     * A blocked client first gets a warning, and only its positive button stores the client and
     * opens MenuActivity. Other clients go straight there. Both paths expect the ORDER_FINISHED
     * request code result.
     */
    internal fun selectClient(client: Client) {
        activity?.runOnUiThread {
            // Persisted instance state is cleared before a client is chosen, so the menu does not
            // restore another client's screens.
            removeAllInstanceState()
            adapter.selectClient(client)
            if (client.situation == ClientSituation.BLOCKED.status) {
                viewUtils.showMessage(R.string.client_blocked_alert_msg,
                    R.string.generic_error_title,
                    DialogInterface.OnClickListener { _, _ ->
                        globalValueUtils.client = client
                        startActivityForResult(Intent(
                            context,
                            MenuActivity::class.java
                        ), RequestCodes.ORDER_FINISHED.code)
                    })
            } else {
                globalValueUtils.client = client
                startActivityForResult(
                    Intent(context, MenuActivity::class.java),
                    RequestCodes.ORDER_FINISHED.code
                )
            }
        }
    }

    /**
     * Failures are printed and swallowed so that selecting a client still goes ahead.
     */
    internal fun removeAllInstanceState() {
        try {
            InstanceStatePersister.removeAllInstanceState()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * A client inside the interval opens at once. Outside it, the confirm dialog's positive button
     * opens it and the negative button does nothing. The position is looked up again when clicked,
     * and a missing item is skipped.
     */
    private fun setAdapterArgs() =
            ClientListRecyclerAdapter(object : OnItemClick {
                override fun itemClicked(selectedClientPos: Int, clientInsideInterval: Boolean) {
                    if (clientInsideInterval) {
                        adapter.itemAtPosition(selectedClientPos)
                            ?.apply(this@ClientSelectionFragment::selectClient)
                    } else {
                        viewUtils.confirmDialog(R.string.confirm_client_outside_interval_title,
                            R.string.confirm_client_outside_interval_msg,
                            DialogInterface.OnClickListener { _, _ ->
                                adapter.itemAtPosition(selectedClientPos)
                                    ?.apply(this@ClientSelectionFragment::selectClient)
                            },
                            DialogInterface.OnClickListener { _, _ ->

                            })
                    }
                }
            })

    private fun setRecyclerViewArgs() {
        requireView().findViewById<RecyclerView?>(R.id.client_list)?.adapter = adapter
        // The custom layout manager receives the screen height, read through getScreenHeight.
        val layoutManager = LinearLayoutManagerCustom(context, getScreenHeight())

        requireView().findViewById<RecyclerView?>(R.id.client_list)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView?>(R.id.client_list)?.setCacheItemViewDefault()
        requireView().findViewById<RecyclerView?>(R.id.client_list)?.setDividerItemDecoration()
    }

    private fun getScreenHeight() = (activity as? BaseActivity)?.screenDimension?.y.nonNullable()

    /**
     * Removes any pending debounced search before the view is torn down, so searchClient cannot
     * run against a destroyed view.
     */
    override fun onDestroyView() {
        runnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
        requireView().findViewById<RecyclerView?>(R.id.client_list)?.adapter = null
    }
}
