/*
 * Decides, from app parameters and the current client's price lists, whether offers or offer items
 * must be disabled because products carry a frozen price. Each public check first reads a
 * parameter flag and goes on only when it equals "S"; otherwise it returns false or an empty list
 * without querying prices. Single-product checks follow product id, then the client's price entry,
 * then the selected price table, then the repository's frozen-price test. Subsidiary, client and
 * price table type all come from the shared globalValueUtils.
 */
package com.weltalix.prinomex.domain.usecase.frozenPrice

import android.widget.Toast
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.SelectPriceTableProductBusiness
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository
import com.weltalix.prinomex.domain.repository.PriceTableRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.LoggerUtil

/*Use case created to: CHECK IF AN OFFER IS DISABLED DUE TO:
* 1)SOME PRODUCT HAS FROZEN PRICE
* OR
*  2)THE PRODUCT ITSELF HAS FROZEN PRICE (THEN THIS OFFER IS DISABLED) */
class FrozenPriceProductsAndDisabledOffersUseCase(
    private val offerActivatorProductRepository: OfferActivatorProductRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val appParamsRepository: AppParamsRepository,
    private val selectPriceTableProductBusiness: SelectPriceTableProductBusiness,
    private val priceTableProductRepository: PriceTableProductRepository,
    private val priceTableRepository: PriceTableRepository,
    private val priceTableClientRepository: PriceTableClientRepository
) {

    /**
     * Gated by DisableOfferItemOnFrozenPrice, where a missing parameter counts as "N", so by
     * default this returns an empty list. A null productIds makes the lookup cover every frozen
     * product of the subsidiary.
     */
    suspend fun getDisabledFrozenPriceProductsIds(productIds: List<String>? = null): List<String> {

        val stringValue = appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.DisableOfferItemOnFrozenPrice
        )?.value ?: "N"

        if (stringValue != "S") {
            return emptyList()
        }

        return getFrozenPriceProductsIds(productIds)
    }

    /**
     * listOfNotNull turns a missing entry into an empty list, so the selection business gets zero
     * or one candidate rather than null.
     */
    private fun selectPriceTableByProduct(priceList: PriceTableProduct?):PriceTableProduct?  =
        selectPriceTableProductBusiness.execute(
            listOfNotNull(priceList), globalValueUtils.typePriceTable
        )


    private suspend fun getPriceListByCurrentClientByProductId(productId: String):PriceTableProduct? =
        priceTableProductRepository.getPriceListByCurrentClientByProductId(
            globalValueUtils.subsidiaryId,
            globalValueUtils.clientId,
            productId
        )

    /**
     * The selection reduces the client's price entries for all given products to a single
     * PriceTableProduct chosen by typePriceTable, not one entry per product.
     */
    private suspend fun getPriceTableListByProductList(productIds: List<String>): PriceTableProduct? {
        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getPriceTableListByProductList() - wait")
        val priceList = selectPriceTableProductBusiness.execute(
            priceTableClientRepository.getPriceListByCurrentClientAsync(productIds),
            globalValueUtils.typePriceTable
        )
        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getPriceTableListByProductList() - OK")
        return priceList
    }

    /**
     * The elvis return exits with null as soon as no entry or no price table id is selected, so
     * priceTableRepository is only queried with a real id.
     */
    private suspend fun getPriceTable(product: String): PriceTable? {
        return priceTableRepository.getPriceTable(
            selectPriceTableByProduct(getPriceListByCurrentClientByProductId(product))?.priceTableId ?: return null,
            globalValueUtils.subsidiaryId
        )
    }

    suspend fun isFrozenPriceProduct(productId: String): Boolean {
        // A product whose price table cannot be resolved is treated as not frozen.
        return priceTableProductRepository.productHasFrozenPrice(productId, getPriceTable(productId)?.priceTableId ?: return false)
    }

    suspend fun isOfferDisabledDueToFrozenPrice(productId: String): Boolean {


        // Unlike the item parameter, this flag defaults to "S", so a missing parameter leaves
        // offer disabling switched on.
        val stringValue = appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.DisableOfferOnFrozenPrice
        )?.value ?: "S"

        if (stringValue != "S") {
            return false
        }

        return isFrozenPriceProduct(productId)
    }

    /* The offer item is disabled only when the "disable offer item on frozen price" parameter is 'S'
         and the product's price table has a frozen price */
    suspend fun isProductDisabledDueToFrozenPrice(productId: String): Boolean {

        // Same gate as getDisabledFrozenPriceProductsIds: without the parameter set to "S" no
        // product is reported as disabled.
        val stringValue = appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.DisableOfferItemOnFrozenPrice
        )?.value ?: "N"

        if (stringValue != "S") {
            return false
        }

        return isFrozenPriceProduct(productId)
    }

    /**
     * Works purely in memory: it keeps input order and any duplicate product ids, and an empty
     * list yields an empty result.
     */
    fun getFrozenPriceProductsIds(priceTableProductProductList: List<PriceTableProduct>): List<String> {
        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getFrozenPriceProductsIds() - wait")

        val productIds = priceTableProductProductList.filter {
            it.frozenPrice
        }.map {
            it.productId
        }

        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getFrozenPriceProductsIds() - OK")


        return productIds
    }

    suspend fun getFrozenPriceProductsIds(productIds: List<String>?): List<String> {
        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getFrozenPriceProductsIds() - wait")

        // The repository first finds the frozen products, either among productIds or across the
        // whole subsidiary, and only those ids are then reloaded through the current client's
        // price lists.
        val priceTableProductList =
            if (productIds != null) {
                priceTableClientRepository.getPriceListByCurrentClientAsync(
                    priceTableProductRepository.getFrozenPriceProductsByList(
                        globalValueUtils.subsidiaryId, productIds
                    ).map { it.productId })
            } else {
                priceTableClientRepository.getPriceListByCurrentClientAsync(
                    priceTableProductRepository.getFrozenPriceProducts(
                        globalValueUtils.subsidiaryId
                    ).map { it.productId })
            }

        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- getFrozenPriceProductsIds() - OK")

        // The second filter keeps an id only when the client's own price entry is frozen, so a
        // product frozen in another table drops out. For example, if the repository finds A and B
        // frozen but only A's client entry is frozen, the result is [A].
        return priceTableProductList.filter {
            it.frozenPrice
        }.map {
            it.productId
        }
    }

    suspend fun getDisabledOfferActivatorProducts(
        offerId: String,
        productIds: List<String>
    ): List<Product> {


        // Only when disabling offers on frozen price is set to 'S'

        val stringValue = appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.DisableOfferOnFrozenPrice
        )?.value ?: "S"
        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- check disabled offers: "+stringValue)
        // The offer flag defaults to "S", so an absent parameter still lets the query below run.
        if (stringValue != "S") {
            return emptyList()
        }


        // A short toast is shown when no price table id is selected, but execution continues to
        // the query.
        if (getPriceTableListByProductList(productIds)?.priceTableId == null) {
            Toast.makeText(App.context, "Preço nulo", Toast.LENGTH_SHORT).show()
        }
        // The price table is selected again here, and when none is found an empty string is passed
        // as its id.
        val products: List<Product> = offerActivatorProductRepository.getDisabledOfferActivatorProducts(
            offerId,
            productIds,
            globalValueUtils.safeSubsidiaryId,
            getPriceTableListByProductList(productIds)?.priceTableId ?: ""
        )

        LoggerUtil.printlnInDebug("--- FrozenPriceProductsAndDisabledOffersUseCase -- products: "+products)

        return products
    }
}
