/*
 * Builds a multi-page PDF of an order out of Android views and shares it, either alone or together
 * with the CSV that getCSVContent returns. The PDF has a header with client, totals and payment
 * data, then a table of regular items and a table of subsidized items. getPdfContent fills
 * vertical pages one table row at a time and measures each page against an A4-derived height. When
 * a page is full it opens a new page that repeats the header, and it posts start, page and end
 * events on the EventBus as it works. sharePfd and shareBoth pass the resulting pages to the
 * injected PdfWriter, save the file and launch a share chooser with the file URIs. The activity
 * given to the constructor supplies every inflation, string, resource and file operation.
 */
package com.weltalix.prinomex.utils.orderShare

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.events.PdfGenerationEndEvent
import com.weltalix.prinomex.events.PdfGenerationStartEvent
import com.weltalix.prinomex.events.PdfPageGenerationEvent
import com.weltalix.prinomex.extensions.addSpace
import com.weltalix.prinomex.extensions.convertDpToPx
import com.weltalix.prinomex.extensions.getStoreCod
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.PdfWriter
import com.weltalix.prinomex.utils.ViewUtils

import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Takes totals and descriptions that the caller has already computed and passes the same values to
 * OrderSharer; the Activity is kept only here, as the context for views, strings and storage.
 */
class OrderShare(
    private val order: Order,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemTablePriceWithPaymentCondition: Double,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val productList: List<Product>,
    private val orderItemList: List<OrderItem>,
    private val activity: Activity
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

    // Make sure the local orders folder exists
    init {
        // Creates the app-specific Downloads subfolder that shareBoth writes the CSV into before
        // Android Q; the !! throws when getExternalFilesDir returns null (shared storage
        // unavailable), and mkdirs also creates any missing parent folders.
        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/PedidosPrinoMex")
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Koin's inject is lazy, so each dependency is resolved on first use and a Koin context must
     * already be running by then.
     */
    private val financierUtils: FinancierUtils by inject()
    /**
     * Both are resolved with the activity as a parameter; the same pdfWriter is used for every
     * share call made on this object, and its getFileUri is read after save.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(activity) }
    private val pdfWriter: PdfWriter by inject { parametersOf(activity) }
    // A4 page height in centimeters
    private val maximumViewHeightDpi by lazy {
        // Computed once on the first page check; contentInPageLimits then converts this value to
        // pixels for the comparison.
        viewUtils.centimetersToDpi(29.7)
    }

    /**
     * Inflates a new header on each call because getPdfContent puts one header on every page, and
     * a View can have only one parent.
     */
    private val getPdfHeaderView = {
        val inflater = LayoutInflater.from(activity)
        inflater.inflate(R.layout.shared_pdf_header, null, false).apply {
            findViewById<AppCompatTextView>(R.id.order_number).text = order.orderId
            findViewById<AppCompatTextView>(R.id.lbl_client_name).text =
                activity.getString(
                    R.string.close_order_bottomsheet_client_name,
                    client.clientId,
                    client.fantasyName
                )
            // Business name and CNPJ come from globalValueUtils.client rather than the client
            // passed in, so they are null arguments to the format when that client is absent.
            findViewById<AppCompatTextView>(R.id.client_business_name).text =
                activity.getString(
                    R.string.share_item_header_client_business_name_with_param,
                    globalValueUtils.client?.businessName
                )
            findViewById<AppCompatTextView>(R.id.client_cnpj).text = activity.getString(
                R.string.share_item_header_client_cnpj_with_param,
                globalValueUtils.client?.cnpj
            )
            // The store code is derived from clientId through the getStoreCod extension.
            findViewById<AppCompatTextView>(R.id.store_id).text =
                activity.getString(R.string.share_item_header_store_id, client.clientId.getStoreCod())
            findViewById<AppCompatTextView>(R.id.items_total_price).text =
                activity.getString(
                    R.string.simple_monetary_format,
                    totalItemTablePriceWithPaymentCondition
                )
            // Only a shipping value of exactly 0.0 shows the free-shipping text; any other value,
            // negative included, is formatted as money.
            findViewById<AppCompatTextView>(R.id.shipping_value).text = if (order.shippingValue == 0.0) {
                activity.getString(R.string.shipping_free)
            } else {
                activity.getString(R.string.simple_monetary_format, order.shippingValue)
            }
            // The discount shows its absolute value, but the combined figure below uses the signed
            // value: with totalDiscount -10.0 and totalSubsidizedValue 5.0 the fields get 10.0 and
            // -5.0.
            findViewById<AppCompatTextView>(R.id.discount_value).text =
                activity.getString(R.string.simple_monetary_format, abs(totalDiscount))
            findViewById<AppCompatTextView>(R.id.subsidized_total_value).text =
                activity.getString(R.string.simple_monetary_format, totalSubsidizedValue)
            findViewById<AppCompatTextView>(R.id.total_discount_value).text =
                activity.getString(R.string.simple_monetary_format, totalDiscount + totalSubsidizedValue)
            // The total combines the item selling total with shipping through FinancierUtils; the
            // table-price total shown above is not part of it.
            findViewById<AppCompatTextView>(R.id.total_value).text =
                activity.getString(
                    R.string.simple_monetary_format,
                    financierUtils.calcTotalOrderPrice(
                        totalItemSellingPrice,
                        order.shippingValue
                    )
                )
            findViewById<AppCompatTextView>(R.id.lbl_payment_form).text = paymentFormDescription
            findViewById<AppCompatImageView>(R.id.company_logo).setImageDrawable(
                if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod) {
                    ContextCompat.getDrawable(activity, R.drawable.dag_logo)
                } else ContextCompat.getDrawable(activity, R.drawable.merchant_logo)
            )
            // The label switches to installment wording only when paymentConditionId equals the
            // credit-card payment form id.
            findViewById<AppCompatTextView>(R.id.payment_condition_label).text = activity.getText(
                if (order.paymentConditionId == PaymentFormType.CREDIT_CARD.paymentFormId) R.string.close_order_bottomsheet_installment_label else R.string.close_order_bottomsheet_payment_condition_label
            )
            findViewById<AppCompatTextView>(R.id.payment_condition).text = paymentConditionDescription
            // The status text is the fixed "opened" string whatever state the order is in.
            findViewById<AppCompatTextView>(R.id.order_status).text = activity.getString(R.string.order_opened)
        }
    }

    /**
     * Inflates the frame of the regular-items table; getPdfContent adds rows to its
     * inner_selected_items_container, and the cast throws if the layout root is not a
     * LinearLayout.
     */
    private fun createSelectedItemsContainer(): LinearLayout {
        return LayoutInflater.from(activity).inflate(
            R.layout.pdf_selected_items_layout,
            null, false
        ) as LinearLayout
    }

    /**
     * Same as the selected-items frame, but rows go into inner_subsidized_items_container.
     */
    private fun createSubsidizedItemContainer(): LinearLayout {
        return LayoutInflater.from(activity).inflate(
            R.layout.pdf_subsidized_items_layout,
            null,
            false
        ) as LinearLayout
    }

    /**
     * Makes one ten-column TableRow for each non-subsidized item, in orderItemList order, with
     * cells placed by TableRow.LayoutParams column index 0 to 9. Each item is paired with the
     * first product whose productId equals item.orderItemId; the !! throws when no product
     * matches, which stops the whole PDF.
     */
    private fun populateSelectedItems(): List<TableRow> {
        return orderItemList.filter {
            !it.subsidized
        }.map { item ->
            productList.firstOrNull {
                it.productId == item.orderItemId
            }!!.run {
                TableRow(activity).apply {
                    // product Id
                    addView(AppCompatTextView(activity).apply {
                        text = productId.addSpace()
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))

                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(0)
                    })
                    // barCode
                    addView(AppCompatTextView(activity).apply {
                        text = barcode
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(1)
                    })
                    // amount
                    addView(AppCompatTextView(activity).apply {
                        text = item.billedAmount.toString()
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(2)
                    })
                    // description
                    addView(AppCompatTextView(activity).apply {
                        text = description
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(3)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        // Only the description cell gets a fixed width, 800 dp converted to
                        // pixels, so it is the widest column in this table.
                        width = context.convertDpToPx(800)
                    })
                    // unit
                    addView(AppCompatTextView(activity).apply {
                        text = unit
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(4)
                    })
                    // 2nd unit
                    addView(AppCompatTextView(activity).apply {
                        // The second-unit cell formats secondUnit, cashierConversion and unit
                        // through the product_unit string.
                        text = activity.getString(
                            R.string.product_unit, secondUnit, cashierConversion, unit
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(5)
                    })
                    // Table Price
                    addView(AppCompatTextView(activity).apply {
                        text = activity.getString(
                            R.string.simple_monetary_format,
                            item.tablePriceWithPaymentCondition
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(6)
                    })
                    // Selling
                    addView(AppCompatTextView(activity).apply {
                        text = activity.getString(
                            R.string.simple_monetary_format,
                            item.sellingPrice
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(7)
                    })
                    // Total
                    addView(AppCompatTextView(activity).apply {
                        // The line total is sellingPrice times billedAmount, for example 12.5 × 4
                        // = 50.0; the table price is not used in it.
                        text = activity.getString(
                            R.string.simple_monetary_format,
                            item.sellingPrice * item.billedAmount
                        ).addSpace()
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(8)
                    })
                    // discount
                    addView(AppCompatTextView(activity).apply {
                        // The percent sign is passed as a format argument after the discount value
                        // and percentage.
                        text = activity.getString(
                            R.string.lbl_price_with_discount,
                            item.discountValue,
                            item.discountPercentage, "%"
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(9)
                    })
                }
            }
        }
    }

    /**
     * Builds the same ten columns for subsidized items, with the same product lookup and the same
     * !! failure. Most cells here size text with setTextSize in SP, the total cell uses the
     * textSize property, and the description has no fixed width. Product fields are read through
     * this@run.
     */
    private fun populateSubsidizedItems(): List<TableRow> {
        return orderItemList.filter {
            it.subsidized
        }.map { item ->
            productList.firstOrNull {
                it.productId == item.orderItemId
            }!!.run {
                TableRow(activity).apply {
                    orientation = TableRow.HORIZONTAL
                    // product Id
                    addView(AppCompatTextView(activity).apply {
                        text = productId.addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(0)
                    })
                    // barCode
                    addView(AppCompatTextView(activity).apply {
                        text = this@run.barcode
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(1)
                    })
                    // amount
                    addView(AppCompatTextView(activity).apply {
                        text = item.billedAmount.toString()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(2)
                    })
                    // description
                    addView(AppCompatTextView(activity).apply {
                        this.text = this@run.description
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(3)
                    })
                    // unit
                    addView(AppCompatTextView(activity).apply {
                        text = this@run.unit
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(4)
                    })
                    // 2nd unit
                    addView(AppCompatTextView(activity).apply {
                        text = activity.getString(
                            R.string.product_unit,
                            this@run.secondUnit,
                            this@run.cashierConversion,
                            this@run.unit
                        ).addSpace()
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(5)
                    })
                    // Table Price
                    addView(AppCompatTextView(this@OrderShare.activity).apply {
                        text = activity.getString(
                            R.string.simple_monetary_format,
                            item.tablePriceWithPaymentCondition
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(6)
                    })
                    // Selling
                    addView(AppCompatTextView(activity).apply {
                        text =
                            activity.getString(R.string.simple_monetary_format, item.sellingPrice)
                                .addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(7)
                    })
                    // Total
                    addView(AppCompatTextView(this@OrderShare.activity).apply {
                        text = activity.getString(
                            R.string.simple_monetary_format,
                            item.sellingPrice * item.billedAmount
                        ).addSpace()
                        textSize = resources.getDimension(R.dimen.pdf_item_size)
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(8)
                    })
                    // discount
                    addView(AppCompatTextView(activity).apply {
                        text = activity.getString(
                            R.string.lbl_price_with_discount,
                            item.discountValue,
                            item.discountPercentage, "%"
                        ).addSpace()
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            resources.getDimension(R.dimen.pdf_item_size))
                        gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams = TableRow.LayoutParams(9)
                    })
                }
            }
        }
    }

    /**
     * Measuring with UNSPECIFIED lets the page take its natural size, and layout sets its height
     * before the comparison. Callers run this check before adding a row, so the last row placed on
     * a page can take it past the limit. For example, with a page at 2000 px, a limit of 2100 px
     * and a 150 px row, the row is added and the page reaches 2150 px; the next row then opens a
     * new page.
     */
    private fun contentInPageLimits(currentPdfPage: ViewGroup): Boolean {
        currentPdfPage.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        currentPdfPage.layout(
            0, 0, currentPdfPage.measuredWidth,
            currentPdfPage.measuredHeight
        )
        return currentPdfPage.height <= activity.convertDpToPx(maximumViewHeightDpi)
    }

    /**
     * Each of these vertical roots becomes one PDF page.
     */
    private fun createPdfPage(): ViewGroup {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * Returns a List<ViewGroup> typed as Any; both share methods test it with `is List<*>` before
     * writing pages.
     */
    override fun getPdfContent(): Any {
        val eventBus = get<EventBus>()
        val pdfContents = mutableListOf<ViewGroup>()
        eventBus.post(PdfGenerationStartEvent())
        // The list is still empty here, so the first page event carries 1.
        eventBus.post(PdfPageGenerationEvent((pdfContents.size + 1)))
        var currentPdfPage = createPdfPage().apply {
            addView(getPdfHeaderView())
            addView(createSelectedItemsContainer())
            pdfContents.add(this)
        }
        // Generate Selected Items
        populateSelectedItems().forEach { row ->
            if (contentInPageLimits(currentPdfPage)) {
                // The row goes into the inner container of the current page, not the page root, so
                // it lines up under the table's columns.
                currentPdfPage.findViewById<ViewGroup>(R.id.inner_selected_items_container)
                    .addView(row)
            } else {
                // A row that no longer fits starts a new page with its own header and
                // selected-items frame. That page becomes current and receives the row, and
                // earlier pages are left as they are.
                currentPdfPage = createPdfPage().apply {
                    addView(getPdfHeaderView())
                    addView(createSelectedItemsContainer())
                    pdfContents.add(this)
                }
                currentPdfPage.findViewById<ViewGroup>(R.id.inner_selected_items_container)
                    .addView(row)
                // This event is posted after the new page has been added to the list, so it is one
                // ahead: once a second page exists, it carries 3.
                eventBus.post(PdfPageGenerationEvent((pdfContents.size + 1)))
            }
        }

        // If the page is already full, no subsidized frame is added here; the first subsidized row
        // then fails the same check and opens a new page that has its own frame. A page with room
        // gets the frame even when there are no subsidized items.
        if (contentInPageLimits(currentPdfPage)) {
            currentPdfPage.addView(createSubsidizedItemContainer())
        }
        // generate subsidized
        populateSubsidizedItems().forEach { row ->
            if (contentInPageLimits(currentPdfPage)) {
                // The subsidized frame is found inside the current page, whether it was added
                // above or by an overflow page.
                currentPdfPage.findViewById<ViewGroup>(R.id.inner_subsidized_items_container)
                    .addView(row)
            } else {
                // Overflow pages for subsidized rows carry only the header and the subsidized
                // frame.
                currentPdfPage = createPdfPage().apply {
                    addView(getPdfHeaderView())
                    addView(createSubsidizedItemContainer())
                    pdfContents.add(this)
                }
                currentPdfPage.findViewById<ViewGroup>(R.id.inner_subsidized_items_container)
                    .addView(row)
                eventBus.post(PdfPageGenerationEvent((pdfContents.size + 1)))
            }
        }

        // Page numbers are written only once every page exists, because the total is not known
        // before; with three pages the second gets the arguments 2 and 3. The ?. skips any page
        // that has no page_number view.
        pdfContents.forEachIndexed { index, contentView ->
            contentView.findViewById<TextView>(R.id.page_number)?.text = activity.getString(
                R.string.share_item_header_page_info,
                index + 1,
                pdfContents.size
            )
        }
        // The end event comes after numbering, so listeners see it only when the content is
        // complete.
        eventBus.post(PdfGenerationEndEvent())
        // The pages are returned without being attached to any window; their size comes only from
        // the measure and layout done in contentInPageLimits.
        return pdfContents
    }

    /**
     * Writes pages to pdfWriter in list order; any element that is not a View throws
     * ClassCastException at the cast.
     */
    override fun sharePfd() {
        val content: Any = getPdfContent()
        if (content is List<*>) {
            content.filterNotNull().forEach { view ->
                pdfWriter.writePage(view as View)
            }
        } else
            pdfWriter.writePage(content as View)
        // The file name joins the order_label string and the order id with an underscore.
        val filename =
            "${App.context?.getString(R.string.order_label)}_${order.orderId}"
        // The !! throws if App.context is null, so nothing is shared in that case.
        pdfWriter.save(filename, "PedidosPrinoMex", App.context!!)
        // The URI that pdfWriter returns for the saved file is attached as the single stream.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, pdfWriter.getFileUri())
            type = "application/pdf"
        }
        // The chooser is started from App.context rather than the activity, and a non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        App.context?.run {
            startActivity(Intent.createChooser(shareIntent, "Share order").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    /**
     * Builds the CSV text first, then writes and saves the PDF as sharePfd does, stores the CSV in
     * a way that depends on the API level, and shares both URIs in one intent.
     */
    override fun shareBoth() {
        val csv: String = getCSVContent()

        val pdf: Any = getPdfContent()
        if (pdf is List<*>) {
            pdf.filterNotNull().forEach { view ->
                pdfWriter.writePage(view as View)
            }
        } else
            pdfWriter.writePage(pdf as View)
        val filename =
            "${App.context?.getString(R.string.order_label)}_${order.orderId}"
        pdfWriter.save(filename, "PedidosPrinoMex", App.context!!)
        val pdfUri = pdfWriter.getFileUri()
        val csvUri: Uri

        // From Android Q on, the CSV is inserted into MediaStore Downloads, and RELATIVE_PATH
        // places it in the same subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver
            val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "plain/text")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/PedidosPrinoMex")
            }
            // insert returns null when the entry cannot be created, and the !! turns that into an
            // exception.
            val uri = resolver.insert(contentUri, contentValues)!!
            // When openOutputStream returns null, the ?. skips the write and the MediaStore entry
            // stays empty; use closes the stream even if the write throws.
            resolver.openOutputStream(uri).use { output ->
                output?.write(csv.toByteArray())
            }
            csvUri = uri
        } else {
            // Before Q, the CSV goes into the app-specific folder made in init and is named after
            // the order id.
            val file = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/PedidosPrinoMex",
                "${order.orderId}.csv"
            )
            FileOutputStream(file).use {
                it.write(csv.toByteArray())
            }

            // FileProvider turns the file into a content URI. The authority must match a provider
            // declared in the manifest, and getUriForFile throws IllegalArgumentException for
            // paths that provider does not cover.
            csvUri = FileProvider.getUriForFile(
                App.context!!,
                "com.weltalix.prinomex.provider",
                file
            )
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            // The subject and body give email clients the order id and the client's id, fantasy
            // name, CNPJ and business name.
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_item_email_subject, order.orderId))
            putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_item_email_body, client.clientId, client.fantasyName, client.cnpj, client.businessName)
            )
            // Lets the receiving app read both content URIs, which it could not open otherwise.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The PDF comes first and the CSV second in the attachment list.
            putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                arrayListOf(pdfUri, csvUri)
            )
            type = "text/plain"
        }
        // Started from the activity itself, so no FLAG_ACTIVITY_NEW_TASK is needed here.
        activity.startActivity(
            Intent.createChooser(shareIntent, "Share order")
        )
    }
}
