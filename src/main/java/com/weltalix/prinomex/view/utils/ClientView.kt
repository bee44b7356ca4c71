/*
 * Shows one client's identification, address, contact data, last purchase, order status badges and
 * credit limits in an inflated compound layout. At construction a styled boolean attribute decides
 * whether the contact, inscription, phone and credit rows are shown or collapsed. Callers fill the
 * view either with setItem, passing values they already hold, or with the suspending setItemAsync,
 * which fetches each value from the presenter and then requests credit limits. Both paths end in
 * setArgs, which posts every widget write to the main looper. The more-info panel and the expand
 * icon are switched together through setMoreInformationVisibility.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.applyPhoneMask
import com.weltalix.prinomex.extensions.formatValue
import com.weltalix.prinomex.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.extensions.setLastPurchase
import com.weltalix.prinomex.extensions.setStatusBilledOrder
import com.weltalix.prinomex.extensions.setStatusView
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.presenter.ClientViewPresenter
import com.weltalix.prinomex.utils.CreditLimitUtils
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Every instance asks for the same scope id, so a second ClientView receives the scope the
     * first one created instead of a new one.
     */
    private val scopeForClientView: Scope = getKoin().getOrCreateScope("ClientView", named("ClientView"))
    private val presenter: ClientViewPresenter = scopeForClientView.get()

    // Resolved from the root scope through a separate Koin component
    private val creditLimitUtils: CreditLimitUtils = object : KoinComponent {
        val creditLimitUtils: CreditLimitUtils by inject()
    }.creditLimitUtils


    init {
        inflate(context, R.layout._client_view_layout, this)

        // Reads index 0 of the ClientView styleable and falls back to false when the attribute is
        // absent; false sets the detail rows to GONE, so they take no space in the layout.
        if (context.theme.obtainStyledAttributes(
                attrs, R.styleable.ClientView, 0, 0
            ).getBoolean(0, false)
        ) {
            findViewById<TextView>(R.id.contact).visibility = VISIBLE
            findViewById<TextView>(R.id.contact_label).visibility = VISIBLE
            findViewById<TextView>(R.id.inscription).visibility = VISIBLE
            findViewById<TextView>(R.id.inscription_label).visibility = VISIBLE
            findViewById<TextView>(R.id.phone).visibility = VISIBLE
            findViewById<TextView>(R.id.phone_label).visibility = VISIBLE
            findViewById<TextView>(R.id._client_view_credit_available_limit_value)?.visibility =
                VISIBLE
            findViewById<TextView>(R.id._client_view_credit_available_limit_value_label)?.visibility =
                VISIBLE
            findViewById<TextView>(R.id._client_view_credit_limit_value)?.visibility = VISIBLE
            findViewById<TextView>(R.id._client_view_credit_limit_value_label).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.contact).visibility = GONE
            findViewById<TextView>(R.id.contact_label).visibility = GONE
            findViewById<TextView>(R.id.inscription).visibility = GONE
            findViewById<TextView>(R.id.inscription_label).visibility = GONE
            findViewById<TextView>(R.id.phone).visibility = GONE
            findViewById<TextView>(R.id.phone_label).visibility = GONE
            findViewById<TextView>(R.id._client_view_credit_available_limit_value)?.visibility = GONE
            findViewById<TextView>(R.id._client_view_credit_available_limit_value_label)?.visibility =
                GONE
            findViewById<TextView>(R.id._client_view_credit_limit_value)?.visibility = GONE
            findViewById<TextView>(R.id._client_view_credit_limit_value_label).visibility = GONE
        }
    }

    /**
     * Synchronous entry point for callers that already hold the values; unlike setItemAsync it
     * never calls setCreditLimitAsync, so the credit fields keep whatever text they had before.
     */
    fun setItem(
        client: Client,
        lastPurchaseDate: String?,
        lastPurchaseValue: Double?,
        hasOrderToday: Boolean,
        clientHasOpenOrder: Boolean,
        hasBilledOrdersInTheLast15Days: Boolean,
        hasBilledOrdersInTheLast30Days: Boolean,
    ) {
        setArgs(
            client,
            lastPurchaseDate,
            lastPurchaseValue,
            hasOrderToday,
            clientHasOpenOrder,
            hasBilledOrdersInTheLast15Days,
            hasBilledOrdersInTheLast30Days
        )
    }

    /**
     * The six presenter queries run one after another, each finishing before the next starts, and
     * their results go straight into setArgs as plain values.
     */
    suspend fun setItemAsync(client: Client) {
        val clientId = client.clientId
        val lastPurchaseDate = presenter.getClientLastPurchaseDateAsync(clientId)
        val lastPurchaseValue = presenter.getClientLastPurchaseValueAsync(clientId)
        val hasOrderToday = presenter.hasClientIdThatHasBilledOrderToday(clientId)
        val clientHasOpenOrder = presenter.clientHasOpenOrderAsync(clientId)
        val hasBilledOrdersInTheLast15Days =
            presenter.getIsClientIdHasBilledOrderInLast15DaysAsync(clientId)
        val hasBilledOrdersInTheLast30Days =
            presenter.getIsClientIdHasBilledOrderInLast30DaysAsync(clientId)

        setArgs(
            client,
            lastPurchaseDate,
            lastPurchaseValue,
            hasOrderToday,
            clientHasOpenOrder,
            hasBilledOrdersInTheLast15Days,
            hasBilledOrdersInTheLast30Days
        )

        // Credit limits are requested only after setArgs has posted the client fields, so their
        // text lands on the main thread later than the client info.
        setCreditLimitAsync()
    }

    /**
     * Hands out the same panel that setMoreInformationVisibility shows or hides.
     */
    fun getClientMoreInfo(): LinearLayout = findViewById(R.id.client_more_info)

    private fun setArgs(
        client: Client,
        lastPurchaseDate: String?,
        lastPurchaseValue: Double?,
        hasOrderToday: Boolean,
        hasOpenOrder: Boolean,
        hasBilledOrdersInTheLast15Days: Boolean,
        hasBilledOrdersInTheLast30Days: Boolean,
    ) {
        // Posting lets this run from a coroutine off the main thread; the widgets change only when
        // the looper runs the block, so reading them right after this returns can still show the
        // old values.
        Handler(Looper.getMainLooper()).post {
            //infos
            findViewById<TextView>(R.id.client_identification)?.apply {
                text = context.getString(
                    R.string.client_identification_label,
                    client.clientId,
                    client.businessName
                )
            }
            findViewById<TextView>(R.id.full_address)?.apply {
                // The address template gets a literal "0" as its second argument, between the
                // address and the city.
                text = context.getString(
                    R.string.client_full_address_label,
                    client.address,
                    "0",
                    client.city
                )
            }
            findViewById<TextView>(R.id._client_view_fantasy_name)?.apply { text = client.fantasyName }
            // The CNPJ and the phone number are shown with their masks applied, while the
            // inscription and contact name are shown as stored.
            findViewById<TextView>(R.id.cnpj)?.apply { text = client.cnpj.applyCnpjMask() }
            findViewById<TextView>(R.id.data_last_purchase)?.apply {
                setLastPurchase(
                    lastPurchaseDate,
                    lastPurchaseValue
                )
            }
            findViewById<TextView>(R.id.inscription)?.apply { text = client.inscription }
            findViewById<TextView>(R.id.contact)?.apply { text = client.contactName }
            findViewById<TextView>(R.id.phone)?.apply { text = client.phone.applyPhoneMask() }

            //status
            findViewById<ImageView>(R.id.status)
                .apply { setStatusView(client, hasOrderToday) }
            // The billed-order icon depends only on the 15-day and 30-day flags; the client and
            // hasOrderToday drive the separate status icon above.
            findViewById<ImageView>(R.id.status_client_has_billed_order).apply {
                setStatusBilledOrder(
                    hasBilledOrdersInTheLast15Days,
                    hasBilledOrdersInTheLast30Days
                )
            }

            // The open-order badge uses GONE rather than INVISIBLE, so a client without an open
            // order leaves no empty gap.
            if (hasOpenOrder) {
                findViewById<AppCompatTextView>(R.id.hasOpenOrderIndicator)?.visibility = VISIBLE
            } else {
                findViewById<AppCompatTextView>(R.id.hasOpenOrderIndicator)?.visibility = GONE
            }

        }
    }

    private suspend fun setCreditLimitAsync() {
        val selectedOrder = OrderInProgress.selectedOrder
        // The limit is computed against the billing price of the order currently selected in
        // OrderInProgress; with no selected order, getLimitAsync receives 0.0.
        val doubleValue: Double = if (selectedOrder != null) {
             selectedOrder.billingPrice
        } else {
             0.0
        }

        // The callback's third value is ignored; only the total and available limits reach the
        // view.
        creditLimitUtils.getLimitAsync(doubleValue){ creditLimit, availableLimit, _ ->
            setCreditLimit(creditLimit, availableLimit)
        }
    }

    private fun setCreditLimit(creditLimit: Double, availableLimit: Double) {
        // Posted to the main looper because the getLimitAsync callback gives no guarantee about
        // which thread it runs on.
        Handler(Looper.getMainLooper()).post {
            findViewById<TextView>(R.id._client_view_credit_limit_value)?.apply {
                text = creditLimit.formatValue
            }
            findViewById<TextView>(R.id._client_view_credit_available_limit_value).apply {
                text = availableLimit.formatValue
            }
        }
    }

    fun getMoreButton(): ImageView = findViewById(R.id.more)

    /**
     * The panel visibility and the button icon are always changed together, so the icon matches
     * the panel state in both branches.
     */
    fun setMoreInformationVisibility(isShowMoreInfo: Boolean) {
        if (isShowMoreInfo) {
            findViewById<LinearLayout>(R.id.client_more_info).visibility = VISIBLE
            setDrawableMoreButton(isShowMoreInfo)
        } else {
            findViewById<LinearLayout>(R.id.client_more_info).visibility = GONE
            setDrawableMoreButton(isShowMoreInfo)
        }
    }

    private fun setDrawableMoreButton(isShow: Boolean) {
        // An expanded panel gets ic_expand_more and a collapsed one gets ic_expand_less.
        findViewById<ImageView>(R.id.more).setImageDrawableWithContextCompact(
            if (isShow) {
                R.drawable.ic_expand_more_black_24dp
            } else {
                R.drawable.ic_expand_less_black_24dp
            }
        )
    }

    /**
     * Takes a raw View visibility constant such as VISIBLE or GONE and touches only the button,
     * leaving the panel state unchanged.
     */
    fun setVisibilityMoreButton(visibility: Int) {
        findViewById<ImageView>(R.id.more).visibility = visibility
    }
}
