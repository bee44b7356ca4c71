/*
 * Shows a dialog that lists products for either an escalated discount or a special, loading their
 * data and presentations on the IO dispatcher and handing the result to a RecyclerView adapter on
 * the main thread. onViewCreated registers with the event bus, shows the progress indicator and
 * fills the list once. Later update-completed or discount-change events reload the same list and
 * replace matching adapter items in place. Quantity changes from rows are forwarded to
 * OrderInProgress. The bus registration made in onViewCreated is paired with the unregister in
 * onDestroy.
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
import com.weltalix.prinomex.business.events.SpecialDiscountChangeEvent
import com.weltalix.prinomex.business.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.databinding.DialogEscalatedActivatorBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.coroutineExceptionHandler
import com.weltalix.prinomex.framework.extensions.logE
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.dialog.dialog_escalated_activator.EscalatedActivatorAdapter
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.interfaces.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin

/**
 * When both escalatedId and specialId are given, escalatedId decides the list and specialId is
 * only logged. When both are null, the dialog shows an empty list.
 */
class DialogListProductActivator(
    private val escalatedId: String? = null,
    private val specialId: String? = null,
    private val specialPersistence: SpecialPersistence? = null,
    private val eventBus: EventBus = EventBus.getDefault()
) : DialogFragment(), EventObserver, ProductViewHolderViewClick {

    /**
     * These dependencies are resolved from Koin on first access, which happens inside
     * refreshProducts on the IO dispatcher.
     */
    private val globalValueUtils by lazy { getKoin().get<GlobalValueUtils>() }
    private val loadProductDataUseCase by lazy { getKoin().get<LoadProductDataUseCase>() }
    private val loadProductPresentationUseCase by lazy { getKoin().get<LoadProductPresentationUseCase>() }

    /**
     * The binding is inflated once per fragment instance. onCreateView returns this same root and
     * ignores the supplied inflater and container.
     */
    private val binding: DialogEscalatedActivatorBinding by lazy {
        DialogEscalatedActivatorBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * The adapter gets this dialog as its row click handler, so quantity and inclusion-code calls
     * from rows land in the overrides below.
     */
    internal val adapterActivator by lazy {
        EscalatedActivatorAdapter(
            this,
            lifecycleScope,
            "DialogEscalatedActivator"
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBus.register(this)
        showProgress(true)
        binding.productsAtivadoresRecyclerView.adapter = adapterActivator
        binding.productsAtivadoresRecyclerView.setDividerItemDecoration()
        refreshProducts()
        binding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Exactly one of the progress view and the list layout is visible at a time.
     */
    internal fun showProgress(showProgress: Boolean) {
        binding.progress.showView(showProgress)
        binding.layoutRecycle.showView(!showProgress)
    }

    // On refresh the existing adapter items are updated in place; otherwise the list is filled
    private fun refreshProducts(
        isRefresh: Boolean = false,
    ) {
        lifecycleScope.launch(
            Dispatchers.IO +
                coroutineExceptionHandler("DialogEscalatedActivator")
        ) {
            // Example: escalatedId "E" with specialId "S" takes the escalated branch, keeping only
            // entries whose isActivator() is true. escalatedId null with specialId "S" loads by
            // special. Both null gives an empty list.
            val list = if (escalatedId == null) {
                if (specialId != null)
                    loadProductDataUseCase.getAllProductInProductActivator(specialId)
                else emptyList()
            } else {
                globalValueUtils.getListEscalatedActivatorAndProduct(escalatedId)
                    .filter { it.isActivator() }.map { it.product }
            }.also {
                logE("DIALOG refreshProducts specialId $specialId $it")
            }

            // specialPersistence is passed into the product data load, so the discounts shown can
            // depend on it.
            val productsOnly = list.getProductListOnlyNoProductExceptionAsync()
            val productData = loadProductDataUseCase.executeAsync(
                productsOnly,
                specialPersistence = specialPersistence
            )
            val presentations = loadProductPresentationUseCase.execute(productData)

            // Adapter changes and view visibility must run on Main, so the work switches back from
            // IO here.
            withContext(Dispatchers.Main) {
                // A refresh changes existing items one by one, so the list is not duplicated. The
                // first load appends the whole list with addAll.
                if (isRefresh) {
                    presentations.forEach {
                        adapterActivator.changeItem(it)
                    }
                } else {
                    adapterActivator.addAll(presentations)
                }
                showProgress(false)
            }
        }
    }

    /**
     * Photo and suggested-product clicks from rows do nothing in this dialog.
     */
    override fun showProductPhotos(product: Product) {

    }

    override fun showSuggestedProducts(
        productPresentation: ProductPresentation, skipDetailsDialog: Boolean
    ) {

    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)

    }

    /**
     * The escalated id sent to OrderInProgress is read from the presentation's product data, not
     * from the escalatedId parameter. The returned Job lets the caller wait for or cancel the
     * change.
     */
    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job = lifecycleScope.launch(
        Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
    ) {
        OrderInProgress.changeItemAmountAsync(
            productPresentation.productData.product.productId,
            newAmount,
            false,
            offerId,
            productPresentation.productData.escalatedId,
            InclusionTypeCode.Default.code
        )
    }

    /**
     * This is the same inclusion code that changeProductQtdAsync sends.
     */
    override fun getInclusionCode(): Int = InclusionTypeCode.Default.code

    /**
     * The event goes out on the dialog's bus. If it reaches this dialog's own subscriber, it falls
     * into the ignored branch of onMessageEvent.
     */
    fun showComposedDiscountInfo(
        normalDiscount: Double, specialDiscount: Double
    ) {
        eventBus.post(
            SpecialComposedDiscountInfoEvent(
                normalDiscount,
                specialDiscount
            )
        )
    }

    /**
     * ASYNC delivers events on a background thread. refreshProducts still does its UI work on Main
     * through withContext.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is UpdateInfoCompletedEvent,
            is SpecialDiscountChangeEvent,
            is EscalatedProductDiscountChangedEvent -> {
                // All three event types cause the same in-place reload. Any other event is
                // ignored.
                refreshProducts(true)
            }
            else -> {

            }
        }
    }

    /**
     * Gives the dialog the rounded-corner style.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }


}
