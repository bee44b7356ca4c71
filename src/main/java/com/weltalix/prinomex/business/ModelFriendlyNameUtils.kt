/*
 * Looks up a human-readable, localized label for a domain model from that model class's simple
 * name. The text comes from Android string resources through the application context. Each branch
 * compares the given name with the simpleName of one imported model class and returns that model's
 * resource string. Any name that matches no branch gives an empty string. App.context is
 * force-unwrapped, so a call made before the application context is set throws a
 * NullPointerException.
 */
package com.weltalix.prinomex.business

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferCategory
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductException
import com.weltalix.prinomex.domain.model.ProductFamily
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.domain.model.RestrictedMixClient
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.framework.App

/**
 * Holds no state, so an instance can be shared or created per call. Each lookup reads App.context
 * and the resources again at call time.
 */
class ModelFriendlyNameUtils {
    /**
     * Matching is exact String equality against Class.simpleName. A fully qualified name or a
     * differently cased name falls through to the empty-string branch. For example, "Client"
     * returns the client label but "domain.model.Client" returns "". All the classes come from one
     * package, so their simple names are distinct and the order of the branches does not change
     * the result. getString resolves against the context's current configuration, so the label
     * follows the active locale.
     */
    fun getModelFriendlyName(className: String): String = App.context!!.let {
        when (className) {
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
            // ProductFamily is mapped to the suggested_product_name resource, not to a resource
            // named after product family. Callers get the suggested-product label for this class.
            ProductFamily::class.java.simpleName -> it.getString(R.string.suggested_product_name)
            User::class.java.simpleName -> it.getString(R.string.user_name)
            // UserClient resolves to the same user_name resource as User, so the two classes show
            // identical labels and cannot be told apart by this text.
            UserClient::class.java.simpleName -> it.getString(R.string.user_name)
            // RestrictedMixClient has its own label, separate from RestrictedMix above.
            RestrictedMixClient::class.java.simpleName -> it.getString(R.string.restricted_mix_client_name)
            ProductStock::class.java.simpleName -> it.getString(R.string.product_stock_name)
            // ProductException is a domain model class imported from the model package, not a
            // Throwable, and is looked up like every other entry. Adding a model means adding an
            // import and a branch here, or its name yields "".
            ProductException::class.java.simpleName -> it.getString(R.string.product_exception_name)
            else -> ""
        }
    }
}
