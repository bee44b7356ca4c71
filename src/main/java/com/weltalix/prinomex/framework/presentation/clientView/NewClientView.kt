/*
 * Builds a client card by inflating its layout into itself and filling it from a
 * ClientPresentation, which must carry every text, drawable and visibility already computed.
 * setItem writes the container and icon state first, then each label's text, then each label's
 * visibility, taking each label's text and visibility from matching presentation properties.
 * Expanding or collapsing the extra-information container is separate:
 * setMoreInformationVisibility shows or hides it and swaps the more button's icon to match. Most
 * binding fields are written with safe calls, so a view the layout does not contain is skipped.
 */
package com.weltalix.prinomex.framework.presentation.clientView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact

import com.weltalix.prinomex.databinding.NewClientViewLayoutBinding

import org.koin.core.KoinComponent

/**
 * JvmOverloads produces the one-, two- and three-argument constructors used when the view is
 * created from code or from XML, with attrs defaulting to null and defStyleAttr to 0.
 */
class NewClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
     * which is what the binding below is bound to.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.new_client_view_layout, this, true)
    /**
     * Because inflate returns the root when attaching, view is this layout itself, and bind finds
     * the inflated children by id inside it.
     */
    private val binding = NewClientViewLayoutBinding.bind(view)

    /**
     * Only entry point for data; calling it again with another presentation overwrites every field
     * written below.
     */
    fun setItem(clientPresentation: ClientPresentation){
        setMoreInformationComponent(clientPresentation)
    }

    private fun setMoreInformationComponent(clientPresentation: ClientPresentation){
        // The container's visibility comes from the presentation here, but a later
        // setMoreInformationVisibility call replaces it, so whichever runs last decides.
        binding.clientMoreInfo?.visibility = clientPresentation.formattedClientMoreInfoContainerVisibility
        binding.more?.visibility = clientPresentation.moreVisibility
        binding.more?.setImageDrawableWithContextCompact(clientPresentation.moreDrawable)
        binding.status?.setImageDrawableWithContextCompact(clientPresentation.clientStatusSituationViewColor)
        binding.statusClientHasBilledOrder?.setImageDrawableWithContextCompact(clientPresentation.statusClientHasBilledOrder)

        // Texts are written before visibilities.
        setMoreInformationComponentValue(clientPresentation)
        setMoreInformationComponentVisibility(clientPresentation)
    }

    private fun setMoreInformationComponentValue(clientPresentation: ClientPresentation){
        binding.clientIdentification?.text = clientPresentation.formattedClientIdentificationLabelSpannableStringBuilder
        binding.clientViewFantasyNameLabel?.text = clientPresentation.formattedClientFantasyNameLabelSpannableStringBuilder
        binding.cnpjLabel?.text = clientPresentation.formattedCNPJLabelSpannableStringBuilder
        binding.fullAddressLabel?.text = clientPresentation.formattedFullAddressLabelSpannableStringBuilder
        binding.dataLastPurchaseLabel?.text = clientPresentation.formattedDataLastPurchaseLabelSpannableStringBuilder
        binding.clientViewCreditLimitValueLabel?.text = clientPresentation.formattedClientCreditLimitValueLabelSpannableStringBuilder
        binding.totalOpenChartersValueLabel?.text = clientPresentation.formattedTotalOpenChartersValueLabelSpannableStringBuilder
        binding.clientViewCreditAvailableLimitValueLabel?.text = clientPresentation.formattedClientCreditAvailableLimitValueLabelSpannableStringBuilder
        binding.inscriptionLabel?.text = clientPresentation.formattedInscriptionLabelSpannableStringBuilder
        binding.contactLabel?.text = clientPresentation.formattedContactLabelSpannableStringBuilder
        binding.phoneLabel?.text = clientPresentation.formattedClientPhoneSpannableStringBuilder
        // This binding field is used without a safe call, unlike the labels above, so the layout
        // must always contain this view.
        binding.hasOpenOrderIndicator.text = clientPresentation.formattedHasOpenOrderIndicatorLabel
    }

    private fun setMoreInformationComponentVisibility(clientPresentation: ClientPresentation){
        binding.clientIdentification?.visibility = clientPresentation.formattedClientIdentificationLabelVisibility
        binding.clientViewFantasyNameLabel?.visibility = clientPresentation.formattedClientFantasyNameLabelVisibility
        binding.cnpjLabel?.visibility = clientPresentation.formattedCNPJLabelVisibility
        binding.fullAddressLabel?.visibility = clientPresentation.formattedFullAddressLabelVisibility
        binding.dataLastPurchaseLabel?.visibility = clientPresentation.formattedDataLastPurchaseLabelVisibility
        binding.clientViewCreditLimitValueLabel?.visibility = clientPresentation.formattedClientCreditLimitValueLabelVisibility
        binding.totalOpenChartersValueLabel?.visibility = clientPresentation.formattedTotalOpenChartersValueLabelVisibility
        binding.clientViewCreditAvailableLimitValueLabel?.visibility = clientPresentation.formattedClientCreditAvailableLimitValueLabelVisibility
        binding.inscriptionLabel?.visibility = clientPresentation.formattedInscriptionLabelVisibility
        binding.contactLabel?.visibility = clientPresentation.formattedContactLabelVisibility
        binding.phoneLabel?.visibility = clientPresentation.formattedClientPhoneVisibility
        binding.hasOpenOrderIndicator.visibility = clientPresentation.formattedHasOpenOrderIndicatorLabelVisibility
    }

    /**
     * Looks up by id the same container that binding.clientMoreInfo refers to, returned as a
     * non-null LinearLayout.
     */
    fun getClientMoreInfo():LinearLayout = findViewById(R.id.client_more_info)

    /**
     * Returns null when the layout has no more button.
     */
    fun getMoreButton():ImageView? = binding.more

    /**
     * For example, true makes the container VISIBLE and shows the expand-more icon; false makes it
     * GONE and shows the expand-less icon.
     */
    fun setMoreInformationVisibility(isShowMoreInfo:Boolean){
        if(isShowMoreInfo){
            binding.clientMoreInfo?.visibility = View.VISIBLE
            setDrawableMoreButton(isShowMoreInfo)
        } else {
            binding.clientMoreInfo?.visibility = View.GONE
            setDrawableMoreButton(isShowMoreInfo)
        }
    }

    /**
     * Keeps the button icon in step with the container state; it does nothing when the more button
     * is absent.
     */
    private fun setDrawableMoreButton(isShow:Boolean){
        binding.more?.setImageDrawableWithContextCompact(
            if(isShow)
                R.drawable.ic_expand_more_black_24dp
            else
                R.drawable.ic_expand_less_black_24dp
        )
    }
}
