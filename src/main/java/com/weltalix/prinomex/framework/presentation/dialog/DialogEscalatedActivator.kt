/*
 * Shows the activator products of one escalated discount and lets the user change their quantities
 * in the order in progress. When the view is created, the dialog registers on the event bus, shows
 * a progress indicator and starts a background load. That load keeps the activator entries for the
 * escalated id, turns them into product data and then presentation items, and hands them to the
 * adapter on the main thread. An update-completed or escalated-discount-changed event runs the
 * same load again in refresh mode. Quantity changes from rows go straight to the order in
 * progress.
 */
package com.weltalix.prinomex.framework.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.business.events.SpecialComposedDiscountInfoEvent
import com.weltalix.prinomex.business.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.databinding.DialogEscalatedActivatorBinding
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.coroutineExceptionHandler
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.dialog.dialog_escalated_activator.EscalatedActivatorAdapter
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.interfaces.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Only escalatedId produces products; if only specialId is given, or neither id, the list stays
 * empty.
 */
class DialogEscalatedActivator(
    private val escalatedId: String? = null,
    private val specialId: String? = null,
    private val eventBus: EventBus = EventBus.getDefault()
) : DialogFragment(),
    ProductViewHolderViewClick,
    EventObserver {

    /**
     * Inflated on first access from onCreateView, so every later use of binding reaches the same
     * view tree.
     */
    private val binding: DialogEscalatedActivatorBinding by lazy {
        DialogEscalatedActivatorBinding.inflate(layoutInflater)
    }

    private val adapterActivator by lazy {
        EscalatedActivatorAdapter(this, lifecycleScope, "DialogEscalatedActivator")
    }

    private val globalValueUtils: GlobalValueUtils by inject()

    private val loadProductDataUseCase: LoadProductDataUseCase by inject()
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with unregister in onDestroy; while registered, matching events trigger
        // refreshes.
        eventBus.register(this)

        // The progress indicator and the list are always shown opposite each other, and the list
        // stays hidden until a load posts its results.
        showProgress(true)

        binding.productsAtivadoresRecyclerView.adapter = adapterActivator
        binding.productsAtivadoresRecyclerView.setDividerItemDecoration()

        refreshProducts()

        binding.btnOk.setOnClickListener { dismiss() }
    }

    internal fun showProgress(showProgress: Boolean) {
        binding.progress.showView(showProgress)
        binding.layoutRecycle.showView(!showProgress)
    }

    private fun refreshProducts(isRefresh: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler("DialogEscalatedActivator")) {
            // For example, if escalatedId has three entries and two are marked isActivator, only
            // those two products are loaded; with specialId alone, nothing is loaded and the
            // progress simply hides.
            val productList = when {
                escalatedId != null -> {
                    globalValueUtils.getListEscalatedActivatorAndProduct(escalatedId)
                        .filter { it.isActivator }
                        .map { it.product }
                }
                specialId != null -> listOf()
                else -> listOf()
            }
            val products = loadProductDataUseCase.executeAsync(productList.getProductListOnlyNoProductExceptionAsync())

            val productPresentationList = loadProductPresentationUseCase.execute(products)
            // Adapter changes and view visibility are done on the main thread, while the loading
            // above stays on IO.
            withContext(Dispatchers.Main) {
                // Refreshes triggered by events pass each item to changeItem, and the first load
                // appends all items with addAll.
                if (isRefresh) productPresentationList.forEach { item -> adapterActivator.changeItem(item) }
                else adapterActivator.addAll(productPresentationList)
                showProgress(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    /**
     * Photos and suggested products are not handled by this dialog, so these callbacks do nothing.
     */
    override fun showProductPhotos(product: Product) {

    }

    override fun showSuggestedProducts(productPresentation: ProductPresentation, skipDetailsDialog: Boolean) {

    }

    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {

        // The escalatedId argument is not used; the escalated id comes from the product data of
        // the row. The item is always added unsubsidized with the default inclusion code.
        OrderInProgress.changeItemAmountAsync(
            itemId = productPresentation.productData.product.productId,
            newAmount = newAmount,
            subsidized = false,
            offerId = offerId,
            escalatedId = productPresentation.productData.escalatedId,
            inclusionTypeCode = InclusionTypeCode.Default.code
        )
    }

    /**
     * Same code that changeProductQtdAsync sends with each quantity change.
     */
    override fun getInclusionCode(): Int = InclusionTypeCode.Default.code

    fun showComposedDiscountInfo(
        normalDiscount: Double,
        specialDiscount: Double
    ) {
        // Posted to the same bus this dialog listens on, but onMessageEvent ignores this event
        // type.
        eventBus.post(
            SpecialComposedDiscountInfoEvent(
                normalDiscount,
                specialDiscount
            )
        )
    }

    /**
     * ASYNC delivery runs off the main thread. That works because refreshProducts only launches a
     * coroutine, which switches to Main for its UI work.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is UpdateInfoCompletedEvent, is EscalatedProductDiscountChangedEvent -> {
                refreshProducts(true)
            }
        }
    }

    /**
     * Gives the dialog window the rounded-corners style.
     */
    override fun getTheme(): Int = R.style.RoundedCornersDialog
}
