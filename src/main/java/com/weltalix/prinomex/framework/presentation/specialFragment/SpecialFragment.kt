/*
 * Shows the customer's calculated specials in a list and, next to them, any available
 * opportunities in an embedded dialog fragment, switching which list, message, refresh indicator
 * and detail panels are visible. onViewCreated builds the adapter and attaches it, then runs
 * initData on the main thread. initData calls loadData, which fetches specials through the scoped
 * presenter and fills the adapter, and then loadOpportunities, which fetches opportunities and
 * embeds the dialog. EventBus events either rerun initData or show the refresh indicator. A
 * "specialPersistence" argument opens that special's bottom sheet once.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.AvailableCampaignsChangeEvent
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SpecialRefreshEvent
import com.weltalix.prinomex.business.events.SpecialStartRefreshEvent
import com.weltalix.prinomex.data.extensions.clear
import com.weltalix.prinomex.databinding.SpecialFragmentLayoutBinding
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.presentation.adapter.SpecialFragmentRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.ExternalMenuFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.OpportunityAvailableDialog
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class SpecialFragment : ExternalMenuFragment(), SpecialFragmentViewHolderClickHandlers {

    /**
     * Koin returns the existing scope for the id "SpecialFragment" if one exists, so every
     * instance of this fragment resolves the presenter from the same scope.
     */
    private val scopeForSpecialFragment: Scope =
        getKoin().getOrCreateScope("SpecialFragment", named("SpecialFragment"))
    private val presenter: SpecialFragmentPresenter =
        scopeForSpecialFragment.get(SpecialFragmentPresenter::class)

    private val checkIfAnOpportunityIsAvailableUseCase by inject<CheckIfAnOpportunityIsAvailableUseCase>()

    private val specialUseCase by inject<SpecialUseCase>()

    /**
     * Inflated lazily with the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView; the same binding root is returned every time onCreateView runs.
     */
    private val binding by lazy {
        SpecialFragmentLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onViewCreated; loadData and addListInRecyclerView read it, so initData must not
     * run before that assignment.
     */
    private lateinit var adapter: SpecialFragmentRecyclerAdapter

    /**
     * Holds the latest presenter result; whether it is empty drives the visibility choices in
     * loadData and initData.
     */
    private var calculatedSpecials: List<SpecialPersistence> = emptyList()



    /**
     * Attaches the adapter and layout manager only when the RecyclerView does not already hold
     * the current adapter, so a RecyclerView that already has it is left untouched.
     */
    private fun setRecyclerViewArgs() {
        with(binding.specialList) {
            if (adapter !== this@SpecialFragment.adapter) {
                adapter = this@SpecialFragment.adapter
                layoutManager = LinearLayoutManager(this@SpecialFragment.context)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? MenuActivity)?.filterBar?.hideFilterBarContainer()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SpecialFragmentRecyclerAdapter(this, context, specialUseCase)
        setRecyclerViewArgs()
        // The coroutine switches straight to Main, so initData and showSpecialDetails run on the
        // main thread and may touch views.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                initData()
                // The special in the arguments is opened with full details shown automatically,
                // then removed so that a later onViewCreated does not open it again.
                if (arguments?.get("specialPersistence") != null) {
                    val specialPersistence=arguments?.get("specialPersistence") as SpecialPersistence
                    showSpecialDetails( specialPersistence.specialId,true)
                    arguments?.remove("specialPersistence")
                }
            }
        }
    }



    private fun clearCalculatedSpecialList() {
        calculatedSpecials.clear()
    }

    /**
     * ASYNC delivers the event on a background thread, so each branch launches on Dispatchers.Main
     * before touching views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is AvailableCampaignsChangeEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    initData()
                }
            }
            is SpecialRefreshEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // The indicator is hidden first; loadData shows it again if specialUseCase
                    // still reports busy.
                    binding.specialRefreshingState.visibility = View.INVISIBLE
                    initData()
                }
            }
            is SpecialStartRefreshEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.specialRefreshingState.visibility = View.VISIBLE
                    // Raises the indicator above its sibling views so it is drawn on top of them.
                    binding.specialRefreshingState.bringToFront()
                }
            }
        }
    }


    /**
     * Order matters: the final check reads opportunityDetails visibility, which loadOpportunities
     * sets. With no specials and no opportunities, specialDetails becomes VISIBLE; with no
     * specials but some opportunities, it becomes GONE. When specials exist, neither branch runs
     * and specialDetails keeps its previous visibility.
     */
    private suspend fun initData() {
            loadData()
            loadOpportunities()

            if (calculatedSpecials.isEmpty() && binding.opportunityDetails.visibility == View.VISIBLE) {
                binding.specialDetails.visibility = View.GONE
            } else if (calculatedSpecials.isEmpty() && binding.opportunityDetails.visibility != View.VISIBLE) {
                binding.specialDetails.visibility = View.VISIBLE
            }
    }

    private suspend fun loadOpportunities() {
        val opportunityList = getValidOpportunities()
        // An empty list hides both opportunity views and leaves notAvailable as loadData set it.
        if (opportunityList.isEmpty()) {
            binding.opportunityDetails.visibility = View.GONE
            binding.opportunityFragmentContainer.visibility = View.GONE
        } else {
            val bundle = Bundle()
            bundle.putParcelableArray("opportunityList", opportunityList.toTypedArray())
            bundle.putBoolean("fromSpecialFragment", true)

            val opportunityDialog = OpportunityAvailableDialog().apply {
                arguments=bundle
            }

            // replace swaps out any dialog added by an earlier initData, so the container holds
            // one at a time; commitAllowingStateLoss avoids the exception a plain commit throws
            // after state is saved.
            childFragmentManager.beginTransaction()
                .replace(
                    binding.opportunityFragmentContainer.id,
                    opportunityDialog
                 ).commitAllowingStateLoss()


            binding.opportunityDetails.visibility = View.VISIBLE
            // When opportunities are shown, the "not available" view is hidden even if the
            // specials list is empty.
            binding.notAvailable.visibility = View.GONE
        }
    }

    private suspend fun loadData() {
            clearCalculatedSpecialList()
            calculatedSpecials = presenter.getCalculatedVisibleSpecialsByCustomerId()
            addListInRecyclerView(calculatedSpecials)

            // While the use case is busy, the list and message visibility are left unchanged and
            // the refresh indicator is shown instead.
            if (!specialUseCase.isBusy()){
                if (calculatedSpecials.isNotEmpty()){
                    binding.specialList.visibility = View.VISIBLE
                    binding.notAvailable.visibility = View.GONE
                }
                else{
                    binding.specialList.visibility = View.GONE
                    binding.notAvailable.visibility = View.VISIBLE
                }
            }
            else{
                binding.specialRefreshingState.visibility = View.VISIBLE
            }

            LoggerUtil.printlnInDebug("--- SpecialFragment -- INIT (${calculatedSpecials.size} specials)")
    }

    /**
     * Uses a non-safe cast, so the host must be a BaseActivity or a ClassCastException is thrown.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).supportActionBar?.customView?.findViewById<TextView>(
            R.id.title
        )?.text = context?.getString(R.string.bottom_navigation_menu_special)
    }




    override fun createCrumb(): Crumb = Crumb(requireContext()).apply {
        label = context.getString(R.string.bottom_navigation_menu_special)
        setOnClickListener {
            try {
                // Pops back to the specialFragment destination without removing it; filters are
                // reset only when something was actually popped.
                val popped = findNavController().popBackStack(R.id.specialFragment, false)
                if (popped) {
                    resetFilters(false)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the adapter before adding, so its content is replaced rather than appended.
     */
    private fun addListInRecyclerView(specialPersistence: List<SpecialPersistence>) {
        adapter.clear()
        adapter.addAll(specialPersistence)
    }

    override fun onSpecialClick(specialId: String, itemPosition: Int) {
        showSpecialDetails(specialId)
    }

    /**
     * List clicks pass autoShowFullDetails as false; only the argument path in onViewCreated
     * passes true.
     */
    fun showSpecialDetails(specialId: String, autoShowFullDetails: Boolean= false) {
        SpecialDetailsBottomSheetFragment.newInstance().apply {
            arguments=Bundle().apply {
                putBoolean("autoShowFullDetails", autoShowFullDetails)
                putString("specialId", specialId)
            }
            show(
                parentFragmentManager,
                "special_details_fragment"
            )
        }
    }

    /**
     * Queries by the subsidiary id and client id from globalValueUtils.
     */
    private suspend fun getValidOpportunities(): List<Opportunity> {
           return checkIfAnOpportunityIsAvailableUseCase.execute(
                    globalValueUtils.safeSubsidiaryId,
                    globalValueUtils.clientId
                )
    }

}
