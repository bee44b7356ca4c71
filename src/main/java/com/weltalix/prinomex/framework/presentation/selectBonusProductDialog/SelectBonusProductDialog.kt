/*
 * Shows a dialog in which the user spreads a limited number of bonus units across the products of
 * an offer. The companion's invoke packs the bonus list, offer and inclusion type into the
 * arguments. onViewCreated reads them back, loads the products through the presenter on the IO
 * dispatcher and fills the adapter on the main thread. Each amount change from a row is checked
 * against a remaining count held in local state, then passed to the presenter and shown in the
 * header text.
 */
package com.weltalix.prinomex.framework.presentation.selectBonusProductDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.interfaces.SelectBonusProductViewHolderClickHandlers
import com.weltalix.prinomex.databinding.SelectBonusProductDialogBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.presentation.adapter.SelectBonusProductRecyclerAdapter
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class SelectBonusProductDialog : DialogFragment() {
    private lateinit var binding: SelectBonusProductDialogBinding

    /**
     * The presenter is resolved from this named Koin scope, which onDestroy closes, so the
     * presenter lasts only as long as the dialog.
     */
    private val scopeForSelectBonusProductDialog = getKoin().getOrCreateScope(
        "SelectBonusProductDialog",
        named("SelectBonusProductDialog")
    )
    internal val presenter: SelectBonusProductDialogPresenter = scopeForSelectBonusProductDialog.get()
    /**
     * Falls back to the Default code both when the key is absent and when there are no arguments.
     */
    internal val inclusionTypeCode: Int by lazy {
        arguments?.getInt("inclusionTypeCode", InclusionTypeCode.Default.code)
            ?: InclusionTypeCode.Default.code
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features can only be requested before the dialog's content is added, so this runs
        // before the view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SelectBonusProductDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the array is missing, and every element is cast to OfferBonusProduct.
        val bonusProductList =
            requireNotNull(requireArguments().getParcelableArray("bonusProductList")).map { it as OfferBonusProduct }
        val offer = requireArguments().getParcelable("offer") as? Offer

        // The total comes from the first entry only, so the list must not be empty. For example, a
        // rewardProduct of 3 allows 3 units across all products together.
        var availableBonusAmount = bonusProductList[0].rewardProduct
        // Holds the last accepted amount for each product. A product missing from the map counts
        // as 0.
        val selectedBonusAmounts = mutableMapOf<Product, Int>()
        binding.apply {
            availableItemsAmount = availableBonusAmount
            executePendingBindings()
        }

        val adapter = SelectBonusProductRecyclerAdapter(
            object : SelectBonusProductViewHolderClickHandlers {
                override fun changeBonusProductAmount(product: Product, newAmount: Int) {
                    // A change is accepted only while the remainder stays at or above zero:
                    // only the difference from the product's previous amount is applied.
                    val amountDifference = newAmount - (selectedBonusAmounts[product] ?: 0)
                    // With 2 units left and a product going from 1 to 3, the difference is 2, and
                    // 2 - 2 = 0 is accepted. Going from 1 to 4 instead is rejected, and the
                    // presenter is not called. Lowering an amount gives a negative difference,
                    // which returns units.
                    if (availableBonusAmount - amountDifference >= 0) {
                        availableBonusAmount -= amountDifference
                        selectedBonusAmounts[product] = newAmount
                        // The counters change before the coroutine starts, so the header shows
                        // whatever count is current when it runs. A null offer throws here and
                        // reaches the exception handler.
                        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                            presenter.changeProductAmountAsync(
                                product,
                                newAmount,
                                requireNotNull(offer).offerId,
                                inclusionTypeCode
                            )
                            withContext(Dispatchers.Main) {
                                requireView().findViewById<AppCompatTextView>(R.id.available_bonus_amount).text =
                                    context?.getString(
                                        R.string.select_Bonus_product_dialog_available_bonus_amount,
                                        availableBonusAmount
                                    )
                            }
                        }
                    }
                }
            }
        )

        // Loading runs alongside the setup below it. The list gets the adapter first, and rows
        // appear when the result arrives.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val productList = presenter.getProductListByIdListAsync(bonusProductList.map { it.productId })
            withContext(Dispatchers.Main) {
                adapter.addAll(productList)
            }
        }

        // Stable ids can only be switched on before the adapter is attached, which happens just
        // below.
        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true)
        }

        requireView().findViewById<RecyclerView>(R.id.bonus_product_list).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@SelectBonusProductDialog.context)
            setCacheItemViewDefault()
        }
        dialog?.setTitle(null)
    }

    override fun onDestroy() {
        scopeForSelectBonusProductDialog.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Lets callers write SelectBonusProductDialog(list, offer, code). Values kept in arguments
         * survive the fragment being recreated, unlike constructor parameters.
         */
        operator fun invoke(
            bonusProductList: Array<OfferBonusProduct>,
            offer: Offer,
            inclusionTypeCode: Int
        ): SelectBonusProductDialog {
            val selectBonusProductDialog = SelectBonusProductDialog()
            selectBonusProductDialog.arguments = Bundle().apply {
                putParcelableArray("bonusProductList", bonusProductList)
                putParcelable("offer", offer)
                putInt("inclusionTypeCode", inclusionTypeCode)
            }
            return selectBonusProductDialog
        }
    }
}
