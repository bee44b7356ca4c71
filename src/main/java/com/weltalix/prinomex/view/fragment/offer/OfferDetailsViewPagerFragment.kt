/*
 * Fills one offer page in two phases. First, onViewCreated sets the description, code, validity
 * period and activation text straight from the Offer. Then a coroutine on the IO dispatcher looks
 * up the activator products and bonus products through the injected repositories and builds their
 * text. It posts the results to the main looper in two steps: the activator list is added first,
 * and the bonus text and per-client limit are set in a second post.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Shows the details of a single offer in a pager page. The offer is passed through the
 * constructor; a fragment recreated by the system gets none and shows an empty page.
 */
class OfferDetailsViewPagerFragment(val offer: Offer? = null) : Fragment() {
    /**
     * Each repository is resolved lazily by Koin on first access, and productRepository serves
     * both the activator loop and the bonus loop.
     */
    private val productRepository: ProductRepository by inject()
    internal val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
    private val bonusProductRepository: BonusProductRepository by inject()
    /**
     * Turns the offer's eight-digit start and final values into Date objects; only onViewCreated
     * uses it, on the main thread.
     */
    private val dateParser = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.offer_details_view_holder_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an offer nothing is filled or loaded, so the layout keeps its default content.
        val offer = offer ?: return

        requireView().findViewById<TextView>(R.id.offer_description)?.text = offer.description
        requireView().findViewById<TextView>(R.id.offer_cod)?.text = context?.getString(
            R.string.offer_more_information_dialog_cod,
            offer.offerId
        )

        // A start or final value that doesn't match the eight-digit pattern makes parse throw,
        // which aborts onViewCreated before the coroutine is launched.
        requireView().findViewById<TextView>(R.id.offer_valid_period)?.text =
            context?.getString(
                R.string.offer_more_information_dialog_valid_period,
                DateUtils.formatDate("dd/MM/yyyy", dateParser.parse("${offer.startDate}")!!),
                DateUtils.formatDate("dd/MM/yyyy", dateParser.parse("${offer.finalDate}")!!)
            )

        requireView().findViewById<TextView>(R.id.offer_activation_description)?.text =
            offer.descriptionAtiv

        // Exceptions not caught inside the loop, for example from listAsync, go to the shared
        // exception handler instead of crashing.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            var activatorsStringBuilder = ""
            val offerActivatorProductList = offerActivatorProductRepository.listAsync(offer.offerId)
            for (offerActivatorProduct in offerActivatorProductList) {
                // A failed lookup or a missing product (the !! throws) skips only that activator;
                // the remaining ones are still appended.
                try {
                    val product = productRepository.getByIdAsync(offerActivatorProduct.productId)!!
                    // Entries are joined with no separator, so the resource text alone sets the
                    // spacing; a detached fragment contributes an empty string.
                    activatorsStringBuilder += context?.getString(
                        R.string.offer_more_information_activator_product,
                        offerActivatorProduct.productId,
                        product.description
                    ) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Fixes the finished text in a val for the posted lambda.
            val activatorsCaught = activatorsStringBuilder

            // Views may only be touched on the main thread; requireView throws if the view is gone
            // by the time the post runs.
            Handler(Looper.getMainLooper()).post {
                requireView().findViewById<LinearLayout>(R.id.offer_activators_container)
                    ?.addView(TextView(context).apply {
                        text = activatorsCaught
                    })
            }

            // Still runs on the IO dispatcher, so the activator list can appear before the bonus
            // text.
            val textBonuses = getTextBonusProductAsync(offer)

            Handler(Looper.getMainLooper()).post {
                requireView().findViewById<TextView>(R.id.offer_bonus_products_and_description)?.text =
                    textBonuses
                requireView().findViewById<TextView>(R.id.offer_limit_per_client)?.text =
                    context?.getString(
                        R.string.offer_more_information_dialog_description_limit_max_per_client,
                        "${offer.amountLimitPerClient}"
                    )
            }
        }
    }

    /**
     * Concatenates one formatted line per bonus row. Unit, id and description of a missing product
     * fall back through getStringNoNullable, and an empty bonus list returns an empty string.
     */
    internal suspend fun getTextBonusProductAsync(offer: Offer): String {
        var descriptionStringBuilder = ""
        val bonusProductList = bonusProductRepository.listAsync(offer.offerId)
        for (bonus in bonusProductList) {
            val product = productRepository.getByIdAsync(bonus.productId)
            descriptionStringBuilder += context?.getString(
                R.string.offer_more_information_dialog_description_acquire_bonus,
                "${bonusProductList[0].rewardProduct}",
                product?.unit.getStringNoNullable(),
                product?.productId.getStringNoNullable(),
                product?.description.getStringNoNullable()
            )
        }

        // Drop the last character of the accumulated text
        if (descriptionStringBuilder.isNotEmpty()) {
            // For a 12-character text, the range 11 to 12 is removed, leaving 11 characters.
            descriptionStringBuilder = descriptionStringBuilder.replaceRange(
                descriptionStringBuilder.length - 1, descriptionStringBuilder.length, ""
            )
        }
        return descriptionStringBuilder
    }

    /**
     * Null becomes the value_not_found text, or an empty string when no context is attached.
     */
    private fun String?.getStringNoNullable(): String = this ?: context?.getString(R.string.value_not_found) ?: ""
}
