package com.weltalix.prinomex.framework.presentation.clientView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact

import kotlinx.android.synthetic.main.new_client_view_layout.view.*

import org.koin.core.KoinComponent

class NewClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
     * which is what the synthetic view properties below resolve against.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.new_client_view_layout, this, true)

    /**
     * All displayed fields, icons and visibilities are taken from the given presentation, so
     * calling this again on a reused view fully rebinds it.
     */
    fun setItem(clientPresentation: ClientPresentation){
        setMoreInformationComponent(clientPresentation)
    }

    private fun setMoreInformationComponent(clientPresentation: ClientPresentation){
        // The initial expanded state comes from the presentation, and setMoreInformationVisibility
        // later overrides it on toggle.
        client_more_info?.visibility = clientPresentation.formattedClientMoreInfoContainerVisibility
        more?.visibility = clientPresentation.moreVisibility
        more?.setImageDrawableWithContextCompact(clientPresentation.moreDrawable)
        status?.setImageDrawableWithContextCompact(clientPresentation.clientStatusSituationViewColor)
        status_client_has_billed_order?.setImageDrawableWithContextCompact(clientPresentation.statusClientHasBilledOrder)

        setMoreInformationComponentValue(clientPresentation)
        // Values are assigned before visibilities, so each label already holds its text when it
        // becomes visible.
        setMoreInformationComponentVisibility(clientPresentation)
    }

    private fun setMoreInformationComponentValue(clientPresentation: ClientPresentation){
        client_identification?.text = clientPresentation.formattedClientIdentificationLabelSpannableStringBuilder
        _client_view_fantasy_name_label?.text = clientPresentation.formattedClientFantasyNameLabelSpannableStringBuilder
        cnpj_label?.text = clientPresentation.formattedCNPJLabelSpannableStringBuilder
        full_address_label?.text = clientPresentation.formattedFullAddressLabelSpannableStringBuilder
        data_last_purchase_label?.text = clientPresentation.formattedDataLastPurchaseLabelSpannableStringBuilder
        _client_view_credit_limit_value_label?.text = clientPresentation.formattedClientCreditLimitValueLabelSpannableStringBuilder
        total_open_charters_value_label?.text = clientPresentation.formattedTotalOpenChartersValueLabelSpannableStringBuilder
        _client_view_credit_available_limit_value_label?.text = clientPresentation.formattedClientCreditAvailableLimitValueLabelSpannableStringBuilder
        inscription_label?.text = clientPresentation.formattedInscriptionLabelSpannableStringBuilder
        contact_label?.text = clientPresentation.formattedContactLabelSpannableStringBuilder
        phone_label?.text = clientPresentation.formattedClientPhoneSpannableStringBuilder
        // hasOpenOrderIndicator is used without a safe call, unlike the other views, so binding
        // fails with an exception if that id is absent from the inflated layout.
        hasOpenOrderIndicator.text = clientPresentation.formattedHasOpenOrderIndicatorLabel
    }

    private fun setMoreInformationComponentVisibility(clientPresentation: ClientPresentation){
        client_identification?.visibility = clientPresentation.formattedClientIdentificationLabelVisibility
        _client_view_fantasy_name_label?.visibility = clientPresentation.formattedClientFantasyNameLabelVisibility
        cnpj_label?.visibility = clientPresentation.formattedCNPJLabelVisibility
        full_address_label?.visibility = clientPresentation.formattedFullAddressLabelVisibility
        data_last_purchase_label?.visibility = clientPresentation.formattedDataLastPurchaseLabelVisibility
        _client_view_credit_limit_value_label?.visibility = clientPresentation.formattedClientCreditLimitValueLabelVisibility
        total_open_charters_value_label?.visibility = clientPresentation.formattedTotalOpenChartersValueLabelVisibility
        _client_view_credit_available_limit_value_label?.visibility = clientPresentation.formattedClientCreditAvailableLimitValueLabelVisibility
        inscription_label?.visibility = clientPresentation.formattedInscriptionLabelVisibility
        contact_label?.visibility = clientPresentation.formattedContactLabelVisibility
        phone_label?.visibility = clientPresentation.formattedClientPhoneVisibility
        hasOpenOrderIndicator.visibility = clientPresentation.formattedHasOpenOrderIndicatorLabelVisibility
    }

    /**
     * Unlike the other accessors, this one returns a non-null LinearLayout, so
     * R.id.client_more_info must exist in the inflated layout.
     */
    fun getClientMoreInfo():LinearLayout = findViewById(R.id.client_more_info)

    /**
     * Returns null when the layout has no view with this id, so callers attaching click listeners
     * must handle null.
     */
    fun getMoreButton():ImageView? = more

    fun setMoreInformationVisibility(isShowMoreInfo:Boolean){
        if(isShowMoreInfo){
            client_more_info?.visibility = View.VISIBLE
            setDrawableMoreButton(isShowMoreInfo)
        } else {
            client_more_info?.visibility = View.GONE
            setDrawableMoreButton(isShowMoreInfo)
        }
    }

    /**
     * When shown, the button gets the expand-more icon and when hidden the expand-less icon, so
     * the icon tracks the state of client_more_info set by the caller.
     */
    private fun setDrawableMoreButton(isShow:Boolean){
        more?.setImageDrawableWithContextCompact(
            if(isShow)
                R.drawable.ic_expand_more_black_24dp
            else
                R.drawable.ic_expand_less_black_24dp
        )
    }
}
