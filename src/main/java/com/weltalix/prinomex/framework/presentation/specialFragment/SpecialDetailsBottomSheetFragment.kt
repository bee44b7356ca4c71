/*
 * Shows one special's details in a bottom sheet that opens at 80% of the screen height and
 * expanded. After the view is created, a coroutine on the IO dispatcher loads the special, its
 * calculated record, discount values, status code and last discount through the presenter into
 * fields. It then switches to Main to fill the title, the summary card and one shared
 * RecyclerView. That list gets either the group adapter or the subgroup adapter, chosen by the
 * status code, the current or last-discount counts and the special's category type. The order
 * matters: initFragmentData must finish before initFragment, and before anything touches
 * groupAdapter, whose lazy initializer dereferences calculatedSpecial.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltalix.prinomex.databinding.FragmentSpecialDetailsBottomSheetBinding
import com.weltalix.prinomex.databinding.SpecialItemLayoutBinding
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.SpecialGroupRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.adapter.SpecialSubGroupRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.viewholder.SpecialListViewHolder
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * The fragment passes itself to the adapters and the summary card, so the group, subgroup and
 * industry subgroup click callbacks come back to the overrides at the bottom of this class.
 */
class SpecialDetailsBottomSheetFragment : BottomSheetDialogFragment(), SpecialBottomSheetFragmentClickHandlers {
    companion object {
        /**
         * No arguments bundle is attached here, so a caller must put a "specialId" string in the
         * arguments before showing the sheet. Otherwise specialId stays null and initFragmentData
         * throws on its first dereference.
         */
        @JvmStatic fun newInstance(): SpecialDetailsBottomSheetFragment {
            return SpecialDetailsBottomSheetFragment()
        }
    }

    /**
     * getOrCreateScope returns an existing scope when one with this id already exists, so every
     * instance of this fragment resolves from the same Koin scope.
     */
    private val scopeForSpecialDetailsBottomSheetFragment = KoinJavaComponent.getKoin().getOrCreateScope(
        "SpecialDetailsBottomSheetFragment", named("SpecialDetailsBottomSheetFragment")
    )

    /**
     * Resolved while the fragment object is constructed, before any lifecycle callback runs.
     */
    internal val presenter:SpecialDetailsBottomSheetFragmentPresenter = scopeForSpecialDetailsBottomSheetFragment.get()

    /**
     * Read from the "specialId" argument in onCreateView and used by initFragmentData as the key
     * for every presenter lookup.
     */
    internal var specialId: String? = null

    /**
     * Null until initFragmentData runs; initFragment, initLists and the group adapter then
     * dereference it with !!.
     */
    internal var calculatedSpecial: SpecialPersistence? = null

    internal var special: Special? = null

    private val specialUseCase: SpecialUseCase by inject()

    private var currentSpecialDiscount: Double? = null

    private var nextSpecialDiscount: Double? = null

    /**
     * In status "1" this decides two things: which lists load when the current counts are both
     * zero, and whether the error view or the overall view is shown.
     */
    private var lastSpecialDiscount: SpecialDiscount? = null

    /**
     * Expected values are "0", "1" or "2". For null or any other value initLists loads nothing and
     * only attaches the click listeners, because String?.equals returns false for a null receiver.
     */
    private var discountStatusCode: String? = null

    /**
     * Evaluated on the first access, which is when groupAdapter is built, and cached for the
     * fragment's life.
     */
    internal val consolidatedActivators: List<SpecialActivatorProduct> by lazy { presenter.getConsolidatedActivatorsList() }

    internal val consolidatedIndustryActivators: List<SpecialIndustryActivatorProduct> by lazy { presenter.getConsolidatedIndustryActivatorsList() }

    /**
     * The first access must come after initFragmentData, or calculatedSpecial!! throws. The
     * context passed is whatever the fragment holds at that moment.
     */
    private val groupAdapter: SpecialGroupRecyclerAdapter by lazy {
        SpecialGroupRecyclerAdapter(this, calculatedSpecial!!, presenter, context, consolidatedActivators, consolidatedIndustryActivators)
    }

    /**
     * Built on first use by passing this fragment to buildSubGroupAdapter.
     */
    private val subGroupAdapter: SpecialSubGroupRecyclerAdapter by lazy { buildSubGroupAdapter(this) }

    // UI BINDINGS

    private val binding: FragmentSpecialDetailsBottomSheetBinding by lazy {
        // One binding per fragment instance. Every onCreateView returns this same root view.
        FragmentSpecialDetailsBottomSheetBinding.inflate(layoutInflater)
    }

    // UI FUNCTIONS

    internal fun setRecyclerViewArgs(categoryType: Int) {

        // The adapter is attached only once, and later calls don't replace it. For example, if
        // group loading attaches groupAdapter, a later setRecyclerViewArgs(1) leaves groupAdapter
        // on screen, while addSubGroupListInRecyclerView fills the detached subgroup adapter.
        if(binding.specialGroupList.adapter == null) {
            // 0 selects the group adapter; every other value selects the subgroup adapter.
            binding.specialGroupList.adapter = when(categoryType) {

                0 -> {
                    groupAdapter

                }

                else -> {
                    subGroupAdapter

                }
            }

            binding.specialGroupList.layoutManager = LinearLayoutManager(context)
        }
    }


    /**
     * Suspends because filter is inline, which lets the presenter's subgroup lookup run for each
     * group. For type "1", groups A and B where only A has subgroups leave the adapter with [A].
     * Type "2" adds every group unfiltered. Any other type leaves the adapter empty after the
     * clear.
     */
    internal suspend fun addGroupListInRecyclerView(specialGroup: List<SpecialGroup>) {
        groupAdapter.clear()

        if (special!!.categoryType == "1")
            groupAdapter.addAll(specialGroup.filter {
                    specialGroup ->
                val specialSubGroup = presenter.getCatalogGroupSpecialSubGroupFromGroup(
                    specialId = calculatedSpecial!!.specialId,
                    trackCode = calculatedSpecial!!.trackCode,
                    groupId = specialGroup.groupId
                )

                specialSubGroup.isNotEmpty()
            })

        if (special!!.categoryType == "2")
            groupAdapter.addAll(specialGroup)
    }

    /**
     * Replaces the subgroup adapter's contents entirely; an empty list just clears it.
     */
    internal fun addSubGroupListInRecyclerView(specialSubGroup: List<SpecialSubGroup>) {
        subGroupAdapter.clear()
        subGroupAdapter.addAll(specialSubGroup)
    }


    /**
     * The inflater and container are ignored; the view comes from the lazily inflated binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.run {
            specialId = getString("specialId")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lineVersionCode.versionCode.text = "1.3.2"
        // The coroutine lives in lifecycleScope, so it is cancelled with the fragment's lifecycle.
        // The exception handler receives failures such as a missing specialId. Loading runs off
        // the main thread, and the UI work switches back to Main.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            initFragmentData()
            withContext(Dispatchers.Main) {
                initFragment()
            }
        }
    }

    /**
     * Example: a display 2000 px high gives windowSize 1600, which becomes the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // get window size and set the bottom sheet behaviour properties
        val windowSize = requireActivity().resources.displayMetrics.run { heightPixels * 0.8 }.toInt()
        view?.layoutParams?.height = windowSize
        view?.layoutParams = view?.layoutParams
        // when we set the peek height, we must set the state to expanded to show the full height bottomsheet
        if (dialog is BottomSheetDialog) {
            // A peek height alone would show only part of the sheet. Setting STATE_EXPANDED opens
            // it at full height straight away.
            dialog.behavior?.apply {
                setPeekHeight(windowSize, true)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    /**
     * special and calculatedSpecial are fetched first because every later call dereferences them.
     */
    internal suspend fun initFragmentData() {
        special = presenter.getSpecialById(specialId!!)
        calculatedSpecial = presenter.getCalculatedSpecialById(specialId!!)

        currentSpecialDiscount = presenter.getCurrentDiscountValueBySpecialId(calculatedSpecial!!.specialId)
        nextSpecialDiscount = presenter.getNextDiscountValueBySpecialId(calculatedSpecial!!.specialId)
        discountStatusCode = presenter.getDiscountStatusCode(special = special!!)

        val specialCode = special!!.code
        // The track is looked up by the special's code rather than by specialId, then passed with
        // the special to fetch the last discount.
        val track = specialUseCase.getTrackBySpecialId(specialCode)

        lastSpecialDiscount = presenter.getLastSpecialDiscountBySpecialIdAndTrackCode(special!!, track)
    }

    /**
     * Passing true shows the spinner but doesn't hide the list. Passing false hides the spinner
     * and always reveals the list.
     */
    internal fun setLoadingState(state: Boolean) {
        if (state) {
            binding.loading.visibility = View.VISIBLE
        } else {
            binding.loading.visibility = View.GONE
            binding.specialGroupList.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on Main. It finishes with setLoadingState(false), so the spinner is hidden even when no
     * branch in initLists loaded anything.
     */
    internal suspend fun initFragment() {
        binding.specialTitle.text = calculatedSpecial!!.specialName

        calculatedSpecial?.let { 
            // The list view holder is built outside any RecyclerView only to reuse its item layout
            // and binding. Its itemView is added to the placeholder, and its click handler reveals
            // the list.
            binding.specialPlaceholder.addView(
                SpecialListViewHolder(
                    SpecialItemLayoutBinding.inflate(layoutInflater),
                    requireContext(),
                    specialViewHolderHandlers(),
                    specialUseCase
                ).apply {
                    setItem(it)
                }.itemView
            )
        }

        initLists()
        setLoadingState(false)
    }

    /**
     * Called in the Main context. Each presenter fetch switches to IO, and the result is applied
     * back on Main.
     */
    private suspend fun initLists() {
        setLoadingState(true)
        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - discount status code: $discountStatusCode")
        /**
         * 0 -> No discount available
         * 1 -> fetch the discounts and show them in the interface
         * 2 -> fetch the discount error session and show them in the interface
         **/
        if (discountStatusCode.equals("1")) {
            // case 1
            // DISCOUNT SECTION
            // product groups

            if(calculatedSpecial!!.categoryCount.toInt() == 0 && calculatedSpecial!!.familyCount.toInt() == 0) {
                // SEE LAST DISCOUNT
                if(lastSpecialDiscount != null && lastSpecialDiscount!!.categoryCount > 0) {
                    // This branch runs only when the current category and family counts are both
                    // zero. The last discount's counts then decide what loads, and a null last
                    // discount loads nothing.
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - loading product groups")
                    if (special!!.categoryType == "1") {
                        // Category type "1" loads catalog groups into the group adapter; type "2"
                        // loads subgroups with "2" into the subgroup adapter.
                        val groups = withContext(Dispatchers.IO) {
                            presenter.getCatalogGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode)
                        }
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(0)
                            addGroupListInRecyclerView(groups)
                            setLoadingState(false)
                        }
                    }

                    if (special!!.categoryType == "2") {
                        val subGroups = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "2")
                        }
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(1)
                            addSubGroupListInRecyclerView(subGroups)
                            setLoadingState(false)
                        }
                    }

                }

                // This is a separate if, not an else, so when the last discount has both counts
                // above zero, both the group load and the family load run.
                if(lastSpecialDiscount != null && lastSpecialDiscount!!.familyCount > 0) {
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - loading product category")
                    if (special!!.categoryType == "1") {
                        val products = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "1")
                        }
                        // Unlike the sibling branches, these three calls run in the surrounding
                        // context without an explicit Main switch.
                        setRecyclerViewArgs(1)
                        addSubGroupListInRecyclerView(products)
                        setLoadingState(false)
                    } else if (special!!.categoryType == "2") {
                        val products = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "2")
                        }
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(1)
                            addSubGroupListInRecyclerView(products)
                            setLoadingState(false)
                        }

                    }
                }
            } else {
                // Here the current counts drive loading, using the same category-type split as the
                // last-discount branch.
                if (calculatedSpecial!!.categoryCount.toInt() > 0) {
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - loading product groups (${special!!.categoryType})")
                    if (special!!.categoryType == "1") {
                        val groups = withContext(Dispatchers.IO) {
                            presenter.getCatalogGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode)
                        }
                        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment -- - $groups")
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(0)
                            addGroupListInRecyclerView(groups)
                            setLoadingState(false)
                        }
                    }

                    if (special!!.categoryType == "2") {
                        val subGroups = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "2")
                        }
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(1)
                            addSubGroupListInRecyclerView(subGroups)
                            setLoadingState(false)
                        }
                    }
                }

                // Family loading passes the category type as the third argument, "1" or "2", and
                // always targets the subgroup adapter.
                if (calculatedSpecial!!.familyCount.toInt() > 0) {
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - loading product category (${special!!.categoryType})")
                    if (special!!.categoryType == "1") {
                        val products = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "1")
                        }
                        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragment - - $products")
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(1)
                            addSubGroupListInRecyclerView(products)
                            setLoadingState(false)
                        }
                    } else if (special!!.categoryType == "2") {
                        val products = withContext(Dispatchers.IO) {
                            presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "2")
                        }
                        withContext(Dispatchers.Main) {
                            setRecyclerViewArgs(1)
                            addSubGroupListInRecyclerView(products)
                            setLoadingState(false)
                        }
                    }
                }
            }


            // The error view is shown when no last discount record was found.
            if (lastSpecialDiscount != null && calculatedSpecial != null) {
                // calculatedSpecial has already been dereferenced above, so in practice a null
                // lastSpecialDiscount alone selects the error view.
                binding.discountError.visibility = View.GONE
                binding.overall.visibility = View.VISIBLE
            } else {
                binding.overall.visibility = View.GONE
                binding.discountError.visibility = View.VISIBLE
            }
        } else if (discountStatusCode.equals("0")) {
            //case 0

            binding.overall.visibility = View.VISIBLE
            // Status "0" shows the overall view and the dismiss control without loading any list.
            binding.dismiss.visibility = View.VISIBLE
        } else if (discountStatusCode.equals("2")) {
            // case 2
            binding.discountError.visibility = View.GONE
            // Status "2" ignores lastSpecialDiscount, hides the error view and loads from the
            // current counts only.
            binding.overall.visibility = View.VISIBLE

            if(calculatedSpecial!!.categoryCount.toInt() > 0) {
                if (special!!.categoryType == "1") {
                    val groups = withContext(Dispatchers.IO) {
                        presenter.getCatalogGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode)
                    }

                    withContext(Dispatchers.Main) {
                        setRecyclerViewArgs(0)
                        addGroupListInRecyclerView(groups)
                        setLoadingState(false)
                    }
                }

                if (special!!.categoryType == "2") {
                    val subGroups = withContext(Dispatchers.IO) {
                        presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, "2")
                    }

                    withContext(Dispatchers.Main) {
                        setRecyclerViewArgs(1)
                        addSubGroupListInRecyclerView(subGroups)
                        setLoadingState(false)
                    }
                }
            }

            if(calculatedSpecial!!.familyCount.toInt() > 0) {
                val products = withContext(Dispatchers.IO) {
                    // Passes categoryType straight through. A special of type "1" sends "1" here,
                    // matching what status "1" sends explicitly.
                    presenter.getCatalogSubGroupSpecialGroups(calculatedSpecial!!.specialId, calculatedSpecial!!.trackCode, special!!.categoryType)
                }

                withContext(Dispatchers.Main) {
                    setRecyclerViewArgs(1)
                    addSubGroupListInRecyclerView(products)
                    setLoadingState(false)
                }
            }
        }

        // Attached after every branch, including unknown status codes. Both listeners receive this
        // fragment.
        binding.dismissFragment.setOnClickListener(CloseClickListener(this))
        binding.dismiss.setOnClickListener(DismissClickListener(this))
    }


    /**
     * Called from the summary card's click handler to reveal the list.
     */
    internal fun showMoreDetail() {
        binding.specialGroupList.visibility = View.VISIBLE
    }

    /**
     * A click on the summary card shows the lists below it.
     */
    private fun specialViewHolderHandlers() = object : SpecialFragmentViewHolderClickHandlers {
        // The specialId and position arguments are ignored; any click on the card has the same
        // effect.
        override fun onSpecialClick(specialId: String, itemPosition: Int) = showMoreDetail()
    }

    /**
     * Toggles the visibility of the RecyclerView passed in as holder. The visibility change
     * animates because a delayed transition is started on the parent of the main list.
     */
    override fun onGroupClick(holder: RecyclerView, groupId: String, itemPosition: Int) {
        // android.transition.TransitionManager is available only from API 19, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val parent = binding.specialGroupList.parent as ViewGroup
            TransitionManager.beginDelayedTransition(parent)
        }

        holder.apply {
            visibility = if(visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Moves the work to IO under the same exception handler. The arguments are reordered to
     * (groupId, subGroupId, specialPersistence) when passed on.
     */
    override fun onSubGroupClick(specialPersistence: SpecialPersistence, groupId: String, subGroupId: String, itemPosition: Int) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            subGroupClick(groupId, subGroupId, specialPersistence)
        }
    }

    /**
     * Same as onSubGroupClick, but also forwards the code and item position to
     * industrySubGroupClick.
     */
    override fun onIndustrySubGroupClick(specialPersistence: SpecialPersistence, groupId: String, subGroupId: String, code: String, itemPosition: Int) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            industrySubGroupClick(groupId, subGroupId, code, itemPosition, specialPersistence)
        }
    }

}
