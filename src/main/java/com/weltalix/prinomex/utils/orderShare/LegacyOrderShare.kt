/*
 * Turns an order, its client, its payment texts, its totals and its item and product lists into
 * shareable text, then hands that text to the system share chooser. getPdfContent fills a summary
 * template from string resources. It then appends a section of non-subsidized items and a section
 * of subsidized items, each wrapped in a header template, and converts the result to plain text
 * through Html.fromHtml. sharePfd sends that text alone, while shareBoth sends the inherited CSV
 * content followed by it, both from a GlobalScope coroutine.
 */
package com.weltalix.prinomex.utils.orderShare

import android.app.Activity
import android.content.Intent
import android.text.Html
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.lineBreak
import com.weltalix.prinomex.extensions.normalize
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.FinancierUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Takes the same inputs as its OrderSharer parent. totalSubsidizedValue is only passed up to the
 * parent and is not kept as a field here, while activity supplies resources and starts the
 * chooser.
 */
class LegacyOrderShare(
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemTablePriceWithPaymentCondition: Double,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    totalSubsidizedValue: Double,
    private val productList: List<Product>,
    private val orderItemList: List<OrderItem>,
    val activity: Activity
) : OrderSharer(
    order,
    client,
    paymentFormDescription,
    paymentConditionDescription,
    totalItemTablePriceWithPaymentCondition,
    totalItemSellingPrice,
    totalDiscount,
    totalSubsidizedValue,
    productList,
    orderItemList
), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens in getPdfContent when the order
     * total is computed.
     */
    private val financierUtils: FinancierUtils by inject()

    /**
     * Declared as Any but returns a String, which is why both share methods cast the result to
     * String.
     */
    override fun getPdfContent(): Any {

        // Requires App.context to be set, since the !! throws a NullPointerException otherwise;
        // inside the block, it serves the resource lookups.
        App.context!!.let {
            // Arguments are positional, so their order must match the placeholders of
            // order_sharing_content_formatted. For shipping, a shippingValue of exactly 0.0 yields
            // the shipping_free string, while 12.5 is formatted with simple_monetary_format. The
            // total comes from financierUtils.calcTotalOrderPrice, given the item selling total
            // and the shipping value.
            val initialString = it.getString(
                R.string.order_sharing_content_formatted,
                it.getString(R.string.order_opened),
                order.orderId,
                it.getString(R.string.close_order_bottomsheet_client_name, client.clientId, client.fantasyName),
                totalItemTablePriceWithPaymentCondition,
                if (order.shippingValue == 0.0) it.getString(R.string.shipping_free) else it.getString(
                    R.string.simple_monetary_format,
                    order.shippingValue
                ),

                totalDiscount,
                financierUtils.calcTotalOrderPrice(totalItemSellingPrice, order.shippingValue),

                paymentFormDescription.normalize(),
                paymentConditionDescription
            )

            // Each section label is followed by two line breaks, which later become <br/> tags and
            // then real newlines after Html.fromHtml.
            val pdfContent = StringBuilder(initialString).lineBreak()
            pdfContent.append(it.getString(R.string.close_order_bottomsheet_selected_items_section_label)).lineBreak().lineBreak()

            // The same builder is reused for both item sections
            val itemsSection = StringBuilder().also {itemString ->
                orderItemList.filter { orderItem -> orderItem != null && !orderItem.subsidized }.forEach { orderItem ->
                    val product =
                        productList.find { product -> product.productId == orderItem?.orderItemId }
                            ?: throw NullPointerException()

                    // Only non-null, non-subsidized items reach here. The product is found by
                    // matching its productId against orderItemId, and if none matches, a
                    // NullPointerException is thrown and the whole share fails. The last format
                    // argument is the literal "%" string.
                    itemString.append(activity.resources.getString(
                        R.string.share_item_legacy_layout,
                        orderItem?.orderItemId,
                        product.barcode,
                        orderItem?.billedAmount,
                        product.description,
                        product.unit,
                        orderItem?.tablePrice,
                        orderItem?.sellingPrice,
                        orderItem?.discountValue,
                        orderItem?.discountPercentage,
                        "%"))

                    // Two line breaks separate consecutive items within the section.
                    itemString.lineBreak().lineBreak().replace(Regex("\n"), "<br/>")
                }
            }

            // The whole accumulated item text fills a single placeholder of the header template.
            // With no matching items, the header is still appended around an empty section.
            pdfContent.append(it.getString(R.string.share_item_header_legacy_layout, itemsSection))
            pdfContent.lineBreak().lineBreak()
            // Clearing is needed before the subsidized loop reuses the builder; without it, the
            // subsidized section would repeat every non-subsidized item.
            itemsSection.clear()

            pdfContent.append(it.getString(R.string.close_order_bottomsheet_subsidized_items_section_label)).lineBreak().lineBreak()

            itemsSection.also {itemString ->
                orderItemList.filter { orderItem -> orderItem != null && orderItem.subsidized }.forEach { orderItem ->
                    val product =
                        productList.find { product -> product.productId == orderItem?.orderItemId }
                            ?: throw NullPointerException()

                    // Same formatting as the first section, but for items whose subsidized flag is
                    // set, and the same missing-product rule applies.
                    itemString.append(activity.resources.getString(
                        R.string.share_item_legacy_layout,
                        orderItem?.orderItemId,
                        product.barcode,
                        orderItem?.billedAmount,
                        product.description,
                        product.unit,
                        orderItem?.tablePrice,
                        orderItem?.sellingPrice,
                        orderItem?.discountValue,
                        orderItem?.discountPercentage,
                        "%"))

                    itemString.lineBreak().lineBreak().replace(Regex("\n"), "<br/>")
                }
            }

            pdfContent.append(activity.resources.getString(R.string.share_item_header_legacy_layout, itemsSection))
            pdfContent.lineBreak().lineBreak()

            // Newlines become <br/> so that Html.fromHtml keeps the line structure, and toString
            // returns plain text without markup. For example, "A\nB" becomes "A<br/>B" and comes
            // back as A and B on separate lines.
            return Html.fromHtml(pdfContent.toString().replace("\n", "<br/>")).toString()
        }
    }

    override fun sharePfd() {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the text is
        // built off the main thread.
        GlobalScope.launch {
            val pdf = getPdfContent()

            // Starting the chooser is UI work, so the coroutine switches to the main thread first.
            withContext(Dispatchers.Main) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, pdf as String)
                    // Although the type is text/html, the extra holds the plain text returned by
                    // getPdfContent.
                    type = "text/html"
                }

                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        activity.getString(R.string.sharing_order_title)
                    )
                )
            }
        }
    }

    override fun shareBoth() {
        // The CSV text comes from the parent and is built on the calling thread before the
        // coroutine starts; only the formatted text is built in the background.
        val csv = getCSVContent()
        GlobalScope.launch {
            val pdf = getPdfContent() as String
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // The CSV comes first, separated from the formatted text by one blank line.
                putExtra(Intent.EXTRA_TEXT, "$csv\n\n$pdf")
                type = "text/plain"
            }

            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.sharing_order_title)
                )
            )
        }

    }
}
