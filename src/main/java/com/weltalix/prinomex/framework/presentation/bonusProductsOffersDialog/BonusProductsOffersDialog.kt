/*
 * Shows the bonus products offered with the given product's offer, lets the user change how many
 * of each to take, and keeps the dialog open until every bonus unit is chosen. onViewCreated loads
 * the offer's bonus products on the IO dispatcher, turns them into ProductData and then
 * ProductPresentation lists, and hands the result to the adapter on the main thread. Each item
 * click goes through clickItemBonus, which saves the new quantity, refills the adapter and
 * recomputes the remaining count held in quantityItemRest. The close button reads that count, and
 * onDestroyView passes the presentation list back through the constructor callback.
 */
package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.SpecialComposedDiscountInfoEvent
import com.weltalix.prinomex.databinding.DialogBonusProductsOffersBinding
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.extensions.setTextColorCompat
import com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.adapter.BonusProductOffersRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.TypeSaveItem
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * productPresentation must carry productData with an offerBonusProductId, because the loading code
 * dereferences it with !!; returnProductPresentation is called from onDestroyView with the list
 * this dialog filled.
 */
class BonusProductsOffersDialog(
    private val productPresentation: ProductPresentation? = null,
    private var returnProductPresentation: (ArrayList<ProductPresentation>) -> Unit
) : DialogFragment(), BonusProductOffersViewClick {

    private var binding: DialogBonusProductsOffersBinding? = null

    private val loadProductPresentation: LoadProductPresentationUseCase by inject()
    private val loadProductDataUseCase: LoadProductDataUseCase by inject()
    private val updateProductDataUseCase: UpdateMutableValueInProductPresentationUseCase by inject()
    private val globalValueUtils: GlobalValueUtils by inject()

    /**
     * getOrCreateScope returns the existing Koin scope with this id if one is open, so the
     * presenter below can be the same instance the offer manual fragment uses; this runs when the
     * dialog object is constructed.
     */
    private val scopeForOfferManualFragment = getKoin().getOrCreateScope(
        "OfferManualFragment",
        named("OfferManualFragment")
    )

    private val presenter: OfferManualFragmentPresenter =
        scopeForOfferManualFragment.get<OfferManualFragmentPresenter>()

    /**
     * Both lists are filled once by the load in onViewCreated; productPresentationList is the list
     * handed to the adapter's click handling and to the return callback.
     */
    private var productDataList: ArrayList<ProductData> = arrayListOf()
    private var productPresentationList: ArrayList<ProductPresentation> = arrayListOf()
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    /**
     * Bonus units still to choose, computed by titleBonusProduct; the close button only dismisses
     * when this is 0.
     */
    private var quantityItemRest = 0
    private var alterAmount = false

    /**
     * Read on first access; falls back to the default code when there are no arguments or the key
     * is missing.
     */
    private val inclusionTypeCode by lazy {
        arguments?.getInt("inclusionTypeCode", InclusionTypeCode.Default.code) ?: InclusionTypeCode.Default.code
    }

    /**
     * Created lazily on first use in setRecyclerViewArgs; this dialog is passed in as the click
     * listener.
     */
    private val adapter by lazy {
        BonusProductOffersRecyclerAdapter(
            this,
            lifecycleScope,
            "BonusProductsOffersDialog"
        )
    }

    override fun getTheme() = R.style.RoundedCornersDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Window features have to be requested before the dialog's content is set, so this comes
        // before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogBonusProductsOffersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.cancel()

        // With items still to choose, a plural toast shows the remaining count instead of closing,
        // e.g. 2 left gives the plural form for 2.
        binding?.close?.setOnClickListener {
            if (quantityItemRest == 0) dismiss() else {
                viewUtils.toast(
                    resources.getQuantityString(
                        R.plurals.plural_flat_bonus_product,
                        quantityItemRest,
                        quantityItemRest
                    )
                )
            }
        }

        setRecyclerViewArgs()

        // Loading runs off the main thread; the handler gets only a weak reference to the context
        // so the coroutine does not hold it.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(requireContext().toWeakReference())) {
            val listOfferBonusProduct: MutableList<Product> = mutableListOf()

            listOfferBonusProduct.addAll(getBonusProductListAsync())

            // Throws if the dialog was built without a productPresentation, since productData is
            // reached through !!.
            productDataList.addAll(
                loadProductDataUseCase.executeAsync(
                    listOfferBonusProduct,
                    productPresentation?.productData!!.offerBonusProductId
                )
            )

            productPresentationList.addAll(
                loadProductPresentation.execute(
                    productDataList,
                    productPresentation.productData.offerBonusProductId
                )
            )

            // Views and the adapter are touched only on the main thread, after all three loading
            // steps have finished.
            withContext(Dispatchers.Main) {
                titleBonusProduct()
                addInRecyclerView(productPresentationList)
            }
        }
    }

    private fun addInRecyclerView(productDataList: List<ProductPresentation>) {
        adapter.addAll(productDataList)
    }

    /**
     * Remaining count is the offer maximum minus the sum of chosen quantities, e.g. maximum 5 with
     * items at 2 and 1 gives 2, a grey close button, a red title and the plural title for 2; at 0
     * the button takes the primary dark color and the title turns green.
     */
    private fun titleBonusProduct() {
        var quantityPurchase = 0

        productDataList.forEach {
            quantityPurchase += it.amountOfferQtdItem
        }

        // Requires productDataList to have at least one item: first() throws on an empty list. The
        // maximum is read from the first item only.
        val maxBonus = productDataList.first().amountOfferMax

        quantityItemRest = maxBonus - quantityPurchase

        binding?.let { view ->
            view.title = run {
                when (quantityItemRest) {
                    0 -> {
                        binding?.close?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                globalValueUtils.getCurrentColorPrimaryDark()
                            )
                        )
                        binding?.titleBonusProduct?.setTextColorCompat(R.color.click_green_brand)
                        resources.getString(R.string.title_bonus_product_zero)
                    }
                    else -> {
                        binding?.close?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.disabled_button
                            )
                        )
                        binding?.titleBonusProduct?.setTextColorCompat(android.R.color.holo_red_dark)
                        resources.getQuantityString(
                            R.plurals.plural_title_bonus_product,
                            quantityItemRest,
                            quantityItemRest
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up the offers in the order for this product's offer id, loads the products named by
     * their bonusProductId values, and marks every returned product as subsidized before it is
     * turned into ProductData.
     */
    private suspend fun getBonusProductListAsync(): List<Product> {
        return presenter
            .listOfferInOrderAsync(productPresentation?.productData?.offerBonusProductId.nonNullable())!!
            .let { offerList ->
                presenter.getProductListAsync(offerList.map { it.bonusProductId })
            }.onEach { product ->
                product.subsidized = true
            }
    }

    /**
     * Must run after binding is set in onCreateView, because it dereferences binding with !!.
     */
    private fun setRecyclerViewArgs() {
        binding!!.bonusProductsOffersRecycler.let { view ->
            view.adapter = adapter
            view.layoutManager = LinearLayoutManager(requireActivity())
            view.setCacheItemViewDefault()
            view.setDividerItemDecoration()
        }
    }

    /**
     * Saving runs on IO with a handler that only collects exceptions; the callback may fire while
     * saving, so its toast is moved onto the main thread.
     */
    override fun clickItemBonus(productPresentation: ProductPresentation, typeSaveItem: TypeSaveItem) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {

            // Receives the whole current list plus the clicked item and save type, and returns the
            // list to display next.
            val newList = updateProductDataUseCase.saveNewQuantityOfferBonusProduct(
                productPresentationList,
                productPresentation,
                typeSaveItem
            ) { isExceeded, quantityMax, quantity ->
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // The plural count is 1 when the quantity equals the maximum, otherwise the
                    // number of items in the list, which picks the alert's wording.
                    if (isExceeded) {
                        viewUtils.toast(
                            resources.getQuantityString(
                                R.plurals.plural_alert_bonus_exceeded,
                                if (quantityMax == quantity) 1 else productPresentationList.size
                            )
                        )
                    }
                }
            }

            // The adapter is cleared and refilled with the returned list, then the title and
            // remaining count are recomputed from productDataList.
            withContext(Dispatchers.Main) {
                alterAmount = true
                adapter.clear()
                adapter.addAll(newList)
                titleBonusProduct()
            }
        }
    }

    override fun getInclusionCode() = inclusionTypeCode

    override fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ) = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        // Items changed from this dialog carry this dialog's inclusion code.
        OrderInProgress.changeItemAmountAsync(
            itemId = productPresentation.productData.product.productId,
            newAmount = newAmount,
            offerId = offerId,
            escalatedId = escalatedId,
            inclusionTypeCode = inclusionTypeCode
        )
    }

    override fun showProductPhotos(product: Product) {
    }

    /**
     * Posts the two discounts on the order's event bus so a subscriber can show them; nothing here
     * displays them.
     */
    fun showComposedDiscountInfo(normalDiscount: Double, specialDiscount: Double) {
        OrderInProgress.eventBus.post(SpecialComposedDiscountInfoEvent(normalDiscount, specialDiscount))
    }

    override fun showSuggestedProducts(productPresentation: ProductPresentation, skipDetailsDialog: Boolean) {
    }

    /**
     * binding is cleared before the callback so no view is held after destruction; the callback
     * gets the same list instance that was loaded, and runs each time the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        returnProductPresentation.invoke(productPresentationList)
    }
}
