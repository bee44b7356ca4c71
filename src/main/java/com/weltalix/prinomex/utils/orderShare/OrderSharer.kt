/*
 * Builds a semicolon-separated CSV summary of one order and hands it to Android's share sheet,
 * while leaving PDF and combined sharing to subclasses. shareCSV picks a Downloads subfolder and
 * writes the text from getCSVContent to a file named after the order id on the IO dispatcher. It
 * then wraps that file in a FileProvider URI and starts a chooser. getCSVContent mixes the totals
 * passed to the constructor with the client and subsidiary held by the Koin-injected
 * globalValueUtils, so both must be set before sharing. Items are written in two blocks,
 * non-subsidized first and subsidized after.
 */
package com.weltalix.prinomex.utils.orderShare

import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.lineBreak
import com.weltalix.prinomex.extensions.normalize
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.GlobalValueUtils
import java.io.File
import java.io.FileWriter
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Totals and descriptions arrive precomputed and are printed as given, never recomputed from
 * orderItemList, so the caller must pass values that agree with the items.
 */
abstract class OrderSharer(
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemTablePriceWithPaymentCondition: Double,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val productList: List<Product>,
    private val orderItemList: List<OrderItem?>
) : KoinComponent {

    /**
     * Resolved lazily by Koin on first access; it supplies the subsidiary id and the client used
     * in the CSV header and the email text.
     */
    val globalValueUtils: GlobalValueUtils by inject()

    abstract fun sharePfd()

    abstract fun shareBoth()

    /**
     * Returns Any? so each subclass chooses its own PDF representation; nothing in this class
     * calls it.
     */
    protected abstract fun getPdfContent(): Any?

    suspend fun shareCSV() {
        // Throws NullPointerException before any file is written if App.context is unset, whereas
        // getCSVContent tolerates a null context.
        val context = App.context!!

        // Older devices write to the public Downloads folder, newer ones to the app's own one
        val downloadsFolder = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            "${
                context.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                )
            }${
                File.separator
            }$sharedFilesDirectory"
        } else {
            "${
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
            }${File.separator}$sharedFilesDirectory"
        }

        // Named only by order id, so sharing the same order again overwrites the earlier file,
        // because FileWriter truncates by default.
        val goiaba = File(downloadsFolder, "${order.orderId}.csv")

        // The write must finish before the URI is built and the chooser started, or the receiving
        // app could read an empty or partial file; use closes the writer even if append throws.
        withContext(Dispatchers.IO) {
            FileWriter(goiaba).use { fw ->
                fw.append(getCSVContent())
                fw.flush()
            }
        }

        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under a path it exposes, otherwise getUriForFile throws IllegalArgumentException.
        val sheetUri = FileProvider.getUriForFile(
            context,
            "com.weltalix.prinomex.provider",
            goiaba
        )

        // Shadows the constructor's client, so the email body is filled from globalValueUtils and
        // its nullable fields are passed to the format as they are.
        val client = globalValueUtils.client

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_STREAM, sheetUri
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_item_email_subject, order.orderId)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.share_item_email_body,
                    client?.clientId,
                    client?.fantasyName,
                    client?.cnpj,
                    client?.businessName

                )
            )
            // Lets the app picked in the chooser read the content URI without holding storage
            // permission itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "file/csv"
        }

        val shareIntent = Intent.createChooser(sendIntent, "Share order")
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(shareIntent)
    }

    /**
     * Rows are label;value pairs separated by lineBreak. With a null context every label becomes
     * the text null, since StringBuilder appends null references that way.
     */
    protected fun getCSVContent(): String {
        val context = App.context

        val sb = StringBuilder()

        // HEADER AREA
        sb.append(
            if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod) {
                context?.getString(R.string.dag_company_name)
            } else {
                context?.getString(R.string.merchant_company_name)
            }
        )
        sb.lineBreak()

        sb.append(context?.getString(R.string.share_item_header_client_data))
        sb.lineBreak()
        sb.append(context?.getString(R.string.share_item_header_client_cnpj))
        sb.append(";")
        sb.append(
            globalValueUtils.client?.cnpj?.applyCnpjMask()
        )
        sb.lineBreak()
        sb.append(
            context?.getString(R.string.share_item_header_client_client_id)?.normalize()
        )
        sb.append(";")
        sb.append(globalValueUtils.client?.clientId)
        sb.lineBreak()
        sb.append(
            context?.getString(R.string.share_item_header_client_business_name)?.normalize()
        )
        sb.append(";")
        sb.append((globalValueUtils.client?.businessName))
        sb.lineBreak()
        sb.append(client.fantasyName)
        sb.lineBreak()
        sb.append(
            context?.getString(R.string.close_order_bottomsheet_order_status_label)?.normalize()
        )
        sb.append(";")
        sb.append(context?.getString(R.string.order_opened))
        sb.lineBreak()
        sb.append(
            context?.getText(
                if (order.paymentConditionId == PaymentFormType.CREDIT_CARD.paymentFormId) {
                    R.string.close_order_bottomsheet_installment_label
                } else {
                    R.string.close_order_bottomsheet_payment_condition_label
                }
            ).toString().normalize()
        )
        sb.append(";")
        sb.append(paymentConditionDescription)
        sb.lineBreak()
        sb.append(context?.getString(R.string.close_order_bottomsheet_payment_form_label))
        sb.append(";")
        sb.append(paymentFormDescription.normalize())
        sb.lineBreak()

        sb.append(
            context?.getString(R.string.close_order_bottomsheet_total_subsidized_label)?.normalize()
        )
        sb.append(";")
        // Wrapping the formatted amount in double quotes makes a spreadsheet read it as one field,
        // whatever characters the monetary format produces.
        sb.append("\"${context?.getString(R.string.simple_monetary_format, totalSubsidizedValue)}\"")
        sb.lineBreak()

        sb.append(context?.getString(R.string.close_order_bottomsheet_total_items_label))
        sb.append(";")
        sb.append("\"${context?.getString(R.string.simple_monetary_format, totalItemSellingPrice)}\"")
        sb.lineBreak()

        sb.append(context?.getString(R.string.close_order_bottomsheet_discount_label))
        sb.append(";")
        // absoluteValue makes a discount stored as -8.0 print as 8.0.
        sb.append(context?.getString(R.string.simple_monetary_format, totalDiscount.absoluteValue))
        sb.lineBreak()

        sb.append((context?.getString(R.string.close_order_bottomsheet_shipping_label)))
        sb.append(";")
        sb.append("\"${context?.getString(R.string.simple_monetary_format, order.shippingValue)}\"")
        sb.lineBreak()

        sb.append(context?.getString(R.string.close_order_bottomsheet_total_label))
        sb.append(";")
        sb.append(
            "\"${
                context?.getString(
                    R.string.simple_monetary_format,
                    totalItemSellingPrice + order.shippingValue
                )
            }\""
        )
        sb.lineBreak()
        sb.append(context?.getString(R.string.close_order_bottomsheet_selected_items_section_label))
        sb.lineBreak()

        // Column order here must match the order of the appends in both item loops: code, EAN,
        // description, unit, amount, second unit, table price, selling price, discount, total.
        sb.append(context?.getString(R.string.shared_item_header_cod)?.normalize())
        sb.append(";")
        sb.append(context?.getString(R.string.dialog_product_detail_ean))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_description)?.normalize())
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_selling_unit))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_amount))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_unity))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_table_price))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_selling_price))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_total_discount))
        sb.append(";")
        sb.append(context?.getString(R.string.shared_item_header_total))
        sb.append(";")
        sb.lineBreak()

        // Null entries are dropped; only items whose subsidized flag is false are listed in this
        // block.
        orderItemList.filter {
            it != null && !it.subsidized
        }.forEach { orderItem ->

            val product = productList.firstOrNull { product ->
                product.productId == orderItem?.orderItemId
            }

            sb.append(orderItem?.orderItemId)
            sb.append(";")
            sb.append(product?.barcode)
            sb.append(";")
            sb.append(product?.description?.normalize())
            sb.append(";")
            sb.append(product?.unit)
            sb.append(";")
            sb.append(orderItem?.billedAmount)
            sb.append(";")
            sb.append(product?.secondUnit)
            sb.append(";")
            sb.append(
                context?.getString(
                    R.string.simple_monetary_format,
                    orderItem?.tablePrice
                )
            )
            sb.append(";")
            sb.append(
                context?.getString(
                    R.string.simple_monetary_format,
                    orderItem?.sellingPrice
                )
            )
            sb.append(";")
            sb.append(
                context?.getString(
                    R.string.simple_monetary_format,
                    orderItem?.totalDiscount
                )
            )
            sb.append(";")
            sb.append(
                context?.getString(
                    R.string.simple_monetary_format,
                    ((orderItem?.billedAmount ?: 0) * (orderItem?.sellingPrice ?: 0.0))
                )
            )
            sb.lineBreak()
        }

        sb.lineBreak()

        // The subsidized section and its heading are written only when at least one non-null item
        // is subsidized, so an order without such items ends after the blank line.
        if (orderItemList.filter { it != null && it.subsidized }.isNotEmpty()) {
            sb.append(context?.getString(R.string.close_order_bottomsheet_subsidized_items_section_label))
            sb.lineBreak()

            // Same columns and product lookup as the block above, restricted to subsidized items.
            orderItemList.filter { it != null && it.subsidized }.forEach { orderItem ->

                val product = productList.firstOrNull { product ->
                    product.productId == orderItem?.orderItemId
                }

                sb.append(orderItem?.orderItemId)
                sb.append(";")
                sb.append(product?.barcode)
                sb.append(";")
                sb.append(product?.description?.normalize())
                sb.append(";")
                sb.append(product?.unit)
                sb.append(";")
                sb.append(orderItem?.billedAmount)
                sb.append(";")
                sb.append(product?.secondUnit)
                sb.append(";")
                sb.append(
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderItem?.tablePrice
                    )
                )
                sb.append(";")
                sb.append(
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderItem?.sellingPrice
                    )
                )
                sb.append(";")
                sb.append(
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderItem?.totalDiscount
                    )
                )
                sb.append(";")
                sb.append(
                    context?.getString(
                        R.string.simple_monetary_format,
                        ((orderItem?.billedAmount ?: 0) * (orderItem?.sellingPrice ?: 0.0))
                    )
                )
                sb.lineBreak()
            }
        }

        return sb.toString()
    }

    companion object {
        /**
         * Subfolder placed under the chosen Downloads directory; each order's CSV file is written
         * into it.
         */
        const val sharedFilesDirectory = "PedidosPrinoMex"
    }
}
