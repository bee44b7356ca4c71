/*
 * Lists 31 BaseModel subclasses as KClass references, in alphabetical order by class name, and
 * builds a new list on each call to getTableNameList.
 */
package com.weltalix.prinomex.model

import kotlin.reflect.KClass

object SyncableTables {
    /**
     * The KClass<out BaseModel> element type lets callers handle every entry reflectively as some
     * BaseModel subtype; a model class is included only if it is added to this list.
     */
    fun getTableNameList() = listOf<KClass<out BaseModel>>(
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
