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
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OfferInOrder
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
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.sealedClasses.OfferType
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.android.synthetic.main.offer_list_layout.*
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class OfferListFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    SearchView.OnQueryTextListener, View.OnClickListener {

    private lateinit var offerBannerPagerAdapter: OfferBannerPagerAdapter
    private var runnable: Runnable? = null
    internal var isCanExecuteOnQueryTextChange: Boolean = false
    private val scopeForOfferListFragment = getKoin().getOrCreateScope(
        "OfferListFragment",
        named("OfferListFragment")
    )
    internal val presenter: OfferFragmentPresenter =
        scopeForOfferListFragment.get()

    internal val offersInOrderList = arrayListOf<OfferInOrder>()

    private val handler = Handler(Looper.getMainLooper())
    private val handlerTask = Runnable { updateBannerPosition(RIGHT) }

    private val adapter: OfferListRecyclerAdapter by lazy{ createAdapter() }

    private var selectedFilter = OfferType.All.type
    private var currentSearchValue = ""
    internal val unfilteredOfferList = arrayListOf<OfferDescriptionPresentation>()

    internal val savedState: Bundle by lazy { createSavedState() }

    internal val offerCategory: String by lazy {
        OfferListFragmentArgs.fromBundle(requireArguments()).offerCategory
    }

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
        unfilteredOfferList.clear()
        unfilteredOfferList.addAll(offerListFragmentArgs.offerList)
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.offer_list_layout, it, false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch (IO + dumpsterExceptionHandler) {
            onViewCreatedBody()
        }

        offerBannerPagerAdapter =
            OfferBannerPagerAdapter(object : OfferBannerItemClickListener {
                override fun itemClicked(offer: Offer) {
                    chainForAnyOfferFragment(offer)
                }
            }).apply {
                offer_banner_view_pager?.adapter = this
            }
        indicator.setViewPager(offer_banner_view_pager)

        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true)
        }
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = adapter
        recycler_view?.setCacheItemViewDefault()
        recycler_view?.setDividerItemDecoration()

        swipeRefreshLayout.setOnRefreshListener {
            loadOffersFromFilter(selectedFilter, offerCategory)
        }

        activity?.let { act ->
            recycler_view.setOnTouchListener(ClearFocusAndHideKeyBoardOnTouchListener(act))
        }

        val filterBar = activity?.filterBar
        filterBar?.addSpinnerFilter(resources.getStringArray(R.array.offer_filters).toList(), this@OfferListFragment)?.setMarginTop(activity, 5)
        filterBar?.addSearchView(this@OfferListFragment)
        createFindOffersRunnable()
        arrow_right?.setOnClickListener(this)
        arrow_left?.setOnClickListener(this)
    }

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
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            }
        )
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


    override fun onQueryTextChange(newText: String?): Boolean {
        currentSearchValue = newText ?: ""
        if (isCanExecuteOnQueryTextChange) {
            if (currentSearchValue.isNullOrEmptyOrBlank()) {
                addListInRecyclerView(unfilteredOfferList)
                return false
            } else if (currentSearchValue.length >= 3) {
                // Debounce: search only after the user stops typing for a second
                runnable?.let {
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, 1000L)
                }
                return true
            }
        }
        return false
    }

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

    private fun loadOffersFromFilter(filter: String, groupId: String): Job =
        lifecycleScope.launch(IO + dumpsterExceptionHandler) {
            loadOffersFromFilterBody(filter, groupId)
        }.apply { addToPoolJobList(this) }.apply {
            invokeOnCompletion {
                loadOffersFromFilterCompleted()
            }
        }

    internal fun initOfferBanner(offerList: List<OfferDescriptionPresentation>) {
        offerBannerPagerAdapter.clear()
        offerBannerPagerAdapter.addAll(offerList.filter { it.offer.isBanner }.map { it.offer })
        handler.postDelayed(handlerTask, 4_000)
    }

    private fun updateBannerPosition(buttonDirection: Int) {
        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
            // Wraps around at both ends of the banner list
            when {
                (buttonDirection == LEFT && offer_banner_view_pager?.currentItem == 0) -> {
                    offer_banner_view_pager?.currentItem = offerBannerPagerAdapter.count - 1
                }
                buttonDirection == LEFT || offer_banner_view_pager.currentItem < offerBannerPagerAdapter.count - 1 -> {
                    offer_banner_view_pager.currentItem += buttonDirection
                }
                else -> offer_banner_view_pager?.currentItem = 0
            }
        }
        handler.postDelayed(handlerTask, 4000)
    }

    internal fun addListInRecyclerView(offerList: List<OfferDescriptionPresentation>) {
        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
            adapter.clear()
            adapter.addAll(offerList)
            swipeRefreshLayout?.isRefreshing = false
            val lastVisibleItemPosition =
                InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
                    .getInt("offerListPosition")
            (recycler_view?.layoutManager as? LinearLayoutManager?)?.scrollToPosition(
                lastVisibleItemPosition
            )
            emptyList()
        }
    }

    private fun checkOfferActivatorsGroups(offer: Offer): Job =
        lifecycleScope.launch(IO + dumpsterExceptionHandler) {
            checkOfferActivatorsGroupsBody(offer)
        }

    internal fun chainForAnyOfferFragment(
        offer: Offer
    ) {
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
        if (LoggedUser.sellingEnabled) {
            when (offer.typeOffer) {
                OfferType.BonusB.type,
                OfferType.BonusQ.type -> {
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
        handler.removeCallbacks(handlerTask)
        isCanExecuteOnQueryTextChange = false
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            }
        )
    }

    override fun onClick(view: View?) {
        handler.removeCallbacks(handlerTask)
        when (view) {
            arrow_right -> updateBannerPosition(RIGHT)
            arrow_left -> updateBannerPosition(LEFT)
        }
    }

    override fun onDestroyView() {
        scopeForOfferListFragment.close()
        super.onDestroyView()
        offer_banner_view_pager?.adapter = null
        recycler_view?.adapter = null
    }

    private fun emptyList() {
        empty_list_msg?.visibility = if (adapter.itemCount == 0)
            View.VISIBLE
        else
            View.GONE
    }
}
