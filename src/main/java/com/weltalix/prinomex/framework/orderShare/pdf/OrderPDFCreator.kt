/*
 * Renders one order as a landscape A4 PDF, writes it to a fixed subfolder of a directory (by
 * default the app's external Downloads folder), and can return it as a content Uri through
 * FileProvider. create builds the target path, then generateAndConfigurePdf asks getPdfContent for
 * the page elements. Those elements are a three-column header table, then one nine-column table
 * for non-subsidized items and one for subsidized items. Each element is added in order to a
 * Document whose PdfWriter carries a PageStamper, which prints page numbers from page 2 on. Every
 * string, resource and dimension lookup goes through getContext, which throws while App.context is
 * null.
 */
package com.weltalix.prinomex.framework.orderShare.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.orderShare.OrderCreator
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.getDashOnDataIsEmpty
import com.weltalix.prinomex.utils.extensions.getStoreCod
import com.weltalix.prinomex.utils.extensions.safeRun
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.alignment.HorizontalAlignment
import com.lowagie.text.alignment.VerticalAlignment
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter
import com.lowagie.text.Rectangle

import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Supplies the PDF format for OrderCreator by overriding getFileName and both getUri variants;
 * KoinComponent is what lets getPdfContent resolve its EventBus with get().
 */
class OrderPDFCreator : OrderCreator(), KoinComponent {

    /**
     * Returns the written PDF file. The default directory comes from getExternalFilesDir, which
     * Android returns as null when shared storage is unavailable, so the !! throws in that case.
     * Because the default is evaluated at the call, getContext also throws here when App.context
     * is null.
     */
    fun create(
        orderFile: OrderFile,
        directory: String = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
    ): File =
        generateAndConfigurePdf(createPdfFile(directory, getFileName(orderFile), PDF_FOLDER_NAME), orderFile)

    /**
     * Wraps a paragraph in a borderless cell and appends it to the given table. Alignments default
     * to UNDEFINED, so only the value cells of the totals column pass RIGHT and CENTER.
     */
    private fun addCellPdfHeaderView(
        pdfHeader: PdfPTable,
        paragraph: Paragraph,
        alignmentH: Int = HorizontalAlignment.UNDEFINED.id,
        alignmentV: Int = VerticalAlignment.UNDEFINED.id
    ) =
        pdfHeader.addCell(PdfPCell(paragraph)
            .apply {
                border =
                    Rectangle.NO_BORDER
                horizontalAlignment =
                    alignmentH
                verticalAlignment =
                    alignmentV
            })


// ---------- Create Pdf Header View ---------- //
    private fun getPdfHeaderView(orderFile: OrderFile): PdfPTable {
                // Three single-column, full-width tables that collect the order, client and totals
                // lines; each paragraph added below becomes one row in one of them.
                val pdfHeaderInforOrderColumnTable = (PdfPTable(1)).apply {
                    widthPercentage = 100f
                }
                val pdfHeaderInforClientColumnTable = (PdfPTable(1)).apply {
                    widthPercentage = 100f
                }
                val pdfHeaderInforVluesOrderColumnTable = (PdfPTable(1)).apply {
                    widthPercentage = 100f
                }
                // Three-column outer table: the first row holds the logo plus two blank cells, and
                // the second row holds the three info tables side by side.
                val pdfHeader = (PdfPTable(3)).apply {
                    widthPercentage = 100f
                }

                // The chosen logo drawable is re-encoded as PNG into this buffer so OpenPDF can
                // load it from bytes with Image.getInstance.
                val stream = ByteArrayOutputStream()
                // The Dag subsidiary gets its own logo; every other subsidiaryId falls back to the
                // merchant logo.
                if(orderFile.subsidiaryId == Companies.Dag.cod) {
                    BitmapFactory.decodeResource(
                        getContext().resources,
                        R.drawable.dag_logo
                    ).compress(Bitmap.CompressFormat.PNG, 100, stream)
                } else {
                    BitmapFactory.decodeResource(
                        getContext().resources,
                        R.drawable.merchant_logo
                    ).compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                // The true flag makes the image scale to fit the cell, and fixedHeight caps the
                // logo row at 30 points.
                pdfHeader.addCell(PdfPCell(Image.getInstance(stream.toByteArray()), true)
                    .apply {
                        border = Rectangle.NO_BORDER
                        fixedHeight = 30f
                    })
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER
                // PdfPTable fills rows left to right, three cells per row; these two empty cells
                // complete the logo row, so the nested tables start on a fresh row.
                addCellPdfHeaderView(
                    pdfHeader,
                    Paragraph("")
                )
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER
                addCellPdfHeaderView(
                    pdfHeader,
                    Paragraph("")
                )
                // addCell(PdfPTable) wraps the nested table using the table's default cell, so
                // setting NO_BORDER on it before each call keeps the info blocks borderless.
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER
                pdfHeader.addCell(pdfHeaderInforOrderColumnTable)
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER
                pdfHeader.addCell(pdfHeaderInforClientColumnTable)
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER
                pdfHeader.addCell(pdfHeaderInforVluesOrderColumnTable)
                pdfHeader.defaultCell.border = Rectangle.NO_BORDER


                // ---------- Pdf Header Infor Order Column Table ---------- //

                // Order number
                val paragraphNumbreOrder = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_header_order_number_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))

                    // Without a quotation code only the order id is shown. Otherwise the code
                    // follows in parentheses; for example, order id 123 with quotation Q9 prints
                    // "123 (Q9)".
                    if (orderFile.order.quotationCod.isEmpty()) {
                        add(Phrase(orderFile.order.orderId))
                    } else {
                        add(Phrase(orderFile.order.orderId))
                        add(Phrase(" ("))
                        add(Phrase(orderFile.order.quotationCod))
                        add(Phrase(")"))
                    }
                }

                addCellPdfHeaderView(
                    pdfHeaderInforOrderColumnTable,
                    paragraphNumbreOrder
                )

                // Status
                val paragraphItemSituation = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_header_order_status_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(orderFile.order.orderSituationDescription))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforOrderColumnTable,
                    paragraphItemSituation
                )

                // Origin
                val paragraphNew = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_header_origin_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(orderFile.order.orderOrigin))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforOrderColumnTable,
                    paragraphNew
                )

                // Payment condition/installment

                val paragraphPaymentCondition = Paragraph().apply {
                    // Only the label changes with the payment type: credit-card orders are
                    // labelled as installments, all others as payment condition. The value printed
                    // after it is paymentConditionDescription in both cases.
                    if (orderFile.order.paymentConditionId == PaymentFormType.CreditCard.paymentFormId) {
                        add(Phrase(getContext().getString(R.string.close_order_bottomsheet_installment_label_)).apply {
                            font.style = Font.BOLD
                        })
                    } else {
                        add(Phrase(getContext().getString(R.string.shared_item_payment_condition_)).apply {
                            font.style = Font.BOLD
                        })
                    }
                    add(Phrase(" "))
                    add(Phrase(orderFile.paymentConditionDescription))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforOrderColumnTable,
                    paragraphPaymentCondition
                )


                // Payment form

                val paragraphPaymentFormDescription = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_header_payment_form_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(orderFile.paymentFormDescription))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforOrderColumnTable,
                    paragraphPaymentFormDescription
                )

                // ---------- Pdf Header Infor Client Column Table ---------- //

                // Client Id - Fantasy name

                val paragraphClientIdName = Paragraph().apply {
                    // Client id and fantasy name are bold and joined by a dash. After them come
                    // the client-id label and the store code that getStoreCod derives from the
                    // same clientId.
                    add(Phrase(orderFile.client.clientId).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" - "))
                    add(Phrase(orderFile.client.fantasyName).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(getContext().getString(R.string.shared_item_header_client_id_)))
                    add(Phrase(" "))
                    add(Phrase(orderFile.client.clientId.getStoreCod()))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforClientColumnTable,
                    paragraphClientIdName
                )

                // Company name

                val paragraphCompanyName = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.share_item_header_client_business_name_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(orderFile.client.businessName))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforClientColumnTable,
                    paragraphCompanyName
                )


                // CNPJ

                val paragraphCnpj = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.share_item_header_client_cnpj_with_param_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    // The raw cnpj is passed through applyCnpjMask before printing.
                    add(Phrase(orderFile.client.cnpj.applyCnpjMask()))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforClientColumnTable,
                    paragraphCnpj
                )


                // ---------- Pdf Header Infor Vlues Order Column Table ---------- //

                // Total Order
                val totalOrder = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_total_order_)).apply {
                        font.style =
                            Font.BOLD
                    })
                    add(Phrase(" "))
                    add(
                        Phrase(
                            getContext().getString(
                                R.string.shared_item_total_order_value,
                                orderFile.order.billingPrice
                            )
                        )
                    )
                }

                // The totals column is right-aligned. Total order, item total and shipping are
                // also vertically centered, while the two discount lines keep the undefined
                // vertical alignment.
                addCellPdfHeaderView(
                    pdfHeaderInforVluesOrderColumnTable,
                    totalOrder,
                    HorizontalAlignment.RIGHT.id,
                    VerticalAlignment.CENTER.id
                )


                // Total selling Price
                val paragraphTotalItem = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_total_)).apply {
                        font.style =
                            Font.BOLD
                    })
                    add(Phrase(" "))
                    add(Phrase(
                        getContext().getString(
                            R.string.shared_item_total_value,
                            orderFile.totalItemSellingPrice
                        )
                    ))
                }

                addCellPdfHeaderView(
                    pdfHeaderInforVluesOrderColumnTable,
                    paragraphTotalItem,
                    HorizontalAlignment.RIGHT.id,
                    VerticalAlignment.CENTER.id
                )

                // Shipping value
                val paragraphFreight = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_header_shipping_value_)).apply {
                        font.style =
                            Font.BOLD
                    })
                    add(Phrase(" "))
                    // Only an exact 0.0 shipping value prints the free-shipping text; any other
                    // value, including a negative one, is formatted as money.
                    if (orderFile.order.shippingValue == 0.toDouble()) {
                        add(Phrase(getContext().getString(R.string.shipping_free_)))
                    } else {
                        add(
                            Phrase(
                                getContext().getString(
                                    R.string.simple_monetary_format, orderFile.order.shippingValue
                                )
                            )
                        )
                    }
                }

                addCellPdfHeaderView(
                    pdfHeaderInforVluesOrderColumnTable,
                    paragraphFreight,
                    HorizontalAlignment.RIGHT.id,
                    VerticalAlignment.CENTER.id
                )

                // Total Discount
                val paragraphTotalDiscount = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_total_discount_pdf_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    // abs() prints the discount as a magnitude, so a stored -12.5 shows as 12.5.
                    // The percent sign is passed as a format argument rather than written in the
                    // string resource.
                    add(
                        Phrase(
                            getContext().getString(
                                R.string.shared_item_total_discount_pdf_values,
                                abs(orderFile.totalDiscount),
                                orderFile.percentageTotalDiscountSellingItems,
                                "%"
                            )
                        )
                    )
                }

                addCellPdfHeaderView(
                    pdfHeaderInforVluesOrderColumnTable,
                    paragraphTotalDiscount,
                    HorizontalAlignment.RIGHT.id
                )

                // Total subsidized
                val paragraphTotalSubsidized = Paragraph().apply {
                    add(Phrase(getContext().getString(R.string.shared_item_total_discount_boni_pdf_)).apply {
                        font.style = Font.BOLD
                    })
                    add(Phrase(" "))
                    // Same layout as the discount line, but the subsidized value is printed
                    // without abs(), so a negative value keeps its sign.
                    add(
                        Phrase(
                            getContext().getString(
                                R.string.shared_item_total_discount_boni_pdf_values,
                                orderFile.totalSubsidizedValue,
                                orderFile.percentageTotalDiscountSubsidizedItems,
                                "%"
                            )
                        )
                    )
                }

                addCellPdfHeaderView(
                    pdfHeaderInforVluesOrderColumnTable,
                    paragraphTotalSubsidized,
                    HorizontalAlignment.RIGHT.id
                )

                // The header is returned as a single element and becomes the first item of the
                // content list.
                return pdfHeader
    }

    // ---------- Create selected items container ---------- //

    private fun getItemTableColumnSize(colIndex: Int) = when (colIndex) {
        // These are relative widths for the nine item columns; index 8 (discount) falls to the
        // else branch. They sum to 9.7, so description gets about 2.5/9.7 ≈ 26% of the row and
        // unit and amount about 6% each.
        0 -> 1f
        1 -> 1f
        2 -> 2.5f
        3 -> .6f
        4 -> .6f
        5 -> 1f
        6 -> 1f
        7 -> 1f
        else -> 1f
    }

    /**
     * Nine columns, matching the nine cells populateItems adds per row. The column count here,
     * listTypeDescription's 0..8 loop and getItemTableColumnSize must change together.
     */
    private fun createSelectedItemsContainer() = PdfPTable(9)
        .apply {
            widthPercentage = 100f
            setSpacingBefore(12f)
            // setWidths needs one entry per column, so the array length is taken from
            // numberOfColumns rather than written out again.
            val columnWidths = FloatArray(numberOfColumns) { idx ->
                getItemTableColumnSize(idx)
            }
            setWidths(columnWidths)
        }

    // ---------- Create subsidized items container ---------- //

    private fun createSubsidizedItemContainer() = PdfPTable(9)
        .apply {
            // Built exactly like the selected-items table, so both item sections line up column
            // for column.
            widthPercentage = 100f
            setSpacingBefore(12f)
            val columnWidths = FloatArray(numberOfColumns) { idx ->
                getItemTableColumnSize(idx)
            }
            setWidths(columnWidths)
        }

    /**
     * Emits one full row of nine borderless cells: the first holds the bold section title (sale or
     * subsidized) and the other eight are empty. This pushes the column headers onto their own
     * row.
     */
    private fun listTypeDescription(addToTable: (PdfPCell) -> Unit, getStringParam: Int) {
        for (i in 0..8) {
            Paragraph((if (i == 0) getContext().getString(getStringParam) else ""))
                .apply {
                    font.style =
                        Font.BOLD
                }.apply {
                    PdfPCell(this)
                        .apply {
                            horizontalAlignment =
                                HorizontalAlignment.LEFT.id
                            verticalAlignment =
                                VerticalAlignment.BOTTOM.id
                            border =
                                Rectangle.NO_BORDER
                        }
                        .let(addToTable)
                }
        }
    }

    /**
     * Header cells are bold and centered, and their border is only Rectangle.BOTTOM, which draws a
     * rule under the header row.
     */
    private fun formatsHeaderTexts(stringParam: Int): PdfPCell {
        return Paragraph(getContext().getString(stringParam)).apply {
            font.style = Font.BOLD
        }.let {
            PdfPCell(it).apply {
                horizontalAlignment = HorizontalAlignment.CENTER.id
                verticalAlignment = VerticalAlignment.CENTER.id
                border = Rectangle.BOTTOM
            }
        }
    }

    // ---------- Format text cells ---------- //

    private fun formatsCellTexts(
        strValue: String,
        wAlignment: Int = HorizontalAlignment.CENTER.id
    ): PdfPCell {
        return Paragraph(strValue).apply {
            // getDimension returns the resource value converted with the device's display metrics,
            // and that number is used directly as the PDF font size.
            font.size = getContext().resources.getDimension(R.dimen.pdf_item_size)
        }.let {
            PdfPCell(it).apply {
                border = Rectangle.NO_BORDER
                horizontalAlignment = wAlignment
            }
        }
    }


    // ---------- Populate selected items on items container ---------- //

    private fun populateSelectedItems(addToTable: (PdfPCell) -> Unit, orderFile: OrderFile) {
        // Items whose subsidized flag is false go to the sale table. Together with
        // populateSubsidizedItems, every item lands in exactly one of the two tables.
        populateItems(TYPE_SITUATION_SALE,
            orderFile.orderItemPresentationList.filter { !it.orderItemData.orderItem.subsidized },
            addToTable)
    }

    // ---------- Populate subsidized items on items container ---------- //

    private fun populateSubsidizedItems(addToTable: (PdfPCell) -> Unit, orderFile: OrderFile) {
        // Items flagged subsidized go to the bonification table, under the subsidized section
        // title.
        populateItems(TYPE_SITUATION_BONIFICATION,
            orderFile.orderItemPresentationList.filter { it.orderItemData.orderItem.subsidized },
            addToTable)
    }

    /**
     * Adds cells through the callback so the same code can fill either table. The cell order is a
     * title row, a header row, then one row per item, and each step adds exactly nine cells so
     * rows stay aligned.
     */
    private fun populateItems(typeSituation: Int, items: List<OrderItemPresentation>, addToTable: (PdfPCell) -> Unit) {
        // When the filtered list is empty, nothing is added, not even the title or header rows,
        // and the table stays empty.
        if (items.isNotEmpty()) {
            // Header
            listTypeDescription(addToTable, if (typeSituation == TYPE_SITUATION_SALE) R.string.shared_item_header_sale else R.string.shared_item_header_subsidized)
            // These nine calls must stay in the same order as the nine value cells added per item
            // below, or labels and values would drift into the wrong columns.
            addToTable(formatsHeaderTexts(R.string.shared_item_header_cod_))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_ean))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_description_))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_unit))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_amount))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_table_price))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_price))

            addToTable(formatsHeaderTexts(R.string.shared_item_header_selling_price_total))
            addToTable(formatsHeaderTexts(R.string.shared_item_header_total_discount))


            // Product is nullable, so each product field is read with ?. before
            // getDashOnDataIsEmpty formats it for the cell; the order-item fields are read
            // directly.
            for (orderItemPresentation in items) {

                // Cod
                addToTable(formatsCellTexts(orderItemPresentation.orderItemData.product?.productId.getDashOnDataIsEmpty()))

                // Ean
                addToTable(formatsCellTexts(orderItemPresentation.orderItemData.product?.barcode.getDashOnDataIsEmpty()))

                // Description
                addToTable(formatsCellTexts(orderItemPresentation.orderItemData.product?.description.getDashOnDataIsEmpty(), HorizontalAlignment.LEFT.id))

                // Unit
                addToTable(formatsCellTexts(orderItemPresentation.orderItemData.product?.unit.getDashOnDataIsEmpty()))

                // Amount
                addToTable(formatsCellTexts("${orderItemPresentation.orderItemData.orderItem.billedAmount}"))

                // Table Price
                addToTable(
                    formatsCellTexts(
                        getContext().getString(
                            R.string.simple_monetary_format,
                            orderItemPresentation.orderItemData.orderItem.tablePriceWithPaymentCondition
                        )
                    )
                )

                // Selling Price
                addToTable(
                    formatsCellTexts(
                        getContext().getString(
                            R.string.simple_monetary_format,
                            orderItemPresentation.orderItemData.orderItem.sellingPrice
                        )
                    )
                )

                // Total
                addToTable(
                    formatsCellTexts(
                        getContext().getString(
                            R.string.simple_monetary_format,
                            orderItemPresentation.orderItemData.orderItem.let {
                                // The line total is computed here rather than stored. For example,
                                // a selling price of 2.5 and a billed amount of 4 prints the
                                // monetary format of 10.0.
                                it.sellingPrice * it.billedAmount
                            }
                        )
                    )
                )

                // Discount
                addToTable(
                    formatsCellTexts(
                        getContext().getString(
                            R.string.lbl_price_with_discount_pdf,
                            orderItemPresentation.orderItemData.orderItem.discountPercentage,
                            "%"
                        )
                    )
                )
            }
        }
    }


    // ---------- create pdf content ---------- //

    private fun getPdfContent(orderFile: OrderFile): MutableList<Element> {
        // EventBus is resolved from Koin on each call.
        val eventBus: EventBus = get()
        val pdfComponentsList = mutableListOf<Element>()

        // The list order is the order in the document: header, then sale items, then subsidized
        // items. Both item tables are appended even when they are empty.
        pdfComponentsList.add(getPdfHeaderView(orderFile))
        val selectedItemsContainer = createSelectedItemsContainer()
        val subsidizedItemsContainer = createSubsidizedItemContainer()
        selectedItemsContainer.apply {
            populateSelectedItems({ cell ->
                selectedItemsContainer.addCell(
                    cell
                )
            }, orderFile)
        }
        subsidizedItemsContainer.apply {
            populateSubsidizedItems({ cell ->
                subsidizedItemsContainer.addCell(
                    cell
                )
            }, orderFile)
        }

        pdfComponentsList.addAll(listOf(
            selectedItemsContainer,
            subsidizedItemsContainer
        ))

        // PdfGenerationEndEvent is posted once the elements are built, but before
        // generateAndConfigurePdf opens the Document and writes the file.
        eventBus.post(PdfGenerationEndEvent())

        return pdfComponentsList
    }

    /**
     * The name is the order label, an underscore, the order id and ".pdf"; for example, order 4711
     * gives "<label>_4711.pdf". It depends only on the order id, so regenerating an order reuses
     * the same path.
     */
    override fun getFileName(orderFile: OrderFile): String {
        return StringBuilder().apply {
            append(App.context?.getString(R.string.order_label))
            append('_')
            append(orderFile.order.orderId)
            append(PDF_EXTENSION)
        }.toString()
    }

    /**
     * Makes sure the folder exists and returns the file path inside it; the file itself is created
     * later, when FileOutputStream opens it.
     */
    private fun createPdfFile(directory: String, fileName: String, folderName: String) =
        File(createFolder(directory, folderName), fileName)

    companion object {
        // These values only choose which section title populateItems prints.
        const val TYPE_SITUATION_SALE : Int = 0
        const val TYPE_SITUATION_BONIFICATION : Int = 1
        private const val PDF_EXTENSION = ".pdf"
        // Subfolder created under the target directory; every generated PDF is written there.
        private const val PDF_FOLDER_NAME = "PedidosJVendas"
    }

    /**
     * mkdirs also creates any missing parent directories; an existing folder is reused as it is.
     */
    private fun createFolder(directory: String, folderName: String): File {
        return File(directory, "/${folderName}").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * FileProvider resolves the file only if this authority matches a provider declared in the
     * manifest and the folder lies within that provider's configured paths; otherwise it throws
     * IllegalArgumentException.
     */
    public override fun getUri(file: File): Uri {
        return FileProvider.getUriForFile(
            getContext(),
            "com.weltalix.prinomex.provider",
            file
        )
    }

    /**
     * Writes a fresh PDF on every call before building the Uri; FileOutputStream truncates any
     * earlier file with the same name.
     */
    override fun getUri(orderFile: OrderFile): Uri {
        return getUri(create(orderFile = orderFile))
    }

    /**
     * Builds the content first, so the end event fires before any bytes reach the file, then lays
     * the elements out and returns the same File it was given.
     */
    private fun generateAndConfigurePdf(file: File, orderFile: OrderFile): File {
        val pdfComponentList = getPdfContent(orderFile)
        // Rotating A4 gives landscape pages of 842 × 595 points.
        with(Document(PageSize.A4.rotate())) {
            // Keeps the Document's current left, right and top margins and sets only the bottom
            // margin to 30 points; PageStamper draws its number at that same height.
            setMargins(leftMargin(), rightMargin(), topMargin(), 30f)
            val out = FileOutputStream(file)
            // The writer must be bound, with the page event set, before open(), so onEndPage fires
            // for every page including the first.
            PdfWriter.getInstance(this, out)
                .run {
                    setPageEvent(PageStamper())
                }
            // Elements can only be added between open() and close().
            open()
            pdfComponentList.forEach {
                add(it)
            }
            // close() finishes the PDF and writes its trailer. The output stream is closed after
            // that, and the return inside with() leaves the whole function.
            close()
            out.close()
            return file
        }

    }

    /**
     * requireNotNull throws IllegalArgumentException while App.context is null.
     */
    fun getContext() = requireNotNull(App.context)

    /**
     * Page event that draws the page number on each page as it ends.
     */
    class PageStamper : PdfPageEventHelper() {
        override fun onEndPage(writer: PdfWriter?, document: Document?) {
            val pageNumber = writer?.currentPageNumber ?: 0
            // A missing writer counts as page 0, and both 0 and page 1 are skipped, so numbering
            // appears only from page 2.
            if (pageNumber != 0 && pageNumber != 1) {
                safeRun {
                    val pageSize = document?.pageSize
                    writer?.directContent?.apply {
                        // Draws the number in dark gray, using BaseFont's default Helvetica at 10
                        // points, at x = right − 40 and y = bottom + 30. On a landscape A4 page
                        // that is (802, 30).
                        setColorFill(Color.DARK_GRAY); setFontAndSize(BaseFont.createFont(), 10f); setTextMatrix(
                        pageSize?.getRight(40f) ?: 0f,
                        pageSize?.getBottom(30f) ?: 0f
                    ); showText("$pageNumber")
                    }
                }
            }
        }
    }
}
