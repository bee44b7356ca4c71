/*
 * Holds, for one ClientData, values a client view needs already prepared. Text labels come as
 * SpannableStringBuilder or String, each paired with an Int named for its visibility, alongside
 * Int fields for a status color, a billed-order status and a "more" control with its drawable.
 * Nothing here computes these values; callers must supply every field at construction.
 */
package com.weltalix.prinomex.framework.presentation.clientView

import android.text.SpannableStringBuilder

import com.weltalix.prinomex.domain.model.ClientData

/**
 * As a data class it gets generated equals, hashCode, copy and componentN over all constructor
 * fields in declaration order, so adding or reordering a field shifts positional destructuring.
 * The vals fix only the references; the SpannableStringBuilder objects stay mutable to anyone
 * holding them.
 */
data class ClientPresentation(
    val clientData: ClientData,
    val clientStatusSituationViewColor: Int,
    val statusClientHasBilledOrder: Int,

    val hasAdditionalInformationVisibility: Int,
    val formattedClientMoreInfoContainerVisibility: Int,
    val formattedClientIdentificationLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedClientIdentificationLabelVisibility: Int,
    val formattedClientFantasyNameLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedClientFantasyNameLabelVisibility: Int,
    val formattedCNPJLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedCNPJLabelVisibility: Int,
    val formattedFullAddressLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedFullAddressLabelVisibility: Int,
    val formattedDataLastPurchaseLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedDataLastPurchaseLabelVisibility: Int,
    val formattedClientCreditLimitValueLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedClientCreditLimitValueLabelVisibility: Int,
    val formattedTotalOpenChartersValueLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedTotalOpenChartersValueLabelVisibility: Int,
    val formattedClientCreditAvailableLimitValueLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedClientCreditAvailableLimitValueLabelVisibility: Int,
    val formattedInscriptionLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedInscriptionLabelVisibility: Int,
    val formattedContactLabelSpannableStringBuilder: SpannableStringBuilder,
    val formattedContactLabelVisibility: Int,
    val formattedClientPhoneSpannableStringBuilder: SpannableStringBuilder,
    val formattedClientPhoneVisibility: Int,
    val formattedHasOpenOrderIndicatorLabel: String,
    val formattedHasOpenOrderIndicatorLabelVisibility: Int,
    val moreVisibility: Int,
    val moreDrawable: Int
)
