/*
 * Shows a non-cancelable dialog listing products of one subgroup that have special product data
 * flagged "S" as strategic, are in stock and are not yet in the cart, and lets the user change
 * their quantities. onViewCreated wires the list and starts loading on the IO dispatcher: subgroup
 * products come from the presenter, become ProductData, are filtered, are mapped to
 * ProductPresentation and are then posted to a MediatorLiveData whose observer refills the
 * adapter. Quantity changes go to OrderInProgress; a job that ends with a throwable refreshes that
 * row's presentation. The dialog registers on the EventBus in onViewCreated and unregisters on
 * dismiss, and in between offer updates and keyboard closing redraw the list.
 */
package com.weltalix.prinomex.framework.presentation.specialProductClientDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.KeyboardChangedEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.SpecialComposedDiscountInfoEvent
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.data.extensions.inRestrictMixOrThisClientNoHasRestrictedMix
import com.weltalix.prinomex.databinding.SpecialProductClientDialogLayoutBinding
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.CatalogProductFragmentDirections
import com.weltalix.prinomex.framework.presentation.commons.SpecialProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.importantProductClientDialog.ImportantProductClientDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.specialProductClientDialog.adapter.SpecialProductClientRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.specialProductClientDialog.presenter.SpecialProductClientPresenter
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.interfaces.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class SpecialProductClientDialog(private val subGroupId: String = "") : AppCompatDialogFragment(),
    EventObserver, SpecialProductViewHolderViewClick {

    private var _binding: SpecialProductClientDialogLayoutBinding? = null
    /**
     * Throws if used outside the view's life, that is before onCreateView assigns _binding or
     * after onDestroyView clears it.
     */
    private val binding: SpecialProductClientDialogLayoutBinding get() = _binding!!

    /**
     * The scope id and qualifier are fixed, so getOrCreateScope returns one scope for every
     * instance of this dialog, and the presenter is resolved from it when the fragment is
     * constructed.
     */
    private val scopeForSpecialProductClientPresenter =
        KoinJavaComponent.getKoin().getOrCreateScope(
            "SpecialProductClientPresenter",
            named("SpecialProductClientPresenter")
        )

    private val presenter: SpecialProductClientPresenter = scopeForSpecialProductClientPresenter.get<SpecialProductClientPresenter>()

    private val loadProductDataUseCase: LoadProductDataUseCase by inject()
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()
    private val specialUseCase: SpecialUseCase by inject()
    /**
     * Written on the IO dispatcher by loadProductData and read afterwards by
     * loadProductPresentation in the same coroutine.
     */
    private var productDataList = emptyList<ProductData>()
    private var productPresentation = emptyList<ProductPresentation>()

    private val eventBus: EventBus by inject()

    private val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase by inject()

    /**
     * Works only as a change signal: the observer in setupView reads the productPresentation
     * field, which is assigned before postValue, not the posted value.
     */
    private val productPresentationList: MediatorLiveData<List<ProductPresentation>> by lazy {
        MediatorLiveData<List<ProductPresentation>>()
    }

    /**
     * Falls back to InclusionTypeCode.Default.code when there are no arguments or the key is
     * absent; it is resolved once and then reused for every quantity change and photo dialog.
     */
    private val inclusionTypeCode: Int by lazy {
        arguments?.getInt(
            "inclusionTypeCode",
            InclusionTypeCode.Default.code
        ) ?: InclusionTypeCode.Default.code
    }

    /**
     * Built on first use with this fragment as its click handler and the fragment's
     * lifecycleScope.
     */
    private val adapterSpecialProduct: SpecialProductClientRecyclerAdapter by lazy {
        SpecialProductClientRecyclerAdapter(
            this,
            lifecycleScope,
            ""
        )
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * Runs on the IO dispatcher; the job is returned so callers can react to its completion.
     */
    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String,
    ) = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
        // The item is keyed by product id, and the dialog's inclusion code is forwarded with the
        // offer and escalated ids.
        OrderInProgress.changeItemAmountAsync(
            productPresentation.productData.product.productId,
            newAmount,
            false,
            offerId = offerId,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window feature has to be requested before the dialog's content is set, so it happens
        // here rather than in onViewCreated.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        // Inflated with attachToRoot false; the dialog fragment attaches the returned root itself.
        _binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.special_product_client_dialog_layout,
                container,
                false
            )
        return binding.root
    }

    private fun setupView() {
        binding.continueBtn.apply {
            visibility = View.VISIBLE
            setOnClickListener { dismiss() }
        }

        // The two loads run in order in one coroutine because loadProductPresentation maps the
        // list that loadProductData has just assigned.
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            loadProductData()
            loadProductPresentation()
        }
        // Bound to viewLifecycleOwner, so refills stop once the view is destroyed; each emission
        // replaces the whole adapter contents.
        productPresentationList.observe(viewLifecycleOwner, {
            adapterSpecialProduct.clear()
            adapterSpecialProduct.addAll(productPresentation)
        })

    }

    private fun loadProductPresentation() {
        productPresentation =
            loadProductPresentationUseCase.execute(productDataList)
        // An empty result is never posted, so the adapter keeps its initial empty contents.
        if (productPresentation.isNotEmpty()) {
            productPresentationList.postValue(productPresentation)
        }
    }

    /**
     * Subgroup products pass through getProductListOnlyNoProductExceptionAsync, then
     * getSpecialProducts, and then become ProductData before the filter, so special data is looked
     * up twice for each kept product.
     */
    private suspend fun loadProductData() {

        // Only strategic products that are in stock and not yet in the cart
        productDataList = loadProductDataUseCase.executeAsync(
            loadProducts(
                subGroupId
            ).getProductListOnlyNoProductExceptionAsync().getSpecialProducts()
        ).filter {
            // A product is kept only when all three hold: none of it is in the cart yet, its special
            // product entry is flagged "S" as strategic, and its stock is above zero.
            it.amountInCart == 0 &&
                specialUseCase.getSpecialProductDataByProductId(it.product.productId)?.strategicProduct == "S" &&
                it.stock > 0
        }

        // With nothing to offer, the dialog closes itself instead of showing an empty list.
        if (productDataList.isEmpty()) {
            dismiss()
        }
    }

    /**
     * Keeps the input order and drops products with no special data; for example, from A, B and C
     * where only B has special data the result is [B].
     */
    private suspend fun List<Product>.getSpecialProducts(): List<Product> {
        val productList = mutableListOf<Product>()
        this.forEach { product ->
            val specialProductData =
                specialUseCase.getSpecialProductDataByProductId(product.productId)
            if (specialProductData != null) {
                productList.add(product)
            }

        }
        return productList
    }

    private suspend fun loadProducts(subGroupId: String): List<Product> = loadSubgroupProducts(
        subGroupId = subGroupId
    )

    /**
     * The subgroup id is handed to the shared presenter unchanged.
     */
    private suspend fun loadSubgroupProducts(
        subGroupId: String
    ) = presenter.getListProductOfSubGroupAsync(subGroupId)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside and the back key cannot close the dialog, so it ends only through the
        // continue button, closeDialog or an empty product list.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        binding.productsNotAddedList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterSpecialProduct
        }
        // The list and adapter exist before loading starts, and registration follows so events
        // find an attached adapter.
        setupView()
        register()
    }

    override fun showSuggestedProducts(
        productPresentation: ProductPresentation,
        skipDetailsDialog: Boolean
    ) {
        LoggerUtil.printlnInDebug("--- SpecialProductClientDialog -- - show suggested products click!")
        // The callback receives the suggested products and navigates with the clicked product's
        // lucky flag and subgroup id.
        ShowProductDetailUtil(lifecycleScope).show(productPresentation) {
            selfRedirect(
                lucky = productPresentation.productData.product.lucky,
                suggestedProductList = it,
                subgroupId = productPresentation.productData.product.subgroupId
            )
        }
    }

    private fun selfRedirect(
        suggestedProductList: List<Product>? = null,
        subgroupId: String? = null,
        lucky: Boolean = false,
        sectionName: String? = null,
        offerId: String? = null,
        hasRedirect: Boolean = false
    ) {
        // Navigation is dispatched to the Main dispatcher so the NavController is touched on the
        // main thread, using the catalog fragment's self action with the given arguments.
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            findNavController().navigate(
                CatalogProductFragmentDirections.actionCatalogProductListFragmentSelf(
                    suggestedProductList?.toTypedArray(), subgroupId, lucky, sectionName, offerId, hasRedirect
                )
            )
        }
    }

    override fun getInclusionCode(): Int = inclusionTypeCode

    override fun showProductPhotos(product: Product) {
        // The context check keeps requireContext from throwing when the fragment is detached, and
        // safeRun wraps the dialog creation.
        if (product != null && context != null) {
            safeRun {
                ImageViewerProductDialog(
                    requireContext(),
                    lifecycleScope,
                    product,
                    inclusionTypeCode
                ).show()
            }
        }
    }

    fun showComposedDiscountInfo(normalDiscount: Double, specialDiscount: Double) {
        // Posts the normal and special discounts for whichever subscriber handles this event type.
        eventBus.post(SpecialComposedDiscountInfoEvent(normalDiscount, specialDiscount))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is released so the RecyclerView no longer
        // references it.
        binding.productsNotAddedList.adapter = null
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with register in onViewCreated; the subscription lasts until the dialog is
        // dismissed rather than until its view is destroyed.
        unregister()
    }

    fun register() {
        eventBus.register(this)
    }

    fun unregister() {
        eventBus.unregister(this)
    }

    private fun onActionSwipe(adapterPosition: Int, action: (ProductPresentation) -> Unit) {
        // Negative positions such as RecyclerView.NO_POSITION are skipped, and the lookup and
        // action run inside safeRun.
        if (adapterPosition >= 0 && adapterSpecialProduct.getItemsData().size >= adapterPosition) {
            safeRun {
                action(adapterSpecialProduct.getItemsData()[adapterPosition])
            }
        }
    }

    private fun onBottomAmountBoxMultipleViewClickHandler() =
        object : BottomAmountBoxMultipleViewClickHandler {
            override fun onUpdateItem(productPresentation: ProductPresentation, adapterPosition: Int) {
                safeRun {
                    // Redraws only the affected row.
                    adapterSpecialProduct.notifyItemChanged(adapterPosition)
                }
            }

            override fun onChangeItem(
                productPresentation: ProductPresentation,
                newAmount: Int,
                escalatedId: String,
                offerId: String,
                adapterPosition: Int
            ) {
                changeProductQtdAsync(
                    productPresentation,
                    newAmount,
                    escalatedId,
                    offerId
                ).invokeOnCompletion {
                    // A non-null cause means the job ended with an exception or was cancelled; the
                    // row's mutable values are then recomputed on IO for this one presentation and
                    // the row is redrawn on Main.
                    if (it != null) {
                        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
                            updateMutableValueInProductPresentationUseCase.executeAsync(
                                listOf(
                                    productPresentation
                                ),
                                ""
                            )
                            withContext(Dispatchers.Main) {
                                adapterSpecialProduct.notifyItemChanged(adapterPosition)
                            }
                        }
                    } else {
                        // A null cause means the amount was saved, so only a debug message is
                        // printed.
                        LoggerUtil.printlnInDebug("--changeIconOfferOff - produto salvo com sucesso")
                    }
                }
            }
        }

    private fun onLeftSwipeEvent(adapterPosition: Int) {
        safeRun {
            onActionSwipe(adapterPosition) {
                // The amount box opens only when the product passes the restricted-mix check, and
                // it reuses the multiple-amount view held by ImportantProductClientDialog.
                if (it.productData.inRestrictMixOrThisClientNoHasRestrictedMix()) {
                    lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                        ImportantProductClientDialog.bottomViewAmountMultiple.show(
                            productPresentation = it,
                            adapterPosition = adapterPosition,
                            offerId = " ",
                            thisNewAmountIsPartial = false,
                            bottomAmountBoxMultipleViewClickHandler = onBottomAmountBoxMultipleViewClickHandler()
                        )
                        // Scrolls the swiped row into view after the box is shown.
                        onScrollDownLastItem(adapterPosition)
                    }
                }
            }
        }
    }

    fun onScrollDownLastItem(adapterPosition: Int) {
        // Posted to the list's own message queue with a 100 ms delay, after which it scrolls
        // smoothly to the given position.
        binding.productsNotAddedList.postDelayed({
            binding.productsNotAddedList.smoothScrollToPosition(adapterPosition)
        }, 100)
    }

    /**
     * ASYNC mode delivers on an EventBus background thread, so every adapter update below is moved
     * to the Main dispatcher.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {

        // After an offer update the mutable values of all items currently in the adapter are
        // recomputed on IO, and then the whole list is redrawn.
        if (event is OfferUpdateCompletedEvent) {
            lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
                updateMutableValueInProductPresentationUseCase.executeAsync(
                    adapterSpecialProduct.getItemsData(),
                    ""
                )
                withContext(Dispatchers.Main) {
                    adapterSpecialProduct.notifyDataSetChanged()
                }
            }
        } else if (event is KeyboardChangedEvent && !event.isOpen) {
            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                adapterSpecialProduct.notifyDataSetChanged()
            }
        }
    }
}
