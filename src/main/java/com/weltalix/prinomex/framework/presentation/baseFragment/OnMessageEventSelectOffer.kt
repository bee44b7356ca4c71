/*
 * Loads the offers for the given offer ids, then on the main thread shows a dialog listing them
 * for the product. A dismiss listener is attached, built from the new item amount and the
 * inclusion type code. Any exception raised while creating or showing the dialog is caught, a
 * generic alert message is shown, and its stack trace is printed.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.toArrayList
import com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.SelectOfferToAddInCartDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseFragment.onMessageEventSelectOffer(
    offerIdsList: List<String>,
    productId: String,
    newAmountOfItem: Int,
    inclusionTypeCode: Int
) {
    val offerList = baseFragmentPresenter.getOffersListByOfferIdsAsync(offerIdsList)
    withContext(Dispatchers.Main) {
        try {
            // The fetched offers are converted to an ArrayList for the dialog's constructor.
            val selectOfferToAddInCartDialog = SelectOfferToAddInCartDialogFragment(
                productId,
                offerList.toArrayList()
            )
            selectOfferToAddInCartDialog.show(
                childFragmentManager.beginTransaction(),
                SelectOfferToAddInCartDialogFragment::class.java.simpleName
            )
            selectOfferToAddInCartDialog.dismissListener =
                onDismissListenerSelectOfferToAddInCartDialog(
                    newAmountOfItem,
                    inclusionTypeCode
                )
        } catch (e: Exception) {
            viewUtils.showMessage(
                R.string.select_offer_error_on_select_offer,
                R.string.generic_alert_title
            )
            e.printStackTrace()
        }
    }
}
