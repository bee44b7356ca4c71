/*
 * Shows a dialog listing the products passed in through its arguments so that their order amounts
 * can be edited in place. A coroutine on the IO dispatcher turns that product list into product
 * data and then into presentation rows. It posts the rows to a MediatorLiveData, whose observer
 * refills the recycler adapter. Swipe and keyboard events arrive through the EventBus
 * subscription, which is registered when the view is created and unregistered on dismiss. A left
 * swipe opens the amount box, a right swipe opens the information panel, and amount edits go to
 * OrderInProgress.
 */
package com.weltalix.prinomex.framework.presentation.importantProductClientDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.KeyboardChangedEvent
import com.weltalix.prinomex.business.events.OnLeftSwipeEvent
import com.weltalix.prinomex.business.events.OnRightSwipeEvent
import com.weltalix.prinomex.business.events.SpecialComposedDiscountInfoEvent
import com.weltalix.prinomex.data.extensions.inRestrictMixOrThisClientNoHasRestrictedMix
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.databinding.ImportantProductClientDialogLayoutBinding
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.RecyclerViewOnTouchController
import com.weltalix.prinomex.framework.presentation.importantProductClientDialog.adapter.ImportantProductClientRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.interfaces.EventObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

import java.lang.ref.WeakReference

class ImportantProductClientDialog : AppCompatDialogFragment(), EventObserver, ProductViewHolderViewClick {

    /**
     * These views live in the companion, are held weakly and are reassigned each time
     * onViewCreated runs; reading them before the first view exists or after it is collected throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private var progressBarRef: WeakReference<ProgressBar>? = null
        private var bottomViewAmountMultipleRef: WeakReference<BottomViewBoxAmountMultiple>? = null
        private var bottomViewMoreInformationRef: WeakReference<BottomViewMoreInformation>? = null
        var progressBar: ProgressBar
            get() = progressBarRef?.get() ?: throw UninitializedPropertyAccessException("progressBar")
            set(value) { progressBarRef = WeakReference(value) }
        var bottomViewAmountMultiple: BottomViewBoxAmountMultiple
            get() = bottomViewAmountMultipleRef?.get() ?: throw UninitializedPropertyAccessException("bottomViewAmountMultiple")
            set(value) { bottomViewAmountMultipleRef = WeakReference(value) }
        var bottomViewMoreInformation: BottomViewMoreInformation
            get() = bottomViewMoreInformationRef?.get() ?: throw UninitializedPropertyAccessException("bottomViewMoreInformation")
            set(value) { bottomViewMoreInformationRef = WeakReference(value) }
    }

    /**
     * Backing field for the binding. It is non-null only from onCreateView until onDestroyView.
     */
    private var _binding: ImportantProductClientDialogLayoutBinding? = null

    private val loadProductDataUseCase: LoadProductDataUseCase by inject()

    private val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()

    /**
     * Filled by loadProductData on an IO thread and read right after by loadProductPresentation
     * within the same coroutine.
     */
    private var productDataList: List<ProductData> = listOf()

    /**
     * Current rows. The LiveData observer reads this field rather than the posted value, which
     * works because loadProductPresentation assigns it before posting.
     */
    private var productPresentation: List<ProductPresentation> = listOf()

    private val eventBus: EventBus by inject()

    private val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase by inject()

    /**
     * Only ever fed by postValue from loadProductPresentation. It serves as a main-thread signal
     * that new rows are ready.
     */
    private val productPresentationList: MediatorLiveData<List<ProductPresentation>> by lazy { MediatorLiveData() }

    /**
     * Falls back to InclusionTypeCode.Default.code both when there are no arguments and when the
     * key is absent. Every amount change sent by changeProductQtdAsync carries this value.
     */
    private val inclusionTypeCode: Int by lazy { arguments?.getInt("inclusionTypeCode", InclusionTypeCode.Default.code) ?: InclusionTypeCode.Default.code }

    /**
     * Copies the navigation argument list into a new ArrayList. The result is empty when there are
     * no arguments or the argument list is null.
     */
    private val importantProductList by lazy {
        val productList = ArrayList<Product>()
        if (arguments != null) ImportantProductClientDialogArgs.fromBundle(requireArguments()).importantProductList?.forEach {
            productList.add(it)
        }
        return@lazy productList
    }

    /**
     * Created once per fragment instance, so it outlives each view. That is why onDestroyView
     * detaches it from the RecyclerView.
     */
    internal val adapterImportantProduct: ImportantProductClientRecyclerAdapter by lazy {
        ImportantProductClientRecyclerAdapter(
            clickHandlers = this,
            coroutineScope = lifecycleScope,
            externalOfferId = ""
        )
    }

    /**
     * When the user starts dragging the list, this listener hides any billing info cards still
     * open on the visible rows. Settling and idle states are ignored.
     */
    private val productsNotAddedListScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    hideProductBillingInfoCards(recyclerView)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView. Lambdas posted to the view, such
     * as the delayed scroll, depend on this window.
     */
    private val binding: ImportantProductClientDialogLayoutBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.important_product_client_dialog_layout, container, false)
        return binding.root
    }

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so continueBtn is the only
     * way out. The companion views are assigned before setupView runs, and register runs after it.
     * Swipe handlers that read bottomViewAmountMultiple or bottomViewMoreInformation therefore
     * find them set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomViewAmountMultiple = binding.bottomViewAmountMultipleImportant
        bottomViewMoreInformation = binding.bottomViewMoreInformationImportant
        binding.productsNotAddedList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = adapterImportantProduct
        }
        binding.productsNotAddedList.addOnScrollListener(productsNotAddedListScrollListener)
        progressBar = binding.progressBarImportantProduct
        progressBar.visibility = View.VISIBLE
        setupView()
        register()
        addItemTouchSwipeListener()
    }

    /**
     * Each dismiss unregisters from the bus first, so no further swipe events reach this instance.
     * It then calls enableInflateImportantDialog on the data use case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        unregister()
        loadProductDataUseCase.enableInflateImportantDialog()
    }

    /**
     * Adds the fragment itself and commits with commitAllowingStateLoss. Showing after the host
     * has saved its state therefore does not throw, though the transaction may not be restored.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    private fun setupView() {
        binding.continueBtn.apply {
            this.visibility = View.VISIBLE
        }.setOnClickListener {
            dismiss()
        }
        // Data and presentation are loaded in sequence in one IO coroutine, because the second
        // step reads the list the first one wrote. Any exception goes to dumpsterExceptionHandler.
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            loadProductData()
            loadProductPresentation()
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // replaces the whole adapter content rather than diffing it.
        productPresentationList.observe(viewLifecycleOwner, Observer {
            adapterImportantProduct.clear()
            adapterImportantProduct.addAll(productPresentation)
        })

    }

    private suspend fun loadProductData() {
        productDataList = loadProductDataUseCase.executeAsync(importantProductList)
    }

    /**
     * An empty result posts nothing, so the adapter keeps whatever it held before, which is
     * nothing on first load.
     */
    private fun loadProductPresentation() {
        productPresentation = loadProductPresentationUseCase.execute(productDataList)
        if (productPresentation.isNotEmpty()) {
            productPresentationList.postValue(productPresentation)
        }
    }

    /**
     * ASYNC mode delivers each event on an EventBus background thread. Work that touches views is
     * therefore relaunched on the main dispatcher, while the left-swipe path reads the adapter
     * data on the delivering thread. Event types without a branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is OnLeftSwipeEvent -> {
                onLeftSwipeEvent(event.adapterPosition)
            }
            is OnRightSwipeEvent -> {
                lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                    onActionSwipe(event.adapterPosition) {
                        bottomViewMoreInformation.show(
                            productData = it.productData,
                            adapterPosition = event.adapterPosition
                        )
                    }
                    onScrollDownLastItem(event.adapterPosition)
                }
            }
            is KeyboardChangedEvent -> if (event.isOpen.not()) lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) { adapterImportantProduct.notifyDataSetChanged() }
        }
    }

    fun register() {
        eventBus.register(this)
    }

    fun unregister() {
        eventBus.unregister(this)
    }

    /**
     * Runs action with the row at adapterPosition. Negative positions are skipped, and the
     * indexing plus the action run inside safeRun. For example, with 5 rows, position 2 passes the
     * row at index 2.
     */
    internal fun onActionSwipe(
        adapterPosition: Int,
        action: (productPresentation: ProductPresentation) -> Unit
    ) {
        // The bounds check lets adapterPosition equal the list size through to the indexing, so it
        // is not a strict in-range test.
        if (adapterPosition >= 0 && adapterImportantProduct.getItemsData().size >= adapterPosition) {
            safeRun {
                action(
                    adapterImportantProduct.getItemsData()[adapterPosition]
                )
            }
        }
    }

    /**
     * Opens the amount box only when the row's product passes
     * inRestrictMixOrThisClientNoHasRestrictedMix. The box receives a fresh click handler that
     * sends edits back through changeProductQtdAsync.
     */
    private fun onLeftSwipeEvent(adapterPosition: Int) = safeRun {
        onActionSwipe(adapterPosition) {
            if (it.productData.inRestrictMixOrThisClientNoHasRestrictedMix()) {
                lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                    bottomViewAmountMultiple.show(
                        productPresentation = it,
                        adapterPosition = adapterPosition,
                        offerId = " ",
                        thisNewAmountIsPartial = false,
                        bottomAmountBoxMultipleViewClickHandler = onBottomAmountBoxMultipleViewClickHandler()
                    )
                    onScrollDownLastItem(adapterPosition)
                }
            }
        }
    }

    /**
     * Scrolls 100 ms later through the RecyclerView's own message queue, after the caller's show
     * call on the main thread.
     */
    internal fun onScrollDownLastItem(adapterPosition: Int) {
        binding.productsNotAddedList.postDelayed({ binding.productsNotAddedList.smoothScrollToPosition(adapterPosition) }, 100)
    }

    /**
     * Builds a new handler object on each call. It captures this dialog, so its callbacks act on
     * the current adapter and lifecycleScope.
     */
    internal fun onBottomAmountBoxMultipleViewClickHandler() = object : BottomAmountBoxMultipleViewClickHandler {

        override fun onUpdateItem(productPresentation: ProductPresentation, adapterPosition: Int) {
            safeRun {
                adapterImportantProduct.notifyItemChanged(adapterPosition)
            }
        }

        // Sends the new amount through changeProductQtdAsync and reacts when that Job finishes.
        override fun onChangeItem(productPresentation: ProductPresentation, newAmount: Int, escalatedId: String, offerId: String, adapterPosition: Int) {
            this@ImportantProductClientDialog.changeProductQtdAsync(
                productPresentation = productPresentation,
                newAmount = newAmount,
                escalatedId = escalatedId,
                offerId = offerId
            ).invokeOnCompletion {
                // A non-null throwable means the job failed or was cancelled. In that case the
                // row's mutable values are refreshed on IO and the item is redrawn on main. Normal
                // completion only writes a debug log.
                if (it != null) {
                    lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
                        updateMutableValueInProductPresentationUseCase.executeAsync(listOf(productPresentation), "")
                        withContext(Dispatchers.Main) {
                            adapterImportantProduct.notifyItemChanged(adapterPosition)
                        }
                    }
                } else LoggerUtil.printlnInDebug("--changeIconOfferOff - produto salvo com sucesso")
            }
        }
    }

    override fun showProductPhotos(product: Product) {

    }

    override fun showSuggestedProducts(productPresentation: ProductPresentation, skipDetailsDialog: Boolean) {

    }

    /**
     * Sets the same adapter and layout manager again, then applies the cache and divider defaults.
     * RecyclerViewOnTouchController is attached on the main dispatcher only while the fragment has
     * an activity.
     */
    private fun addItemTouchSwipeListener() {
        binding.productsNotAddedList.apply {
            adapter = adapterImportantProduct
            layoutManager = LinearLayoutManager(this@ImportantProductClientDialog.context)
            setCacheItemViewDefault()
            setDividerItemDecoration()
            if (activity != null) {
                lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                    RecyclerViewOnTouchController(requireActivity(), this@apply)
                }
            }
        }
    }

    /**
     * Walks every adapter position, but findViewHolderForAdapterPosition returns null for rows
     * that are not laid out. Only bound rows have their left and right cards set to GONE.
     * nonNullable turns a null item count, from a missing adapter, into an Int. The result is
     * always false, and the scroll listener ignores it.
     */
    private fun hideProductBillingInfoCards(recyclerView: RecyclerView): Boolean {
        for (position in 0 until recyclerView.adapter?.itemCount.nonNullable()) {
            val viewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                // A row layout without these ids would yield null here, and the visibility check
                // that follows would then fail.
                val billing_info_card_left = viewHolder.itemView.findViewById<CardView>(R.id.product_billing_info_card_left)
                val billing_info_card_right = viewHolder.itemView.findViewById<CardView>(R.id.product_billing_info_card_right)
                if (billing_info_card_left.visibility == View.VISIBLE) {
                    billing_info_card_left.visibility = View.GONE
                }
                if (billing_info_card_right.visibility == View.VISIBLE) {
                    billing_info_card_right.visibility = View.GONE
                }
            }
        }
        return false
    }

    /**
     * Launches the change on IO with subsidized fixed to false and returns the Job, so callers
     * such as onChangeItem can attach a completion callback.
     */
    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
        OrderInProgress.changeItemAmountAsync(
            itemId = productPresentation.productData.product.productId,
            newAmount = newAmount,
            subsidized = false,
            offerId = offerId,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode
        )
    }

    override fun getInclusionCode(): Int = inclusionTypeCode

    /**
     * Posts to the shared bus. onMessageEvent here has no branch for
     * SpecialComposedDiscountInfoEvent, so this dialog does not act on its own post.
     */
    fun showComposedDiscountInfo(normalDiscount: Double, specialDiscount: Double) {
        eventBus.post(SpecialComposedDiscountInfoEvent(normalDiscount, specialDiscount))
    }

    /**
     * The adapter is detached before the binding is cleared, because clearing it needs the
     * binding. Detaching keeps the longer-lived adapter from holding on to the destroyed
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.productsNotAddedList.adapter = null
        _binding = null
    }

}
