/*
 * Picks resources for the subsidiary the client is not currently in. An id equal to
 * Companies.Dag.cod yields Merchant's name, logo and primary color, and any other id yields Dag's.
 */
package com.weltalix.prinomex.framework.presentation.shareLinkAppDialog

import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.Companies

class ShareAppSuggestionPresenter {
    fun getTitleTextState(currentSubsidiaryId: String): ShareAppSuggestionState.TitleState {
        // For example, passing Companies.Dag.cod gives subsidiaryName
        // Companies.Merchant.toString(), which the dialog formats into the string resource.
        val subsidiaryName = if(currentSubsidiaryId == Companies.Dag.cod) Companies.Merchant.toString() else Companies.Dag.toString()
        return ShareAppSuggestionState.TitleState(
            R.string.suggest_share_link_app_when_client_not_sell_the_other_subsidiary,
            subsidiaryName
        )
    }

    fun getDrawableSubsidiaryImage(currentSubsidiaryId: String) = if(currentSubsidiaryId == Companies.Dag.cod) R.drawable.merchant_logo else R.drawable.dag_logo

    fun getBackground(currentSubsidiaryId: String) = if(currentSubsidiaryId == Companies.Dag.cod) R.color.merchantPrimaryColor else R.color.dagPrimaryColor
}
