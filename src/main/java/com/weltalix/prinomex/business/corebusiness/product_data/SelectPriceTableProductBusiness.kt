/*
 * Chooses one price-table entry. Entries with frozenPrice take precedence over the rest. From the
 * chosen group it returns the highest price when typePriceTable matches the Max type, and the
 * lowest price otherwise.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable

class SelectPriceTableProductBusiness() {
    fun execute(
        priceTableProductList: List<PriceTableProduct>,
        typePriceTable: String
    ) =
        getWithFrozenPrice(priceTableProductList, typePriceTable)

    private fun getWithFrozenPrice(
        priceTableProductList: List<PriceTableProduct>,
        typePriceTable: String
    ) =
        priceTableProductList.filter { it.frozenPrice }.let { filteredList ->
            when (filteredList.isNotEmpty()) {
                // When no entry is frozen, the whole list is used.
                true -> getPrice(filteredList, typePriceTable)
                else -> getPrice(priceTableProductList, typePriceTable)
            }
        }

    /**
     * Any type other than Max picks the minimum; an empty list yields null.
     */
    private fun getPrice(priceTableProductList: List<PriceTableProduct>, typePriceTable: String) =
        (
                when (typePriceTable == AppParamsTypePriceTable.Max.type) {
                    true -> priceTableProductList.maxByOrNull { it.price }
                    else -> priceTableProductList.minByOrNull { it.price }
                }
                ?: priceTableProductList.firstOrNull())

}
