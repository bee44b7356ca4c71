/*
 * Turns clients into display-ready rows: it takes either one client looked up by id in
 * ClientRepository or a given list, passes them through LoadClientDataBusiness to get ClientData,
 * and maps each ClientData into a ClientPresentation made of styled SpannableStringBuilder texts,
 * color resource ids and View visibility ints. The single flag hasAdditionalInformationVisibility
 * chooses between two layouts. When it is true, the detail labels are visible. When it is false,
 * the row is treated as a client select list: the identification line carries the available credit
 * colored by sign, and the "more" control is shown. Color spans need the Application context, read
 * through a WeakReference, and are skipped when it is unavailable; bold spans are always applied.
 */
package com.weltalix.prinomex.domain.usecase.client

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.LoadClientDataBusiness
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.sealedClasses.ClientSituation
import com.weltalix.prinomex.utils.extensions.safeRun

import java.lang.ref.WeakReference

/**
 * Holds no mutable state, so one instance can serve repeated calls; every call rebuilds all
 * presentations from the data it is given.
 */
class LoadClientPresentationUseCase(
    private val loadClientDataBusiness: LoadClientDataBusiness,
    private val clientRepository: ClientRepository
) {

    /**
     * Looks the client up by id and wraps it in a one-element list, so it goes through the same
     * pipeline as the list overload.
     */
    suspend fun executeAsync(clientId: String, hasAdditionalInformationVisibility: Boolean): List<ClientPresentation> {
        val clientList = listOf(clientRepository.getAsync(clientId))
        return getClientPresentationListAsync(clientList, hasAdditionalInformationVisibility)
    }

    /**
     * Needs no repository lookup; the given clients go straight to the shared pipeline.
     */
    suspend fun executeAsync(clientList: List<Client>, hasAdditionalInformationVisibility: Boolean): List<ClientPresentation> {
        return getClientPresentationListAsync(clientList, hasAdditionalInformationVisibility)
    }

    /**
     * Output order follows the order of the list returned by loadClientDataBusiness.execute. The
     * result holds only items whose createClientPresentation call completed inside safeRun.
     */
    private suspend fun getClientPresentationListAsync(clientList: List<Client>, hasAdditionalInformationVisibility: Boolean): List<ClientPresentation> {
        val clientPresentationList =  arrayListOf<ClientPresentation>()
        // All clients are enriched in one call before any presentation is built, so the formatting
        // steps below work only on ClientData.
        val clientDataList = loadClientDataBusiness.execute(clientList)

        clientDataList.forEach {
            safeRun {
                clientPresentationList.add(createClientPresentation(it, hasAdditionalInformationVisibility))
            }
        }

        return clientPresentationList
    }

    /**
     * The default false is never used here, because both callers pass the flag explicitly.
     * isClientSelectList is always the negation of hasAdditionalInformationVisibility.
     */
    private fun createClientPresentation(clientData: ClientData, hasAdditionalInformationVisibility: Boolean = false): ClientPresentation {

        // Computed once and reused as the visibility of all six detail labels (credit limit, open
        // charters, available limit, inscription, contact, phone), so they always appear or hide
        // together.
        val additionalInformationVisibility = getHasAdditionalInformationVisibility(hasAdditionalInformationVisibility)

        // Arguments are positional and must stay in the exact order of the ClientPresentation
        // constructor. Swapping two Int visibilities or two builders would still compile but would
        // style the wrong view.
        return ClientPresentation(clientData,
            getClientStatusSituationViewColor(clientData),
            getStatusBilledOrder(clientData),
            additionalInformationVisibility,
            getFormattedClientMoreInfoContainerVisibility(hasAdditionalInformationVisibility.not(),clientData),
            getFormattedClientIdentificationLabelSpannableStringBuilder(clientData, hasAdditionalInformationVisibility, hasAdditionalInformationVisibility.not()),
            getFormattedClientIdentificationLabelVisibility(),
            getFormattedClientFantasyNameLabelSpannableStringBuilder(clientData),
            getFormattedClientFantasyNameLabelVisibility(),
            getFormattedCNPJLabelSpannableStringBuilder(clientData),
            getFormattedCNPJLabelVisibility(),
            getFormattedFullAddressLabelSpannableStringBuilder(clientData),
            getFormattedFullAddressLabelVisibility(),
            getFormattedDataLastPurchaseLabelSpannableStringBuilder(clientData),
            getFormattedDataLastPurchaseLabelVisibility(),
            getFormattedClientCreditLimitValueLabelSpannableStringBuilder(clientData),
            getFormattedClientCreditLimitValueLabelVisibility(additionalInformationVisibility),
            getFormattedTotalOpenChartersValueLabelSpannableStringBuilder(clientData),
            getFormattedTotalOpenChartersValueLabelVisibility(additionalInformationVisibility),
            getFormattedClientCreditAvailableLimitValueLabelSpannableStringBuilder(clientData),
            getFormattedClientCreditAvailableLimitValueLabelVisibility(additionalInformationVisibility),
            getFormattedInscriptionLabelSpannableStringBuilder(clientData),
            getFormattedInscriptionLabelVisibility(additionalInformationVisibility),
            getFormattedContactLabelSpannableStringBuilder(clientData),
            getFormattedContactLabelVisibility(additionalInformationVisibility),
            getFormattedClientPhoneSpannableStringBuilder(clientData),
            getFormattedClientPhoneVisibility(additionalInformationVisibility),
            getHasOpenOrderIndicatorLabel(),
            getFormattedHasOpenOrderIndicatorLabelVisibility(clientData),
            getMoreVisibility(hasAdditionalInformationVisibility.not()),
            R.drawable.ic_expand_more_black_24dp)
    }

    /**
     * Branches are checked in order, so an order placed today overrides the situation color. For
     * example, a blocked client with an order today gets client_has_already rather than
     * negative_color. Situations other than Active or Blocked fall to transparent.
     */
    private fun getClientStatusSituationViewColor(clientData: ClientData): Int {
        return when {
            clientData.clientHasOrderToday -> R.color.client_has_already
            clientData.client.situation == ClientSituation.Active.status -> R.color.positive_color
            clientData.client.situation == ClientSituation.Blocked.status -> R.color.negative_color
            else -> android.R.color.transparent
        }
    }

    /**
     * The 15-day check comes first, so a client flagged for both windows gets the 15-day color.
     */
    private fun getStatusBilledOrder(clientData: ClientData): Int {
        return when {
            clientData.clientHasBilledOrdersInTheLast15Days -> R.color.client_has_billed_order_in_last_15_days_color
            clientData.clientHasBilledOrdersInTheLast30Days -> R.color.client_has_billed_order_in_last_30_days_color
            else -> android.R.color.transparent
        }
    }

    /**
     * In the select-list case hasAdditionalInformationVisibility is false, so the text is
     * formattedIdentificationWithCreditLimitAvailable and the color span covers its trailing
     * credit portion. In the detail case only the plain identification is shown and no span is
     * added.
     */
    private fun getFormattedClientIdentificationLabelSpannableStringBuilder(clientData: ClientData, hasAdditionalInformationVisibility: Boolean, isClientSelectList: Boolean) : SpannableStringBuilder{
        val spannableStringBuilder = SpannableStringBuilder(getFormattedClientIdentificationLabel(clientData, hasAdditionalInformationVisibility))

        if(isClientSelectList){
            getWeakContext().get()?.let {

                // Padding between the identification and the available credit limit
                val spaces: Int = clientData.formattedIdentificationWithCreditLimitAvailable.length -
                        clientData.formattedClientIdentification.length -
                        clientData.formattedCreditLimitAvailable.length

                // The start works out to the total length minus the credit length, because
                // identification length plus spaces equals exactly that. For example, with a total
                // of 30, an identification of 12 and a credit of 8, spaces is 10 and the span runs
                // from 22 to 30. If the context is gone, the text stays uncolored.
                spannableStringBuilder.setSpan(
                    getClientIndicatorForegroundColorSpan(clientData, it),
                    clientData.formattedClientIdentification.length + spaces,
                    clientData.formattedIdentificationWithCreditLimitAvailable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return spannableStringBuilder
    }

    /**
     * Wraps App.context in a new WeakReference on every call. Callers must handle a null get();
     * each caller here does so with ?.let, which skips only the coloring.
     */
    private fun getWeakContext(): WeakReference<Application>{
        return WeakReference(App.context)
    }

    private fun getClientIndicatorForegroundColorSpan(clientData: ClientData, context: Context): ForegroundColorSpan {

        return getForegroundColorSpanByValue(clientData.creditLimitData.availableLimit, context)
    }

    /**
     * Zero counts as positive: only values strictly below 0 get negative_color.
     */
    private fun getForegroundColorSpanByValue(value: Double, context: Context): ForegroundColorSpan {
        return ForegroundColorSpan(ContextCompat.getColor(context, if (value < 0) R.color.negative_color else R.color.positive_color))
    }

    /**
     * The bold span covers only the label prefix. For "Nome Fantasia:" that is 14 characters,
     * ending just before the separating space, so the value stays regular weight. The same pattern
     * applies to every label builder below.
     */
    private fun getFormattedClientFantasyNameLabelSpannableStringBuilder(clientData: ClientData) : SpannableStringBuilder{
        val fantasyNameSpannableStringBuilder = SpannableStringBuilder(getFormattedClientFantasyNameLabel(clientData))

        fantasyNameSpannableStringBuilder.setBold(
            getClientFantasyNameLabel().length
        )

        return fantasyNameSpannableStringBuilder
    }

    private fun getFormattedCNPJLabelSpannableStringBuilder(clientData: ClientData) : SpannableStringBuilder{
        val cnpjSpannableStringBuilder = SpannableStringBuilder(getFormattedCNPJLabel(clientData))

        cnpjSpannableStringBuilder.setBold(
            getCNPJLabel().length
        )

        return cnpjSpannableStringBuilder
    }

    private fun getFormattedFullAddressLabelSpannableStringBuilder(clientData: ClientData) : SpannableStringBuilder {
        val fullAddressSpannableStringBuilder = SpannableStringBuilder(getFormattedFullAddressLabel(clientData))

        fullAddressSpannableStringBuilder.setBold(
            getFullAddressLabel().length
        )

        return fullAddressSpannableStringBuilder
    }

    /**
     * Bolds the label, then colors only the value part. The range is found from the end: startsTo
     * is the full length minus the length of clientData.formattedLastPurchase, which works because
     * the value is the last part of the string.
     */
    private fun getFormattedDataLastPurchaseLabelSpannableStringBuilder(clientData: ClientData) : SpannableStringBuilder {
        val formattedLastPurchase = getFormattedDataLastPurchaseLabel(clientData)
        val lastPurchaseSpannableStringBuilder = SpannableStringBuilder(formattedLastPurchase)

        lastPurchaseSpannableStringBuilder.setBold(
            getDataLastPurchaseLabel().length
        )

        getWeakContext().get()?.let { context ->
            val endsTo = formattedLastPurchase.length
            val startsTo = endsTo - clientData.formattedLastPurchase.length
            lastPurchaseSpannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    if (clientData.formattedLastPurchase == context.getString(R.string.no_shopping)) {
                        Color.DKGRAY
                    } else {
                        ContextCompat.getColor(context, R.color.positive_color)
                    }
                ),
                startsTo,
                endsTo,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return lastPurchaseSpannableStringBuilder
    }

    private fun getFormattedClientCreditLimitValueLabelSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val spannedSpannableStringBuilder = SpannableStringBuilder(getFormattedClientCreditLimitValueLabel(clientData))

        spannedSpannableStringBuilder.setBold(
            getClientCreditLimitValueLabel().length,
        )

        return spannedSpannableStringBuilder
    }

    private fun getFormattedTotalOpenChartersValueLabelSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val spannedSpannableStringBuilder = SpannableStringBuilder(getFormattedTotalOpenChartersValueLabel(clientData))

        spannedSpannableStringBuilder.setBold(
            getTotalOpenChartersValueLabel().length
        )

        return spannedSpannableStringBuilder
    }

    /**
     * Combines both stylings: bold on the label "Saldo para compra:" and a sign-based color on the
     * trailing value. As with the other suffix spans, the value must stay at the end of the string
     * for startsTo and endsTo to line up.
     */
    private fun getFormattedClientCreditAvailableLimitValueLabelSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val formattedCreditLimitAvailableValuePresentation = getFormattedClientCreditAvailableLimitValueLabel(clientData)
        val availableLimitValueSpannableStringBuilder = SpannableStringBuilder(formattedCreditLimitAvailableValuePresentation)

        val availableLimitValueStringLength = getClientCreditAvailableLimitValueLabel().length
        availableLimitValueSpannableStringBuilder.setBold(
            availableLimitValueStringLength,
        )

        val endsTo = formattedCreditLimitAvailableValuePresentation.length
        // For example, a 28-character string whose value is 9 characters gives a colored range
        // from 19 to 28.
        val startsTo = endsTo - clientData.formattedCreditLimitAvailable.length
        availableLimitValueSpannableStringBuilder.setColorByValue(
            clientData.creditLimitData.availableLimit,
            startsTo,
            endsTo,
        )

        return availableLimitValueSpannableStringBuilder
    }

    private fun getFormattedInscriptionLabelSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val spannedSpannableStringBuilder = SpannableStringBuilder(getFormattedInscriptionLabel(clientData))

        spannedSpannableStringBuilder.setBold(
            getInscriptionLabel().length
        )

        return spannedSpannableStringBuilder
    }

    private fun getFormattedContactLabelSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val spannedSpannableStringBuilder = SpannableStringBuilder(getFormattedContactLabel(clientData))

        spannedSpannableStringBuilder.setBold(
            getContactLabel().length
        )

        return spannedSpannableStringBuilder
    }

    private fun getFormattedClientPhoneSpannableStringBuilder(clientData: ClientData): SpannableStringBuilder {
        val spannedSpannableStringBuilder = SpannableStringBuilder(getFormattedClientPhoneLabel(clientData))

        spannedSpannableStringBuilder.setBold(
            getClientPhoneLabel().length
        )

        return spannedSpannableStringBuilder
    }

    /**
     * end comes first so callers can pass only the label length, with start defaulting to 0.
     * SPAN_INCLUSIVE_INCLUSIVE makes the span grow if text is later inserted at either edge.
     */
    private fun SpannableStringBuilder.setBold(end: Int, start: Int = 0) {
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Adds nothing when the weak context is null, so the text is returned with its bold span only.
     */
    private fun SpannableStringBuilder.setColorByValue(value: Double, start: Int, end: Int) {
        getWeakContext().get()?.let { context ->
            setSpan(getForegroundColorSpanByValue(value, context), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * When the flag is true, the plain identification is returned; otherwise the version with the
     * available credit limit appended, which the select-list span above expects.
     */
    private fun getFormattedClientIdentificationLabel(clientData: ClientData, hasAdditionalInformationVisibility: Boolean): String {
        return if(hasAdditionalInformationVisibility) clientData.formattedClientIdentification else clientData.formattedIdentificationWithCreditLimitAvailable
    }
    /**
     * These hard-coded labels do double duty. Their lengths set the bold ranges, so any edit to a
     * label text moves the bold boundary automatically, as long as the label remains the prefix of
     * its formatted string.
     */
    private fun getClientFantasyNameLabel(): String {
        return "Nome Fantasia:"
    }

    private fun getCNPJLabel(): String {
        return "CNPJ:"
    }

    private fun getFullAddressLabel(): String {
        return "Endereço:"
    }

    private fun getDataLastPurchaseLabel(): String {
        return "Última compra:"
    }

    private fun getClientCreditLimitValueLabel(): String {
        return "Limite de crédito:"
    }

    private fun getTotalOpenChartersValueLabel(): String {
        return "Títulos em aberto:"
    }

    private fun getClientCreditAvailableLimitValueLabel(): String {
        return "Saldo para compra:"
    }

    private fun getInscriptionLabel(): String {
        return "Inscrição:"
    }

    private fun getContactLabel(): String {
        return "Nome Contato:"
    }

    private fun getClientPhoneLabel(): String {
        return "Telefone:"
    }

    private fun getHasOpenOrderIndicatorLabel(): String {
        return "Pedido em aberto"
    }

    /**
     * Every formatted label follows the pattern "label value" with a single space, so the bold
     * range ends right before that space.
     */
    private fun getFormattedClientFantasyNameLabel(clientData: ClientData): String {
        return "${getClientFantasyNameLabel()} ${clientData.client.fantasyName}"
    }

    private fun getFormattedCNPJLabel(clientData: ClientData): String {
        return "${getCNPJLabel()} ${clientData.formattedCnpj}"
    }

    private fun getFormattedFullAddressLabel(clientData: ClientData): String {
        // Joins the address and the city with " - "; only the "Endereço:" prefix is bolded.
        return "${getFullAddressLabel()} ${clientData.client.address} - ${clientData.client.city}"
    }

    private fun getFormattedDataLastPurchaseLabel(clientData: ClientData): String {
        return "${getDataLastPurchaseLabel()} ${clientData.formattedLastPurchase}"
    }

    private fun getFormattedClientCreditLimitValueLabel(clientData: ClientData): String {
        return "${getClientCreditLimitValueLabel()} ${clientData.formattedCreditLimitValue}"
    }

    private fun getFormattedTotalOpenChartersValueLabel(clientData: ClientData): String {
        // Unlike the neighboring fields, which arrive preformatted in ClientData, this value is
        // formatted here with getFormatValue.
        return "${getTotalOpenChartersValueLabel()} ${clientData.openChartersValue.getFormatValue()}"
    }

    private fun getFormattedClientCreditAvailableLimitValueLabel(clientData: ClientData): String {
        return "${getClientCreditAvailableLimitValueLabel()} ${clientData.formattedCreditLimitAvailable}"
    }

    private fun getFormattedInscriptionLabel(clientData: ClientData): String {
        return "${getInscriptionLabel()} ${clientData.client.inscription}"
    }

    private fun getFormattedContactLabel(clientData: ClientData): String {
        return "${getContactLabel()} ${clientData.client.contactName}"
    }

    private fun getFormattedClientPhoneLabel(clientData: ClientData): String {
        return "${getClientPhoneLabel()} ${clientData.formattedPhoneNumber}"
    }

    /**
     * The container is hidden only when this is a select list and isBestDay is false; the detail
     * layout always shows it.
     */
    private fun getFormattedClientMoreInfoContainerVisibility(isClientSelectList: Boolean, clientData: ClientData): Int {
        return if(isClientSelectList && clientData.isBestDay.not()) View.GONE else View.VISIBLE
    }

    /**
     * Shown only in the select-list layout, opposite to the detail labels.
     */
    private fun getMoreVisibility(isClientSelectList: Boolean): Int {
        return if(isClientSelectList) View.VISIBLE else View.GONE
    }

    /**
     * Maps the boolean flag to View.VISIBLE or View.GONE. GONE removes the view from layout,
     * unlike INVISIBLE.
     */
    private fun getHasAdditionalInformationVisibility(hasAdditionalInformationVisibility: Boolean): Int {
        return if(hasAdditionalInformationVisibility) View.VISIBLE else View.GONE
    }

    /**
     * These five labels are visible in both layouts; a getter is kept for each one so it fills its
     * own constructor slot.
     */
    private fun getFormattedClientIdentificationLabelVisibility(): Int {
        return View.VISIBLE
    }

    private fun getFormattedClientFantasyNameLabelVisibility(): Int {
        return View.VISIBLE
    }

    private fun getFormattedCNPJLabelVisibility(): Int {
        return View.VISIBLE
    }

    private fun getFormattedFullAddressLabelVisibility(): Int {
        return View.VISIBLE
    }

    private fun getFormattedDataLastPurchaseLabelVisibility(): Int {
        return View.VISIBLE
    }

    /**
     * Passes the shared visibility int through unchanged; the five getters that follow do the same
     * for their labels.
     */
    private fun getFormattedClientCreditLimitValueLabelVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    private fun getFormattedTotalOpenChartersValueLabelVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    private fun getFormattedClientCreditAvailableLimitValueLabelVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    private fun getFormattedInscriptionLabelVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    private fun getFormattedContactLabelVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    private fun getFormattedClientPhoneVisibility(hasAdditionalInformationVisibility: Int): Int {
        return hasAdditionalInformationVisibility
    }

    /**
     * Shows the "Pedido em aberto" indicator only when the client has an open order, independent
     * of the layout flag.
     */
    private fun getFormattedHasOpenOrderIndicatorLabelVisibility(clientData: ClientData): Int {
        return if(clientData.clientHasOpenOrder) View.VISIBLE else View.GONE
    }
}
