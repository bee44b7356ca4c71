/*
 * Serves as an abstract base for main-menu fragments: it turns business events into dialogs or
 * messages, keeps the breadcrumb trail in step with navigation and handles back presses. Its
 * presenter comes from a named Koin scope that is closed in onDestroy. When the multiple-sale
 * dialog is dismissed, the chosen amount goes to the presenter's changeAmountAsync, and the change
 * is broadcast through ObservableUtils once that job ends without cancellation. Subclasses supply
 * createCrumb; onStart drops the crumb, and a back press picks it up before navigating up.
 */
package com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.business.events.AmountNotMultipleEvent
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.FailedSelectPaymentFormAndConditionEvent
import com.weltalix.prinomex.business.events.FailedToProcessAnOfferEvent
import com.weltalix.prinomex.business.events.ProductStockInsufficientEvent
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog.SelectProductMultipleSaleDialog
import com.weltalix.prinomex.framework.presentation.stockInsufficientDialog.StockInsufficientDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import java.util.concurrent.CancellationException

abstract class MainMenuBaseFragment : BaseFragment() {

    /**
     * The id is fixed, so getOrCreateScope returns an already open scope with this id instead of
     * making a new one.
     */
    private val scopeForMainMenuBaseFragment = getKoin().getOrCreateScope("MainMenuBaseFragment", named("MainMenuBaseFragment"))

    /**
     * Resolved during construction, so the scope must be able to supply the presenter before the
     * fragment attaches.
     */
    private val presenter: MainMenuBaseFragmentPresenter = scopeForMainMenuBaseFragment.get()

    var offerId: String = ""

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is ProductStockInsufficientEvent -> {
                // The dialog is built lazily on the first such event, and requireContext throws if
                // the fragment is not attached by then.
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    stockInsufficientDialog.show()
                }
            }
            is AmountNotMultipleEvent -> with (event) {
                // The work starts on IO but switches to Main, because the dialog must be built and
                // shown on the UI thread; newAmount, product and the offer fields come from the
                // event through with.
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    withContext(Dispatchers.Main) {
                        val selectProductMultipleSaleDialog = SelectProductMultipleSaleDialog
                            .invoke(newAmount, product).apply {
                            dismissListener = onDismissListenerSelectProductMultipleSaleDialog(product, currentOfferId, inclusionTypeCode, thisNewAmountIsPartial)
                        }
                        // If the fragment has no activity, the dialog is never shown and its
                        // listener never fires.
                        activity?.supportFragmentManager?.beginTransaction()?.let {
                            selectProductMultipleSaleDialog.show(it, SelectProductMultipleSaleDialog::class.java.simpleName)
                        }
                    }

                }
            }
            is FailedSelectPaymentFormAndConditionEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    viewUtils.showMessage(R.string.error_on_load_payment_form_or_condition, R.string.generic_information_title)
                }
            }
            is FailedToProcessAnOfferEvent -> with (event.offer) {
                // Unlike the other branches, this runs right away on the thread that delivered the
                // event.
                val contactUs = getString(R.string.contact_us)
                val msg = getString(R.string.failed_to_process_an_offer_event_msg, offerId, description, contactUs)
                val title = getString(R.string.generic_information_title)
                viewUtils.showMessage(msg, title)
            }
        }
    }

    /**
     * The listener keeps the product and offer context, so the dismissal can apply the amount to
     * the right offer line.
     */
    private fun onDismissListenerSelectProductMultipleSaleDialog(product: Product, currentOfferId: String, inclusionTypeCode: Int, thisNewAmountIsPartial: Boolean) =
        object : OnDismissListener {
            override fun dismissed(vararg args: Any?) {
                // The first argument must be the Int amount; an empty args array or a value that
                // is not an Int throws here.
                val amountWithMultiple = args[0] as Int

                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    val job = presenter.changeAmountAsync(product, amountWithMultiple, currentOfferId, inclusionTypeCode, thisNewAmountIsPartial)
                    // The completion handler gets null on success and the failure otherwise, so
                    // the notice is sent on success and on any failure except cancellation.
                    job.invokeOnCompletion {
                        if (it !is CancellationException)
                            ObservableUtils.notifySelectedAmountMultipleChanged(product, amountWithMultiple, thisNewAmountIsPartial, currentOfferId)
                    }
                }
            }
        }

    /**
     * Called by both dropCrumb and pickCrumb, so each call yields a new crumb, and the two calls
     * must describe the same crumb.
     */
    abstract fun createCrumb(): Crumb

    private fun dropCrumb() {
        menuActivity?.breadCrumbsView?.drop(createCrumb())
    }

    fun pickCrumb() {
        menuActivity?.breadCrumbsView?.pickUp(createCrumb())
    }

    /**
     * A crumb is dropped on every start, including a return from another screen.
     */
    override fun onStart() {
        super.onStart()
        dropCrumb()
    }

    override fun onDestroy() {
        scopeForMainMenuBaseFragment.close()
        super.onDestroy()
    }

    /**
     * The order matters: filters are reset and the crumb is picked up while this fragment is still
     * current, and only then does navigateUp leave it.
     */
    override fun getBackPressedCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            resetFilters(false)
            pickCrumb()
            findNavController().navigateUp()
        }
    }

    private val stockInsufficientDialog: StockInsufficientDialog by lazy {
        StockInsufficientDialog(requireContext())
    }

    /**
     * Null when the host is not a MenuActivity, which turns the breadcrumb calls into no-ops.
     */
    val menuActivity get() = activity as? MenuActivity

    /**
     * The y size of the screen, passed through nonNullable so a missing activity does not yield
     * null.
     */
    val heightScreenDimension get() = menuActivity?.getScreenDimension()?.y.nonNullable()
}
