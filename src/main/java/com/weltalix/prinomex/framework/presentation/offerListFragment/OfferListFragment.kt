/*
 * Shows the offers passed in the navigation arguments as a list, with an auto-advancing banner
 * pager above it, and plugs a filter spinner and a search view into the activity's filter bar.
 * Spinner choices and swipe-to-refresh reload data through a background coroutine, while search
 * text filters unfilteredOfferList in memory and hands the result to addListInRecyclerView.
 * Tapping an offer stores the scroll position and offer id in InstanceStatePersister before
 * navigating to an offer or catalog screen. Text-change search stays disabled until a filter load
 * finishes and is disabled again in onPause, and the banner loop is a Runnable that reposts itself
 * on the main-looper handler.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.hideSearchView
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.listener.ClearFocusAndHideKeyBoardOnTouchListener
import com.weltalix.prinomex.framework.listener.OfferBannerItemClickListener
import com.weltalix.prinomex.framework.presentation.adapter.OfferBannerPagerAdapter
import com.weltalix.prinomex.framework.presentation.adapter.OfferListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.imageViewerOfferDialog.ImageViewerOfferDialog
import com.weltalix.prinomex.framework.presentation.offerMoreInformationDialog.OfferMoreInformationDialog
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.sealedClasses.OfferType
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class OfferListFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Assigned in onViewCreated, so initOfferBanner and updateBannerPosition must not run before
     * the view is created.
     */
    private lateinit var offerBannerPagerAdapter: OfferBannerPagerAdapter
    /**
     * Stays null until createFindOffersRunnable runs at the end of onViewCreated; until then
     * onQueryTextChange schedules nothing.
     */
    private var runnable: Runnable? = null
    /**
     * Set to true when any filter-load job completes, successfully or not, and set to false in
     * onPause; onQueryTextChange does nothing while it is false.
     */
    internal var isCanExecuteOnQueryTextChange: Boolean = false
    /**
     * getOrCreateScope reuses an open scope with the same id, so the presenter below comes from
     * that shared scope until onDestroyView closes it.
     */
    private val scopeForOfferListFragment = getKoin().getOrCreateScope(
        "OfferListFragment",
        named("OfferListFragment")
    )
    internal val presenter: OfferFragmentPresenter =
        scopeForOfferListFragment.get()

    internal val offersInOrderList = arrayListOf<OfferInOrder>()

    /**
     * Bound to the main looper, so the search runnable and banner ticks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * updateBannerPosition reposts this task every time, which makes a 4-second autoplay loop that
     * only stops when removeCallbacks is called.
     */
    private val handlerTask = Runnable { updateBannerPosition(RIGHT) }

    /**
     * Created lazily and kept across view recreation; the callbacks are row tap (allowed only when
     * selling is enabled), more-information dialog and image viewer.
     */
    private val adapter: OfferListRecyclerAdapter by lazy {
        OfferListRecyclerAdapter(
            { offer ->
                if (LoggedUser.sellingEnabled) chainForAnyOfferFragment(offer)
                else viewUtils.showMessage(
                    R.string.resource_forbidden_msg,
                    R.string.generic_alert_title
                )
            },
            { offer ->
                viewUtils.getSafeClickListener {
                    OfferMoreInformationDialog(requireContext(), offer).show()
                }
            },
            { offer ->
                viewUtils.getSafeClickListener {
                    context?.let { ImageViewerOfferDialog(it, lifecycleScope, offer) }
                }
            }, lifecycleScope
        )
    }

    /**
     * Holds an OfferType type string, except for the almost-there and activated filters, which use
     * the localized label itself as the key.
     */
    private var selectedFilter = OfferType.All.type
    /**
     * Shared by both query callbacks and the debounced runnable, which reads it when it fires, so
     * the latest typed text is the one searched.
     */
    private var currentSearchValue = ""
    /**
     * Refilled from the navigation arguments in every onCreateView; it is the source for all
     * in-memory searches.
     */
    internal val unfilteredOfferList = arrayListOf<OfferDescriptionPresentation>()

    internal val savedState: Bundle by lazy(OfferListFragmentSavedStateProvider)

    internal val offerCategory: String by lazy {
        OfferListFragmentArgs.fromBundle(requireArguments()).offerCategory
    }

    /**
     * Each getter looks the view up on every access and yields null when there is no view, which
     * is why every use is null-safe.
     */
    private val offer_banner_view_pager get() = view?.findViewById<ViewPager>(R.id.offer_banner_view_pager)
    private val indicator get() = view?.findViewById<TabLayout>(R.id.indicator)
    private val recycler_view get() = view?.findViewById<RecyclerView>(R.id.recycler_view)
    private val swipeRefreshLayout get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    private val arrow_right get() = view?.findViewById<View>(R.id.arrow_right)
    private val arrow_left get() = view?.findViewById<View>(R.id.arrow_left)
    private val empty_list_msg get() = view?.findViewById<View>(R.id.empty_list_msg)

    /**
     * Values are added directly to the pager's currentItem, so each one is a one-page step.
     */
    companion object Directions {
        const val LEFT = -1
        const val RIGHT = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = requireArguments()
        val offerListFragmentArgs = OfferListFragmentArgs.fromBundle(bundle)
        // Clearing first stops a recreated view from doubling the list when the arguments are
        // added again.
        unfilteredOfferList.clear()
        unfilteredOfferList.addAll(offerListFragmentArgs.offerList)
        // With no container there is no view, so onViewCreated is not called.
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.offer_list_layout, it, false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on IO, and failures go to the shared handler instead of crashing.
        lifecycleScope.launch (IO + dumpsterExceptionHandler) {
            loadAllOffersInOrderCoroutine()
        }

        // Banner taps go straight to chainForAnyOfferFragment, which checks the selling permission
        // itself.
        offerBannerPagerAdapter =
            OfferBannerPagerAdapter(object : OfferBannerItemClickListener {
                override fun itemClicked(offer: Offer) {
                    chainForAnyOfferFragment(offer)
                }
            }).apply {
                offer_banner_view_pager?.adapter = this
            }
        indicator?.setupWithViewPager(offer_banner_view_pager)

        // RecyclerView rejects setHasStableIds once the adapter has observers, and this lazy
        // adapter outlives the view, so the flag is set only on the first pass.
        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true)
        }
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = adapter
        recycler_view?.setCacheItemViewDefault()
        recycler_view?.setDividerItemDecoration()

        // A pull-to-refresh reloads with whatever filter and category are currently selected.
        swipeRefreshLayout?.setOnRefreshListener {
            loadOffersFromFilter(selectedFilter, offerCategory)
        }

        activity?.let { act ->
            recycler_view?.setOnTouchListener(ClearFocusAndHideKeyBoardOnTouchListener(act))
        }

        val filterBar = activity?.filterBar
        // The spinner reports selections to onItemSelected, and the search view reports to the
        // onQueryText callbacks.
        filterBar?.addSpinnerFilter(resources.getStringArray(R.array.offer_filters).toList(), this@OfferListFragment)?.setMarginTop(activity, 5)
        filterBar?.addSearchView(this@OfferListFragment)
        // Must run before any typing, because onQueryTextChange only reschedules an existing
        // runnable.
        createFindOffersRunnable()
        arrow_right?.setOnClickListener(this)
        arrow_left?.setOnClickListener(this)
    }

    /**
     * Persists the first visible row, or 0 when there is no linear layout manager, under the state
     * class as key.
     */
    override fun saveInstanceState() {
        InstanceStatePersister.saveInstanceState(
            OfferListFragmentState::class.java, Bundle().apply {
                putSerializable(
                    "fragmentState", OfferListFragmentState(
                        (recycler_view?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                            ?: 0
                    )
                )
            }
        )
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // A subsidiary change only records a refreshing flag in savedState and persists it; no
        // reload starts here.
        if (event is SubsidiaryChangedEvent) {
            InstanceStatePersister.saveInstanceState(
                OfferListFragment::class.java.simpleName,
                savedState.apply { putBoolean("refreshing", true) }
            )
        }
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Any filter change clears the redirect flag before reloading.
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            }
        )
        // Maps the displayed label to a filter key; for example, the bonus label gives
        // OfferType.BonusAll.type, and a non-TextView or an unknown label falls back to All.
        selectedFilter = when ((view as? TextView)?.text) {
            getString(R.string.all_offers) -> OfferType.All.type
            getString(R.string.bonus_offers) -> OfferType.BonusAll.type
            getString(R.string.discount_offers_online) -> OfferType.DiscountOnline.type
            getString(R.string.discount_offers_volume) -> OfferType.DiscountVolume.type
            getString(R.string.almost_there_offers) -> getString(R.string.almost_there_offers)
            getString(R.string.activated_offers) -> getString(R.string.activated_offers)
            else -> OfferType.All.type
        }
        loadOffersFromFilter(selectedFilter, offerCategory)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Submitting filters at once with no minimum length; the description match ignores case, the
     * offerId match does not, so "abc" matches the description "ABC pack".
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        currentSearchValue = query ?: ""
        if (currentSearchValue.isNullOrEmptyOrBlank()) {
            addListInRecyclerView(unfilteredOfferList)
        } else {
            val filterList = unfilteredOfferList.filter {
                val description = it.offer.description
                description.contains(
                    currentSearchValue,
                    true
                ) || it.offer.offerId.contains(currentSearchValue)
            }
            addListInRecyclerView(filterList)
        }
        return true
    }


    /**
     * Blank text restores the full list, three or more characters start a debounced search, and
     * one or two characters leave the list unchanged; the return value tells the search view
     * whether the event was handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        currentSearchValue = newText ?: ""
        if (isCanExecuteOnQueryTextChange) {
            if (currentSearchValue.isNullOrEmptyOrBlank()) {
                addListInRecyclerView(unfilteredOfferList)
                return false
            } else if (currentSearchValue.length >= 3) {
                // Debounce: search only after the user stops typing for a second
                runnable?.let {
                    // Removing before reposting restarts the one-second timer on each keystroke;
                    // typing "mil" and then "milk" half a second later runs one search, one second
                    // after "milk".
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, 1000L)
                }
                return true
            }
        }
        return false
    }

    /**
     * Uses the same matching rules as onQueryTextSubmit, applied to whatever text is current when
     * the delay ends.
     */
    private fun createFindOffersRunnable() {
        runnable = Runnable {
            val filterList = unfilteredOfferList.filter {
                val description = it.offer.description
                description.contains(
                    currentSearchValue,
                    true
                ) || it.offer.offerId.contains(currentSearchValue)
            }
            addListInRecyclerView(filterList)
        }
    }

    /**
     * The job is registered with the base class pool, and its completion callback runs on success,
     * failure and cancellation alike.
     */
    private fun loadOffersFromFilter(filter: String, groupId: String): Job =
        lifecycleScope.launch(IO + dumpsterExceptionHandler) {
            loadOffersFromFilterCoroutine(filter, groupId)
        }.apply { addToPoolJobList(this) }.apply {
            invokeOnCompletion {
                isCanExecuteOnQueryTextChange = true
                // The cause is null on normal completion; any exception, cancellation included, is
                // passed to the error handler.
                it?.let(LoadOffersFromFilterErrorHandler(this@OfferListFragment))
            }
        }

    /**
     * Replaces the banner pages with only the offers flagged as banners, then starts autoplay four
     * seconds later.
     */
    internal fun initOfferBanner(offerList: List<OfferDescriptionPresentation>) {
        offerBannerPagerAdapter.clear()
        offerBannerPagerAdapter.addAll(offerList.filter { it.offer.isBanner }.map { it.offer })
        handler.postDelayed(handlerTask, 4_000)
    }

    /**
     * Wraps around at both ends: with 3 pages, RIGHT from page 2 goes to 0, LEFT from page 0 goes
     * to 2, and RIGHT from page 1 goes to 2. It reschedules the next tick whatever the direction.
     */
    private fun updateBannerPosition(buttonDirection: Int) {
        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
            // Wraps around at both ends of the banner list
            when {
                (buttonDirection == LEFT && offer_banner_view_pager?.currentItem == 0) -> {
                    offer_banner_view_pager?.currentItem = offerBannerPagerAdapter.count - 1
                }
                buttonDirection == LEFT || (offer_banner_view_pager?.currentItem ?: 0) < offerBannerPagerAdapter.count - 1 -> {
                    offer_banner_view_pager?.let { it.currentItem += buttonDirection }
                }
                else -> offer_banner_view_pager?.currentItem = 0
            }
        }
        handler.postDelayed(handlerTask, 4000)
    }

    internal fun addListInRecyclerView(offerList: List<OfferDescriptionPresentation>) {
        // Adapter changes must happen on Main, since this is called from the debounce runnable and
        // from background loads.
        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
            adapter.clear()
            adapter.addAll(offerList)
            // Stops the pull-to-refresh spinner that a refresh started.
            swipeRefreshLayout?.isRefreshing = false
            // Reads the position saved by chainForAnyOfferFragment so the list scrolls back to the
            // tapped row after returning.
            val lastVisibleItemPosition =
                InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
                    .getInt("offerListPosition")
            (recycler_view?.layoutManager as? LinearLayoutManager?)?.scrollToPosition(
                lastVisibleItemPosition
            )
            // Runs after addAll, so the empty message reflects the new item count.
            emptyList()
        }
    }

    // Opens the most specific catalog screen (groups, subgroups or products) for the offer's activators
    private fun checkOfferActivatorsGroups(offer: Offer) {
        // Presenter lookups run on IO, and each navigation is launched on Main because the
        // NavController must be used on the UI thread.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val (groupIdList, subGroupIdList) = presenter.getGroupIdsAndSubGroupIdsFromOfferIdAsync(
                offer.offerId
            )

            try {
                // More than one group opens the group list; otherwise more than one subgroup opens
                // the subgroup list for the first group, so groups [A] and subgroups [s1, s2] open
                // A's subgroup screen.
                if (groupIdList.size > 1) {
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogGroupListFragment(
                                groupIdList.toTypedArray(),
                                offer.offerId
                            )
                        )
                    }
                    // Ends the outer IO coroutine; the navigation itself is already queued on
                    // Main.
                    return@launch
                } else if (subGroupIdList.size > 1) {
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogSubGroupListFragment(
                                groupIdList.firstOrNull().nonNullable(),
                                externalSubgroupIdList = subGroupIdList.toTypedArray()
                            )
                        )
                    }
                    return@launch
                } else {
                    // With at most one group and one subgroup, the products are loaded and passed
                    // to the product list with duplicates removed by productId.
                    val products = presenter.loadProductsEscalatedOfferAsync(offer.offerId)
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToCatalogProductListFragment(
                                products.distinctBy { it.productId }.toTypedArray(),
                                null,
                                false,
                                null
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun chainForAnyOfferFragment(
        offer: Offer
    ) {
        // Saves the first fully visible row and the offer id before navigating, so
        // addListInRecyclerView can restore the scroll later.
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putInt(
                    "offerListPosition",
                    (recycler_view?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                )
                putString("offerId", offer.offerId)
            }
        )
        // When selling is disabled, only the state above is saved and no navigation happens.
        if (LoggedUser.sellingEnabled) {
            when (offer.typeOffer) {
                // Bonus B and Q offers open the automatic or the manual offer screen depending on
                // isAutomatic; every other type goes through the activator catalog lookup.
                OfferType.BonusB.type,
                OfferType.BonusQ.type -> {
                    // The try only covers starting the coroutine; errors raised inside it go to
                    // dumpsterExceptionHandler.
                    try {
                        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
                            if (offer.isAutomatic) {
                                findNavController().navigate(
                                    OfferListFragmentDirections.actionOfferListFragmentToAutomaticOfferFragment(
                                        offer
                                    )
                                )
                            } else
                                findNavController().navigate(OfferListFragmentDirections.actionOfferListFragmentToOfferManualFragment(offer = offer))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                else -> {
                    checkOfferActivatorsGroups(offer)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.hideSearchView()
        // Stops banner autoplay while the screen is not in the foreground.
        handler.removeCallbacks(handlerTask)
        // Text-change search stays off until the next filter load completes.
        isCanExecuteOnQueryTextChange = false
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            }
        )
    }

    override fun onClick(view: View?) {
        // Cancels the pending tick; updateBannerPosition posts a new one, so autoplay resumes four
        // seconds after a manual move.
        handler.removeCallbacks(handlerTask)
        when (view) {
            arrow_right -> updateBannerPosition(RIGHT)
            arrow_left -> updateBannerPosition(LEFT)
        }
    }

    override fun onDestroyView() {
        // The scope is closed before the view is torn down, so a recreated fragment gets a new
        // scope and presenter.
        scopeForOfferListFragment.close()
        super.onDestroyView()
        // Detaching the adapters keeps the lazily created adapters from holding on to views that
        // are being destroyed.
        offer_banner_view_pager?.adapter = null
        recycler_view?.adapter = null
    }

    /**
     * Shows the empty-list message only when the adapter has no items.
     */
    private fun emptyList() {
        empty_list_msg?.visibility = if (adapter.itemCount == 0)
            View.VISIBLE
        else
            View.GONE
    }
}
