package com.weltalix.prinomex.view.utils

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ClientSituation
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.view.dialog.ActivateOffersDialog
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog
import com.weltalix.prinomex.view.fragment.ShoppingCartFragmentDirections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloseOrderBottomSheetView(closeOrderBottomSheetContract: CloseOrderBottomSheetContract) {

    /**
     * Checks the client's credit limit off the main thread, then locks the fields on Main before
     * the payment form is saved and its conditions are loaded.
     */
    private fun onSelectedPaymentForm(paymentForm: PaymentForm) {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            if (e !is CreditsLimitsInsufficientException) throw e
        }).launch {
            val clientHasCreditLimit = presenter.clientHasCreditLimitAsync()
            // Credit card payments are allowed even without available credit limit
            if (!clientHasCreditLimit && !starting && paymentForm.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId) {
                // Thrown inside a launch whose handler ignores this exception, so it ends the
                // coroutine before disableFields runs; the fields stay as they were and the
                // payment form is not updated.
                throw CreditsLimitsInsufficientException()
            }
            // disableFields touches views, so it has to run on Main even though the rest of this
            // coroutine stays on IO.
            withContext(Dispatchers.Main) {
                disableFields()
            }
            presenter.updatePaymentFormAsync(paymentForm)
            loadPaymentConditionsAsync(paymentForm.paymentFormId)
        }
    }

    private suspend fun onSentButtonClickAsync(
        client: Client?,
        offersAlmostThere: List<Offer>,
        minimumValueForFreeShipping: Double,
        totalItems: Double
    ) = withContext(Dispatchers.Main) {
        // Checks run in priority order and only the first match acts. Every branch that shows no
        // follow-up dialog calls enableFields, so the send button never stays locked.
        if (!LoggedUser.sellingEnabled) {
            baseFragment.viewUtils.showAccessForbiddenDefaultMessage()
            enableFields()
        } else if (client?.situation == ClientSituation.BLOCKED.status) {
            baseFragment.viewUtils.showMessage(
                R.string.client_blocked_alert_msg,
                R.string.generic_alert_title
            )
            enableFields()
        } else if (offersAlmostThere.isNotEmpty()) {
            ActivateOffersDialog(
                context,
                R.string.there_are_offers_title,
                if (offersAlmostThere.size == 1) R.string.there_are_offers_almost_there_activation_singular else R.string.there_are_offers_almost_there_activation,
                offersAlmostThere.size,
                {
                    // Taking the offers path skips the free-shipping check below and goes straight
                    // to confirmation.
                    openConfirmationDialog()
                },
                {
                    // Navigation is posted to the main looper instead of running inside the dialog
                    // callback. A failed navigation is only logged, and the fields are re-enabled
                    // either way.
                    Handler(Looper.getMainLooper()).post {
                        try {
                            baseFragment.findNavController().navigate(
                                ShoppingCartFragmentDirections.actionShoppingCartFragmentToOfferListFragment(
                                offersAlmostThere.toTypedArray(),
                                ""
                            ))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        enableFields()
                    }
                },
                {}
            ).show()
        } else if (OrderInProgress.selectedOrder != null && OrderInProgress.alreadyGotFreeShipping == false) {
            // The amount still missing is the threshold minus the cart total. For example, a
            // minimum of 300.0 with 250.0 in items shows 50.0. The user can confirm anyway or
            // cancel, which re-enables the fields.
            baseFragment.viewUtils.showConfirmation(
                context.getString(
                    R.string.missing_free_shipping_msg,
                    minimumValueForFreeShipping - totalItems
                ),
                R.string.generic_alert_title,
                { _: DialogInterface, _: Int ->
                    openConfirmationDialog()
                },
                { _: DialogInterface, _: Int ->
                    enableFields()
                }
            )
        } else if (OrderInProgress.selectedOrder != null) {
            openConfirmationDialog()
        } else {
            // Reached when no order is selected, so there is nothing to send.
            baseFragment.viewUtils.showMessage(
                R.string.no_order_msg,
                R.string.generic_error_title,
                null
            )
            enableFields()
        }
    }

    private fun onSharedClickButton() {
        context?.let { context ->
            runOnUiThread {
                val dialog = ShareTypeChooserDialog(context)
                // The share choice is acted on when the dialog is dismissed, and nothing happens
                // if it was canceled.
                dialog.setOnDismissListener {
                    runOnUiThread {
                        if (!dialog.canceled) {
                            if (!LoggedUser.sellingEnabled) {
                                baseFragment.viewUtils.showAccessForbiddenDefaultMessage()
                            } else {
                                if (ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    // The chosen method is stored before sharing, so it is still
                                    // known after the permission request below returns.
                                    lastShareMethodChoosed = dialog.selectedOptions
                                    lastShareMethodChoosed?.let { shareOrder(it) }
                                } else {
                                    // Without storage permission, nothing is shared here. Only the
                                    // chosen method is stored and the permission request is made.
                                    lastShareMethodChoosed = dialog.selectedOptions
                                    baseFragment.requestPermissions(
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        RequestCodes.REQUEST_EXTERNAL_STORAGE.code
                                    )
                                }
                            }
                        }
                    }
                }
                dialog.show()
            }
        }
    }
}
