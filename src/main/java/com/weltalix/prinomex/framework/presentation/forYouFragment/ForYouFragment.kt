/*
 * Shows recommended products in a RecyclerView that the user can filter through a section spinner
 * in the activity's filter bar, refresh by pulling down, and act on by swiping. onViewCreated
 * wires the list and the pull-to-refresh handler, then loadData clears the cached lists and starts
 * a background load that is tracked in the job pool. The section names feed initSpinnerFilter, and
 * each spinner selection either shows the full productPresentationList or starts a per-section
 * listing. Bus events arrive in onMessageEvent and redraw or reload the list on the main thread.
 * onStop saves the list scroll state and the selected spinner text through InstanceStatePersister,
 * and scrollToSavedPosition reads that state back each time the list is refilled.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.ProductExceptionBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.business.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.OnLeftSwipeEvent
import com.weltalix.prinomex.business.events.OnRightSwipeEvent
import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.business.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.presentation.adapter.ForYouListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.commons.RecyclerViewOnTouchController
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.ExternalMenuFragment
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import kotlin.LazyThreadSafetyMode

/**
 * Implements the item-selected listener so the spinner added to the filter bar reports its
 * selections to onItemSelected.
 */
class ForYouFragment : ExternalMenuFragment(), ForYouViewHolderViewClick,
    AdapterView.OnItemSelectedListener {
    internal val presenter: ForYouPresenter by inject()
    /**
     * Chooses whether initSpinnerFilter adds a new spinner or only refreshes the existing one. It
     * is true from onViewCreated until the first initSpinnerFilter call, and it becomes false
     * early if a load job ends with a throwable.
     */
    private var isStarting = true
    /**
     * The adapter is built on first access by invoking the factory object with this fragment, and
     * it lives as long as the fragment, not the view.
     */
    internal val adapter: ForYouListRecyclerAdapter by lazy(ForYouFragmentAdapterFactory(this))
    internal val productForYouProductListForFilter: ArrayList<ProductForYouProductList> =
        ArrayList()
    internal val productList: ArrayList<Product> = ArrayList()
    /**
     * The unfiltered list shown for the "all" spinner entry. loadData clears it before each load
     * and updateProductPresentationListAsync appends to it.
     */
    internal val productPresentationList: ArrayList<ProductPresentation> = ArrayList()
    internal val forYouProductList: ArrayList<ForYouProductList> = ArrayList()
    /**
     * Backs the spinner entries. When set through setSectionNames, index 0 is the all_for_you
     * label and the section names follow.
     */
    private val sectionNames: ArrayList<String> = ArrayList()
    internal var spinnerFilters: Spinner? = null

    internal val productExceptionUseCase: ProductExceptionBusiness by inject()
    internal val updateOnSelectedAmountMultipleChangedEventBusiness: UpdateOnSelectedAmountMultipleChangedEventBusiness by inject()
    internal val mFilteredMagicList: ArrayList<ForYouProductList> =
        ArrayList()
    internal val mAllItemsMagicList: ArrayList<ProductForYouProductList> =
        ArrayList()
    internal val magicListFragmentInclusionTypeCode: InclusionTypeCode.MagicList = InclusionTypeCode.MagicList
    /**
     * Reads the bundle that onStop stored under this state class's simple name, and gives null
     * when no ForYouFragmentState is stored under "fragmentState".
     */
    private fun getState() = InstanceStatePersister.restoreInstanceState(
        ForYouFragmentState::class.java.simpleName, false
    ).getSerializable("fragmentState") as? ForYouFragmentState

    /**
     * The layout is inflated only when a container is given. With no container the fragment has no
     * view, and every later view?.findViewById call does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        menuActivity?.filterBar?.showFilterBarContainer()
        return container?.let {
            LayoutInflater.from(container.context)
                .inflate(R.layout.for_you_fragment_layout, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every new view, so the first spinner setup for that view adds a spinner to the
        // filter bar again.
        isStarting = true
        setRecyclerViewArgs()
        swipeToRefreshList()
        safeLoadData()
    }

    /**
     * Routes bus events by type. UI work is launched on Main because these events can arrive off
     * the main thread.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)

        if (event is SelectedAmountMultipleChangedEvent) {

            // The IO update and the Main redraw are separate coroutines with no ordering between
            // them, so the row can redraw before the stored item is updated.
            lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
                updateItemOnSelectedAmountChanged(event)
            }

            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                adapter.changeItem(event.product)
            }

        } else if (event is OnLeftSwipeEvent)
            onLeftSwipeEvent(event.adapterPosition)
        else if (event is OnRightSwipeEvent)
            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                showMoreInformation(event.adapterPosition)
            }
        else if (event is FinishSaveItemInCartWithMultipleOfferEvent) {

            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                adapter.notifyDataSetChanged()
            }

        } else if (event is EscalatedProductDiscountChangedEvent) {

            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                adapter.notifyDataSetChanged()
            }

        }else if(event is SubsidizedItemChangedEvent)
            onSubsidizedItemChangedEvent(event.subsidizedOrderItem)
        else if(event is OfferUpdateCompletedEvent)
            onOfferUpdateCompletedEvent()
    }

    private fun onOfferUpdateCompletedEvent() {
        // A completed offer update triggers a full reload with hasRefreshAll set.
        safeLoadData(true)
    }

    private fun onLeftSwipeEvent(adapterPosition: Int) {
        safeRun(LeftSwipeAction(this, adapterPosition))
    }

    private fun onSubsidizedItemChangedEvent(subsidizedOrderItem: OrderItem) {

        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            // The lookup uses the order item id. If no matching product is in the adapter, nothing
            // is redrawn.
            val adapterPanel = adapter.findProduct(subsidizedOrderItem.orderItemId)
            adapterPanel?.let { adapter.changeItem(adapterPanel) }
        }

    }

    private fun safeLoadData(hasRefreshAll: Boolean = false) =
        safeRun {
            loadData(hasRefreshAll)
        }

    /**
     * Order matters here: pooled jobs are cancelled before the lists are cleared, so an older load
     * cannot append to the new, empty lists.
     */
    private fun loadData(hasRefreshAll: Boolean = false) {
        loading()
        cancelPoolJobList()
        forYouProductList.clear()
        productPresentationList.clear()
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            loadForYouData(hasRefreshAll)
        }.also { job ->
            job.invokeOnCompletion { throwable ->
                loading(false)
                throwable?.run {
                    isStarting = false
                }
            }
            addToPoolJobList(job)
        }
    }

    internal suspend fun updateProductPresentationListAsync(
        orderedProductList: List<Product>
    ) {
        // Appends rather than replaces, so it relies on loadData having cleared the list. It is
        // meant to be called from the IO load.
        productPresentationList.addAll(presenter.loadProductPresentationAsync(orderedProductList))
    }

    /**
     * Rebuilds the spinner entries. For example, ["Fruit", "Dairy"] becomes [all_for_you label,
     * "Fruit", "Dairy"]. safeRun is used because getString needs an attached fragment.
     */
    internal fun setSectionNames(sectionsName: List<String>) {

        safeRun {
            sectionNames.clear()
            sectionNames.add(getString(R.string.all_for_you))
            sectionNames.addAll(sectionsName)
        }

    }

    internal fun initSpinnerFilter() {

        // The first call adds a spinner with this fragment as listener and a top margin of 5.
        // Later calls reuse the spinner stored in spinnerFilters.
        if (isStarting) {
            spinnerFilters = activity?.filterBar?.addSpinnerFilter(
                sectionNames,
                this
            )?.apply { setMarginTop(activity, 5) }
        } else
            spinnerFilters?.run {
                // Inside run, adapter is the spinner's own adapter, not the fragment's. The
                // adapter is replaced only when the counts differ: 3 current entries against 4
                // names builds a new ArrayAdapter, while equal counts keep the old one.
                if (sectionNames.size != adapter.count) {
                    val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter(
                        context,
                        R.layout._spinner_item,
                        sectionNames
                    )
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    this.adapter = spinnerAdapter
                }
            }

        isStarting = false
    }

    private fun setRecyclerViewArgs() {
        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.apply {
            // Setup runs only when no adapter is attached yet, so calling this again does not
            // re-add the layout manager or the decorations.
            if (adapter == null) {
                adapter = this@ForYouFragment.adapter
                layoutManager = LinearLayoutManager(this@ForYouFragment.context)
                setCacheItemViewDefault()
                setDividerItemDecoration()
                activity?.run {
                    RecyclerViewOnTouchController(
                        this,
                        this@apply
                    )
                }
            }
        }
    }

    private fun swipeToRefreshList() {
        // Pull to refresh reloads with hasRefreshAll set, the same path used after an offer
        // update.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_for_you)?.setOnRefreshListener {
            safeLoadData(true)
        }
    }

    private fun loading(isLoading: Boolean = true) {
        // Posted to Main because loadData also calls this from invokeOnCompletion, which can run
        // on an IO thread.
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_for_you)?.isRefreshing =
                isLoading
        }
    }

    override fun showSuggestedProducts(
        productPresentation: ProductPresentation,
        skipDetailsDialog: Boolean
    ) {
        // With the details dialog, the suggested detail is shown from its callback; otherwise the
        // suggested product is loaded directly.
        if (!skipDetailsDialog) {
            ShowProductDetailUtil(lifecycleScope).show(productPresentation, SuggestedProductsCallback(this, productPresentation))
        } else
            getSuggestedProductJob(productPresentation.productData.product.productId)
    }

    /**
     * Reports the MagicList inclusion code, the same one passed to the presenter and the photo
     * dialog.
     */
    override fun getInclusionCode(): Int = magicListFragmentInclusionTypeCode.code

    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ) = presenter.changeProductQtdAsync(
        productPresentation.productData.product,
        newAmount,
        escalatedId,
        magicListFragmentInclusionTypeCode
    )

    /**
     * The crumb's label comes from a string resource, and its click handling is delegated to
     * ForYouCrumbClickListener, which holds this fragment.
     */
    override fun createCrumb(): Crumb =
        Crumb(requireContext()).apply {
            label = context.getString(R.string.magic_list_fragment_crumb_label)
            setOnClickListener(ForYouCrumbClickListener(this@ForYouFragment))
        }

    /**
     * The selection is matched by the row's displayed text. The all_for_you label shows the cached
     * full list, and any other text is treated as a section name and listed in the background.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        safeRun {
            val textView = view as TextView
            adapter.clear()
            with(textView.text.toString()) {
                if (this == getString(R.string.all_for_you)) {
                    addListInRecyclerView(productPresentationList)
                } else {
                    listAllOfSectionAsync(this, 0)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onDestroy() {
        // Detaching the adapter drops the view's reference to the fragment-held adapter.
        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.adapter = null
    }

    /**
     * The action runs only while the fragment is attached to an activity. The item lookup and the
     * action both run inside safeRun.
     */
    internal fun onActionSwipe(adapterPosition: Int, action: (ProductPresentation) -> Unit) {
        if (activity != null)
            if (adapterPosition in 0..adapter.itemCount)
                safeRun {
                    action(adapter.productPresentationList[adapterPosition])
                }
    }

    /**
     * Runs on Main. It fills the adapter first so the empty-list message sees the new count. The
     * filter lists are deduplicated by list id, so ids 1, 1, 2 leave two entries. Scroll restore
     * comes last so it applies to the filled list.
     */
    internal fun addListInRecyclerView(productPresentationList: List<ProductPresentation>) {
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            adapter.run {
                clear()
                addAll(productPresentationList)
                emptyList()
                setProductForYouProductListDistinctByListId(
                    productForYouProductListForFilter.distinctBy {
                        it.forYouProductListId
                    }
                )
                scrollToSavedPosition()
            }
        }
    }

    /**
     * The job is pooled, so onStop and the next loadData cancel a section listing that is still
     * running.
     */
    override fun listAllOfSectionAsync(sectionName: String, itemPosition: Int) {
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            listAllOfSectionAsync(sectionName)
        }.apply {
            addToPoolJobList(this)
        }
    }

    override fun showProductPhotos(product: Product) {
        product ?: return
        // Returns when detached so that requireContext below does not throw.
        context ?: return
        safeRun {
            ImageViewerProductDialog(
                requireContext(),
                lifecycleScope,
                product,
                magicListFragmentInclusionTypeCode.code
            ).show()
        }
        LoggerUtil.printlnInDebug("--- showProductPhotos")
    }

    /**
     * Unlike the loads and section listings, this job is not added to the pool, so onStop does not
     * cancel it.
     */
    private fun getSuggestedProductJob(productId: String) =
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            ForYouSuggestedProductJob(this@ForYouFragment, productId)()
        }

    override fun onStop() {
        super.onStop()
        // Saves the layout manager state and the selected spinner text under the same key that
        // getState reads.
        InstanceStatePersister.saveInstanceState(
            ForYouFragmentState::class.java.simpleName,
            Bundle().apply {
                putSerializable(
                    "fragmentState",
                    ForYouFragmentState(
                        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.layoutManager?.onSaveInstanceState(),
                        spinnerFilters?.run { (selectedView as? TextView)?.text?.toString() }
                            .nonNullable()
                    )
                )
            }
        )

        bottomViewUtils.hideAll(activity)
        // Cancels the pooled loads and section listings, so background work stops while the
        // fragment is stopped.
        cancelPoolJobList()
    }

    private fun emptyList() {
        // INVISIBLE hides the message but keeps its layout space.
        view?.findViewById<AppCompatTextView>(R.id.msg_empty_list)?.visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Applies the last saved state on every refill, not only the first one. With nothing saved,
     * null is passed.
     */
    private fun scrollToSavedPosition() {
        view?.findViewById<RecyclerView>(R.id.for_you_products_list)?.apply {
            (layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(
                getState()?.listState
            )
        }
    }
}
