/*
 * Shows a dialog that lists opportunities taken from the navigation arguments and takes the user
 * from a chosen one to a product catalog. resetDialog fills the shared recycler with the filtered
 * list through the available-opportunity adapter. A click goes through changeAdapter, which either
 * swaps that same recycler to the synergy adapter, listing catalog providers, or loads the item's
 * products. Product loads from either adapter end in redirectToCatalogProduct, which navigates
 * with the products and their distinct group ids. When opened from the special fragment, the
 * header buttons are hidden and synergy clicks open a brands modal instead of swapping in place.
 * The binding is only valid between onCreateView and onDestroyView.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.SkipSaveMenuActivityStateEvent
import com.weltalix.prinomex.databinding.OpportunityAvailableDialogLayoutBinding
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.blockingLoadingOnMainThread
import com.weltalix.prinomex.framework.extensions.removeAllDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMargins
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter.OpportunityAvailableRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter.OpportunitySynergyRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragmentDirections
import com.weltalix.prinomex.framework.utils.OpportunityProductsUtil
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class OpportunityAvailableDialog : AppCompatDialogFragment() {

    private var _binding: OpportunityAvailableDialogLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so coroutine code that can
     * outlive the view must use _binding instead.
     */
    internal val binding get() = _binding!!

    /**
     * Holds the current list load; resetDialog cancels an active one before starting another, so
     * repeated back presses don't run two fills of the same adapter.
     */
    var loadOpportunitiesJob: Job? = null

    /**
     * Resolved straight from Koin's root scope rather than through the fragment's inject helper.
     */
    internal val presentation: OpportunityAvailableDialogPresenter by KoinJavaComponent.getKoin()._scopeRegistry.rootScope.inject()

    internal val globalValueUtils: GlobalValueUtils by inject()
    /**
     * The fragment's context is passed as a Koin parameter when the property is first read, so
     * this must not be touched before the fragment is attached.
     */
    internal val viewUtils: ViewUtils by inject { parametersOf(context) }

    internal val eventBus: EventBus = EventBus.getDefault()

    /**
     * Read lazily from the arguments bundle; requireArguments throws if the dialog was opened
     * without arguments.
     */
    internal val opportunityList by lazy {
        OpportunityAvailableDialogArgs.fromBundle(requireArguments()).opportunityList
    }


    /**
     * Unlike the other argument properties, this one yields null instead of throwing when there
     * are no arguments.
     */
    internal val opportunitySynergy by lazy {
        if(arguments != null) {
            OpportunityAvailableDialogArgs.fromBundle(requireArguments()).opportunitySynergy
        } else {
            null
        }
    }

    internal val fromSpecialFragment by lazy {
        OpportunityAvailableDialogArgs.fromBundle(requireArguments()).fromSpecialFragment
    }

    private val showBrands by lazy {
        OpportunityAvailableDialogArgs.fromBundle(requireArguments()).showBrands
    }

    internal val opportunityAvailableRecyclerAdapter: OpportunityAvailableRecyclerAdapter by lazy {
        // Item clicks are routed through changeAdapter, and a SkipSaveMenuActivityStateEvent is
        // posted on the default EventBus.
        OpportunityAvailableRecyclerAdapter(
            onClickItem = {
                changeAdapter(it)
                eventBus.post(SkipSaveMenuActivityStateEvent())
            },
            presentation = presentation,
            globalValueUtils = globalValueUtils,
            context = requireActivity(),
            viewUtils = viewUtils
        )
    }

    internal val opportunitySynergyRecyclerAdapter: OpportunitySynergyRecyclerAdapter by lazy {
        OpportunitySynergyRecyclerAdapter (
            onClickOpportunity = { opportunity, catalogProvider ->
                lifecycleScope.launch (
                    Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
                ) {
                    // Loads the products for the chosen provider on IO; redirectToCatalogProduct
                    // moves back to the UI thread itself before navigating.
                    val productList = presentation
                        .execute(opportunity, catalogProvider)
                    redirectToCatalogProduct(opportunity, productList.toTypedArray())
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OpportunityAvailableDialogLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set, which is why it sits in onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Embedded mode: header and both buttons are hidden, the list stops nested scrolling, and
        // the group's margins are zeroed.
        if(fromSpecialFragment){
            binding.titleTextOpportunity.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE
            binding.groupRecyclerOpportunity.apply {
                binding.opportunityListRecycler.isNestedScrollingEnabled = false
                setMargins(0, 0, 0, 0)
            }
        }

        // The list load always starts first; a synergy argument then replaces the list content
        // with that synergy's providers.
        resetDialog()

        opportunitySynergy?.let {
            onClickSynergy(it)
        }
        // With showBrands set, the synergy argument also goes through changeAdapter, so a
        // synergy-type item reaches onClickSynergy through this call as well as the one above.
        opportunitySynergy.let { opportunity ->
            if(showBrands && opportunity != null){
                changeAdapter(opportunity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Items whose actions string equals the Synergy type open the provider list; every other item
     * loads products directly.
     */
    internal fun changeAdapter(item: Opportunity){
        if(item.actions == OpportunityActionsName.Synergy.type) onClickSynergy(item)
        else onClickOpportunity(item)
    }

    internal suspend fun getOpportunityByItemId(opportunityItemId: String): List<OpportunityItem> = presentation.getOpportunityItemById(opportunityItemId)

    private fun onClickSynergy(item: Opportunity) {
        // In the special fragment the brands modal is opened with the same opportunity list and
        // showBrands = true; navigate throws IllegalArgumentException when the action isn't valid
        // from the current destination, and that is only printed.
        if(fromSpecialFragment){
            try {
                findNavController()
                    .navigate(
                        SpecialFragmentDirections
                            .actionSpecialFragmentToOpportunityBrandsModal(
                                opportunityList = opportunityList,
                                opportunitySynergy = item,
                                showBrands = true
                            )
                    )
            }catch (error: IllegalArgumentException){
                error.printStackTrace()
            }
        }else {
            with(binding) {
                // Progress stays visible and the list hidden until the providers arrive on the
                // main thread.
                progressBarOpportunity.visibility = View.VISIBLE
                opportunityListRecycler.visibility = View.GONE
            }

            lifecycleScope.launch(
                Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                val catalogProvider = presentation.getProductCatalogProvider(item)
                withContext(Dispatchers.Main) {
                    opportunitySynergyRecyclerAdapter.addAll(catalogProvider.toList())

                    binding.titleTextOpportunity.text =
                        (getString(R.string.text_catalog_provider))
                    binding.progressBarOpportunity.visibility = View.GONE
                    binding.opportunityListRecycler.visibility = View.VISIBLE
                    binding.opportunityListRecycler.adapter = opportunitySynergyRecyclerAdapter
                    // A divider is added on every synergy open; resetDialog removes all of them
                    // when going back to the opportunity list.
                    binding.opportunityListRecycler.addItemDecoration(
                        DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                        )
                    )

                    // The back button only appears when the dialog wasn't opened for a specific
                    // synergy, giving the user a way back to the full list through resetDialog.
                    if (opportunitySynergy == null  && !fromSpecialFragment) {
                        binding.backButton.visibility = View.VISIBLE
                    }
                    withContext(Dispatchers.IO){
                        // Fetched once on IO and compared against every goal of the synergy's
                        // items below.
                        val currentSoldSynergyCount = presentation.getCurrentCountOfSoldSynergyBrands()

                        // Shows how many brands are still missing to reach each synergy goal
                        presentation.getOpportunityItemById(item.opportunityId).forEach {
                            withContext(Dispatchers.Main){
                                // For goal 5 with 3 brands sold, the plural is picked for quantity
                                // 2 and formatted with 2 and 5; once sales reach the goal the
                                // subtitle is hidden. Each item overwrites the subtitle, so the
                                // last item decides what is shown.
                                if(currentSoldSynergyCount < it.goal.toInt()){
                                    binding.subtitleTextOpportunity.text = binding.root.resources.getQuantityString(
                                        R.plurals.plural_sinergia_goal_title,
                                        it.goal.toInt() - currentSoldSynergyCount,
                                        it.goal.toInt() - currentSoldSynergyCount,
                                        it.goal.toInt()
                                    )

                                    binding.subtitleTextOpportunity.visibility = View.VISIBLE
                                } else {
                                    binding.subtitleTextOpportunity.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onClickOpportunity(item: Opportunity) {
        // The busy overlay is raised over the list while the products load.
        binding.busyView.visibility = View.VISIBLE
        binding.busyView.apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        // Runs in a standalone Main scope instead of lifecycleScope, so it isn't cancelled with
        // the view; that is why the catch block reads _binding with safe calls.
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            (activity as? MenuActivity)?.blockingLoadingOnMainThread(
                block = true
            )

            // On failure the overlay is hidden and the error rethrown to the scope's exception
            // handler; the finally always releases MenuActivity's blocking loader, success or not.
            val productList = try {
                presentation.execute(item)
            } catch (error: Exception) {
                _binding?.busyView?.visibility = View.GONE
                throw error
            } finally {
                (activity as? MenuActivity)?.blockingLoadingOnMainThread(
                    block = false
                )
            }

            // On success the overlay stays up while navigation leaves the dialog.
            redirectToCatalogProduct(item, productList.toTypedArray())
        }
    }

    internal fun resetDialog() {
        // The busy overlay covers the dialog until the coroutine below finishes filling the list.
        binding.busyView.visibility = View.VISIBLE
        loadOpportunitiesJob?.takeIf { it.isActive }?.cancel()
        // launchWhenCreated suspends the body while the lifecycle is below CREATED instead of
        // running it.
        loadOpportunitiesJob = lifecycleScope.launchWhenCreated {
            with(binding) {
                titleTextOpportunity.text =
                    getString(R.string.title_text_opportunity_alert)
                progressBarOpportunity.visibility = View.VISIBLE

                // Restores the opportunity adapter and drops the dividers that the synergy view
                // adds, since both views share this recycler.
                opportunityListRecycler.layoutManager = LinearLayoutManager(requireContext())
                opportunityListRecycler.adapter = opportunityAvailableRecyclerAdapter
                opportunityListRecycler.removeAllDividerItemDecoration()

                LoggerUtil.printlnInDebug("--- OpportunityAvailableDialog -- - getting opportunities list details... ")
                // A null opportunity list becomes an empty one before filtering by the current
                // client id.
                opportunityAvailableRecyclerAdapter.addAll(
                    OpportunityProductsUtil.getLackOpportunity(
                        opportunityList?.toList() ?: emptyList(),
                        globalValueUtils.clientId
                    )
                )
                LoggerUtil.printlnInDebug("--- OpportunityAvailableDialog -- - opportunities list done. ")

                progressBarOpportunity.visibility = View.GONE

                closeButton.setOnClickListener {
                    dialog?.dismiss()
                }
                backButton.visibility = View.GONE
                // Going back simply rebuilds the list from the original arguments.
                backButton.setOnClickListener {
                    resetDialog()
                }
                binding.busyView.visibility = View.GONE
                binding.mainView.bringToFront()
            }
        }

        // A job cancelled by a later resetDialog completes with a CancellationException, which is
        // logged here too.
        loadOpportunitiesJob?.invokeOnCompletion {
            it?.let { SafeCrashlytics.logExceptionWhenNotNull(it) }
        }
    }

    internal fun redirectToCatalogProduct(
        opportunity: Opportunity,
        productList: Array<Product>? = null
    ) {
        // Callers invoke this from IO coroutines, so navigation is moved to the UI thread first.
        runOnUiThread {
            try {
                findNavController().navigate(
                    OpportunityAvailableDialogDirections
                        .actionOpportunityDialogToCatalogGroupListFragment(
                            groupIdList = productList?.map { it.groupId }?.distinct()?.toTypedArray(),
                            opportunity = opportunity,
                            productList = productList,
                            backToSpecial = fromSpecialFragment
                        )
                )
            } catch (error: IllegalStateException) {
                // Thrown by findNavController when the fragment is no longer attached to a
                // navigation host; it is only printed.
                error.printStackTrace()
            } catch (error: IllegalArgumentException) {
                error.printStackTrace()
            }
        }
    }
}
