/*
 * Shows a financial screen that switches between two lists: clients that have charters, and the
 * charters of one chosen client. The clientType field records which mode is active: empty means
 * the client list, Local means a client the user tapped, Global means the switch with
 * globalValueUtils.clientId, and External means charters passed in the navigation arguments. A
 * spinner filter (all, open, delayed, anything else meaning closed) is stored in
 * currentFilterSpinner and applied to both lists. Every reload goes through filterCharterList,
 * which fetches from the presenter on Dispatchers.IO and hands the result to the recycler-filling
 * methods on the main thread. Those methods also stop the refresh indicator. onViewCreated must
 * create the spinner and filter bar (initComponent) before the client list load calls allFilter
 * and attaches the spinner listener.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.filterByCharterDelayedList
import com.weltalix.prinomex.data.extensions.filterCharterClosedList
import com.weltalix.prinomex.data.extensions.filterCharterPendingList
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.framework.extensions.getVisibilityByItemCount
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.adapter.CharterListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.adapter.ClientsWithCharterRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.billetDetailsDialog.BilletDetailsDialog
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.charterInformationDialog.CharterInformationDialog
import com.weltalix.prinomex.framework.presentation.commons.CharterListViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.listHeader.CharterListHeader
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.toArrayList

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Acts as its own spinner listener, switch listener and client-row click handler, so all three
 * kinds of input end up in the same filterCharterList path.
 */
class FinancialFragment : InternalMenuFragment(),
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        ClientListWithCharterClickHandler {

    private var filterBar: FilterBar? = null
    var spinner: Spinner? = null
    /**
     * Client id the user last tapped in the client list. It is reused whenever clientType is
     * Local, for example after a spinner change or a swipe refresh.
     */
    private var clientSelectLocal = ""
    /**
     * Compared by string against the ClientTypes values. The empty string is the client-list mode
     * that showTextEmptyList, allFilter and the back handler test for.
     */
    var clientType: String = ""
    /**
     * Text of the selected spinner item. It is matched against the Filters values, and any text
     * that matches none of them selects the closed-charter filter.
     */
    private var currentFilterSpinner: String = ""

    /**
     * Read once when the fragment is constructed, so it reflects the activity class recorded in
     * globalValueUtils at that moment rather than the current host.
     */
    private val canShowCheckedComponent: Boolean =
            globalValueUtils.currentActivityComponentClassName == MenuActivity::class.qualifiedName

    /**
     * Built on first access, which is usually the first isSwitchClientSelectionChecked call. It is
     * null unless the host is MenuActivity and the arguments allow it, and in that case every
     * "switch checked" test is false. Because of the short-circuit, allowedShowChecked, and so
     * requireArguments, is only read when canShowCheckedComponent is true.
     */
    private val switchClientSelection: SwitchMaterial? by lazy {
        if (canShowCheckedComponent && allowedShowChecked) {
            activity?.getFilterBar()?.addSwitch(context?.getString(R.string.client_selected) ?: "", true, this)
        } else {
            null
        }
    }

    /**
     * Null when the argument is absent. When it is non-empty, only the client of its first element
     * is used to load charters.
     */
    val externalCharterList: ArrayList<CharterPresentation>? by lazy {
        FinancialFragmentArgs.fromBundle(requireArguments()).filteredCharterList?.toArrayList()
    }

    private val allowedShowChecked: Boolean by lazy {
        FinancialFragmentArgs.fromBundle(requireArguments()).allowedShowChecked
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * getOrCreateScope returns the already open scope with this id if one exists. The scope is
     * closed in onDestroy.
     */
    private val scopeForFinancialFragment: Scope =
            getKoin().getOrCreateScope("FinancialFragment", named("FinancialFragment"))

    /**
     * Resolved from the scope while the fragment is being constructed, before any view exists.
     */
    private val presenter: FinancialFragmentPresenter = scopeForFinancialFragment.get()

    /**
     * Collects every charter loaded for the current client before the spinner filter is applied.
     * cleanAllCharterPresentation empties it before each single-client load.
     */
    val allCharterPresentationMutableSetOf = mutableSetOf<CharterPresentation>()
    /**
     * Full client list from the last fillUnfilteredClientList. It is the source for spinner
     * filtering and for the client name shown in setClientIdentificationValue.
     */
    private val unfilteredClientList = arrayListOf<Client>()

    private val clientsWithCharterRecyclerAdapter: ClientsWithCharterRecyclerAdapter by lazy { ClientsWithCharterRecyclerAdapter(this) }
    val charterListAdapter by lazy { CharterListRecyclerAdapter(CharterListClickHandler()) }

    /**
     * Called when a client row is tapped: remembers the client, switches to Local mode and shows
     * the charter recycler while that client's charters load.
     */
    override fun itemListToggleExpand(client: Client) {
        clientSelectLocal = client.clientId
        clientType = ClientTypes.Local.value
        filterCharterList(clientSelectLocal)
        setVisibilityToggleRecyclers(true)
    }

    /**
     * Switch toggle. When checked, it loads the charters of globalValueUtils.clientId. When
     * unchecked, it clears the mode and reloads the spinner-filtered client list.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setVisibilityToggleRecyclers(isChecked)
        showTextEmptyList()
        if (isChecked) {
            clientType = ClientTypes.Global.value
            filterCharterList(globalValueUtils.clientId)
        } else {
            clientType = ""
            filterCharterList()
        }
    }

    /**
     * Crumb click pops back to this fragment while keeping it on the stack. Filters are reset only
     * when something was actually popped.
     */
    override fun createCrumb(): Crumb {
        return Crumb(requireContext()).apply {
            label = context.getString(R.string.financial_fragment_crumb_label)
            setOnClickListener {
                try {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController, which the catch below absorbs.
                    if (findNavController().popBackStack(R.id.financialFragment, false)) {
                        resetFilters(false)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun isSwitchClientSelectionChecked(): Boolean {
        return switchClientSelection?.isChecked == true
    }

    /**
     * A charter list is wanted when the charter recycler is visible, external charters were
     * passed, or the client switch is on. Otherwise a spinner change reloads the client list.
     */
    private fun minimumRequirementsToLoadCharters(): Boolean {
        return whichListIsLoaded() == "charters" || externalCharterList?.isNotEmpty() == true || isSwitchClientSelectionChecked()
    }

    /**
     * Reloads whichever list is showing with the new filter. The client source is chosen in
     * priority order: switch first, then external charters, then the locally tapped client. For
     * example, if the user is viewing the Local client "C1" and picks the delayed filter, C1's
     * charters are reloaded and only delayed ones are kept.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        currentFilterSpinner = parent?.getItemAtPosition(position).toString()
        if (minimumRequirementsToLoadCharters()) {
            if (isSwitchClientSelectionChecked()) {
                clientType = ClientTypes.Global.value
                filterCharterList(globalValueUtils.clientId)
            } else {
                if (externalCharterList?.isNotEmpty() == true) {
                    clientType = ClientTypes.External.value
                    filterCharterList(externalCharterList?.get(0)?.charterData?.client?.clientId)
                } else {
                    clientType = ClientTypes.Local.value
                    filterCharterList(clientSelectLocal)
                }
            }
        } else {
            clientType = ""
            filterCharterList()
        }
    }

    /**
     * Runs on the main thread after a charter load. The label is blanked first, so an id that is
     * not in unfilteredClientList, such as before the client list has loaded, leaves it empty
     * rather than showing the previous client.
     */
    fun setClientIdentificationValue(cliId: String?) {
        requireView().findViewById<AppCompatTextView>(R.id.client_identification_charter_client).text = ""
        val client = unfilteredClientList.find { it.clientId == cliId }
        client?.let { _client ->
            requireView().findViewById<AppCompatTextView>(R.id.client_identification_charter_client).text =
                    context?.getString(R.string.charter_client_name_and_cod_value, _client.clientId, _client.businessName)
        }
    }

    /**
     * Creating the header also adds it to MenuActivity's upperMockView. It is added only when the
     * host is a MenuActivity.
     */
    private val listHeader by lazy {
        CharterListHeader(requireContext()).also { listHeader ->
            (activity as? MenuActivity)?.upperMockView?.addView(listHeader)
        }
    }

    /**
     * Hides the toolbar back arrow and quality indicator and sets this screen's title. onPause
     * restores these.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.findViewById<View>(R.id.ivBackArrow)?.visibility = View.GONE
            toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
            toolbar.findViewById<AppCompatTextView>(R.id.title)?.text = toolbar.context.getString(R.string.financial_menu_title)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs before the view exists, so filters are reset on every view creation, including a
        // return from the back stack.
        resetFilters(false)
        return container?.let { LayoutInflater.from(it.context).inflate(R.layout.financial_fragment_layout, it, false) as? View }
    }

    /**
     * Values come from string resources when each object is first used. clientType is compared
     * against these strings, never against the objects.
     */
    sealed class ClientTypes(val value: String) {
        object Local : ClientTypes(App.context.getStringNonNullable(R.string.charter_client_type_local))
        object Global : ClientTypes(App.context.getStringNonNullable(R.string.charter_client_type_global))
        object External : ClientTypes(App.context.getStringNonNullable(R.string.charter_client_type_external))
    }

    /**
     * Suspends on the presenter call. It records the full result in
     * allCharterPresentationMutableSetOf, applies the spinner filter, and passes the result
     * through a LinkedHashSet. Entries that are equal collapse into one while their order is kept,
     * and the result is returned as a new ArrayList.
     */
    suspend fun load(selectedClient: String): List<CharterPresentation> {
        val allClientChartersPresentatition = presenter.getChartersPresentation(selectedClient)
        fillAllCharterPresentationMutableSetOf(allClientChartersPresentatition)
        val filteredListPresentationBySpinner = mutableSetOf<CharterPresentation>()
        filteredListPresentationBySpinner.addAll(filteredCharterPresentationBySpinner(allClientChartersPresentatition))
        val returnList = arrayListOf<CharterPresentation>()
        returnList.addAll(filteredListPresentationBySpinner)
        return returnList
    }

    private fun fillAllCharterPresentationMutableSetOf(allClientChartersPresentation: List<CharterPresentation>) {
        allCharterPresentationMutableSetOf.addAll(allClientChartersPresentation)
    }

    /**
     * Has no branch for closed charters. Every spinner text other than the three known values
     * falls into the closed filter.
     */
    private fun filteredCharterPresentationBySpinner(allClientChartersPresentatition: List<CharterPresentation>): List<CharterPresentation> {
        return when (currentFilterSpinner) {
            Filters.All.value -> allClientChartersPresentatition
            Filters.Open.value -> allClientChartersPresentatition.filterCharterPendingList()
            Filters.Delayed.value -> allClientChartersPresentatition.filterByCharterDelayedList()
            else -> allClientChartersPresentatition.filterCharterClosedList()
        }
    }

    /**
     * Called on Dispatchers.IO. The All branch returns unfilteredClientList itself, not a copy.
     * The other branches ask the presenter for the matching charters and keep only clients that
     * own at least one of them.
     */
    suspend fun filteredClientListBySpinner(): List<Client> {
        return when (currentFilterSpinner) {
            Filters.All.value -> {
                unfilteredClientList
            }
            Filters.Open.value -> {
                val openChartersList = presenter.getListOfOpenChartersTheClients()
                filterListClients(openChartersList, unfilteredClientList)
            }
            Filters.Delayed.value -> {
                val overdueChartersList = presenter.getTheListOfLateLettersFromClients()
                filterListClients(overdueChartersList, unfilteredClientList)
            }
            else -> {
                val listOfOtherChartrs = presenter.getListOfChartersDownloadedFromTheClients()
                filterListClients(listOfOtherChartrs, unfilteredClientList)
            }
        }
    }

    /**
     * Keeps clients in their original order whose id appears among the charters. For example,
     * clients A, B, C with charters for B, B, D give [B]: repeated charters add no duplicates, and
     * D is ignored because it is not in the client list.
     */
    private fun filterListClients(chartersList: List<Charter>, unfilteredClientList: ArrayList<Client>): List<Client> {
        val filteredClientList = arrayListOf<Client>()
        unfilteredClientList.forEach { client ->
            val clientIdFromCharter =
                    chartersList.filter {
                        it.clientId == client.clientId
                    }.map {
                        it.clientId
                    }
            if (clientIdFromCharter.contains(client.clientId)) {
                filteredClientList.add(client)
            }
        }
        return filteredClientList
    }


    /**
     * A null cliId means the client list is shown. Any id loads that client's charters. Both
     * branches do their fetching on IO and all view work on Main.
     */
    private fun filterCharterList(cliId: String? = null) {
        val job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Without a client the list of clients is shown, otherwise the charters of that client
            if (cliId == null) {
                val clientList = filteredClientListBySpinner()
                withContext(Dispatchers.Main) {
                    addInClientWithCharterRecyclerView(clientList)
                }
            } else {
                // Empties the charter set so it holds only the charters of the client being
                // loaded.
                cleanAllCharterPresentation()
                val charterList = load(cliId)
                withContext(Dispatchers.Main) {
                    setClientIdentificationValue(cliId)
                    addInCharterListRecyclerView(charterList)
                }
            }
        }
        // Turns the refresh indicator on in its own main-thread coroutine.
        // addInCharterListRecyclerView or addInClientWithCharterRecyclerView turns it off when the
        // load finishes.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            isRefreshing()
        }
        // Registers the load job through addToPoolJobList.
        addToPoolJobList(job)
    }

    /**
     * Applies the current spinner filter to any list, without touching the presenter or the
     * charter set.
     */
    fun justFilter(charterListPresentation: List<CharterPresentation>): List<CharterPresentation> = filteredCharterPresentationBySpinner(charterListPresentation)

    /**
     * true shows the charter recycler and hides the client recycler, and false does the reverse.
     * The show-more container follows the charter side.
     */
    private fun setVisibilityToggleRecyclers(visibility: Boolean) {
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.showView(show = visibility)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.showView(show = visibility.not())
        showMoreContainerCharterList(visibility)
    }

    private fun showMoreContainerCharterList(visibility: Boolean) {
        requireView().findViewById<android.widget.LinearLayout>(R.id.show_more_container_charter_list)?.showView(show = visibility)
        // The show-more arrow stays hidden when charters come from the switch or from external
        // arguments, because there is no client list to return to in those modes.
        if (isSwitchClientSelectionChecked() || externalCharterList.isNullOrEmpty().not()) {
            requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.show_more_charter_client)?.showView(show = false)
        } else {
            requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.show_more_charter_client)?.showView(show = visibility)
        }
    }

    /**
     * Must run on the main thread. The adapter is cleared and reattached before the new items are
     * added, then the empty label and refresh indicator are updated.
     */
    fun addInCharterListRecyclerView(charterList: List<CharterPresentation>) {
        charterListAdapter.apply {
            clear()
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.adapter = this
            addAll(charterList)
        }
        showTextEmptyList()
        isRefreshing(false)
    }

    /**
     * Attaching this adapter here replaces the charter adapter that onViewCreated first put on the
     * client recycler.
     */
    fun addInClientWithCharterRecyclerView(clientList: List<Client>) {
        clientsWithCharterRecyclerAdapter.apply {
            clear()
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.adapter = this@apply
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.setCacheItemViewDefault()
            addAll(clientList)
        }
        showTextEmptyList()
        isRefreshing(false)
    }

    /**
     * Posts to the main thread and reads clientType when it runs. It updates the empty label only
     * for the recycler of the current mode, and only when that recycler is visible.
     */
    private fun showTextEmptyList() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            if (clientType == "") {
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.takeIf {
                    it.visibility == View.VISIBLE
                }?.also {
                    requireView().findViewById<AppCompatTextView>(R.id.charter_lbl_empty_list)?.visibility =
                            clientsWithCharterRecyclerAdapter.getVisibilityByItemCount()
                }
            } else {
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.takeIf {
                    it.visibility == View.VISIBLE
                }?.also {
                    requireView().findViewById<AppCompatTextView>(R.id.charter_lbl_empty_list)?.visibility =
                            charterListAdapter.getVisibilityByItemCount()
                }
            }
        }


    }

    /**
     * Opens the billet dialog through the child fragment manager, so the dialog belongs to this
     * fragment.
     */
    fun openBilletDetails(charter: Charter) {
        LoggerUtil.printlnInDebug("openBilletDetails")
        BilletDetailsDialog.invoke(charter).show(childFragmentManager.beginTransaction(), BilletDetailsDialog::class.java.simpleName)
    }

    private fun onInformationClicked() {
        informationButton?.setButtonClickListener {
            context?.let {
                CharterInformationDialog(it).show()
            }
        }
    }

    /**
     * Defaults to true, so a call with no argument starts the indicator.
     */
    fun isRefreshing(refreshing: Boolean = true) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
    }

    /**
     * Created on first access by adding a help icon to the activity's filter bar. It is null when
     * the activity has no filter bar.
     */
    private val informationButton: FilterButtonView? by lazy {
        activity?.getFilterBar()?.addImageButton(R.drawable.ic_help_outline_black_24dp)
    }

    /**
     * Wires both recyclers, starts the refresh indicator, then builds the filter bar and spinner
     * before starting the client load. The load's completion attaches the spinner listener and
     * runs allFilter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInformationClicked()
        //Base Recycle View component
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.apply {
            adapter = charterListAdapter
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.setCacheItemViewDefault()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.setDividerItemDecoration()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.apply {
            adapter = charterListAdapter
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.setCacheItemViewDefault()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.client_charter_list)?.setDividerItemDecoration()

        // Swipe refresh layout
        isRefreshing()
        // A swipe reloads the client list and then reapplies the current mode through allFilter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            initUnfilteredList()
        }

        initComponent()
        initUnfilteredList()
        showMoreCharterListOnClickListener()
    }

    /**
     * In Local mode, the show-more container returns to the client list and clears the mode. The
     * client recycler keeps its previous items and is not reloaded.
     */
    private fun showMoreCharterListOnClickListener() {
        requireView().findViewById<android.widget.LinearLayout>(R.id.show_more_container_charter_list).apply {
            setOnClickListener {
                if (clientType == ClientTypes.Local.value) {
                    setVisibilityToggleRecyclers(false)
                    clientType = ""
                }
                showTextEmptyList()
            }
        }
    }

    /**
     * Posted to the main thread. It sets the filter to All before any spinner callback can read
     * it, and it falls back to the layout's own filter bar and toolbar when the activity has no
     * filter bar.
     */
    private fun initComponent() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            currentFilterSpinner = Filters.All.value
            filterBar = (activity?.getFilterBar()
                    ?: (requireView().findViewById<FilterBar>(R.id.financialFragmentFilterBar)).also {
                        (activity as? MainActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
                        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
                    })

            filterBar?.visibility = View.VISIBLE
            // The spinner entries come from R.array.charter_filters, and the selected entry's text
            // is what onItemSelected stores and matches against Filters.
            spinner = filterBar?.addSpinnerFilter(resources.getStringArray(R.array.charter_filters).toList(), null)
            spinner?.setMarginTop(activity, 5)
        }
    }

    /**
     * Closed charters have no object here. filteredCharterPresentationBySpinner and
     * filteredClientListBySpinner treat every other text as closed.
     */
    sealed class Filters(val value: String) {
        object All : Filters(App.context.getStringNonNullable(R.string.product_entry_and_exit_all_filters))
        object Open : Filters(App.context.getStringNonNullable(R.string.charter_pending))
        object Delayed : Filters(App.context.getStringNonNullable(R.string.charter_delayed))
    }

    /**
     * Returns the job so callers can track it. The spinner listener is set only after the client
     * list exists, so no filter runs against an empty unfilteredClientList.
     */
    private fun initUnfilteredList(): Job {
        val job = lifecycleScope.launch(Dispatchers.IO) {
            fillUnfilteredClientList()
            withContext(Dispatchers.Main) {
                setSpinnerListenerAndAllFilter()
            }
        }
        addToPoolJobList(job)
        return job
    }

    private fun setSpinnerListenerAndAllFilter() {
        // If initComponent's coroutine has not yet created the spinner, no listener is attached.
        spinner?.apply {
            onItemSelectedListener = this@FinancialFragment
        }
        allFilter()
    }

    /**
     * Works out the mode from the current state, then loads it. If external charters are present
     * and the switch is also checked, the switch wins and globalValueUtils.clientId is loaded.
     * When neither applies, a previous Local selection is reloaded, or, with an empty clientType,
     * the client list.
     */
    fun allFilter() {
        if (externalCharterList?.isNotEmpty() == true) {
            clientType = ClientTypes.External.value
            setVisibilityToggleRecyclers(true)
        }

        if (isSwitchClientSelectionChecked()) {
            clientType = ClientTypes.Global.value
            setVisibilityToggleRecyclers(true)
        }

        when (clientType) {
            ClientTypes.Local.value -> filterCharterList(clientSelectLocal)
            ClientTypes.Global.value -> filterCharterList(globalValueUtils.clientId)
            ClientTypes.External.value -> {
                filterCharterList(externalCharterList?.get(0)?.charterData?.client?.clientId)
            }
            else -> if (clientType == "") {
                filterCharterList()
            }
        }
    }

    /**
     * Suspends on the presenter before touching the list, then replaces its contents instead of
     * appending, so repeated refreshes do not duplicate clients.
     */
    suspend fun fillUnfilteredClientList() {
        val clientList = presenter.loadClientListAsync()
        unfilteredClientList.clear()
        unfilteredClientList.addAll(clientList)
    }

    fun cleanAllCharterPresentation() {
        allCharterPresentationMutableSetOf.clear()
    }

    /**
     * Returns "charters" only while the charter recycler is visible. It is the view-state input to
     * minimumRequirementsToLoadCharters.
     */
    private fun whichListIsLoaded(): String {
        return if (requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charter_list)?.visibility == View.VISIBLE) {
            "charters"
        } else {
            ""
        }
    }

    /**
     * Back in Local mode returns to the client list without leaving the screen. In every other
     * mode, back navigates up.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        private val fragmentReference = WeakReference(this@FinancialFragment)
        override fun handleOnBackPressed() {
            if (clientType == ClientTypes.Local.value) {
                setVisibilityToggleRecyclers(false)
                clientType = ""
            } else {
                fragmentReference.run {
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Undoes the toolbar changes made in onCreate and shows the breadcrumbs again.
     */
    override fun onPause() {
        super.onPause()
        activity?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.findViewById<View>(R.id.ivBackArrow)?.visibility = View.VISIBLE
            toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
            toolbar.findViewById<AppCompatTextView>(R.id.title)?.text = toolbar.context.getString(R.string.bottom_navigation_menu_main_menu)
        }

        menuActivity?.breadCrumbsView?.show()
    }

    /**
     * Closing the scope here matches its creation when the fragment was constructed.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeForFinancialFragment.close()
        menuActivity?.upperMockView?.removeView(listHeader)
    }

    /**
     * Charter part
     */
    inner class CharterListClickHandler : CharterListViewHolderClickHandler {
        /**
         * Passes a charter row click to the fragment, which opens the billet dialog.
         */
        override fun openBilletDetails(charter: Charter) {
            this@FinancialFragment.openBilletDetails(charter)
        }
    }
}
