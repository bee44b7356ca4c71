/*
 * Builds a landscape A4 PDF of an order and opens the Android share sheet for it, either alone or
 * together with a CSV export. The share entry points run `generateAndConfigurePdf` on a background
 * coroutine, which calls `getPdfContent`. `getPdfContent` assembles a header table from the order,
 * client and totals, then one nine-column item table for sale items and one for subsidized items.
 * `PageStamper` numbers pages while the document is written. File URIs come from `FileProvider`,
 * or on Android Q and later from `MediaStore` for the CSV, and the chooser is started back on the
 * main thread.
 */
package com.weltalix.prinomex.framework.orderShare

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.FileProvider

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.getDashOnDataIsEmpty
import com.weltalix.prinomex.utils.extensions.getStoreCod
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.Rectangle
import com.lowagie.text.alignment.HorizontalAlignment
import com.lowagie.text.alignment.VerticalAlignment
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfContentByte
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter

import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Holds the order, client and precomputed totals that the PDF prints. `totalItemSellingPrice` is
 * not stored as a property; it is handed to the parent and also captured by the header lambda. The
 * activity supplies resources, strings, storage directories and the content resolver.
 */
class OrderShare(
                 private val order: Order,
                 private val client: Client,
                 private val paymentFormDescription: String,
                 private val paymentConditionDescription: String,
                 totalItemSellingPrice: Double,
                 private val totalDiscount: Double,
                 private val totalSubsidizedValue: Double,
                 private val orderItemPresentationList: List<OrderItemPresentation>,
                 private val percentageTotalDiscountSellingItems : Double,
                 private val percentageTotalDiscountSubsidizedItems : Double,
                 private val activity: Activity) : OrderSharer(order, client,paymentFormDescription,paymentConditionDescription , totalItemSellingPrice, totalDiscount, totalSubsidizedValue, orderItemPresentationList), KoinComponent {

    /**
     * Recomputed on every access, so callers that need the same path for writing and for the URI
     * read it once into a local.
     */
    private val file: File
        get() = File(activity.getExternalFilesDir(null), fileName)
    /**
     * Gives the PDF name as the localized order label, an underscore and the order id, for example
     * "<label>_4521.pdf" for order id 4521.
     */
    private val fileName: String
        get() = "${App.context?.getString(R.string.order_label)}_${order.orderId}.pdf"

    /**
     * `FileProvider.getUriForFile` throws `IllegalArgumentException` unless the authority string
     * matches a declared provider whose paths cover the file, so this authority and the
     * app-specific external files location must stay in step with that declaration.
     */
    private fun getPdfFileUri(file: File = this.file): Uri =
        FileProvider.getUriForFile(
            App.context!!,
            "com.weltalix.prinomex.provider",
            file

        )

    init {
        // The PedidosPrinoMex folder under the app's Downloads directory is created up front,
        // because the pre-Q CSV branch writes into it without creating it. The non-null assertion
        // throws during construction if external storage is unavailable.
        val mediaStorageDir = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path+"/PedidosPrinoMex")
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

    }

    /**
     * Wraps a paragraph in a borderless cell and appends it to the given table; the alignments
     * stay UNDEFINED unless the caller passes RIGHT/CENTER, as the totals column does.
     */
    private fun addCellPdfHeaderView(pdfHeader: PdfPTable,
                                     paragraph: Paragraph,
                                     alignmentH: Int = HorizontalAlignment.UNDEFINED.id,
                                     alignmentV: Int = VerticalAlignment.UNDEFINED.id
    ) {
        PdfPCell(paragraph).apply {
            border = Rectangle.NO_BORDER
            horizontalAlignment = alignmentH
            verticalAlignment = alignmentV
        }.also { pdfHeader.addCell(it) }
    }

    /**
     * Rebuilt each time the lambda is invoked. The outer table has three columns. Its first row is
     * the logo followed by two empty cells, and its second row holds three single-column tables
     * for order data, client data and monetary totals, in that order. Those three tables get their
     * cells after they have been placed in the outer table.
     */
    private val getPdfHeaderView: () -> PdfPTable = {
        val pdfHeaderInforOrderColumnTable = PdfPTable(1).apply {
            widthPercentage = 100f
        }

        val pdfHeaderInforClientColumnTable = PdfPTable(1).apply {
            widthPercentage = 100f
        }
        val pdfHeaderInforVluesOrderColumnTable = PdfPTable(1).apply {
            widthPercentage = 100f
        }

        val pdfHeader = PdfPTable(3).apply {
            widthPercentage = 100f
        }

        val stream = ByteArrayOutputStream()

        if (globalValueUtils.safeSubsidiaryId == Companies.Dag.cod) {
            // For the Dag subsidiary the Dag logo is used, and any other subsidiary id gets the
            // merchant logo. Either bitmap is PNG-encoded at quality 100 into the same stream,
            // which becomes the iText image.
            val bitmap = BitmapFactory.decodeResource(
                activity.resources,
                R.drawable.dag_logo
            )
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        } else {
            val bitmap = BitmapFactory.decodeResource(
                activity.resources,
                R.drawable.merchant_logo

            )
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        val imageInstance = Image.getInstance(stream.toByteArray())

        PdfPCell(imageInstance, true)
            .apply {
                border = Rectangle.NO_BORDER
                // The logo cell is scaled to fit a fixed 30-point height, so the image size does
                // not drive the row height.
                fixedHeight = 30f
            }.also { pdfHeader.addCell(it) }

        pdfHeader.defaultCell.border = Rectangle.NO_BORDER
        addCellPdfHeaderView(pdfHeader, Paragraph(""))
        pdfHeader.defaultCell.border = Rectangle.NO_BORDER
        addCellPdfHeaderView(pdfHeader, Paragraph(""))

        pdfHeader.defaultCell.border = Rectangle.NO_BORDER
        pdfHeader.addCell(pdfHeaderInforOrderColumnTable)



        pdfHeader.defaultCell.border = Rectangle.NO_BORDER
        pdfHeader.addCell(pdfHeaderInforClientColumnTable)



        pdfHeader.defaultCell.border = Rectangle.NO_BORDER
        pdfHeader.addCell(pdfHeaderInforVluesOrderColumnTable)


        pdfHeader.defaultCell.border = Rectangle.NO_BORDER


        val paragraphNumbreOrder = Paragraph()
        paragraphNumbreOrder.add(Phrase(activity.getString(R.string.shared_item_header_order_number_)).apply {
            font.style = Font.BOLD
        })
        paragraphNumbreOrder.add(Phrase(" "))

        if(order.quotationCod.isEmpty()){
           // Without a quotation code only the order id is printed. Otherwise the code follows in
           // parentheses, e.g. order 4521 with quotation Q77 prints "4521 (Q77)".
           paragraphNumbreOrder.add(Phrase(order.orderId))
        }else{
            paragraphNumbreOrder.add(Phrase(order.orderId))
            paragraphNumbreOrder.add(Phrase(" ("))
            paragraphNumbreOrder.add(Phrase(order.quotationCod))
            paragraphNumbreOrder.add(Phrase(")"))
        }

        addCellPdfHeaderView(pdfHeaderInforOrderColumnTable,paragraphNumbreOrder)

        val paragraphItemSituation = Paragraph()
        paragraphItemSituation.add(Phrase(activity.getString(R.string.shared_item_header_order_status_)).apply {
            font.style = Font.BOLD
        })
        paragraphItemSituation.add(Phrase(" "))
        paragraphItemSituation.add(Phrase(order.orderSituationDescription))

        addCellPdfHeaderView(pdfHeaderInforOrderColumnTable,paragraphItemSituation)

        val paragraphNew = Paragraph()
        paragraphNew.add(Phrase(activity.getString(R.string.shared_item_header_origin_)).apply {
            font.style = Font.BOLD
        })
        paragraphNew.add(Phrase(" "))
        paragraphNew.add(Phrase(order.orderOrigin))
        addCellPdfHeaderView(pdfHeaderInforOrderColumnTable,paragraphNew)


        val paragraphPaymentCondition = Paragraph()

        if(order.paymentConditionId == PaymentFormType.CreditCard.paymentFormId){
            // When the order's payment condition id equals the credit-card payment form id, the
            // condition is labelled as installments; every other id uses the generic
            // payment-condition label.
            paragraphPaymentCondition.add(Phrase(activity.getString(R.string.close_order_bottomsheet_installment_label_)).apply {
                font.style = Font.BOLD
            })

        }else{

            paragraphPaymentCondition.add(Phrase(activity.getString(R.string.shared_item_payment_condition_)).apply {
                font.style = Font.BOLD
            })

        }
        paragraphPaymentCondition.add(Phrase(" "))
        paragraphPaymentCondition.add(Phrase(paymentConditionDescription))
        addCellPdfHeaderView(pdfHeaderInforOrderColumnTable,paragraphPaymentCondition)

        val paragraphPaymentFormDescription = Paragraph()
        paragraphPaymentFormDescription.add(Phrase(activity.getString(R.string.shared_item_header_payment_form_)).apply {
            font.style = Font.BOLD
        })
        paragraphPaymentFormDescription.add(Phrase(" "))
        paragraphPaymentFormDescription.add(Phrase(paymentFormDescription))
        addCellPdfHeaderView(pdfHeaderInforOrderColumnTable,paragraphPaymentFormDescription)

        val paragraphClientIdName = Paragraph()
        paragraphClientIdName.add(Phrase(client.clientId).apply {
            font.style = Font.BOLD
        })
        paragraphClientIdName.add(Phrase(" - "))
        paragraphClientIdName.add(Phrase(client.fantasyName).apply {
            font.style = Font.BOLD
        })
        paragraphClientIdName.add(Phrase(" "))
        paragraphClientIdName.add(Phrase(activity.getString(R.string.shared_item_header_client_id_)))
        paragraphClientIdName.add(Phrase(" "))
        paragraphClientIdName.add(Phrase(client.clientId.getStoreCod()))
        addCellPdfHeaderView(pdfHeaderInforClientColumnTable, paragraphClientIdName)

        val paragraphCompanyName = Paragraph()
        paragraphCompanyName.add(Phrase(activity.getString(R.string.share_item_header_client_business_name_)).apply {
            font.style = Font.BOLD
        })
        paragraphCompanyName.add(Phrase(" "))
        paragraphCompanyName.add(Phrase(client.businessName))
        addCellPdfHeaderView(pdfHeaderInforClientColumnTable, paragraphCompanyName)



        val paragraphCnpj = Paragraph()
        paragraphCnpj.add(Phrase(activity.getString(R.string.share_item_header_client_cnpj_with_param_)).apply {
            font.style = Font.BOLD
        })
        paragraphCnpj.add(Phrase(" "))
        paragraphCnpj.add(Phrase(client.cnpj.applyCnpjMask()))
        addCellPdfHeaderView(pdfHeaderInforClientColumnTable, paragraphCnpj)


        val totalOrder = Paragraph()
        totalOrder.add(Phrase(activity.getString(R.string.shared_item_total_order_)).apply {
            font.style = Font.BOLD
        })
        totalOrder.add(Phrase(" "))
        totalOrder.add(Phrase(activity.getString(R.string.shared_item_total_order_value, order.billingPrice)))
        addCellPdfHeaderView(pdfHeaderInforVluesOrderColumnTable,totalOrder, alignmentH = HorizontalAlignment.RIGHT.id, alignmentV = VerticalAlignment.CENTER.id)

        val paragraphTotalItem = Paragraph()
        paragraphTotalItem.add(Phrase(activity.getString(R.string.shared_item_total_)).apply {
            font.style = Font.BOLD
        })
        paragraphTotalItem.add(Phrase(" "))
        paragraphTotalItem.add(Phrase(activity.getString(R.string.shared_item_total_value, totalItemSellingPrice)))
        addCellPdfHeaderView(pdfHeaderInforVluesOrderColumnTable,paragraphTotalItem, alignmentH = HorizontalAlignment.RIGHT.id, alignmentV = VerticalAlignment.CENTER.id)


        val paragraphFreight = Paragraph()
        paragraphFreight.add(Phrase(activity.getString(R.string.shared_item_header_shipping_value_)).apply {
            font.style = Font.BOLD
        })
        paragraphFreight.add(Phrase(" "))

        if (order.shippingValue == 0.0){
            paragraphFreight.add(Phrase(activity.getString(R.string.shipping_free_)))
        }else{
            paragraphFreight.add(Phrase(activity.getString(R.string.simple_monetary_format, order.shippingValue)))
        }

        addCellPdfHeaderView(pdfHeaderInforVluesOrderColumnTable,paragraphFreight, alignmentH = HorizontalAlignment.RIGHT.id, alignmentV = VerticalAlignment.CENTER.id)

        val paragraphTotalDiscount = Paragraph()
        paragraphTotalDiscount.add(Phrase(activity.getString(R.string.shared_item_total_discount_pdf_)).apply {
            font.style = Font.BOLD
        })
        paragraphTotalDiscount.add(Phrase(" "))
        paragraphTotalDiscount.add(Phrase(activity.getString(R.string.shared_item_total_discount_pdf_values, abs(totalDiscount), percentageTotalDiscountSellingItems , "%")))
        addCellPdfHeaderView(pdfHeaderInforVluesOrderColumnTable,paragraphTotalDiscount,alignmentH = HorizontalAlignment.RIGHT.id)

        val paragraphTotalSubsidized= Paragraph()
        paragraphTotalSubsidized.add(Phrase(activity.getString(R.string.shared_item_total_discount_boni_pdf_)).apply {
            font.style = Font.BOLD
        })
        paragraphTotalSubsidized.add(Phrase(" "))
        paragraphTotalSubsidized.add(Phrase(activity.getString(R.string.shared_item_total_discount_boni_pdf_values, totalSubsidizedValue, percentageTotalDiscountSubsidizedItems , "%")))
        addCellPdfHeaderView(pdfHeaderInforVluesOrderColumnTable,paragraphTotalSubsidized,alignmentH = HorizontalAlignment.RIGHT.id)

        pdfHeader
    }

    // Relative width of each column of the item tables
    private fun getItemTableColumnSize(colIndex: Int): Float =
        when (colIndex) {
            // Nine columns weighted 1,1,2.5,0.6,0.6,1,1,1,1 sum to 9.7. The description column
            // therefore gets about 2.5/9.7 ≈ 26% of the width, and unit and amount get about 6%
            // each.
            2 -> 2.5f
            3, 4 -> 0.6f
            else -> 1f
        }

    /**
     * Each item table has nine columns, matching the nine cells `populateItems` adds per row. The
     * 12-point spacing separates it from the element above.
     */
    private fun createSelectedItemsContainer(): PdfPTable =
        PdfPTable(9).apply {
            widthPercentage = 100f
            setSpacingBefore(12f)
            setWidths(FloatArray(numberOfColumns) { colIx -> getItemTableColumnSize(colIx) })
        }
    /**
     * Same layout as the sale table; kept as a separate instance because each table is filled by
     * its own populate call and added to the content separately.
     */
    private fun createSubsidizedItemContainer(): PdfPTable =
        PdfPTable(9).apply {
            widthPercentage = 100f
            setSpacingBefore(12f)
            setWidths(FloatArray(numberOfColumns) { colIx -> getItemTableColumnSize(colIx) })
        }

    /**
     * Adds exactly nine borderless bold cells, one full row, with the section title only in the
     * first column and empty text elsewhere.
     */
    private fun listTypeDescription(addToTable: (PdfPCell) -> Unit, getStringParam : Int) {
        (0..8).forEach { colIx ->

            val titleList = when (colIx) {
                0 -> activity.getString(getStringParam)
                else -> ""
            }

            Paragraph(titleList).apply {
                font.style = Font.BOLD
            }.let {
                PdfPCell(it).apply {
                    horizontalAlignment = HorizontalAlignment.LEFT.id
                    verticalAlignment = VerticalAlignment.BOTTOM.id
                    border = Rectangle.NO_BORDER
                }
            }.also { addToTable(it) }
        }
    }

    /**
     * Column headers are centered both ways and carry only a bottom border, which draws the rule
     * under the header row.
     */
    private fun formatsHeaderTexts(stringParam: Int) =
        Paragraph(activity.getString(stringParam)).apply {
            font.style = Font.BOLD
        }.let {
            PdfPCell(it).apply {
                horizontalAlignment = HorizontalAlignment.CENTER.id
                verticalAlignment = VerticalAlignment.CENTER.id
                border = Rectangle.BOTTOM
            }
        }


    /**
     * Item cells are borderless and sized from a dimension resource. `getDimension` returns that
     * size scaled to pixels for the device density, and here it is applied as the PDF font size.
     */
    private fun formatsCellTexts(strValue: String, wAlignment: Int = HorizontalAlignment.CENTER.id) =
        Paragraph(strValue).apply {
            font.size = activity.resources.getDimension(R.dimen.pdf_item_size)
        }.let {
            PdfPCell(it).apply {
                border = Rectangle.NO_BORDER
                horizontalAlignment = wAlignment
            }
        }


    private fun populateSelectedItems(addToTable: (PdfPCell) -> Unit) {
        // Sale items are those whose order item is not flagged as subsidized; the subsidized
        // counterpart below filters on the flag being true.
        val items = orderItemPresentationList.filter { it.orderItemData.orderItem.subsidized == false }
        populateItems(TYPE_SITUATION_SALE, items, addToTable)
    }

    private fun populateSubsidizedItems(addToTable: (PdfPCell) -> Unit){
        val items = orderItemPresentationList.filter { it.orderItemData.orderItem.subsidized == true }
        populateItems(TYPE_SITUATION_BONIFICATION, items, addToTable)
    }

    /**
     * Adds nothing for an empty list, so the matching table stays empty. Otherwise it adds a title
     * row, a nine-cell header row and one nine-cell row per item, keeping every row complete for a
     * nine-column table.
     */
    private fun populateItems(typeSituation:Int, items: List<OrderItemPresentation>, addToTable: (PdfPCell) -> Unit) {
        if (items.isNotEmpty()) {

            // The sale constant selects the sale title, and any other type value falls through to
            // the subsidized title.
            val stringParamTitleTypeDescription = when (typeSituation) {
                TYPE_SITUATION_SALE -> R.string.shared_item_header_sale
                else -> R.string.shared_item_header_subsidized
            }

            listTypeDescription(addToTable, stringParamTitleTypeDescription)
            addToTable(formatsHeaderTexts(R.string.shared_item_header_cod_))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_ean))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_description_))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_unit))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_amount))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_table_price))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_price))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_price_total))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_total_discount))

                items.forEach {

                    // The product may be absent; each product field then goes through the dash
                    // extension so the cell is filled instead of blank.
                    val product = it.orderItemData.product

                    addToTable(formatsCellTexts(product?.productId.getDashOnDataIsEmpty()))
                    addToTable(formatsCellTexts(product?.barcode.getDashOnDataIsEmpty()))
                    addToTable(formatsCellTexts(product?.description.getDashOnDataIsEmpty(), HorizontalAlignment.LEFT.id))
                    addToTable(formatsCellTexts(product?.unit.getDashOnDataIsEmpty()))
                    addToTable(formatsCellTexts(it.orderItemData.orderItem.billedAmount.toString()))
                    addToTable(formatsCellTexts(activity.getString(R.string.simple_monetary_format, it.orderItemData.orderItem.tablePriceWithPaymentCondition)))
                    addToTable(formatsCellTexts(activity.getString(R.string.simple_monetary_format, it.orderItemData.orderItem.sellingPrice)))
                    // Line total is selling price times billed amount, e.g. 2.50 × 4 = 10.00,
                    // formatted as money; it is computed here, not read from the item.
                    addToTable(formatsCellTexts(activity.getString(R.string.simple_monetary_format, (it.orderItemData.orderItem.sellingPrice * it.orderItemData.orderItem.billedAmount)),HorizontalAlignment.CENTER.id))
                    // Discount percentage is formatted with the percent sign passed as a separate
                    // argument to the price-with-discount string.
                    addToTable(formatsCellTexts(activity.getString(R.string.lbl_price_with_discount_pdf,it.orderItemData.orderItem.discountPercentage, "%"),HorizontalAlignment.CENTER.id))

                }

        }

    }

    /**
     * Returns header, sale table and subsidized table in that order. `PdfGenerationEndEvent` is
     * posted once these elements are built, which is before `generateAndConfigurePdf` writes them
     * to the file.
     */
    override suspend fun getPdfContent(): List<Element> {
        val eventBus = get<EventBus>()

        val pdfComponentsList = ArrayList<Element>()

        pdfComponentsList.add(getPdfHeaderView())

        val selectedItemsContainer = createSelectedItemsContainer()
        val subsidizedItemsContainer = createSubsidizedItemContainer()

        populateSelectedItems { selectedItemsContainer.addCell(it) }
        populateSubsidizedItems { subsidizedItemsContainer.addCell(it) }


        pdfComponentsList.add(selectedItemsContainer)
        pdfComponentsList.add(subsidizedItemsContainer)
        eventBus.post(PdfGenerationEndEvent())
        return pdfComponentsList
    }

    private suspend fun generateAndConfigurePdf(file: File = this.file) {
        val content = getPdfContent()

        // `rotate` turns A4 to landscape. Left, right and top keep the document defaults, while
        // the bottom margin is set to 30 points, the same offset `PageStamper` uses for the page
        // number.
        val document = Document(PageSize.A4.rotate()).apply {
            setMargins(
                leftMargin(),
                rightMargin(),
                topMargin(),
                30f
            )
        }
        // The page-event handler must be set before `document.open` so that `onEndPage` runs for
        // every page; closing the document finishes writing the file.
        val writer = PdfWriter.getInstance(document, FileOutputStream(file))
        writer.pageEvent = PageStamper()

        document.open()
        content.forEach {
            document.add(it)
        }
        document.close()
    }

    override fun sharePfd() {

        // PDF generation runs on the Default dispatcher with the shared exception handler. Only
        // starting the chooser switches to Main.
        CoroutineScope(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler).launch {
            // The path is captured once so the written file and the shared URI refer to the same
            // location.
            val file = file
            generateAndConfigurePdf(file)

            withContext(Dispatchers.Main) {
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, getPdfFileUri(file))
                    type = "application/pdf"

                }.let {
                    // Launched from the application context, which is not an activity, so the
                    // chooser needs `FLAG_ACTIVITY_NEW_TASK` to start.
                    App.context?.startActivity(
                        Intent.createChooser(
                            it,
                            "Share order"
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )

                }
            }
        }
    }

    /**
     * Builds the CSV text on the calling thread before the coroutine starts. It then writes the
     * PDF to the default file and the CSV to Downloads/PedidosPrinoMex, and shares both URIs in
     * one multiple-send intent.
     */
    override fun shareBoth() {
        val csvContent = getCSVContent()
        CoroutineScope(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler).launch {

            generateAndConfigurePdf()
            val csvFileUri : Uri

            // On Q and later the CSV goes through `MediaStore` into the shared Downloads
            // collection. Earlier versions write it as `<orderId>.csv` into the app-specific
            // Downloads folder prepared in `init`, and expose it through `FileProvider`.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                val contentResolver = activity.contentResolver

                val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI

                val contentDetails = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME,fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE,"plain/text")
                    put(MediaStore.MediaColumns.RELATIVE_PATH,"Download/PedidosPrinoMex")

                }

                // The non-null assertion makes the coroutine fail, reaching the shared exception
                // handler, if the `MediaStore` insert returns null.
                val uri = contentResolver.insert(contentUri,contentDetails)!!
                // On Q and later the CSV content is written to this entry, and its content URI is
                // shared directly.
                contentResolver.openOutputStream(uri)?.use {
                    it.write(csvContent.toByteArray())
                }
                csvFileUri = uri

            }else{
                val csvFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()+"/PedidosPrinoMex", "${order.orderId}.csv")

                FileOutputStream(csvFile).use {
                    it.write(csvContent.toByteArray())
                }

                csvFileUri = FileProvider.getUriForFile(
                    App.context!!,
                    "com.weltalix.prinomex.provider",
                    csvFile
                )
            }

            withContext(Dispatchers.Main) {
                // The subject and body are filled from the order id and the client id, fantasy
                // name, CNPJ and business name. The read-URI grant lets the receiving app open
                // both attachments.
                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.share_item_email_subject, order.orderId)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        activity.getString(
                            R.string.share_item_email_body,
                            client.clientId,
                            client.fantasyName,
                            client.cnpj,
                            client.businessName
                    ))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM,
                        ArrayList<Parcelable>().apply {
                            // `getPdfFileUri` uses its default file argument here, the same path
                            // `generateAndConfigurePdf` just wrote.
                            add(getPdfFileUri())
                            add(csvFileUri)
                        }
                    )
                    type = "text/plain"
                }.let {
                    // Started from the activity itself, so unlike the single-PDF share no new-task
                    // flag is set.
                    activity.startActivity(
                        Intent.createChooser(
                            it,
                            "Share order"
                        )
                    )
                }
            }
        }
    }

    /**
     * Stamps the current page number in dark gray, 10-point type, 40 points in from the right and
     * 30 points up from the bottom edge.
     */
    class PageStamper: PdfPageEventHelper() {

        override fun onEndPage(writer: PdfWriter?, document: Document?) {

            val pageNumber = writer?.currentPageNumber ?: 0

            // A page number of 0, which is also the fallback when the writer is null, or 1 gets no
            // stamp, so numbering appears from page 2 on.
            if (pageNumber == 0 || pageNumber == 1) {
                return
            }

            try {
                val pageSize = document?.pageSize
                val cb: PdfContentByte? = writer?.directContent

                cb?.setColorFill(Color.DARK_GRAY)
                cb?.setFontAndSize(BaseFont.createFont(), 10f)

                cb?.setTextMatrix(pageSize?.getRight(40f) ?: 0f, pageSize?.getBottom(30f) ?: 0f)

                cb?.showText(pageNumber.toString())
            } catch (e: Exception) {
                // Every exception is reported to `SafeCrashlytics`, and document and IO failures
                // are also logged locally. None is rethrown, so a failed stamp leaves that page
                // unnumbered while the document keeps being written.
                SafeCrashlytics.logException(e)
                when (e) {
                    is DocumentException, is IOException -> {
                        Log.e(OrderShare::class.java.simpleName, "PDF generation error")
                    }
                }
            }
        }

    }

    companion object {

        /**
         * Passed to `populateItems` to select the section title; only this value picks the sale
         * title.
         */
        const val TYPE_SITUATION_SALE = 0

        const val TYPE_SITUATION_BONIFICATION = 1

    }

}
