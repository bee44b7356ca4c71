/*
 * Binds one offer's details into a list row. The description, code and validity period are set at
 * once, while the activator and bonus product text is built in a coroutine on the IO dispatcher.
 * Product names come from repositories injected through Koin, looked up by the product id of each
 * activator or bonus entry. Each finished text is posted to the main looper before it touches a
 * view: first the activator line, then the bonus text and the per-client limit. The coroutine runs
 * in the process lifecycle scope, so it is not tied to this holder or its screen.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Koin resolves each repository lazily without locking on first access, and that first access
     * happens inside the IO coroutine.
     */
    private val productRepository: ProductRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val offerActivatorProductRepository: OfferActivatorProductRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val bonusProductRepository: BonusProductRepository by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Parses the compact numeric dates of an offer; SimpleDateFormat is not thread-safe, and here
     * it is used only from setItem.
     */
    private val dateParser = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    private val offerDescription: TextView = itemView.findViewById(R.id.offer_description)
    private val offerCod: TextView = itemView.findViewById(R.id.offer_cod)
    private val offerValidPeriod: TextView = itemView.findViewById(R.id.offer_valid_period)
    private val offerActivationDescription: TextView =
        itemView.findViewById(R.id.offer_activation_description)
    val offerActivatorsContainer: LinearLayout =
        itemView.findViewById(R.id.offer_activators_container)
    val offerBonusProductAndDescription: TextView =
        itemView.findViewById(R.id.offer_bonus_products_and_description)
    val offerLimitPerClientDescription: TextView = itemView.findViewById(R.id.offer_limit_per_client)
    val context: Context = itemView.context
    /**
     * Scope of the whole process, so launched work keeps running after the row is recycled or its
     * screen is closed.
     */
    private val coroutineContext: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    fun setItem(offer: Offer) {
        offerDescription.text = offer.description
        offerCod.text = context.getString(
            R.string.offer_more_information_dialog_cod,
            offer.offerId
        )
        // The string form of each date value must match yyyyMMdd; each parsed Date is then
        // reformatted as dd/MM/yyyy, with the offer's start date filling the first placeholder and
        // its final date the second.
        val finalDate = dateParser.parse(offer.startDate.toString())
        val startDate = dateParser.parse(offer.finalDate.toString())
        offerValidPeriod.text = context.getString(
            R.string.offer_more_information_dialog_valid_period,
            DateUtils.formatDate("dd/MM/yyyy", finalDate!!),
            DateUtils.formatDate("dd/MM/yyyy", startDate!!)
        )

        offerActivationDescription.text = offer.descriptionAtiv

        // Repository calls run off the main thread; every view change below is posted back to the
        // main looper.
        coroutineContext.launch(Dispatchers.IO) {
            var result = ""
            val listOfferActivatorProduct =
                offerActivatorProductRepository.listAsync(offerItemCod = offer.offerId)
            listOfferActivatorProduct.forEach { offerActivatorProduct ->
                try {
                    val product = productRepository.getByIdAsync(offerActivatorProduct.productId)
                    result = result + (context?.getString(
                        R.string.offer_more_information_activator_product,
                        offerActivatorProduct.productId,
                        product.description
                    ) ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Posted before the bonus lookups start, so the activator text can show while bonus
            // products are still loading.
            Handler(Looper.getMainLooper()).post {
                val textProduct = TextView(context)
                textProduct.text = result
                // The container is cleared before the TextView is added, so rebinding the same
                // holder replaces the previous entry.
                offerActivatorsContainer.removeAllViews()
                offerActivatorsContainer.addView(textProduct)
            }
            // Runs after the activator post has been queued, still on the IO dispatcher.
            val productOffer = getTextBonusProductAsync(offer = offer)
            Handler(Looper.getMainLooper()).post {
                offerBonusProductAndDescription.text = productOffer
                offerLimitPerClientDescription.text = context.getString(
                    R.string.offer_more_information_dialog_description_limit_max_per_client,
                    offer.amountLimitPerClient.toString()
                )
            }
        }
    }

    /**
     * Builds one string from all bonus entries of the offer. Each entry is formatted with its
     * reward amount and its product's unit, id and description. Lookup exceptions are not caught
     * here and propagate to the calling coroutine.
     */
    private suspend fun getTextBonusProductAsync(offer: Offer): String {
        var result = ""
        val listBonusProduct = bonusProductRepository.listAsync(offerItemCod = offer.offerId)
        listBonusProduct.forEach { bonusProduct ->
            val product = productRepository.getByIdAsync(bonusProduct.productId)
            // Every entry uses its own reward amount, and the unit, id and description come from
            // each entry's own product.
            result += context.getString(
                R.string.offer_more_information_dialog_description_acquire_bonus,
                bonusProduct.rewardProduct.toString(),
                getStringNoNullable(product?.unit),
                getStringNoNullable(product?.productId),
                getStringNoNullable(product?.description)
            )
        }
        // With an empty list nothing is removed; otherwise a 40-character result, for example,
        // becomes 39 characters.
        if (result.isNotEmpty()) {
            // Drop the trailing character of the last entry
            result = result.replaceRange(result.length - 1, result.length, "")
        }
        return result
    }

    /**
     * Substitutes the value_not_found string for a missing product field, so no format argument is
     * ever null.
     */
    private fun getStringNoNullable(value: String?): String {
        return value ?: context.getString(R.string.value_not_found)
    }

}
