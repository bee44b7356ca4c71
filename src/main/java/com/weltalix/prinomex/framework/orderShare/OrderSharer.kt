/*
 * Builds a semicolon-separated CSV summary of one order and hands it to an Android share chooser.
 * The constructor fixes the order, client, payment descriptions, precomputed totals and item list,
 * and getCSVContent turns them into text using string resources from App.context. shareCSV writes
 * that text to a file named after the order id, exposes the file through a FileProvider content
 * URI, and starts a chooser with a read grant. Subclasses supply the PDF content and the remaining
 * share entry points, and reuse the injected globalValueUtils and getCSVContent.
 */
package com.weltalix.prinomex.framework.orderShare

import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.lineBreak
import com.weltalix.prinomex.utils.extensions.normalize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.File
import java.io.FileWriter
import kotlin.math.abs

/**
 * The totals arrive as constructor values and are printed as given; nothing here recomputes them
 * from orderItemList. Implementing KoinComponent is what lets the by inject() delegate below
 * resolve.
 */
abstract class OrderSharer (
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val orderItemList: List<OrderItemPresentation>,
) : KoinComponent {

    /**
     * Resolved lazily by Koin on first access; getCSVContent reads safeSubsidiaryId from it to
     * pick which company name heads the file.
     */
    protected val globalValueUtils: GlobalValueUtils by inject()

    /**
     * Builds the CSV in one StringBuilder: a header block of label;value rows, a column header
     * row, one row per non-subsidized item, a blank line, then an optional subsidized section;
     * labels come from string resources, several passed through normalize.
     */
    protected fun getCSVContent(): String {
        val context = App.context
        // Most money cells are wrapped in double quotes so a CSV reader keeps each formatted
        // amount as one field; the discount cell is printed through abs, so a totalDiscount of
        // -12.5 shows as 12.5. The payment row uses the installment label only when
        // order.paymentConditionId equals the credit-card paymentFormId. The total row is
        // totalItemSellingPrice + shippingValue, e.g. 100.0 + 15.0 = 115.0, with discount and
        // subsidized value not applied.
        val csvContent = StringBuilder()
            .append(if (globalValueUtils.safeSubsidiaryId == Companies.Dag.cod) context?.getString(R.string.dag_company_name) else context?.getString(R.string.merchant_company_name))
            .lineBreak()
            .append(context?.getString(R.string.share_item_header_client_data))
            .lineBreak()
            .append(context?.getString(R.string.share_item_header_client_cnpj))
            .append(";")
            .append(client.cnpj.applyCnpjMask())
            .lineBreak()
            .append(context?.getString(R.string.share_item_header_client_client_id)?.normalize())
            .append(";")
            .append(client.clientId)
            .lineBreak()
            .append(context?.getString(R.string.share_item_header_client_business_name)?.normalize())
            .append(";")
            .append(client.businessName)
            .lineBreak()
            .append(client.fantasyName)
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_order_status_label)?.normalize())
            .append(";")
            .append(context?.getString(R.string.order_opened))
            .lineBreak()
            .append(
                context?.getText(
                    if (order.paymentConditionId == PaymentFormType.CreditCard.paymentFormId)
                        R.string.close_order_bottomsheet_installment_label
                    else
                        R.string.close_order_bottomsheet_payment_condition_label
                ).toString()
                    .normalize()
            )
            .append(";")
            .append(paymentConditionDescription)
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_payment_form_label))
            .append(";")
            .append(paymentFormDescription.normalize())
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_total_subsidized_label)?.normalize())
            .append(";")
            .append("\"${context?.getString(R.string.simple_monetary_format, totalSubsidizedValue)}\"")
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_total_items_label))
            .append(";")
            .append("\"${context?.getString(R.string.simple_monetary_format, totalItemSellingPrice)}\"")
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_discount_label))
            .append(";")
            .append(context?.getString(R.string.simple_monetary_format, abs(totalDiscount)))
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_shipping_label))
            .append(";")
            .append("\"${context?.getString(R.string.simple_monetary_format, order.shippingValue)}\"")
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_total_label))
            .append(";")
            .append(
                "\"${
                    context?.getString(
                        R.string.simple_monetary_format,
                        totalItemSellingPrice + order.shippingValue
                    )
                }\""
            )
            .lineBreak()
            .append(context?.getString(R.string.close_order_bottomsheet_selected_items_section_label))
            .lineBreak()
            .append(context?.getString(R.string.shared_item_header_cod)?.normalize())
            .append(";")
            .append(context?.getString(R.string.dialog_product_detail_ean))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_description)?.normalize())
            .append(";")
            .append(context?.getString(R.string.shared_item_header_selling_unit))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_amount))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_unity))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_table_price))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_selling_price))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_total_discount))
            .append(";")
            .append(context?.getString(R.string.shared_item_header_total))
            .append(";")
            .lineBreak()

        // Because subsidized is used directly as the filter predicate further down, it is a plain
        // Boolean, so != true here means false and each item lands in exactly one of the two
        // tables.
        orderItemList.filter { it.orderItemData.orderItem.subsidized != true }
            .forEach { orderItem ->
                val product = orderItem.orderItemData.product!!
                // Cells follow the header row order: item id, barcode, description, unit, billed
                // amount, second unit, table price, selling price, total discount and line total.
                // The line total is billedAmount × sellingPrice, e.g. 3 × 10.0 = 30.0, and these
                // money cells are not quoted.
                csvContent.append(orderItem.orderItemData.orderItem.orderItemId)
                    .append(";")
                    .append(product.barcode)
                    .append(";")
                    .append(product.description.normalize())
                    .append(";")
                    .append(product.unit)
                    .append(";")
                    .append(orderItem.orderItemData.orderItem.billedAmount)
                    .append(";")
                    .append(product.secondUnit)
                    .append(";")
                    .append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            orderItem.orderItemData.orderItem.tablePrice
                        )
                    )
                    .append(";")
                    .append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            orderItem.orderItemData.orderItem.sellingPrice
                        )
                    )
                    .append(";")
                    .append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            orderItem.orderItemData.orderItem.totalDiscount
                        )
                    )
                    .append(";")
                    .append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            orderItem.orderItemData.orderItem.billedAmount * orderItem.orderItemData.orderItem.sellingPrice
                        )
                    )
                    .lineBreak()
            }
        // This blank line separating the sections is written even when no subsidized section
        // follows.
        csvContent.lineBreak()
        val subsidizedItems =
            orderItemList.filter { it.orderItemData.orderItem.subsidized }
        // The subsidized heading is written only when at least one item is subsidized, so an order
        // without them ends after the blank line.
        if (subsidizedItems.count() > 0) {
            csvContent.append(context?.getString(R.string.close_order_bottomsheet_subsidized_items_section_label))
                .lineBreak()
            // Uses the same ten-cell row layout as the first table and relies on the column header
            // row written above it, since no new header is added here.
            orderItemList.filter { it.orderItemData.orderItem.subsidized }
                .forEach { orderItem ->
                    val product = orderItem.orderItemData.product!!
                    csvContent.append(orderItem.orderItemData.orderItem.orderItemId)
                        .append(";")
                        .append(product.barcode)
                        .append(";")
                        .append(product.description.normalize())
                        .append(";")
                        .append(product.unit)
                        .append(";")
                        .append(orderItem.orderItemData.orderItem.billedAmount)
                        .append(";")
                        .append(product.secondUnit)
                        .append(";")
                        .append(
                            context?.getString(
                                R.string.simple_monetary_format,
                                orderItem.orderItemData.orderItem.tablePrice
                            )
                        )
                        .append(";")
                        .append(
                            context?.getString(
                                R.string.simple_monetary_format,
                                orderItem.orderItemData.orderItem.sellingPrice
                            )
                        )
                        .append(";")
                        .append(
                            context?.getString(
                                R.string.simple_monetary_format,
                                orderItem.orderItemData.orderItem.totalDiscount
                            )
                        )
                        .append(";")
                        .append(
                            context?.getString(
                                R.string.simple_monetary_format,
                                orderItem.orderItemData.orderItem.billedAmount * orderItem.orderItemData.orderItem.sellingPrice
                            )
                        )
                        .lineBreak()
                }
        }
        return csvContent.toString()
    }

    /**
     * Writes the CSV to disk, then builds a content URI and a send intent, and starts the chooser,
     * in that order, because the URI and intent need the file to exist. App.context must be set,
     * or the !! throws before anything is written.
     */
    suspend fun shareCSV() {
        val context = App.context!!
        // On API 16 and below the public Downloads folder is used; newer versions use the
        // app-specific external Downloads directory, which from API 19 needs no storage
        // permission. Both branches append sharedFilesDirectory.
        val root = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}${File.separator}${sharedFilesDirectory}")
        } else {
            File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}${File.separator}${sharedFilesDirectory}")
        }
        // FileWriter opened without append truncates, so sharing the same order again overwrites
        // its earlier CSV.
        val csvFile = File(root, "${order.orderId}.csv")
        // The file write runs off the main thread. The directory in root is created first if it
        // does not already exist.
        withContext(Dispatchers.IO) {
            root.mkdirs()
            val writer = FileWriter(csvFile)
            // use closes the writer even if building or appending the content throws;
            // getCSVContent itself also runs on the IO dispatcher here.
            writer.use {
                it.append(getCSVContent())
                it.flush()
            }
        }

        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        val finalFile = FileProvider.getUriForFile(
            context, "com.weltalix.prinomex.provider",
            csvFile
        )
        // The subject includes the order id and the body the client id, fantasy name, masked CNPJ
        // and business name, so the message identifies the order without opening the attachment.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, finalFile)
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_item_email_subject, order.orderId)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.share_item_email_body,
                    client.clientId,
                    client.fantasyName,
                    client.cnpj.applyCnpjMask(),
                    client.businessName
                )
            )
            // Without this grant the receiving app could not read the content URI passed in
            // EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "text/csv"
        }

        context.startActivity(
            Intent.createChooser(shareIntent, "Share order")
                .apply {
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context
                    // that is not an Activity; assigning flags replaces any the chooser intent
                    // already had.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
        )
    }

    /**
     * Subclasses produce the PDF payload here; the Any? return leaves its type, and whether null
     * is allowed, to each implementation.
     */
    protected abstract suspend fun getPdfContent(): Any?

    abstract fun shareBoth()

    /**
     * Declared without a body, so each subclass defines this entry point entirely on its own.
     */
    abstract fun sharePfd()

    companion object {
        // Folder name placed under whichever Downloads root shareCSV picks, so all shared CSVs for
        // every order collect in one directory.
        const val sharedFilesDirectory = "PedidosPrinoMex"
    }
}
