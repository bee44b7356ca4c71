/*
 * Builds the text labels for a product's "more information" bottom view. loadPresentationInfo is
 * the only public entry point. It gathers the product's fortnight billing data, its promotion or
 * offer type and the client's latest and average order totals, then formats each value into a
 * string resource through App.context. The private helpers each wrap one repository or business
 * call, except getStatusProductBilling, which turns two fortnight flags into one of four status
 * strings. App.context must be non-null while labels are built, or the !! throws.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.FortnightBusiness
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.ClientFortnightData
import com.weltalix.prinomex.domain.model.FortnightData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.model.ProductDetailsPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.FortnightType
import com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType

class BottomViewMoreInformationPresenter(
    private val orderRepository: OrderRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val fortnightBusiness: FortnightBusiness,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Uses the client id and the safe subsidiary id for both queries. It hands the two totals to
     * the callback instead of returning them, and calls it once, synchronously, after both suspend
     * calls finish.
     */
    private suspend fun getLatestOrderPriceClientAsync(getValues: (latest: Double, average: Double) -> Unit) {
        val clientId = globalValueUtils.clientId
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()

        val latestOrderTotal =
            orderRepository.getLastTotalOrderAsync(clientId, subsidiaryId)
        val AverageOrder =
            orderRepository.getAverageOrderAsync(clientId, subsidiaryId)

        getValues(latestOrderTotal, AverageOrder)
    }

    private suspend fun getTypeProductAsync(product: Product): PromotionOrOfferProductType {
        return productRepository.getPromotionOrOfferProductTypeAsync(product)
    }

    private suspend fun getBilledTypeProductAsync(productId: String): ClientFortnightData {
        return fortnightBusiness.getBilletTypeProductDataAsync(productId)
    }

    /**
     * Branch order matters: a value with both flags set is caught by the first branch, so it
     * yields the "both fortnights" string rather than the current-only one.
     */
    private fun getStatusProductBilling(fortnightData: FortnightData): String {
        return when {
            fortnightData.currentFortnight == FortnightType.CurrentFortnight &&
                    fortnightData.previousFortnight == FortnightType.PreviousFortnight ->
                App.context!!.getString(R.string.has_billed_current_and_previous_fortnight_product_status_more_information_view_bottom_label)
            fortnightData.currentFortnight == FortnightType.CurrentFortnight ->
                App.context!!.getString(R.string.current_and_previous_fortnight_has_billed_product_status_more_information_view_bottom_label)
            fortnightData.previousFortnight == FortnightType.PreviousFortnight ->
                App.context!!.getString(R.string.has_billed_product_status_more_information_view_bottom_label)
            else -> App.context!!.getString(R.string.no_has_billed_product_status_more_information_view_bottom_label)
        }
    }

    /**
     * The three fetches run one after another (billing data, product type, then order totals),
     * each suspending before the next starts.
     */
    suspend fun loadPresentationInfo(productData: ProductData): ProductDetailsPresentation {
        // The callback below overwrites these, so 0.0 stands only if it is never reached.
        var currentlatestOrderTotal = 0.0
        var currentAverageOrder = 0.0

        val productId = productData.product.productId

        val clientFortnightData = getBilledTypeProductAsync(productId)
        val promotionOrOfferProductType = getTypeProductAsync(productData.product)
        getLatestOrderPriceClientAsync { latest, average ->
            currentlatestOrderTotal = latest
            currentAverageOrder = average

        }


        // Divides the pack price by the conversion factor to get a per-unit price, e.g. 120.0 over
        // 12 gives 10.0.
        val sellingPriceUnit = productData.sellingPrice / productData.product.unitConversion

        val lastOrderLabel =
            App.context!!.getString(
                R.string.last_order_more_information_view_bottom_label,
                currentlatestOrderTotal,
                currentAverageOrder
            )
        // The same status mapping is applied separately to the current client's and the other
        // clients' fortnight data, each with its own string resource.
        val currentClientFortnight = App.context!!.getString(
            R.string.bottom_view_more_information_product_billing_separator_current_client,
            getStatusProductBilling(clientFortnightData.currentClientFortnight)
        )
        val otherClientFortnight = App.context!!.getString(
            R.string.bottom_view_more_information_product_billing_separator_other_client,
            getStatusProductBilling(clientFortnightData.otherClientFortnight)
        )

        val sellingPriceUnitLabel =
            App.context!!.getString(
                R.string.bottom_view_more_information_selling_unit,
                productData.sellingPrice,
                sellingPriceUnit
            )
        val typeCommissionLabel =
            App.context!!.getString(
                R.string.commission_more_information_view_bottom_label,
                productData.product.typeCommission
            )

        // Arguments are positional, so this order must follow the constructor's parameter order.
        return ProductDetailsPresentation(
            lastOrderLabel,
            currentClientFortnight,
            otherClientFortnight,
            sellingPriceUnitLabel,
            typeCommissionLabel,
            promotionOrOfferProductType
        )
    }


}
