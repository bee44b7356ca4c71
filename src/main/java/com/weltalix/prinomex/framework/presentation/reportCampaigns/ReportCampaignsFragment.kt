/*
 * Shows campaign report entries for clients and lets the user narrow them with a spinner filter
 * and a search box. Loading runs on an IO coroutine: clients are fetched, turned into presentation
 * objects and then into campaign report entries. It then switches to Main to fill the adapter and,
 * only when entries exist, adds the search view and spinner to the filter bar. Both listeners
 * store their value in searchString or selectedFilter and call renderList, which rebuilds the
 * adapter from reportsPresentation, so it needs initData to have assigned that list first.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.databinding.ReportCampaignsFragmentLayoutBinding
import com.weltalix.prinomex.framework.extensions.convertDpToPx
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.reportCampaigns.adapter.ReportCampaignsAdapter
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.CampaignFilters
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ReportCampaignsFragment : BaseFragment(), SearchView.OnQueryTextListener,
        AdapterView.OnItemSelectedListener {
    private lateinit var binding: ReportCampaignsFragmentLayoutBinding
    /**
     * getOrCreateScope returns the already existing Koin scope with this id if there is one, so
     * fragment instances created while that scope lives get the same presenter.
     */
    private val scopeForReportCampaignsPresenter = KoinJavaComponent.getKoin().getOrCreateScope(
        "ReportCampaignsPresenter"
        , named("ReportCampaignsPresenter")
    )
    private lateinit var searchView: SearchView
    private val presenter: ReportCampaignsPresenter = scopeForReportCampaignsPresenter.get()
    private lateinit var reportsPresentation: List<ReportCampaignsPresentation>

    val adapter: ReportCampaignsAdapter by lazy { ReportCampaignsAdapter() }

    /**
     * Evaluated once on first access; a fragment created without arguments counts as not launched
     * from the client selection list.
     */
    private val launchedFromClientSelectionList by lazy {
        if (arguments != null) {
            requireArguments().let { ReportCampaignsFragmentArgs.fromBundle(it).launchedFromClientSelectionList }
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        resetFilters(true)
        (activity as? MenuActivity)?.filterBar?.hideFilterBarContainer()
        binding = ReportCampaignsFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading runs off the main thread, and initData moves back to Main itself for every view
        // change; setupInterface below runs right away without waiting for the data.
        CoroutineScope(Dispatchers.IO).launch {
            initData()
        }
        setupInterface()
    }

    fun setRecyclerViewArgs() {
        binding.reportRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.reportRecyclerView.adapter = adapter
    }

    /**
     * requireContext throws IllegalStateException when the fragment is no longer attached, and the
     * catch turns that into a printed stack trace so loading just stops.
     */
    suspend fun initData() {
        try {
            presenter.setContext(requireContext())
            reportsPresentation = loadData()

            withContext(Dispatchers.Main) {
                if (reportsPresentation.isNotEmpty()) {
                    adapter.addAll(reportsPresentation)
                    binding.reportRecyclerView.visibility = View.VISIBLE
                    binding.gettingPrepared.visibility = View.GONE
                    binding.nothingToShow.visibility = View.GONE

                    searchView = binding.filterBar.addSearchView(this@ReportCampaignsFragment)
                    searchView.setBackgroundColor(Color.WHITE)

                    // The add order matters because onItemSelected looks up filters by spinner
                    // position: 0 is All, 1 Synergy, 2 Cob, and so on.
                    filters.add(CampaignFilters.All.filter)
                    filters.add(CampaignFilters.Synergy.filter)
                    filters.add(CampaignFilters.Cob.filter)
                    filters.add(CampaignFilters.SynergyCompleted.filter)
                    filters.add(CampaignFilters.CobCompleted.filter)
                    filters.add(CampaignFilters.SynergyNotCompleted.filter)
                    filters.add(CampaignFilters.CobNotCompleted.filter)
                    binding.filterBar.addSpinnerFilter(filters, this@ReportCampaignsFragment)
                } else {
                    binding.reportRecyclerView.visibility = View.GONE
                    binding.gettingPrepared.visibility = View.GONE
                    binding.nothingToShow.visibility = View.VISIBLE
                }
                // The adapter is attached in both branches, so the list is set up even when the
                // nothing-to-show state is displayed.
                setRecyclerViewArgs()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun setupInterface() {
        // When opened from elsewhere, the 65dp bottom margin keeps content clear of whatever sits
        // at the bottom; when opened from the client selection list, the toolbar is shown instead.
        if (!launchedFromClientSelectionList) {
            (binding.main.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0, 0, 0, requireContext().convertDpToPx(65)
            )
        } else {
            binding.toolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Null results from the presentation conversion are dropped before report entries are built.
     */
    suspend fun loadData(): List<ReportCampaignsPresentation> {
        val clientsFromDatabase = presenter.loadClientListAsync()

        val clientsPresentation = presenter.loadClientPresentation(clientsFromDatabase)

        return presenter.loadClientReportCampaignsPresentation(clientsPresentation.filterNotNull())
    }

    private var searchString: String = ""
    private var selectedFilter: String = CampaignFilters.All.filter
    val filters: MutableList<String> = mutableListOf()

    /**
     * Rebuilds the list from scratch by applying the category filter first and the search second.
     * For example, with CobCompleted selected and search "ab", it keeps entries whose Cob part is
     * visible and completed and whose business name, fantasy name or client id contains "ab" in
     * any case.
     */
    private fun renderList() {
        binding.nothingFound.visibility = View.GONE

        adapter.clear()

        val filteredList = mutableListOf<ReportCampaignsPresentation>()

        // If this check fails, filteredList stays empty and so does the adapter.
        if (selectedFilter.isNotNullOrNotEmptyOrNotBlank()) {
            filteredList.addAll(
                when (selectedFilter) {
                    CampaignFilters.Cob.filter -> {
                        reportsPresentation.filter { it.cobVisibility == View.VISIBLE }
                    }
                    CampaignFilters.Synergy.filter -> {
                        reportsPresentation.filter { it.synergyVisibility == View.VISIBLE }
                    }
                    CampaignFilters.CobCompleted.filter -> {
                        reportsPresentation.filter {
                            it.cobVisibility == View.VISIBLE && it.hasCobCompleted
                        }
                    }
                    CampaignFilters.SynergyCompleted.filter -> {
                        reportsPresentation.filter {
                            it.synergyVisibility == View.VISIBLE && it.hasSynergyCompleted
                        }
                    }
                    CampaignFilters.CobNotCompleted.filter -> {
                        reportsPresentation.filter {
                            it.cobVisibility == View.VISIBLE && it.hasCobCompleted.not()
                        }
                    }
                    CampaignFilters.SynergyNotCompleted.filter -> {
                        reportsPresentation.filter {
                            it.synergyVisibility == View.VISIBLE && it.hasSynergyCompleted.not()
                        }
                    }
                    // Both All and any unrecognized filter string keep the full list.
                    CampaignFilters.All.filter -> {
                        reportsPresentation
                    }
                    else -> reportsPresentation
                }
            )
        }

        // The true argument makes each contains match ignore case.
        if (searchString.isNotNullOrNotEmptyOrNotBlank()) {
            adapter.addAll(
                filteredList.filter {
                    it.clientPresentation.clientData.client.businessName.contains(
                        searchString,
                        true
                    )
                            || it.clientPresentation.clientData.client.fantasyName.contains(
                        searchString,
                        true
                    )
                            || it.clientPresentation.clientData.client.clientId.contains(
                        searchString,
                        true
                    )
                }
            )
        } else adapter.addAll(filteredList)

        // Shown only when the filter and search together leave no rows; it was hidden at the start
        // of the method.
        if (adapter.itemCount == 0) binding.nothingFound.visibility = View.VISIBLE

        // A full refresh follows the clear and re-add, since items are not tracked individually.
        adapter.notifyDataSetChanged()
    }

    /**
     * Submitting does nothing extra because the list is already filtered on every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query is treated as empty, which shows every entry that passes the current
        // filter.
        searchString = newText ?: ""
        renderList()
        return true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position maps straight into filters, so it depends on the order used in initData.
        selectedFilter = filters[position]
        renderList()
    }

    /**
     * Falls back to showing everything when the spinner loses its selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedFilter = CampaignFilters.All.filter
        renderList()
    }
}
