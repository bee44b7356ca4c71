/*
 * Displays a list of offers taken from the navigation arguments, with a spinner filter and a
 * search field added to the activity's filter bar, plus a banner pager that advances itself every
 * four seconds. A spinner choice or a swipe-to-refresh runs loadOffersFromFilter on the IO
 * dispatcher and records the job with addToPoolJobList. LoadOffersFromFilterResult then fills the
 * banner and the list, and may open the offer at once. Search works only on unfilteredOfferList,
 * matching the description (case-insensitive) or the offer id. Flags such as mustRedirectToOffer,
 * offerListPosition and offerId are shared through InstanceStatePersister under the fragment's
 * simple class name. Tapping an offer leads to a bonus-offer screen or to a catalog screen.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OfferType
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.extensions.hideSearchView
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.presenter.OfferFragmentPresenter
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.fragmentStates.OfferListFragmentState
import com.weltalix.prinomex.utils.listener.ClearFocusAndHideKeyBoardOnTouchListener
import com.weltalix.prinomex.utils.listener.OfferBannerItemClickListener
import com.weltalix.prinomex.view.adapter.OfferBannerPagerAdapter
import com.weltalix.prinomex.view.adapter.OfferListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.OfferMoreInformationDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.android.synthetic.main.offer_list_layout.*
import kotlinx.android.synthetic.main.offer_list_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * The fragment listens to itself for spinner selection, search queries and the two banner arrow
 * clicks.
 */
class OfferListFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Gates onQueryTextChange: while false, typing does not filter the list. It is set false on
     * pause and true by loadOffersFromFilterFailureHandler.
     */
    internal var isCanExecuteOnQueryTextChange = false
    private lateinit var offerBannerPagerAdapter: OfferBannerPagerAdapter

    private var runnable: Runnable? = null
    /**
     * A Koin scope named after the fragment supplies the presenter and the list adapter, and
     * onDestroyView closes it.
     */
    private val scopeForOfferListFragment = getKoin().getOrCreateScope("OfferListFragment", named("OfferListFragment"))
    internal val presenter = scopeForOfferListFragment.get<OfferFragmentPresenter>()
    internal val activatorsList = arrayListOf<OfferActivatorProduct>()
    internal val offersInOrderList = arrayListOf<OfferInOrder>()

    /**
     * Reads the stored OfferListFragmentState from the "fragmentState" entry of the persisted
     * bundle, and yields null if that entry is absent or of another type.
     */
    private val state by lazy {
        val stateBundle = InstanceStatePersister.restoreInstanceState(
            OfferListFragmentState::class.java.simpleName, true
        )
        stateBundle.getSerializable("fragmentState") as? OfferListFragmentState
    }

    /**
     * Moves the banner one page to the right. Because updateBannerPosition posts this task again
     * after 4000 ms, the banner keeps advancing until the task is removed from the handler.
     */
    private val handlerTask = Runnable { updateBannerPosition(1) }


    private val adapter: OfferListRecyclerAdapter by lazy { offerListAdapter(scopeForOfferListFragment) }

    /**
     * Holds either an OfferType type string or, for the almost-there and activated choices, the
     * localized label itself.
     */
    private var selectedFilter = OfferType.ALL.type
    internal val unfilteredOfferList = arrayListOf<Offer>()
    internal val savedState by lazy { createSavedState() }
    internal val offerCategory by lazy { OfferListFragmentArgs.fromBundle(arguments!!).offerCategory }

    private val handler = Handler()

    private var currentSearchValue = ""

    /**
     * Each value is added to the pager's currentItem, so LEFT moves one page back and RIGHT one
     * page forward.
     */
    companion object Directions {
        const val LEFT = -1
        const val RIGHT = 1
    }

    override fun onClick(view: View?) {
        // Cancels the pending auto-advance so a manual arrow tap restarts the four-second timer
        // instead of adding a second move.
        handler.removeCallbacks(handlerTask)

        when (view) {
            arrow_right -> updateBannerPosition(RIGHT)
            arrow_left -> updateBannerPosition(LEFT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each time the view is created, the full offer list is copied from the arguments,
        // replacing any previous contents, and search always filters this copy.
        val args = OfferListFragmentArgs.fromBundle(arguments!!)
        unfilteredOfferList.clear()
        unfilteredOfferList.addAll(args.offerList)

        // Returns null, so no view is built, when there is no container.
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.offer_list_layout, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the refresh spinner straight away; it is hidden by addListInRecyclerView or by
        // LoadOffersFromFilterStopRefresh.
        activity?.runOnUiThread {
            swipeRefreshLayout?.isRefreshing = true
        }

        // Loads the offers already in the current order on the IO dispatcher and appends them
        // without clearing first, so the list grows each time the view is created.
        lifecycleScope.launch(Dispatchers.IO) {
            offersInOrderList.addAll(presenter.getAllOffersInCurrentOrderAsync())
        }

        val context = context!!

        val listener = object : OfferBannerItemClickListener {
            override fun itemClicked(offer: Offer) {
                chainForAnyOfferFragment(offer)
            }
        }

        val offerBannerPagerAdapter = OfferBannerPagerAdapter(context, listener)

        offer_banner_view_pager.adapter = offerBannerPagerAdapter
        indicator.setViewPager(offer_banner_view_pager)
        this.offerBannerPagerAdapter = offerBannerPagerAdapter

        // RecyclerView allows this flag to change only while the adapter has no observers, so it
        // is set before the adapter is attached below.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        recycler_view.setCacheItemViewDefault()
        recycler_view.setDividerItemDecoration()
        // On pause the search view is hidden, banner cycling stops, search-change handling is
        // switched off and the auto-redirect flag is cleared, so returning here does not reopen a
        // single offer.
        fragmentLifecycleObserver.setOnPauseCallback {
            activity?.hideSearchView()
            handler.removeCallbacks(handlerTask)
            isCanExecuteOnQueryTextChange = false
            InstanceStatePersister.saveInstanceState(
                OfferListFragment::class.java.simpleName, Bundle().apply { putBoolean("mustRedirectToOffer", false) }
            )
        }
        swipeRefreshLayout.setOnRefreshListener {
            loadOffersFromFilter(selectedFilter, offerCategory)
        }

        activity?.let { activity ->
            recycler_view.setOnTouchListener(
                ClearFocusAndHideKeyBoardOnTouchListener(activity)
            )
        }

        val filterBar = activity?.getFilterBar()

        // The spinner reports to onItemSelected and the search view reports to the two query
        // methods of this fragment.
        filterBar?.addSpinnerFilter(resources.getStringArray(R.array.offer_filters).toList(), this)?.setMarginTop(activity, 5)
        filterBar?.addSearchView(this)

        // Must run before any query change, because onQueryTextChange dereferences runnable with
        // !!.
        createFindOffersRunnable()
        arrow_right.setOnClickListener(this)
        arrow_left.setOnClickListener(this)
    }

    /**
     * Saves the first visible list position into a new OfferListFragmentState, using 0 when there
     * is no LinearLayoutManager.
     */
    override fun saveInstanceState() = InstanceStatePersister.saveInstanceState(
        OfferListFragmentState::class.java, Bundle().apply {
            val layoutManager = requireView().recycler_view?.layoutManager as? LinearLayoutManager
            putSerializable(
                "fragmentState",
                OfferListFragmentState(
                    layoutManager?.findFirstVisibleItemPosition() ?: 0
                )
            )
        })


    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // After a subsidiary change, the lazily built savedState bundle is stored again with
        // refreshing set to true.
        if (event is SubsidiaryChangedEvent) {
            InstanceStatePersister.saveInstanceState(
                OfferListFragment::class.java.simpleName, savedState.apply {
                    putBoolean("refreshing", true)
                }
            )
        }
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        // A filter chosen by hand clears the auto-redirect flag, so a filter that returns one
        // offer just lists it instead of opening it.
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName, Bundle().apply { putBoolean("mustRedirectToOffer", false) }
        )
        // The choice is matched on the selected row's visible text. For example, a row reading the
        // bonus_offers string gives OfferType.BONUS_ALL.type, and any unmatched text falls back to
        // ALL.
        selectedFilter = when ((view as? TextView)?.text) {
            getString(R.string.all_offers) -> OfferType.ALL.type
            getString(R.string.bonus_offers) -> OfferType.BONUS_ALL.type
            getString(R.string.discount_offers_online) -> OfferType.DISCOUNT_ONLINE.type
            getString(R.string.discount_offers_volume) -> OfferType.DISCOUNT_VOLUME.type
            getString(R.string.almost_there_offers) -> getString(R.string.almost_there_offers)
            getString(R.string.activated_offers) -> getString(R.string.activated_offers)
            else -> OfferType.ALL.type
        }

        loadOffersFromFilter(selectedFilter, offerCategory)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit

    /**
     * Filters at once, with no gating or delay. The description match ignores case but the offerId
     * match does not, so "ab" finds an id "xAbx" only through the description.
     */
    override fun onQueryTextSubmit(text: String?): Boolean {
        currentSearchValue = text ?: ""
        if (currentSearchValue.isNullOrEmptyOrBlank()) {
            addListInRecyclerView(unfilteredOfferList)
        } else
            addListInRecyclerView(unfilteredOfferList.filter {
                it.description.contains(currentSearchValue, true) || it.offerId.contains(currentSearchValue)
            })

        return true
    }

    /**
     * Typing never returns true before three characters. Clearing the field restores the full list
     * immediately, and three or more characters restart a one-second debounce, so only the last
     * keystroke within a second runs the search.
     */
    override fun onQueryTextChange(text: String?): Boolean {
        currentSearchValue = text ?: ""
        if (isCanExecuteOnQueryTextChange) {
            if (currentSearchValue.isNullOrEmptyOrBlank()) {
                addListInRecyclerView(unfilteredOfferList)
            } else if (currentSearchValue.length >= 3) {
                handler.removeCallbacks(runnable!!)
                handler.postDelayed(runnable!!, 1000)
                return true
            }
        }
        return false

    }


    /**
     * Loads on the IO dispatcher and registers the job in the pool. Its completion is handled by
     * offersLoadedCompletion.
     */
    private fun loadOffersFromFilter(filterType: String, offerCategory: String) = lifecycleScope.launch(Dispatchers.IO) {
        loadOffers(filterType, offerCategory)
    }.also {
        addToPoolJobList(it)
        it.invokeOnCompletion(offersLoadedCompletion(this))
    }

    /**
     * Only offers with isBanner set go into the pager. Auto-advance is then scheduled four seconds
     * later.
     */
    internal fun initOfferBanner(offerList: List<Offer>) {
        offerBannerPagerAdapter.clear()
        offerBannerPagerAdapter.addAll(offerList.filter { it.isBanner })
        handler.postDelayed(handlerTask, 4000)
    }

    /**
     * Wraps at both ends. With 3 pages, LEFT from page 0 goes to page 2, RIGHT from page 2 goes to
     * page 0, and RIGHT from page 1 goes to page 2.
     */
    private fun updateBannerPosition(direction: Int) {

        activity?.runOnUiThread {
            if (direction == LEFT && offer_banner_view_pager?.currentItem == 0) offer_banner_view_pager?.currentItem =
                offerBannerPagerAdapter.count - 1
            else if (direction == LEFT || offer_banner_view_pager.currentItem < offerBannerPagerAdapter.count - 1) offer_banner_view_pager.currentItem += direction
            else offer_banner_view_pager?.currentItem = 0
        }

        // Reposts the timer, which keeps the cycle going both for handlerTask and for arrow
        // clicks.
        handler.postDelayed(handlerTask, 4000)
    }

    /**
     * Add the offers list received to the OfferListRecyclerAdapter
     * see [OfferListRecyclerAdapter]
     * @param offerList is the list of offers to be displayed
     */
    internal fun addListInRecyclerView(offerList: List<Offer>) {
        // The adapter and views may only be touched on the UI thread, and this method is also
        // reached from the IO-dispatched runnables.
        activity?.runOnUiThread {
            adapter.clear()
            adapter.addAll(offerList)
            swipeRefreshLayout?.isRefreshing = false
            (view?.recycler_view?.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                InstanceStatePersister.restoreInstanceState(
                    OfferListFragment::class.java.simpleName
                ).getInt("offerListPosition")
            )
            // Runs after the adapter is refilled, so the empty-list message matches the new item
            // count.
            emptyList()
        }
    }

    /**
     * Runs the suspend activator check on the IO dispatcher, because it calls the presenter.
     */
    private fun checkOfferActivatorsGroups(offer: Offer) = lifecycleScope.launch(Dispatchers.IO) {
        checkOfferActivators(offer)
    }

    internal fun chainForAnyOfferFragment(offer: Offer) {
        // Records the first fully visible row and the chosen offer id, so the list can scroll back
        // to that row after returning.
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName, Bundle().apply {
                putInt(
                    "offerListPosition",
                    (requireView().recycler_view?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                )
                putString("offerId", offer.offerId)
            }
        )

        // When selling is disabled, tapping an offer saves state but does not navigate.
        if (LoggedUser.sellingEnabled) {
            // BONUS_B and BONUS_Q offers open the automatic or the manual offer screen, depending
            // on isAutomatic. Every other type goes through the activator-group check.
            if (offer.typeOffer == OfferType.BONUS_B.type || offer.typeOffer == OfferType.BONUS_Q.type) {

                // Catches only exceptions raised while runOnUiThread is running. Navigation that
                // is posted from a background thread runs later, outside this try.
                try {
                    activity?.runOnUiThread {
                        if (offer.isAutomatic) findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToAutomaticOfferFragment(offer)
                        )
                        else findNavController().navigate(
                            OfferListFragmentDirections.actionOfferListFragmentToOfferManualFragment(offer)
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else checkOfferActivatorsGroups(offer)
        }

    }

    /**
     * The Koin scope is closed first, then the adapters are detached from the pager and the list.
     */
    override fun onDestroyView() {
        scopeForOfferListFragment.close()
        super.onDestroyView()
        offer_banner_view_pager?.adapter = null
        recycler_view?.adapter = null
    }

    private fun emptyList() {
        // Shows the empty-list message only when the adapter holds no items.
        view?.empty_list_msg?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun createFindOffersRunnable() {
        // Debounced search body posted by onQueryTextChange. It reads currentSearchValue when it
        // runs, so it uses the latest text.
        runnable = Runnable {
            addListInRecyclerView(unfilteredOfferList.filter {
                (it.description.contains(currentSearchValue, true) || it.offerId.contains(currentSearchValue))
            })
        }
    }

    private inner class LoadOffersFromFilterResult constructor(private val list: ArrayList<Offer>) :
        Runnable {
        override fun run() {
            // Opens the offer directly only when the result has exactly one item and the redirect
            // flag is true or absent. Either way, the banner and the list are still filled.
            if (list.size == 1 && InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
                    .getBoolean(
                        "mustRedirectToOffer",
                        true
                    )
            ) {
                chainForAnyOfferFragment(list[0])
            }
            initOfferBanner(list)
            addListInRecyclerView(list)
        }
    }

    /**
     * On failure, search-as-you-type is switched on and the spinner stops on the UI thread.
     */
    private fun loadOffersFromFilterFailureHandler(e: Throwable) {
        this.isCanExecuteOnQueryTextChange = true
        activity?.runOnUiThread(LoadOffersFromFilterStopRefresh())
    }

    private inner class LoadOffersFromFilterStopRefresh : Runnable {
        override fun run() {
            // Looks up the layout through view, so nothing happens once the view is gone.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    false
        }
    }

    private inner class LoadOffersFromFilterRefreshing : Runnable {
        override fun run() {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    true
        }
    }

    /**
     * The ninth callback opens the more-information dialog for an offer, wrapped in viewUtils'
     * safe click listener.
     */
    private val adapter: OfferListRecyclerAdapter by lazy {
        OfferListRecyclerAdapter(
                adapterCallback1(this@OfferListFragment),
                adapterCallback2(this@OfferListFragment),
                adapterCallback3(this@OfferListFragment),
                adapterCallback4(this@OfferListFragment),
                adapterCallback5(this@OfferListFragment),
                adapterCallback6(this@OfferListFragment),
                adapterCallback7(this@OfferListFragment),
                adapterCallback8(this@OfferListFragment),
                { offer: Offer -> viewUtils.getSafeClickListener { OfferMoreInformationDialog(context!!, offer).show() } },
                adapterCallback10(this@OfferListFragment),
                lifecycleScope
        )
    }

    /**
     * Chooses the catalog screen from the offer's activators. For example, groups [A, B] open the
     * group list. Groups [A] with subgroups [x, y] open the subgroup list for A, or for an empty
     * id if there are no groups. Otherwise the escalated products open the product list, without
     * duplicate productIds.
     */
    private suspend fun checkOfferActivatorsGroups(selectedOffer: Offer) {
        // These presenter calls happen before the try, so their exceptions are not caught here.
        val listOfGroups =
                presenter.getOfferActivatorsGroupIdListAsync(selectedOffer.offerId)
        val listOfSubGroups =
                presenter.getOfferActivatorsSubGroupIdListAsync(selectedOffer.offerId)
        try {
            if (listOfGroups.size > 1) {
                activity?.runOnUiThread {
                    findNavController().navigate(
                        OfferListFragmentDirections.actionOfferListFragmentToCatalogGroupListFragment(
                            listOfGroups.toTypedArray(), selectedOffer.offerId
                        )
                    )
                }
                // Stops here so the subgroup and product branches do not also navigate.
                return
            } else if (listOfSubGroups.size > 1) {
                activity?.runOnUiThread {
                            findNavController().navigate(OfferListFragmentDirections.actionOfferListFragmentToCatalogSubGroupListFragment(
                                listOfGroups.firstOrNull().orEmpty(), externalSubgroupIdList = listOfSubGroups.toTypedArray()
                            )
                )
            }
                } else {
                val products = presenter.loadProductsEscalatedOfferAsync(selectedOffer.offerId)
                activity?.runOnUiThread {
                    findNavController().navigate(
                        OfferListFragmentDirections.actionOfferListFragmentToCatalogProductListFragment(
                                products.distinctBy { it.productId }
                                    .toTypedArray(), null, false, null
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
