/*
 * Supplies a fixed list of model classes, each a subtype of BaseModel. They are given as KClass
 * references, so callers can iterate over the types themselves rather than over instances or table
 * names.
 */
package com.weltalix.prinomex.domain.model

import kotlin.reflect.KClass

object SyncableTables {
    /**
     * Builds a new list on every call, with the classes in alphabetical order. Despite the
     * function name, it returns class references, not table name strings.
     */
    fun getTableNameList(): List<KClass<out BaseModel>> = listOf(
        AppParams::class,
        Charter::class,
        Client::class,
        ClientPaymentCondition::class,
        ClientPaymentForm::class,
        CustomerOffer::class,
        Escalated::class,
        EscalatedProduct::class,
        EscalatedRangeProduct::class,
        ForYouProductList::class,
        Group::class,
        Offer::class,
        OfferActivatorProduct::class,
        OfferBonusProduct::class,
        OfferCategory::class,
        Order::class,
        OrderItem::class,
        OrderItemOffer::class,
        PaymentCondition::class,
        PaymentForm::class,
        PriceTable::class,
        PriceTableClient::class,
        PriceTableProduct::class,
        Product::class,
        ProductException::class,
        ProductFamily::class,
        ProductForYouProductList::class,
        ProductStock::class,
        RestrictedMix::class,
        RestrictedMixClient::class,
        SimilarProduct::class,
        SubGroup::class,
        Subsidiary::class
    )
}
