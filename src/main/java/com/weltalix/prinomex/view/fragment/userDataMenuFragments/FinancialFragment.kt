/*
 * Shows the user's charters either as one client's charters or as clients grouped with their
 * charters, narrowed by a status spinner and, under MenuActivity, a client switch. Once the view
 * exists, a coroutine loads charters and clients through the presenter into two unfiltered lists
 * and then adds the spinner. filterCharterList, called from the spinner and switch listeners,
 * rebuilds the shown list and swaps the RecyclerView between charterListAdapter and
 * secondaryAdapter. A scroll listener keeps a header naming the topmost row's client, and
 * callbacks registered at construction adjust the toolbar on create, restore it on pause, and
 * release scope and header on destroy.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.extensions.toArrayList
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.presenter.FinancialFragmentPresenter
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.activity.MainActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.CharterListRecyclerAdapter
import com.weltalix.prinomex.view.adapter.ClientsWithCharterRecyclerAdapter
import com.weltalix.prinomex.view.dialog.BilletDetailsDialog
import com.weltalix.prinomex.view.dialog.CharterInformationDialog
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.listHeader.CharterListHeader
import com.weltalix.prinomex.view.utils.Crumb
import com.weltalix.prinomex.view.utils.FilterBar
import com.weltalix.prinomex.view.utils.FilterButtonView
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class FinancialFragment : InternalMenuFragment(),
    AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Read once when the fragment object is built, from globalValueUtils' record of the current
     * activity; it decides whether switchClientSelection is created at all, and with no switch
     * every isChecked test below is false, so the client-grouped path is used.
     */
    private val canShowCheckedComponent =
        globalValueUtils.currentActivityComponentClassName == MenuActivity::class.qualifiedName
    /**
     * Scope with a fixed id; the presenter is taken from it right below and the scope is closed in
     * the destroy callback registered in init.
     */
    private val scopeForFinancialFragment = getKoin().getOrCreateScope(
        "FinancialFragment",
        named("FinancialFragment")
    )
    private val presenter = scopeForFinancialFragment.get<FinancialFragmentPresenter>()
    /**
     * Source lists that every filter pass reads; only the load job in onViewCreated refills them,
     * and filtering never changes them, so choosing a wider filter again brings rows back.
     */
    private val unfilteredCharterList = arrayListOf<Charter>()

    private val unfilteredClientList = arrayListOf<Client>()
    /**
     * Text of the selected spinner item, compared against the charter_all, charter_pending and
     * charter_delayed strings; until the spinner reports a selection it keeps this initial value,
     * which in filterCharterList falls to the last branch.
     */
    private var currentFilterSpinner: String = ""

    /**
     * Flat charter list used when the switch is checked; built on first access, so the
     * isUniqueClientSelected flag below reflects the switch and the client list at that moment and
     * is not recomputed later.
     */
    private val charterListAdapter by lazy {
        var isUniqueClientSelected = false

        // Looks up a client in unfilteredClientList by id on the IO dispatcher; the first match
        // wins, and if none matches the !! makes the Deferred complete with a NullPointerException
        // that surfaces when it is awaited.
        val getClientById: (clientId: String) -> Deferred<Client> = {
            lifecycleScope.async(Dispatchers.IO) {
                var client: Client? = null
                for (iClient in unfilteredClientList) {
                    if (iClient.clientId == it) {
                        client = iClient
                        break
                    }
                }
                client!!
            }
        }

        // Reading switchClientSelection here creates the switch if it does not exist yet. With the
        // switch checked a single client is implied; otherwise the flag is true only when all
        // clients share one fantasyName, e.g. names A and A give 1 distinct and true, A and B give
        // 2 and false, and an empty list gives 0 and false.
        if (switchClientSelection?.isChecked != true) {
            isUniqueClientSelected =
                unfilteredClientList.distinctBy { it.fantasyName }.size == 1
        } else isUniqueClientSelected = true

        CharterListRecyclerAdapter(getClientById, isUniqueClientSelected,
            object : CharterListViewHolderClickHandler {
                override fun openBilletDetails(charter: Charter) {
                    this@FinancialFragment.openBilletDetails(charter)
                }
            })
    }

    /**
     * Client-grouped list used when the switch is unchecked or absent; each client's charters come
     * from getCharterListByClientId below, which reads currentFilterSpinner whenever the adapter
     * calls it.
     */
    private val secondaryAdapter by lazy {
        var isUniqueClientSelected = false

        val getClientById: (clientId: String) -> Deferred<Client> = {
            lifecycleScope.async(Dispatchers.IO) {
                var client: Client? = null
                for (iClient in unfilteredClientList) {
                    if (iClient.clientId == it) {
                        client = iClient
                        break
                    }
                }
                client!!
            }
        }

        // Returns one client's charters that pass the current spinner filter: charter_all lets
        // every charter through, while any other text is decided by
        // presenter.charterAtSelectedFilter rather than by the inline rules in filterCharterList.
        val getCharterListByClientId: (clientId: String) -> List<Charter> = {
            val filteredCharterList = arrayListOf<Charter>()
            for (charter in unfilteredCharterList) {
                if (charter.clientId == it) {
                    if (currentFilterSpinner == (context?.getString(R.string.charter_all) ?: "") ||
                        presenter.charterAtSelectedFilter(
                            charter,
                            currentFilterSpinner
                        )
                    ) {
                        filteredCharterList.add(charter)
                    }
                }
            }
            filteredCharterList
        }

        // Same uniqueness rule as in charterListAdapter, evaluated separately on this adapter's
        // first access.
        if (switchClientSelection?.isChecked != true) {
            isUniqueClientSelected =
                unfilteredClientList.distinctBy { it.fantasyName }.size == 1
        } else isUniqueClientSelected = true

        ClientsWithCharterRecyclerAdapter(
            getCharterListByClientId,
            getClientById,
            isUniqueClientSelected,
            object : CharterListViewHolderClickHandler {
                override fun openBilletDetails(charter: Charter) {
                    this@FinancialFragment.openBilletDetails(charter)
                }
            })
    }

    /**
     * Created on first access and added to MenuActivity's upperMockView; under other activities it
     * exists but is not attached. context!! requires the fragment to be attached when it is first
     * read.
     */
    private val listHeader by lazy {
        CharterListHeader(context!!).also {
            (activity as? MenuActivity)?.upperMockView?.addView(it)
        }
    }

    // External charter list passed through the navigation arguments.
    private val externalCharterList: ArrayList<Charter>? by lazy {
        // arguments!! requires navigation arguments to be set; a null filteredCharterList leaves
        // this null, and the load job in onViewCreated then keeps the presenter's charters
        // instead.
        FinancialFragmentArgs.fromBundle(arguments!!).filteredCharterList?.toArrayList<Charter>()
    }

    // If on MenuActivity, shows a switch that toggles whether the current client in
    // GlobalValues is the only one displayed in the list
    private val switchClientSelection: SwitchMaterial? by lazy {
        if (canShowCheckedComponent) {
            activity?.filterBar?.addSwitch(
                context?.getString(R.string.client_selected) ?: "",
                true,
                this
            )
        } else null
    }

    /**
     * First access adds a help image button to the activity's filter bar; onInformationClicked is
     * where that happens.
     */
    private val informationButton: FilterButtonView? by lazy {
        activity?.filterBar?.addImageButton(R.drawable.ic_help_outline_black_24dp)
    }

    init {
        fragmentLifecycleObserver.apply {
            // Runs at create: the toolbar's client filter is taken out of layout, the quality
            // indicator hidden while keeping its space, and the title set; the pause callback
            // below reverses each of these.
            addOnCreateCallback {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
                    findViewById<View>(R.id.client_selected_filter)?.visibility =
                        View.GONE
                    findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
                    findViewById<AppCompatTextView>(R.id.title)?.text =
                        context.getString(R.string.financial_menu_title)
                }
            }
            // Removing the header reads the lazy listHeader, so it is created and attached at this
            // point if nothing touched it before.
            addOnDestroyCallback {
                scopeForFinancialFragment.close()
                menuActivity?.upperMockView?.removeView(listHeader)
            }
            // Shows both toolbar views again, restores the main menu title and shows the
            // breadcrumbs.
            addOnPauseCallback {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
                    findViewById<View>(R.id.client_selected_filter)?.visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.title)?.text =
                        context.getString(R.string.bottom_navigation_menu_main_menu)
                }
                menuActivity?.breadCrumbsView?.show()
            }
        }
    }

    /**
     * A new Crumb is built on every read. Its click pops back to this fragment without removing
     * it, and filters are reset only when something was popped; findNavController throws
     * IllegalStateException when no NavController is found, which is caught and printed.
     */
    override val crumb: Crumb
        get() = Crumb(context!!).apply {
            label = context.getString(R.string.financial_fragment_crumb_label)
            setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            if (findNavController().popBackStack(R.id.financialFragment, false)) {
                                resetFilters(false)
                            }
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                        }
                    }
                }
            )
        }

    /**
     * Filters are reset before the layout exists. With a null container nothing is inflated and
     * null is returned, so no view exists and onViewCreated is not called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        resetFilters(false)
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.financial_fragment_layout, it, false)
        }
    }

    /**
     * The item's own text becomes the filter key, so entries of R.array.charter_filters only reach
     * their branches when they read exactly like the charter_all, charter_pending and
     * charter_delayed strings; any other entry selects the last branch.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        currentFilterSpinner = (view as TextView).text.toString()
        filterCharterList()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Any switch change, on or off, rebuilds the list; isChecked is unused because
     * filterCharterList reads the switch itself.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        filterCharterList()
    }

    /**
     * Each call launches a new IO job tracked by addToPoolJobList; the filtering and the adapter
     * filling happen under the main dispatcher, so two quick triggers start two jobs that each
     * clear and refill the list.
     */
    private fun filterCharterList() {
        addToPoolJobList(
            lifecycleScope.launch(Dispatchers.IO) {
                activity?.runOnUiThread {
                    charterListAdapter.clear()
                }
                // With an external list the client is taken from its first charter, else from
                // globalValueUtils; e.g. an external list whose first charter has clientId 7
                // narrows to client 7 even if the global client differs.
                val clientId = if (!externalCharterList.isNullOrEmpty()) {
                    externalCharterList?.get(0)?.clientId ?: globalValueUtils.clientId
                } else {
                    globalValueUtils.clientId
                }
                // Only with the switch checked is the list narrowed to that client; unchecked or
                // absent, every loaded charter stays.
                val charterListByClientId = if (switchClientSelection?.isChecked == true) {
                    unfilteredCharterList.filter { it.clientId == clientId }
                } else unfilteredCharterList
                withContext(DispatcherCompensation.mainDispatcher) {
                    if (switchClientSelection?.isChecked == true) {
                        // Pending needs balance above 0 and delayedDays at most 0, delayed needs
                        // balance above 0 and delayedDays above 0, the last branch needs both at
                        // most 0. E.g. balance 10 with 3 days is delayed, 10 with 0 is pending, 0
                        // with 0 lands in the last branch, and 0 with 2 days appears only under
                        // charter_all.
                        val charterList = when (currentFilterSpinner) {
                            getString(R.string.charter_all) -> {
                                charterListByClientId
                            }
                            getString(R.string.charter_pending) -> {
                                charterListByClientId.filter {
                                    it.charterBalance > 0 && it.delayedDays.toInt() <= 0
                                }
                            }
                            getString(R.string.charter_delayed) -> {
                                charterListByClientId.filter {
                                    it.charterBalance > 0 && it.delayedDays.toInt() > 0
                                }
                            }
                            else -> {
                                charterListByClientId.filter {
                                    it.charterBalance <= 0 && it.delayedDays.toInt() <= 0
                                }
                            }
                        }
                        // With no charters to show, the header still shows the selected client.
                        if (charterList.isEmpty()) {
                            setListHeader(globalValueUtils.client)
                        }
                        // addInRecyclerView also puts charterListAdapter back on the RecyclerView,
                        // which is needed after the client-grouped adapter was shown.
                        addInRecyclerView(charterList)
                    } else {
                        // Without the switch the rows are clients, not charters: charter_all shows
                        // every loaded client, even one with no charters, and each other filter
                        // keeps only clients owning at least one matching charter.
                        when (currentFilterSpinner) {
                            getString(R.string.charter_all) -> {
                                addInRecyclerViewSecondary(unfilteredClientList)
                            }
                            getString(R.string.charter_pending) -> {
                                // Keeps the clients that have at least one charter matching
                                // the filter selected at currentFilterSpinner.
                                addInRecyclerViewSecondary(
                                    unfilteredClientList.filter { client ->
                                        charterListByClientId.filter {
                                            // The matching charter ids are recomputed for every
                                            // client, so the work grows with clients times
                                            // charters.
                                            it.charterBalance > 0 && it.delayedDays.toInt() <= 0
                                        }.map {
                                            it.clientId
                                        }.contains(client.clientId)
                                    }
                                )
                            }
                            getString(R.string.charter_delayed) -> {
                                // Same explanation as above.
                                addInRecyclerViewSecondary(
                                    unfilteredClientList.filter { client ->
                                        charterListByClientId.filter {
                                            it.charterBalance > 0 && it.delayedDays.toInt() > 0
                                        }.map {
                                            it.clientId
                                        }.contains(client.clientId)
                                    }
                                )
                            }
                            else -> {
                                // Same explanation as above.
                                addInRecyclerViewSecondary(
                                    unfilteredClientList.filter { client ->
                                        charterListByClientId.filter {
                                            it.charterBalance <= 0 && it.delayedDays.toInt() <= 0
                                        }.map {
                                            it.clientId
                                        }.contains(client.clientId)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Needs a created view because of view!!. The clear and adapter swap run at once, the add is
     * posted to the UI thread, and emptyList runs after the add so it sees the new item count.
     */
    internal fun addInRecyclerView(charterList: List<Charter>) {
        charterListAdapter.clear()
        view!!.findViewById<RecyclerView>(R.id.charter_list)?.adapter = charterListAdapter
        activity?.runOnUiThread {
            charterListAdapter.addAll(charterList)
            emptyList()
        }
    }

    /**
     * Same sequence as addInRecyclerView for the client-grouped adapter, with
     * setCacheItemViewDefault applied again after the swap.
     */
    internal fun addInRecyclerViewSecondary(clientList: List<Client>) {
        secondaryAdapter.clear()
        view!!.findViewById<RecyclerView>(R.id.charter_list)?.adapter =
            secondaryAdapter

        view!!.findViewById<RecyclerView>(R.id.charter_list)?.setCacheItemViewDefault()

        activity?.runOnUiThread {
            secondaryAdapter.addAll(clientList)
            emptyList()
        }
    }

    /**
     * Picks the adapter with the same switch test filterCharterList uses, so the label follows
     * whichever adapter that pass filled: VISIBLE at 0 items, INVISIBLE with its space kept
     * otherwise.
     */
    private fun emptyList() {
        if (switchClientSelection?.isChecked == true) {
            view!!.findViewById<AppCompatTextView>(R.id.charter_lbl_empty_list).apply {
                visibility = when (charterListAdapter.itemCount) {
                    0 -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.charter_lbl_empty_list).apply {
                visibility = when (secondaryAdapter.itemCount) {
                    0 -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
        }
    }

    /**
     * Both adapters' click handlers end here; the dialog is shown through the child fragment
     * manager, tagged with its simple class name.
     */
    internal fun openBilletDetails(charter: Charter) {
        BilletDetailsDialog(charter)
            .show(childFragmentManager.beginTransaction(), BilletDetailsDialog::class.java.simpleName)
    }

    /**
     * Reading informationButton adds the button to the filter bar; when the activity has no filter
     * bar it stays null and no listener is set.
     */
    private fun onInformationClicked() {
        informationButton?.setButtonClickListener {
            context?.let { CharterInformationDialog(it).show() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInformationClicked()
        // If charterListAdapter is first read here, unfilteredClientList is still empty because
        // the load job below has not run, so unless the switch is checked its
        // isUniqueClientSelected is fixed at false (0 distinct names).
        view.findViewById<RecyclerView>(R.id.charter_list)?.adapter = charterListAdapter
        view.findViewById<RecyclerView>(R.id.charter_list)?.layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.charter_list)?.setCacheItemViewDefault()
        view.findViewById<RecyclerView>(R.id.charter_list)?.setDividerItemDecoration()

        // Keeps the header in step with the topmost row. charterListAdapter is tried first at the
        // first completely visible position, or 0 without a LinearLayoutManager; when that index
        // is out of range, as when the grouped view is showing and charterListAdapter was cleared,
        // secondaryAdapter's first visible client is used, and if that fails too the header is
        // left unchanged.
        view.findViewById<RecyclerView>(R.id.charter_list)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        charterListAdapter.items[
                                view.findViewById<RecyclerView>(
                                    R.id.charter_list
                                )?.layoutManager.let {
                                    (it as? LinearLayoutManager)
                                }.let {
                                    it?.findFirstCompletelyVisibleItemPosition()
                                } ?: 0
                        ].apply {
                            // Inside apply the receiver is the charter, so clientId is the
                            // charter's own id; a charter whose client is not in the loaded list
                            // gives setListHeader a null client.
                            setListHeader(unfilteredClientList.find { client -> client.clientId == clientId })
                        }
                    } catch (ex: IndexOutOfBoundsException) {
                        try {
                            secondaryAdapter.items[
                                    view.findViewById<RecyclerView>(
                                        R.id.charter_list
                                    )?.layoutManager.let {
                                        (it as? LinearLayoutManager)
                                    }?.findFirstVisibleItemPosition() ?: 0].let {
                                setListHeader(it)
                                listHeader.subtitle = it.cnpj.applyCnpjMask()
                            }
                        } catch (ex: IndexOutOfBoundsException) {}
                    }
                }
            }
        )

        // Data is loaded off the main thread and the spinner added only afterwards, so spinner
        // callbacks reach filterCharterList once both lists are filled. Charters are loaded from
        // the presenter even when externalCharterList exists, but then the external list is the
        // one kept.
        addToPoolJobList(
            lifecycleScope.launch(Dispatchers.IO) {
                val charterList = presenter.loadChartersAsync()
                unfilteredCharterList.clear()
                unfilteredCharterList.addAll(externalCharterList ?: charterList)
                val clientList = presenter.loadClientListAsync()
                unfilteredClientList.clear()
                unfilteredClientList.addAll(clientList)
                withContext(DispatcherCompensation.mainDispatcher) {
                    // When the activity provides no filter bar, the FilterBar in this fragment's
                    // layout is used; under MainActivity the layout's toolbar is also made the
                    // support action bar and shown.
                    val filterBar = activity?.filterBar ?: run {
                        val filterBar =
                            view.findViewById<FilterBar>(R.id.financialFragmentFilterBar)
                        (activity as? MainActivity)?.setSupportActionBar(view.findViewById(R.id.toolbar))
                        view.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
                        filterBar
                    }

                    filterBar.visibility = View.VISIBLE

                    // The spinner lists this array and reports selections to this fragment, which
                    // is what first fills the list; the load job never calls filterCharterList
                    // itself.
                    val filterList = resources.getStringArray(R.array.charter_filters)
                    val spinner = filterBar.addSpinnerFilter(
                        filterList.toList(),
                        this@FinancialFragment
                    )
                    spinner?.setMarginTop(activity, 5)
                }
            }
        )
    }

    /**
     * Reading listHeader creates and attaches it if needed. The title is set only while a context
     * exists, with a null client passing null id and name to the format; the subtitle is always
     * written and is null when the client or its cnpj is null.
     */
    internal fun setListHeader(client: Client?) {
        context?.let {
            listHeader.title =
                it.getString(R.string.charter_client_name_and_cod_value, client?.clientId, client?.businessName)
        }
        listHeader.apply {
            subtitle = client?.cnpj?.applyCnpjMask()
        }
    }
}
