/*
 * Shows a modal dialog that describes one offer. The description, code and validity dates are
 * filled in at once. The activator products, plus either the bonus items or the top discount for
 * bonus and online-discount offers, are then loaded on Dispatchers.IO through repositories
 * resolved by Koin. Each view change from that coroutine is posted to the main looper, and the
 * dialog becomes visible only when the branch's last post calls super.show().
 * getTextActivatorProductAsync must run before setMaxDiscountValue because it is what stores
 * maxDiscountValue.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OfferType
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferMoreInformationDialog(context: Context, private val offer: Offer) :
    AppCompatDialog(context),
    KoinComponent {

    /**
     * The layout is inflated once, with no parent, when the dialog is constructed, so every
     * findViewById below targets this same view tree across repeated show calls.
     */
    private val dialog = View.inflate(context, R.layout.dialog_offer_description, null)
    private val productRepository: ProductRepository by inject()
    private val bonusProductRepository: BonusProductRepository by inject()
    private val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
    /**
     * Written only by getTextActivatorProductAsync for DISCOUNT_ONLINE offers and read by
     * setMaxDiscountValue; it stays null when the offer has no activator products.
     */
    private var maxDiscountValue: Double? = null
    private val lifecycleOwner: LifecycleOwner =
        context as? LifecycleOwner ?: ProcessLifecycleOwner.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is added, so this call
        // has to come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(dialog)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // Paired with notifyFinishLoadMenuActivity in invokeOnCompletion, so the menu screen sees
        // a start and a finish around the background load.
        ObservableUtils.notifyInitLoadMenuActivity()

        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description).text =
            context.getString(R.string.generic_description, offer.description)
        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_cod).text =
            context.getString(R.string.offer_more_information_dialog_cod, offer.offerId)
        // The start and final dates are turned into strings and reformatted to day, month and year
        // before they fill the validity template.
        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_valid_period).text =
            context.getString(
                R.string.offer_more_information_dialog_valid_period,
                DateUtils.transformFormatDateDayAndMonthAndYear(offer.startDate.toString()),
                DateUtils.transformFormatDateDayAndMonthAndYear(offer.finalDate.toString()),
            )

        // Loads run on Dispatchers.IO in the owning screen's scope when there is one, so the job is
        // cancelled when that screen is destroyed; views are touched only through main-looper posts.
        lifecycleOwner.lifecycleScope.launch(
            CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO,
        ) {
            // Runs first in every branch because it also sets maxDiscountValue, which the
            // DISCOUNT_ONLINE branch reads in setMaxDiscountValue.
            val textActivatorProduct = getTextActivatorProductAsync()
            when (offer.typeOffer) {
                OfferType.BONUS_B.type, OfferType.BONUS_Q.type -> {
                    val descriptionActivation = getDescriptionActivationWhenBonusOffer()
                    val textBonusProduct = getTextBonusProductAsync()
                    // This posts to the same main looper before the post below, so the acquire and
                    // per-client limit texts are in place when super.show() runs.
                    setDescriptionAcquireAndMaxPerClient(textBonusProduct)

                    Handler(Looper.getMainLooper()).post {
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_in_buying).text =
                            context.getString(
                                R.string.offer_more_information_dialog_description_detail,
                                descriptionActivation,
                            )
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_products_in_buying).text =
                            textActivatorProduct
                        dialog.findViewById<MaterialButton>(R.id.dialog_offer_more_information_close)
                            .setOnClickListener { dismiss() }
                        // super.show() is called rather than this override, which would otherwise
                        // start the whole load again.
                        super.show()
                    }
                }
                OfferType.DISCOUNT_ONLINE.type -> {
                    // Every occurrence of the literal TESTE is removed from the activation text
                    // before it is shown.
                    val descriptionActivation =
                        offer.descriptionAtiv.replace("TESTE", "")
                    setMaxDiscountValue()

                    Handler(Looper.getMainLooper()).post {
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_in_buying).text =
                            context.getString(
                                R.string.offer_more_information_dialog_description_detail,
                                descriptionActivation,
                            )
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_products_in_buying).text =
                            textActivatorProduct
                        dialog.findViewById<MaterialButton>(R.id.dialog_offer_more_information_close)
                            .setOnClickListener { dismiss() }
                        super.show()
                    }
                }
                else -> {
                    Handler(Looper.getMainLooper()).post {
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_in_buying).text =
                            context.getString(
                                R.string.offer_more_information_dialog_description_detail,
                                offer.descriptionAtiv,
                            )
                        dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_products_in_buying).text =
                            textActivatorProduct
                        dialog.findViewById<MaterialButton>(R.id.dialog_offer_more_information_close)
                            .setOnClickListener { dismiss() }
                        super.show()
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs whether the coroutine completes, throws into the exception handler, or is
            // cancelled with its lifecycle scope.
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }

    /**
     * When valueToActivate is positive, each " UN" in descriptionAtiv becomes the formatted price.
     * For example, a valueToActivate of 10.0 puts the lbl_price rendering of 10.0 where " UN" was.
     * Otherwise the amount is inserted as text, which requires descriptionAtiv to be at least 7
     * characters long, or replaceRange throws.
     */
    internal fun getDescriptionActivationWhenBonusOffer(): String {
        return when {
            offer.valueToActivate > 0 -> {
                offer.descriptionAtiv.replace(
                    " UN",
                    context.getString(R.string.lbl_price, offer.valueToActivate),
                )
            }
            // Inserts the amount to activate at position 7 of the description
            else -> offer.descriptionAtiv.replaceRange(
                7,
                7,
                offer.amountToActivate.toString(),
            ).toString()
        }
    }

    internal fun setDescriptionAcquireAndMaxPerClient(textOfferBonusProducts: String) {
        // The repository data is already computed on the IO thread, and only the view assignment
        // is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_acquire).text =
                textOfferBonusProducts
            dialog.findViewById<TextView>(R.id.dialog_offer_more_information_max_per_client).text =
                context.getString(
                    R.string.offer_more_information_dialog_description_limit_max_per_client,
                    offer.amountLimitPerClient.toString(),
                )
        }
    }

    internal fun setMaxDiscountValue() {
        // Does nothing when no activator products were found. For discounts of 5.0 and 12.5 the
        // stored maximum is 12.5, and it is shown as "12.5" with a separate "%" argument.
        if (maxDiscountValue != null)
            Handler(Looper.getMainLooper()).post {
                dialog.findViewById<TextView>(R.id.dialog_offer_more_information_description_acquire).text =
                    context.getString(
                        R.string.offer_more_information_dialog_description_acquire_discount,
                        maxDiscountValue.toString(),
                        "%",
                    )
            }
    }

    internal suspend fun getTextBonusProductAsync(): String {
        var textOfferBonusProducts = ""
        // Builds one formatted entry per bonus product, looking up each product by id. A missing
        // unit, id or description falls back to the value_not_found string, and an empty list
        // returns an empty string.
        val bonusProductList = bonusProductRepository.listAsync(offer.offerId)
        bonusProductList.forEach { offerBonusProduct: OfferBonusProduct ->
            val product = productRepository.getByIdAsync(offerBonusProduct.productId)
            textOfferBonusProducts += context.getString(
                R.string.offer_more_information_dialog_description_acquire_bonus,
                offerBonusProduct.rewardProduct.toString(),
                getStringNoNullable(product.unit),
                getStringNoNullable(product.productId),
                getStringNoNullable(product.description),
            )
        }
        // Drops the trailing character of the joined text
        if (textOfferBonusProducts.isNotEmpty()) {
            // For example, a joined text of 20 characters is cut to its first 19.
            textOfferBonusProducts = textOfferBonusProducts.replaceRange(
                textOfferBonusProducts.length - 1,
                textOfferBonusProducts.length,
                "",
            )
        }
        return textOfferBonusProducts
    }

    internal suspend fun getTextActivatorProductAsync(): String {
        var textActivatorProduct = ""
        // The same list feeds both the discount maximum and the product text, so it is fetched
        // only once per show.
        val offerActivatorProductList = offerActivatorProductRepository.listAsync(offer.offerId)
        if (offer.typeOffer == OfferType.DISCOUNT_ONLINE.type) {
            // maxByOrNull returns null for an empty list, which leaves maxDiscountValue null.
            maxDiscountValue = offerActivatorProductList.maxByOrNull { it.discount }?.discount
        }
        offerActivatorProductList.forEach { offerActivatorProduct: OfferActivatorProduct ->
            val product = productRepository.getByIdAsync(offerActivatorProduct.productId)
            // Entries are appended in repository order with no separator trimming, unlike the
            // bonus text.
            textActivatorProduct += context.getString(
                R.string.offer_more_information_dialog_description_detail_products,
                getStringNoNullable(product?.productId),
                getStringNoNullable(product.description),
            )
        }
        return textActivatorProduct
    }

    /**
     * Replaces a null field with the localized value_not_found text so that the string templates
     * never receive null.
     */
    private fun getStringNoNullable(value: String?): String =
        value ?: context.getString(R.string.value_not_found)
}
