/*
 * Lets the user spend a bonus balance across the products of an offer, shown as a list in a
 * dialog. The companion invoke stores the bonus entries and the offer in the fragment arguments,
 * and onViewCreated reads them back. It then loads the matching products through the presenter on
 * the IO dispatcher and fills the adapter on the main dispatcher. Each amount change from a row
 * updates a local balance and a per-product map, saves the new amount through the presenter, and
 * then refreshes the balance label.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.SelectBonusProductDialogPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.interfaces.SelectBonusProductViewHolderClickHandlers
import com.weltalix.prinomex.view.adapter.SelectBonusProductRecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class SelectBonusProductDialog : DialogFragment() {

    /**
     * The scope id and qualifier are fixed, so an open scope with this id is reused rather than
     * duplicated; onDestroy closes it.
     */
    private val scopeForSelectBonusProductDialog: Scope =
        getKoin().getOrCreateScope("SelectBonusProductDialog", named("SelectBonusProductDialog"))

    /**
     * Property initializers run top to bottom, so the scope above must be declared first or this
     * lookup would run against an uninitialized field.
     */
    private val presenter: SelectBonusProductDialogPresenter =
        scopeForSelectBonusProductDialog.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are required: a missing bundle or array throws here. The offer uses a
        // safe cast, so a wrong type only fails later at offer!! on the first accepted change.
        val bonusProductList = arguments!!.getParcelableArray("bonusProductList")!!.map { it as OfferBonusProduct }
        val offer = arguments!!.getParcelable<Parcelable>("offer") as? Offer

        // The starting balance comes from the first entry alone, so an empty bonus list throws
        // IndexOutOfBounds.
        var availableBonusAmount = bonusProductList[0].rewardProduct
        val selectedBonusAmounts = mutableMapOf<Product, Int>()

        view.findViewById<AppCompatTextView>(R.id.available_bonus_amount).text =
            context?.getString(R.string.select_Bonus_product_dialog_available_bonus_amount, availableBonusAmount)

        val bonusProductAdapter = SelectBonusProductRecyclerAdapter(object : SelectBonusProductViewHolderClickHandlers {

            override fun changeBonusProductAmount(
                product: Product,
                newAmount: Int
            ) {
                // A pick is accepted only while the balance stays at or above zero: only the
                // difference from the product's previous amount is applied.
                val amountDifference = newAmount - (selectedBonusAmounts[product] ?: 0)
                if (availableBonusAmount - amountDifference >= 0) {
                    availableBonusAmount -= amountDifference
                    selectedBonusAmounts[product] = newAmount
                    // The map and balance change right away on the calling thread. The label is
                    // refreshed only after the presenter call returns.
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        presenter.changeProductAmountAsync(product, newAmount, offer!!.offerId)
                        withContext(DispatcherCompensation.mainDispatcher) {
                            // The balance is read when this block runs, so the label shows the
                            // latest value even if several changes overlap.
                            this@SelectBonusProductDialog.view!!.findViewById<AppCompatTextView>(R.id.available_bonus_amount).text =
                                context?.getString(
                                    R.string.select_Bonus_product_dialog_available_bonus_amount,
                                    availableBonusAmount
                                )
                        }
                    }
                }
            }
        })

        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val productList = presenter.getProductListByIdListAsync(bonusProductList.map { it.productId })
            withContext(DispatcherCompensation.mainDispatcher) {
                bonusProductAdapter.addAll(productList)
            }
        }

        // RecyclerView rejects setHasStableIds once the adapter has observers, so this must happen
        // before the adapter is attached below.
        if (!bonusProductAdapter.hasStableIds()) {
            bonusProductAdapter.setHasStableIds(true)
        }

        view.findViewById<RecyclerView>(R.id.bonus_product_list).apply {
            adapter = bonusProductAdapter
            layoutManager = LinearLayoutManager(this@SelectBonusProductDialog.context)
            setCacheItemViewDefault()
        }

        dialog?.setTitle(null)
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
    }

    override fun onDestroy() {
        // Closing the scope releases the presenter it provided. This is done before super, while
        // the fragment is still intact.
        scopeForSelectBonusProductDialog.close()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.select_bonus_product_dialog, container, false)

    companion object {
        // Callers write SelectBonusProductDialog(list, offer). The bundle keys here must match the
        // ones read in onViewCreated.
        operator fun invoke(
            bonusProductList: Array<OfferBonusProduct>,
            offer: Offer,
        ) = SelectBonusProductDialog().apply {
            arguments = Bundle().apply {
                putParcelableArray("bonusProductList", bonusProductList)
                putParcelable("offer", offer)
            }
        }
    }
}
