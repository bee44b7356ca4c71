/*
 * Turns a model class's simple name into a localized, human-readable label taken from string
 * resources. The lookup is a single when expression over the model classes' simpleName values.
 * Callers must therefore pass the plain class name, not a qualified one, and names it does not
 * recognize yield an empty string.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientPaymentCondition
import com.weltalix.prinomex.model.ClientPaymentForm
import com.weltalix.prinomex.model.Configuration
import com.weltalix.prinomex.model.CustomerOffer
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.PriceTable
import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.ProductFamily
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.model.User
import com.weltalix.prinomex.model.UserClient

/**
 * Holds no state, so a new instance can be made wherever a label is needed; every lookup reads
 * only App.context and the argument.
 */
class ModelFriendlyNameUtils {

    /**
     * Matching is exact and case-sensitive: "Order" returns the order_name string, while "order"
     * or "com.weltalix.prinomex.model.Order" fall through to the empty string. Because the
     * branches compare against simpleName, renaming a model class changes the key this method
     * accepts.
     */
    fun getModelFriendlyName(className: String): String {
        // App.context must be set before this is called, or the non-null assertion throws a
        // NullPointerException. Strings are resolved through that context, so each label follows
        // the context's current locale.
        return App.context!!.let {
            when (className) {
                // Branches are tested top to bottom and the first equal name wins; each class
                // listed has a distinct simple name, so their order does not change the result.
                OfferActivatorProduct::class.java.simpleName -> it.getString(R.string.activator_product_name)
                AppParams::class.java.simpleName -> it.getString(R.string.app_params_name)
                OfferBonusProduct::class.java.simpleName -> it.getString(R.string.bonus_product_name)
                Charter::class.java.simpleName -> it.getString(R.string.charter_name)
                Client::class.java.simpleName -> it.getString(R.string.client_name)
                ClientPaymentCondition::class.java.simpleName -> it.getString(R.string.client_payment_condition_name)
                ClientPaymentForm::class.java.simpleName -> it.getString(R.string.client_payment_form_name)
                Configuration::class.java.simpleName -> it.getString(R.string.configuration_name)
                CustomerOffer::class.java.simpleName -> it.getString(R.string.customer_offer_name)
                Escalated::class.java.simpleName -> it.getString(R.string.escalated_name)
                EscalatedProduct::class.java.simpleName -> it.getString(R.string.escalated_product_name)
                EscalatedRangeProduct::class.java.simpleName -> it.getString(R.string.escalated_range_product_name)
                ForYouProductList::class.java.simpleName -> it.getString(R.string.for_you_product_list_name)
                GlobalValue::class.java.simpleName -> it.getString(R.string.global_value_name)
                Group::class.java.simpleName -> it.getString(R.string.group_name)
                Offer::class.java.simpleName -> it.getString(R.string.offer_name)
                OfferCategory::class.java.simpleName -> it.getString(R.string.offer_category_name)
                Order::class.java.simpleName -> it.getString(R.string.order_name)
                OrderItem::class.java.simpleName -> it.getString(R.string.order_item_name)
                PaymentCondition::class.java.simpleName -> it.getString(R.string.payment_condition_name)
                PaymentForm::class.java.simpleName -> it.getString(R.string.payment_form_name)
                PriceTable::class.java.simpleName -> it.getString(R.string.price_table_name)
                PriceTableClient::class.java.simpleName -> it.getString(R.string.price_table_client_name)
                PriceTableProduct::class.java.simpleName -> it.getString(R.string.price_table_product_name)
                Product::class.java.simpleName -> it.getString(R.string.product_name)
                ProductForYouProductList::class.java.simpleName -> it.getString(R.string.product_for_you_product_list_name)
                RestrictedMix::class.java.simpleName -> it.getString(R.string.restricted_mix_name)
                SubGroup::class.java.simpleName -> it.getString(R.string.subgroup_name)
                Subsidiary::class.java.simpleName -> it.getString(R.string.subsidiary_name)
                SimilarProduct::class.java.simpleName -> it.getString(R.string.similar_product_name)
                // ProductFamily takes its label from the suggested_product_name resource.
                ProductFamily::class.java.simpleName -> it.getString(R.string.suggested_product_name)
                // User and UserClient share the user_name resource, so both kinds of record show
                // the same label.
                User::class.java.simpleName -> it.getString(R.string.user_name)
                UserClient::class.java.simpleName -> it.getString(R.string.user_name)
                RestrictedMixClient::class.java.simpleName -> it.getString(R.string.restricted_mix_client_name)
                ProductStock::class.java.simpleName -> it.getString(R.string.product_stock_name)
                // Any name not listed here falls to the else branch and gets an empty label
                // instead of an exception, so a new model class needs its own branch and string
                // resource before it can be shown.
                ProductException::class.java.simpleName -> it.getString(R.string.product_exception_name)
                else -> ""
            }
        }
    }
}
