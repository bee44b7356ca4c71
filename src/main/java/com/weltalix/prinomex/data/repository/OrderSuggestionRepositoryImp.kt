/*
 * Looks up the client's suggestion order in a subsidiary and turns its items into
 * SuggestionOrderData rows. Both public methods first find that order through the private lookup,
 * which uses the user's subsidiary permission and the current date. getOrderSuggestionProducts
 * joins each suggestion item with its product, billed order item, price table and stock.
 * getSuggestionItemOrderInProduct only checks whether any item exists for one product. No state is
 * kept between calls beyond the injected DAOs.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.dao.ProductDao
import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.data.local.dao.SuggestionOrderDao
import com.weltalix.prinomex.data.local.dao.SuggestionOrderItemDao
import com.weltalix.prinomex.domain.model.SuggestionOrder
import com.weltalix.prinomex.domain.repository.OrderSuggestionRepository
import com.weltalix.prinomex.framework.presentation.dialog.order_suggestion.SuggestionOrderData
import com.weltalix.prinomex.utils.extensions.toIntNotNull
import com.weltalix.prinomex.utils.extensions.notNull

class OrderSuggestionRepositoryImp(
    private val productDao: ProductDao,
    private val subsidiaryDao: SubsidiaryDao,
    private val orderItemDao: OrderItemDao,
    private val suggestionOrderDao: SuggestionOrderDao,
    private val suggestionOrderItemDao: SuggestionOrderItemDao
) : OrderSuggestionRepository {


    override suspend fun getOrderSuggestionProducts(
        productId: String?,
        clientId: String,
        subsidiaryId: String
    ): List<SuggestionOrderData> {
        val suggestionOrderData = arrayListOf<SuggestionOrderData>()
        // If no suggestion order is found, an empty list is returned and no product or stock
        // lookups run.
        val suggestionOrder = getSuggestionOrderInClient(subsidiaryId,clientId) ?:return emptyList()
        suggestionOrderItemDao.getAllItemsSuggestionOrderInProduct(suggestionOrder.suggestionOrderId, productId.notNull())
            .forEach { orderSuggestionItem ->
            val product = productDao.getById(orderSuggestionItem.productId, suggestionOrder.filial)
            // The billed order item is only loaded when no product filter is given; with a filter
            // it stays null and the condition below admits the item without checking billing.
            val orderItemInSuggestion =
                if (productId == null) orderItemDao.getOrderItemInSuggestion(
                    suggestionOrder.clientId,
                    suggestionOrder.filial,
                    orderSuggestionItem.productId
                ) else null
            // Without a specific product, items already fully billed are skipped
            if (product != null && ((orderItemInSuggestion?.billedAmount
                    ?: 0) < orderSuggestionItem.quantity || productId != null)
            ) {
                // The item gets here with, for example, quantity 10 and billedAmount 4 (4 < 10).
                // With billedAmount 10 it would be skipped, and a missing order item counts as 0
                // billed.
                val priceTable = product.getPriceTableProductByCurrentClientAsync()
                // The suggested quantity, converted to Int, fills the price argument of
                // SuggestionOrderData.
                val price = orderSuggestionItem.quantity.toIntNotNull()
                    // Inside run, this is the stock result, passed as the last constructor
                    // argument.
                    product.getStockAsync().run {
                        suggestionOrderData.add(
                            SuggestionOrderData(
                                suggestionOrder,
                                orderItemInSuggestion,
                                orderSuggestionItem,
                                product,
                                priceTable,
                                price,
                                this
                            )
                        )
                    }
            }
        }
        return suggestionOrderData
    }

    override suspend fun getSuggestionItemOrderInProduct(
        productId: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean {
        // Stays false when no suggestion order is found or when that order has no item for the
        // product.
        var hasItem = false
        getSuggestionOrderInClient(subsidiaryId, clientId)?.run item@{
            if(suggestionOrderItemDao.getAllItemsSuggestionOrderInProduct(suggestionOrderId, productId).isNotEmpty())
                hasItem = true
        }
        return hasItem
    }


    private suspend fun getSuggestionOrderInClient(
        subsidiaryId: String,
        clientId: String
    ): SuggestionOrder? {
        // The permission record may be null; its userId and supervisor are then passed through
        // notNull before the query.
        val currentSubsidiary = subsidiaryDao.getUserSubsidiaryPermission(subsidiaryId)
        // The current date from DateUtils is part of the lookup, together with subsidiary, client,
        // user and supervisor.
        return suggestionOrderDao.getSuggestionOrder(
            subsidiaryId, clientId,
            currentSubsidiary?.userId.notNull(),
            currentSubsidiary?.supervisor.notNull(),
            DateUtils.getDate()
        )
    }


}
