/*
 * Binds one offer to a list row, loading its order and cart data off the main thread and then
 * writing the results into the row's views. setItem is the entry point: it writes the description,
 * cancels any bind still running, and then, on the IO dispatcher, awaits the offer's order data.
 * Next it lays the row out for the offer type, gathers the cart count and progress percentage, and
 * finally switches to the main dispatcher to fill text, the image and the click listeners.
 * Discount-type offers show price totals and hide the progress and bonus areas. Every other type
 * shows progress, the bonus area and a reward message. All lookups and click behaviour come from
 * the constructor lambdas, and all coroutines run in the supplied scope.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OfferType
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.extensions.amountRewardInOrderNonNullable
import com.weltalix.prinomex.extensions.validValueInCartNonNullable
import com.weltalix.prinomex.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.extensions.isOfferAlmostThereAsync
import com.weltalix.prinomex.extensions.setOfferImageContainer
import com.weltalix.prinomex.extensions.setOfferPercentage
import com.weltalix.prinomex.extensions.setTextPercentageInCurrentOffer
import com.weltalix.prinomex.extensions.setTextOfferAmountActivated
import com.weltalix.prinomex.extensions.setTextOfferAmountOrValueForActivation
import com.weltalix.prinomex.extensions.setTextOfferQuantityInCart
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.setBackgroundColorWithAttr
import com.weltalix.prinomex.extensions.startCustomAnimation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * The holder keeps no offer data of its own. The Deferred lambdas are awaited on the IO
 * dispatcher, while the two discount arithmetic lambdas are plain synchronous calls made on that
 * same dispatcher.
 */
class OfferListViewHolder(
    itemView: View,
    private val getOfferInOrderAsync: (offerId: String) -> Deferred<OfferInOrder?>,
    private val calculateOfferProgressBarPercentageAsync: (offer: Offer) -> Deferred<Double>,
    private val getAmountActivatorsInCartAsync: (offerId: String) -> Deferred<Int>,
    private val getTotalTablePriceWithPaymentConditionOfferPerDiscount: (offerId: String) -> Deferred<Double>,
    private val getTotalSellingPriceOfferPerDiscount: (offerId: String) -> Deferred<Double>,
    private val getTotalDiscountValueOfferPerDiscount: (SellingPrice: Double, totalTablePriceWithPaymentCondition: Double) -> Double,
    private val getTotalDiscountPercentageOfferPerDiscount: (totalSellingPrice: Double, totalTablePriceWithPaymentCondition: Double) -> Double,
    private val getOfferDetailsViewClickListener: (offer: Offer) -> View.OnClickListener,
    private val getOfferImageViewClickListener: (Offer: Offer) -> View.OnClickListener,
    private val selectOffer: (Offer: Offer) -> Unit,
    private val coroutineScope: CoroutineScope,
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Koin's inject is lazy, so parametersOf(context) is only evaluated on first access, which
     * happens after the later-declared context property has been initialised.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }
    internal val image : ImageView = itemView.findViewById(R.id.offer_image_view)
    internal val offerImageContainer : FrameLayout = itemView.findViewById(R.id.offer_image_container)
    /**
     * Views that may be absent from a given row layout are typed nullable, and every write to them
     * goes through a safe call, so a missing view is simply skipped.
     */
    internal val buttonActiveOffer : Button?= itemView.findViewById(R.id.button_active_offer)
    internal val progressBar : ProgressBar? = itemView.findViewById(R.id.progress_bar_offer)
    internal val description : AppCompatTextView? = itemView.findViewById(R.id.offer_description)
    internal val offerAmountForActivation : AppCompatTextView? = itemView.findViewById(R.id.offer_amount_for_activation)
    internal val offerQuantityShoppingCart : AppCompatTextView? = itemView.findViewById(R.id.offer_quantity_shopping_cart)
    internal val offerPercentageActivated : AppCompatTextView? = itemView.findViewById(R.id.offer_percentage_activated)
    internal val offerActivation : AppCompatTextView? = itemView.findViewById(R.id.offer_activation)
    internal val context: Context = itemView.context
    internal val progressImageLoader : ProgressBar = itemView.findViewById(R.id.offer_list_progressbar)
    internal val containerOfferPerBonus: View? = itemView.findViewById(R.id.offer_list_per_bonus_container)
    internal val containerOfferPerDiscount: View? = itemView.findViewById(R.id.offer_list_label_per_discount_container)
    internal val totalTablePriceWithPaymentConditionOfferPerDiscount: AppCompatTextView? = itemView.findViewById(R.id.offer_list_label_per_discount_total_table_price_with_payment_condition)
    internal val totalDiscountOfferPerDiscount: AppCompatTextView? = itemView.findViewById(R.id.offer_list_label_per_discount_total_discount)
    internal val totalSellingPriceOfferPerDiscount: AppCompatTextView? = itemView.findViewById(R.id.offer_list_label_per_discount_total_selling_price)
    internal val containerProgressBar: View? = itemView.findViewById(R.id.offer_list_progress_bar_container)
    private val messageRewardOffer: AppCompatTextView? = itemView.findViewById(R.id.offer_msg_reward)
    /**
     * Holds the coroutine started by the latest setItem, so that the next bind can cancel it.
     */
    private var bindJob: Job? = null

    fun setItem(offer : Offer) {
        description?.text = itemView.context.getString(R.string.offer_description, offer.description)

        // Data loading runs on the IO dispatcher, and every view write is moved back to the main
        // dispatcher. A recycled holder can receive a second setItem before the first coroutine
        // ends, so the earlier coroutine is cancelled before the new one starts.
        bindJob?.cancel()
        bindJob = coroutineScope.launch(Dispatchers.IO) {
            // The order record can be null; the three values below are read through extension
            // properties declared on the nullable type.
            val offerInOrder = getOfferInOrderAsync(offer.offerId).await()

            val amountActivated = offerInOrder.amountActivatedNonNullable
            val validValue = offerInOrder.validValueInCartNonNullable
            val amountRewardInOrder = offerInOrder.amountRewardInOrderNonNullable

            // Awaited before the cart and progress lookups. On the discount path this means the
            // totals are written first; on the bonus path it only waits until the main-thread
            // layout update has been launched.
            setLayoutAccordingToOfferTypeAsync(offer, amountRewardInOrder).await()

            val amountDeclaredInCart = getAmountActivatorsInCartAsync(offer.offerId).await()

            val isPerValue = offer.isOfferPerValueToActivate

            // toInt truncates toward zero, so a computed 67.9 becomes 67 before it is combined
            // with the cart and activation counts.
            val percentageFilled = calculateOfferProgressBarPercentageAsync(offer).await().toInt()

            // A delegated local, so OfferUtils is resolved from Koin on its first use on the next
            // line, once per bind.
            val offerUtils: OfferUtils by inject()

            val expectedPercentage = offerUtils.getOfferPercentage(amountDeclaredInCart, percentageFilled, amountActivated)

            // All view writes for the bind happen together on the main dispatcher, after every
            // awaited value is ready.
            withContext(DispatcherCompensation.mainDispatcher) {
                progressBar?.setOfferPercentage(expectedPercentage)
                offerPercentageActivated?.setTextPercentageInCurrentOffer(expectedPercentage)
                offerActivation?.setTextOfferAmountActivated(offer, offerInOrder)
                offerAmountForActivation?.setTextOfferAmountOrValueForActivation(offer, offerInOrder)
                offerQuantityShoppingCart?.setTextOfferQuantityInCart(isPerValue, validValue, amountDeclaredInCart)
                offerImageContainer.setOfferImageContainer(offer.mergeImage)

                image.loadImage(offer.url, progressImageLoader)

                // Listeners are replaced on each bind, so the clicks of a recycled holder refer to
                // the offer that is currently shown.
                addListeners(offer)
            }
        }
    }

    /**
     * Sets the activate button to select this offer, then picks the discount or bonus layout on
     * the IO dispatcher. The returned Deferred completes once the chosen branch has returned.
     */
    private fun setLayoutAccordingToOfferTypeAsync(offer: Offer, amountRewardInOrder: Int): Deferred<Unit> {
        buttonActiveOffer?.setOnClickListener(viewUtils.getSafeClickListener {
            selectOffer(offer)
        })
        return coroutineScope.async(Dispatchers.IO) {
            // Only the two discount types take the totals layout; any other type value falls to
            // the bonus layout.
            if (offer.typeOffer == OfferType.DISCOUNT_ONLINE.type || offer.typeOffer == OfferType.DISCOUNT_VOLUME.type)
                setLabelOfferPerDiscountAsync(offer).await()
            else
                setLabelOfferPerBonus(amountRewardInOrder, offer)
        }
    }

    /**
     * Fetches the table and selling totals in sequence and derives the discount amount and
     * percentage through the injected lambdas. It then switches the row to the discount look:
     * progress and bonus areas hidden, highlighted description, and a "see products" button label.
     */
    private fun setLabelOfferPerDiscountAsync(offer: Offer): Deferred<Unit> {

        return coroutineScope.async(Dispatchers.IO) {
            val totalTablePrice = getTotalTablePriceWithPaymentConditionOfferPerDiscount(offer.offerId).await()
            val totalSellingPrice = getTotalSellingPriceOfferPerDiscount(offer.offerId).await()

            // The discount value is computed first because the percentage lambda receives it as
            // its first argument.
            val totalDiscountValue = getTotalDiscountValueOfferPerDiscount(totalTablePrice, totalSellingPrice)
            val totalDiscountPercentage = getTotalDiscountPercentageOfferPerDiscount(totalDiscountValue, totalTablePrice)

            withContext(DispatcherCompensation.mainDispatcher) {
                containerProgressBar?.visibility = View.GONE
                containerOfferPerBonus?.visibility = View.GONE
                description?.setBackgroundColorWithAttr(R.attr.colorPrimaryDark)
                description?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                buttonActiveOffer?.text = context.getString(R.string.offer_see_products)

                totalTablePriceWithPaymentConditionOfferPerDiscount?.text = context.getString(
                    R.string.offer_list_total_table_price_with_payment_condition,
                    totalTablePrice
                )

                // The percent sign is supplied as the last format argument instead of being
                // written in the string resource.
                totalDiscountOfferPerDiscount?.text = context.getString(
                    R.string.offer_list_total_discount,
                    totalDiscountValue,
                    totalDiscountPercentage,
                    "%"
                )

                totalSellingPriceOfferPerDiscount?.text = context.getString(
                    R.string.offer_list_total_selling_price,
                    totalSellingPrice
                )

                // The discount container is made visible only after its three labels hold the new
                // totals.
                containerOfferPerDiscount?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restores the bonus look on the main dispatcher, which undoes the discount styling a recycled
     * row may carry, then schedules the reward message. It returns as soon as the coroutine is
     * launched.
     */
    private fun setLabelOfferPerBonus(amountRewardInOrder: Int, offer: Offer) {
        coroutineScope.launch(DispatcherCompensation.mainDispatcher) {
            containerProgressBar?.visibility = View.VISIBLE
            containerOfferPerDiscount?.visibility = View.GONE
            containerOfferPerBonus?.visibility = View.VISIBLE
            description?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            description?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            buttonActiveOffer?.text = context.getString(R.string.offer_activate_offer)
            setMessageRewardOffer(amountRewardInOrder, offer)
        }
    }

    /**
     * Chooses between a reward message, an "almost there" message or no message, using one IO step
     * and then one main-thread step.
     */
    private fun setMessageRewardOffer(amountRewardInOrder: Int, offer: Offer) {
        coroutineScope.launch(Dispatchers.IO) {
            // When a reward already exists, the almost-there check is skipped, so
            // isOfferAlmostThereAsync runs only when amountRewardInOrder is zero or negative.
            val almostThereOffer = if (amountRewardInOrder > 0) false else offer.isOfferAlmostThereAsync()
            withContext(DispatcherCompensation.mainDispatcher) {
                when {
                    // A reward count takes priority: with amountRewardInOrder = 3 the message is
                    // animated, shown and formatted with 3, whatever the almost-there result would
                    // have been.
                    amountRewardInOrder > 0 ->  {
                        messageRewardOffer?.startCustomAnimation()
                        messageRewardOffer?.visibility = View.VISIBLE
                        messageRewardOffer?.text = context.getString(R.string.offer_msg_reward, amountRewardInOrder)
                    }
                    almostThereOffer -> {
                        messageRewardOffer?.startCustomAnimation()
                        messageRewardOffer?.visibility = View.VISIBLE
                        messageRewardOffer?.text = context.getString(R.string.almost_there_offers)
                    }
                    else -> {
                        // With no reward and no almost-there result the message is hidden, which
                        // clears any message left from an earlier bind of this holder.
                        messageRewardOffer?.visibility = View.GONE
                    }
                }
            }
        }
    }

    internal fun addListeners(offer: Offer) {
        description?.setOnClickListener(getOfferDetailsViewClickListener(offer))
        image.setOnClickListener(getOfferImageViewClickListener(offer))
    }

    /**
     * Exposes the private reward message view to callers outside the holder.
     */
    fun getMessageRewardOffer(): View? {
        return messageRewardOffer
    }
}
