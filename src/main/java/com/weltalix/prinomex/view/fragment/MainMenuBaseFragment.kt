/*
 * Base class for main-menu fragments that reacts to app events with dialogs and messages, keeps a
 * breadcrumb in the hosting MenuActivity and handles the back button. Incoming events are routed
 * by type in onMessageEvent, and UI work is moved to the main thread before dialogs are shown.
 * When the multiple-sale dialog closes, the chosen amount goes to a presenter taken from a Koin
 * scope and is then broadcast through ObservableUtils. The crumb is dropped on each start and
 * picked up on back navigation, and the Koin scope is closed when the fragment is destroyed.
 */
package com.weltalix.prinomex.view.fragment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.AmountNotMultipleEvent
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.FailedSelectPaymentFormAndConditionEvent
import com.weltalix.prinomex.events.FailedToProcessAnOfferEvent
import com.weltalix.prinomex.events.ProductStockInsufficientEvent
import com.weltalix.prinomex.events.ShowDialogDetailProductEvent
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.MainMenuBaseFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.factory.ProductDetailFactory
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.dialog.SelectProductMultipleSaleDialog
import com.weltalix.prinomex.view.dialog.StockInsufficientDialog
import com.weltalix.prinomex.view.utils.Crumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

abstract class MainMenuBaseFragment : BaseFragment() {

    /**
     * Every instance asks for the scope under one fixed id and qualifier, so fragments alive at
     * the same time are given the same scope.
     */
    private val scopeForMainMenuBaseFragment: Scope = getKoin().getOrCreateScope(
        "MainMenuBaseFragment",
        named("MainMenuBaseFragment")
    )
    private val presenter: MainMenuBaseFragmentPresenter = scopeForMainMenuBaseFragment.get()
    abstract val crumb: Crumb

    /**
     * The dialog is built on the first stock event rather than at construction, because it needs a
     * context, which exists only once the fragment is attached.
     */
    private val stockInsufficientDialog: StockInsufficientDialog by lazy {
        StockInsufficientDialog(context!!)
    }

    var offerId: String = ""

    val menuActivity: MenuActivity?
        get() {
            return activity as? MenuActivity
        }

    /**
     * Takes the y of the host's screen dimension, or null when the host is not a MenuActivity, and
     * passes it through nonNullable.
     */
    val heightScreenDimension: Int
        get() = nonNullable(menuActivity?.screenDimension?.y)

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is ProductStockInsufficientEvent -> {
                // Events may arrive off the main thread, so the dialog is shown through
                // runOnUiThread; nothing is shown once the fragment has no activity.
                activity?.runOnUiThread {
                    stockInsufficientDialog.show()
                }
            }
            is AmountNotMultipleEvent -> {
                // The work starts on IO and switches straight to the main dispatcher, where the
                // dialog is built and shown; its dismiss listener keeps the event's product, offer
                // id and partial flag for later use.
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    event.apply {
                        withContext(DispatcherCompensation.mainDispatcher) {
                            val dialog = SelectProductMultipleSaleDialog(newAmount, product)
                            dialog.dismissListener = onDismissListenerSelectProductMultipleSaleDialog(product,currentOfferId,thisNewAmountIsPartial)
                            // Without an activity no transaction is begun, and the dialog is
                            // skipped without any message.
                            activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                                dialog.show(
                                    transaction,
                                    SelectProductMultipleSaleDialog::class.java.simpleName
                                )
                            }
                        }
                    }
                }
            }
            is ShowDialogDetailProductEvent -> {
                activity?.runOnUiThread {
                    // The factory receives only a weak reference to this fragment.
                    val reference = WeakReference<BaseFragment>(this)
                    event.apply {
                        ProductDetailFactory().create(
                            reference,
                            product,
                            productId,
                            showSuggestedProducts,
                            hasEscalatedDialog
                        )
                    }
                }
            }
            is FailedSelectPaymentFormAndConditionEvent -> {
                activity?.runOnUiThread {
                    viewUtils.showMessage(
                        R.string.error_on_load_payment_form_or_condition,
                        R.string.generic_information_title
                    )
                }
            }
            is FailedToProcessAnOfferEvent -> {
                val offer = event.offer
                val contactUs = getString(R.string.contact_us)
                // Fills the offer id, description and contact-us text, in that order, into the
                // formatted error message.
                val failedProcessOffer = getString(
                    R.string.failed_to_process_an_offer_event_msg,
                    offer.offerId,
                    offer.description,
                    contactUs)
                val titleMessage = getString(R.string.generic_information_title)
                viewUtils.showMessage(failedProcessOffer, titleMessage)
            }
        }
    }

    private fun dropCrumb() {
        menuActivity?.breadCrumbsView?.drop(crumb)
    }

    fun pickCrumb() {
        menuActivity?.breadCrumbsView?.pickUp(crumb)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen drops this fragment's crumb again.
        dropCrumb()
    }

    override fun onDestroy() {
        scopeForMainMenuBaseFragment.close()
        super.onDestroy()
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Filters are cleared, then this fragment's crumb is picked up, then navigation
                // goes up; the callback is created enabled, so it handles the back press while it
                // is registered.
                resetFilters(false)
                pickCrumb()
                findNavController().navigateUp()
            }
        }
    }

    private fun onDismissListenerSelectProductMultipleSaleDialog(
        product: Product,
        currentOfferId: String,
        thisNewAmountIsPartial: Boolean
    ): OnDismissListener =
        object : OnDismissListener() {
            override fun dismissed(vararg args: Any?) {
                // Expects the dialog to pass the chosen amount as an Int in its first argument.
                val amount = args[0] as Int
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    presenter.changeAmountAsync(product, amount, currentOfferId,
                        thisNewAmountIsPartial).invokeOnCompletion {
                        // Only a cancelled job skips the notification
                        if (it != null && it is CancellationException) {
                            return@invokeOnCompletion
                        }
                        // This call is reached after success and after any failure other than
                        // cancellation, so a job that ends with an error still notifies listeners
                        // of the same amount.
                        ObservableUtils.notifySelectedAmountMultipleChanged(product,
                            amount, thisNewAmountIsPartial)
                    }
                }
            }
        }

}
