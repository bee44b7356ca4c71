/*
 * Builds the close-order bottom sheet of the shopping cart, where the seller picks a payment form
 * and condition, types an observation, and then shares or sends the selected order. Construction
 * inflates the binding, wires both spinners to this view, and in the fragment's lifecycle scope
 * loads the totals, then the payment forms, then the conditions for the selected form. Spinner
 * picks go through onItemSelected to coroutines that store the choice through the presenter and
 * refresh the totals. Observation edits are saved one second after typing stops, and only while
 * canUpdateObservation is true. Sending goes through a confirmation dialog and then
 * performSendingOrder, which clears OrderInProgress.selectedOrder.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateLimitActivationOfferBusiness
import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness
import com.weltalix.prinomex.business.corebusiness.closeorder.LoadCloseOrderBusiness
import com.weltalix.prinomex.business.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.business.events.ExpandedCloseViewEvent
import com.weltalix.prinomex.databinding.CloseOrderBottomsheetContainerBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.CloseOrderData
import com.weltalix.prinomex.domain.model.CloseOrderPresentation
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.usecase.closeorder.LoadCloseOrderPresentationUseCase
import com.weltalix.prinomex.exception.PaymentFormListForThisClientNotFoundException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderShareData
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.activateOffersDialog.ActivateOffersDialog
import com.weltalix.prinomex.framework.presentation.adapter.PaymentConditionSpinnerArrayAdapter
import com.weltalix.prinomex.framework.presentation.adapter.PaymentFormSpinnerArrayAdapter
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.util.ShareOrderViewUtil
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.TimerWrapper
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.toWeakReference
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimerTask
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * A CoordinatorLayout created in code with a fragment reference and a context, so it has no XML
 * constructor. It holds the fragment weakly, and every lifecycleScope launch does nothing once
 * that fragment is gone.
 */
@SuppressLint("ViewConstructor")
class CloseOrderBottomSheetView(internal val weakFragment: WeakReference<Fragment>, context: Context) :
    CoordinatorLayout(context), AdapterView.OnItemSelectedListener, KoinComponent {

    internal val globalValueUtils: GlobalValueUtils by inject()
    internal val eventBus: EventBus by inject()
    /**
     * ViewUtils is built with this view's context, so its dialogs and toasts belong to the screen
     * that holds the sheet.
     */
    internal val viewUtils: ViewUtils by inject { parametersOf(context) }
    private val updateLimitActivationOffer: UpdateLimitActivationOfferBusiness by inject()
    private val updateProductStock: UpdateProductStockBusiness by inject()
    private val updateCreditLimit: UpdateCreditLimitBusiness by inject()
    internal val loadCloseOrderBusiness: LoadCloseOrderBusiness by inject()
    internal val loadCloseOrderPresentationUseCase: LoadCloseOrderPresentationUseCase by inject()
    internal val shareOrderViewUtil: ShareOrderViewUtil by inject()
    /**
     * The same presenter instance is given to the binding, so clicks bound in the layout and the
     * calls made here share its state.
     */
    internal val presenter: CloseOrderBottomSheetPresenter by inject()

    internal var orderShareData: OrderShareData? = null

    /**
     * Last text the watcher saw in the observation field. While it is not empty, setDataOnView
     * shows it instead of the observation stored on the order, so a refresh does not wipe out
     * unsaved typing.
     */
    private var observation: String = ""
    /**
     * Timer behind the delayed observation save; configureSaveObservationTimer reschedules it on
     * every keystroke.
     */
    private val saveObservationTimer = TimerWrapper()

    /**
     * Gates every observation write. It is false for an order already sent and from the moment
     * sending starts, and enableFields sets it back to true.
     */
    internal var canUpdateObservation: Boolean = true

    /**
     * One presentation object is shared with the binding, so updating its fields and calling
     * executePendingBindings refreshes the totals shown on screen.
     */
    internal val closeOrderPresentation = CloseOrderPresentation()
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this CoordinatorLayout,
     * and findViewById calls here search it.
     */
    internal val bindingViewContainer =
        CloseOrderBottomsheetContainerBinding.inflate(inflater(), this, true).also {
            it.closeOrderPresentation = closeOrderPresentation
            it.presenter = presenter
        }

    /**
     * The adapters start empty and are filled by loadPaymentFormsAsync and
     * loadPaymentConditionsAsync; being lazy, they are created on first use in setAllSpinners.
     */
    private val paymentFormArrayAdapter: PaymentFormSpinnerArrayAdapter by lazy {
        PaymentFormSpinnerArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            mutableListOf()
        )
    }
    private val paymentConditionArrayAdapter: PaymentConditionSpinnerArrayAdapter by lazy {
        PaymentConditionSpinnerArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            mutableListOf()
        )
    }
    private val installmentsArrayAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
    }

    /**
     * While true, finishing a payment-form selection neither reloads data nor notifies observers,
     * and addInPaymentFormArrayAdapter puts the selected form first. Within this class it is set
     * to false only when a payment-form selection job fails.
     */
    internal var starting: Boolean = true

    /**
     * Guarded entry used by the timer, so a save scheduled before sending began is dropped once
     * canUpdateObservation turns false.
     */
    internal suspend fun updateOrderObservationOnRunTime() {
        if (canUpdateObservation) updateOrderObservation()
    }

    /**
     * Reads the text straight from the edit field rather than the observation property and writes
     * it to the order in progress; the log line prints both for comparison.
     */
    private suspend fun updateOrderObservation() {
        LoggerUtil.printlnInDebug("obs--- CloseOrderBottomSheetView - updateOrderObservation - observation = $observation - order_observation = ${findViewById<MyTextInputEditText>(
            R.id.order_observation)?.text.toString()}")
        OrderInProgress.updateOrderObservation(findViewById<MyTextInputEditText>(R.id.order_observation)?.text.toString())
    }

    /**
     * Each call computes a moment 1000 ms ahead and calls cancel on the wrapper before scheduling.
     * A new keystroke therefore replaces the pending save: keystrokes at 0, 400 and 900 ms lead to
     * one save near 1900 ms.
     */
    private fun configureSaveObservationTimer() {
        val saveObservationTime = Calendar.getInstance()
        saveObservationTime.add(Calendar.MILLISECOND, 1000)
        saveObservationTimer.cancel()
        saveObservationTimer.schedule(object : TimerTask() {
            override fun run() {
                // Checked when the timer fires and again inside updateOrderObservationOnRunTime on
                // the IO thread, because sending may have started after the task was scheduled.
                if (canUpdateObservation) {
                    CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                        updateOrderObservationOnRunTime()
                    }
                }
            }
        }, saveObservationTime.time)
    }

    /**
     * The whole view is set up during construction, so the fragment only needs to create it and
     * add it.
     */
    init {
        createCloseOrderView()
    }

    /**
     * Order matters. The spinners get their adapters and listener first, so the later fills have
     * targets. setData is joined before CloseOrderInit runs, so totals exist before forms load.
     * Conditions are loaded only after CloseOrderInit has filled the form adapter. The
     * bottom-sheet behaviour is set up right away, without waiting for the coroutine.
     */
    private fun createCloseOrderView() {

        val sendOrderBtn = bindingViewContainer.includedView.sendOrderBtn
        val shareOrderBtn = bindingViewContainer.includedView.shareOrder

        setAllSpinners()

        context?.let {
            weakFragment.get()?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
                OrderInProgress.selectedOrder?.let { order ->

                    canUpdateObservation = !order.sent

                    // setData returns null when the fragment is gone, and then nothing is awaited.
                    setData()?.join()

                    // Loads the payment forms, offers the almost-activated offers and wires the
                    // send, share and observation listeners.
                    CloseOrderInit(
                        this@CloseOrderBottomSheetView,
                        Ref.ObjectRef<Any>().apply { element = sendOrderBtn },
                        Ref.ObjectRef<Any>().apply { element = shareOrderBtn }
                    ).invoke()

                    // A position of -1 means no form is selected. The adapter holds only the forms
                    // this client may use, so conditions are loaded for the selected one.
                    paymentFormArrayAdapter.getSelectedPaymentFormPosition()
                        .let { selectedPosition ->
                            if (selectedPosition != -1 && paymentFormArrayAdapter.getSelectedPaymentFormPosition() != paymentFormArrayAdapter.count) {
                                // getItem uses the same position that was checked above, so its
                                // paymentFormId matches the form the spinner shows.
                                paymentFormArrayAdapter.getItem(selectedPosition)?.let { paymentForm ->
                                    loadPaymentConditionsAsync(paymentForm.paymentFormId)
                                }
                            }
                        }

                    // Controls are disabled only after loading, so a sent order still shows its
                    // form, condition and totals, but read-only.
                    if (order.sent) {
                        disableFields()
                    }
                }

            }

            actionBottomSheetView()

        }
    }

    /**
     * Both spinners report to this view. onItemSelected tells them apart by the type of the
     * selected item, not by which spinner fired.
     */
    private fun setAllSpinners() {
        val paymentFormSpinner = bindingViewContainer.includedView.paymentFormSpinner
        val paymentConditionSpinner = bindingViewContainer.includedView.paymentConditionSpinner

        paymentFormArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        paymentConditionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        installmentsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        paymentFormSpinner.adapter = paymentFormArrayAdapter
        paymentConditionSpinner.adapter = paymentConditionArrayAdapter
        paymentFormSpinner.onItemSelectedListener = this
        paymentConditionSpinner.onItemSelectedListener = this
    }

    internal fun checkHasOffersAlmostThere(offersAlmostThere: List<Offer>) {
        // The dialog is shown only when there are offers close to activation; choosing yes opens
        // the offer list with them.
        if (offersAlmostThere.isNotEmpty()) {
            ActivateOffersDialog(
                context = context,
                title = R.string.there_are_offers_title,
                message = if (offersAlmostThere.size == 1) R.string.redirect_to_offer_almost_there_singular else R.string.redirect_to_offer_almost_there,
                offersAlmostThere = offersAlmostThere.size,
                btnYes = {
                    weakFragment.get()?.lifecycleScope?.launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        // Runs in the fragment's lifecycle scope, so collecting the offer
                        // descriptions stops if the fragment is destroyed before the list opens.
                        presenter.loadOfferDescriptionPresentationFromOfferList(offersAlmostThere)
                            .collect(CheckHasOffersFlowCollector(this@CloseOrderBottomSheetView))
                    }
                },
                btnNo = {},
                btnDismiss = {}
            ).show()
        }
    }

    /**
     * Only onTextChanged acts. Each change records the text (a null sequence keeps the previous
     * value) and restarts the one-second save timer.
     */
    internal fun onOrderObservationTextChanged() {
        findViewById<MyTextInputEditText>(R.id.order_observation).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                observation = s?.toString() ?: observation

                configureSaveObservationTimer()
            }
        })
    }

    /**
     * Sharing needs a selected order; without one, a generic error message is shown instead.
     */
    internal fun onSharedClickButton() {
        val order = OrderInProgress.selectedOrder
        if (order != null) {
            weakFragment.get()?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                OnSharedClickButtonBlock(this@CloseOrderBottomSheetView, order)()
            }
        } else {
            viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
        }
    }

    /**
     * canUpdateObservation is set to false and the current text is written at once, so a timer
     * save already pending cannot overwrite the observation while the order is sent. The presenter
     * values are fetched on the caller's dispatcher before the switch to Main. A null minimum
     * price becomes 0.0, so any total meets it. The Ref wrappers pass the doubles to the block.
     */
    internal suspend fun onSentButtonClickAsync(client: Client) {
        canUpdateObservation = false
        updateOrderObservation()

        val offersAlmostThere = presenter.offersAlmostThereAsync()

        val minimumValueForFreeShipping =
            presenter.getMinimumValueForFreeShippingAsync()
        val totalItemSellingPrice =
            presenter.getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(
                OrderInProgress.selectedOrder
            )
        val minPriceToFinishOrder = presenter.minPriceToFinishOrderAsync()

        // The checks (selling enabled, blocked client, phone date, credit limit, minimum price,
        // offers almost there, free shipping) run on Main because they open dialogs.
        withContext(Dispatchers.Main) {
            OnSentButtonClickAsyncBlock(
                this@CloseOrderBottomSheetView,
                client,
                Ref.DoubleRef().apply { element = minPriceToFinishOrder ?: 0.0 },
                offersAlmostThere.orEmpty(),
                Ref.DoubleRef().apply { element = minimumValueForFreeShipping },
                Ref.DoubleRef().apply { element = totalItemSellingPrice }
            )()
        }
    }

    /**
     * Undoes disableFields and also lets observation saves resume. It runs on Main in the
     * fragment's scope, so nothing changes if the fragment is gone.
     */
    fun enableFields() {
        weakFragment.get()?.lifecycleScope?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            canUpdateObservation = true

            bindingViewContainer.includedView.sendOrderBtn.isEnabled = true
            bindingViewContainer.includedView.paymentFormSpinner.isEnabled = true
            bindingViewContainer.includedView.paymentConditionSpinner.isEnabled = true
            bindingViewContainer.includedView.shareOrder.isEnabled = true
        }
    }

    /**
     * Leaves canUpdateObservation as it is; callers that must stop observation saves set that flag
     * themselves.
     */
    internal fun disableFields() {
        weakFragment.get()?.lifecycleScope?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            bindingViewContainer.includedView.sendOrderBtn.isEnabled = false
            bindingViewContainer.includedView.paymentFormSpinner.isEnabled = false
            bindingViewContainer.includedView.paymentConditionSpinner.isEnabled = false
            bindingViewContainer.includedView.shareOrder.isEnabled = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Uses parent.selectedItem rather than position. Items that are neither a PaymentForm nor a
     * PaymentCondition are ignored.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (val selected = parent?.selectedItem) {
            is PaymentForm -> onSelectedPaymentForm(selected)
            is PaymentCondition -> onSelectedPaymentCondition(selected)
        }
    }

    /**
     * Uses its own CoroutineScope, not the fragment's, so the selection is stored even if the
     * fragment goes away meanwhile. The completion handler runs on the thread that finishes the
     * job.
     */
    private fun onSelectedPaymentForm(paymentForm: PaymentForm) {

        val scopeCoroutine =
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference()))

        scopeCoroutine.launch {

            // Updates the condition label, stores the form and reloads its payment conditions.
            onPaymentFormSelected(paymentForm)

            presenter.updateOrderSentStatus(false)

        }.invokeOnCompletion {

            // After start-up, a failed job reloads the shown values through setData. A success or
            // a failure then notifies observers that the form changed.
            if (!starting) {

                if (it != null) setData()

                ObservableUtils.notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView()

            }

            // A failure is logged and ends the starting phase, so later selections take the
            // refresh path above.
            if (it != null) {
                SafeCrashlytics.logException(it)
                starting = false
            }

        }

    }

    /**
     * The credit-card form gets the installment label; every other form id gets the
     * payment-condition label.
     */
    internal fun refreshPaymentFormLabel(paymentForm: PaymentForm): String {
        return if (paymentForm.paymentFormId == PaymentFormType.CreditCard.paymentFormId) {
            context.getText(R.string.close_order_bottomsheet_installment_label).toString()
        } else {
            context.getText(R.string.close_order_bottomsheet_payment_condition_label).toString()
        }
    }

    /**
     * The update runs on IO in the fragment's scope. Its completion launches again in that scope,
     * which lifecycleScope runs on Main, and passes the failure, or null on success, to
     * onPaymentConditionSelected.
     */
    private fun onSelectedPaymentCondition(paymentCondition: PaymentCondition) {

        weakFragment.get()?.lifecycleScope?.let { scope ->
            val job = scope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {

                presenter.updatePaymentConditionAsync(paymentCondition)

                presenter.updateOrderSentStatus(false)

            }

            job.invokeOnCompletion {

                weakFragment.get()?.lifecycleScope?.launch {
                    onPaymentConditionSelected(paymentCondition, it)
                }

            }

        }

    }

    /**
     * The sheet starts collapsed. Tapping the header expands it from any state other than
     * expanded, and collapses it when it is expanded.
     */
    private fun actionBottomSheetView() {
        (this.findViewById(R.id.bottom_sheet_card_view) as View?)?.let {

            val headerFinishTextView = it.findViewById<TextView>(R.id.header_finish)
            val behavior = BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        addBottomSheetCallbackOnStateChanged(it, newState, this@apply)
                    }
                })
            }

            headerFinishTextView?.setOnClickListener {
                behavior.state =
                    if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Null unless the hosting activity is a MenuActivity, so the visibility changes below are
     * skipped elsewhere.
     */
    private fun getBottomNavigationMenu(): BottomNavigationView? {
        return ((weakFragment.get())?.activity as? MenuActivity)?.bottomNavigationMenu
    }

    /**
     * Only expanded and collapsed are handled. Expanding hides the bottom navigation and posts
     * ExpandedCloseViewEvent. Collapsing shows the navigation again, stops any fling and scrolls
     * the content to the top, so the next expansion starts at the top.
     */
    private fun addBottomSheetCallbackOnStateChanged(
        bottomSheetView: View,
        newState: Int,
        behavior: BottomSheetBehavior<View>
    ) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                getBottomNavigationMenu()?.visibility = View.GONE
                eventBus.post(ExpandedCloseViewEvent())
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                getBottomNavigationMenu()?.visibility = View.VISIBLE
                val viewById =
                    bottomSheetView.findViewWithTag<NestedScrollView>("root_close_order_view")
                viewById.fling(0)
                viewById.scrollTo(0, 0)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * The insufficient-limit event is posted only when the client has no credit limit for this
     * order and the form is not credit card; paying by card skips the warning.
     */
    internal suspend fun checkClientDoesntHaveCreditLimitInCurrentOrder(paymentFormId: String) {
        val clientDoesntHaveCreditLimitInCurrentOrder =
            presenter.clientDoesntHaveCreditLimitInCurrentOrderAsync()

        if (clientDoesntHaveCreditLimitInCurrentOrder && paymentFormId != PaymentFormType.CreditCard.paymentFormId) {
            eventBus.post(CreditLimitInsufficientEvent())
        }
    }

    /**
     * Returns the launched Job so callers such as createCloseOrderView can join it; it returns
     * null when the fragment is no longer available.
     */
    fun setData(): Job? = weakFragment.get()?.lifecycleScope?.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {

        // The totals come from the close-order business; the shared presentation is refreshed off
        // the main thread and only the view update runs on Main.
        LoadCloseOrderDataBlock(this@CloseOrderBottomSheetView).invoke()
    }

    /**
     * executePendingBindings applies the presentation to the views at once instead of on the next
     * frame.
     */
    internal fun setDataOnView(closeOrderData: CloseOrderData) {
        bindingViewContainer.run {
            this.closeOrderPresentation = this@CloseOrderBottomSheetView.closeOrderPresentation
            executePendingBindings()
        }

        findViewById<View>(R.id.bottom_sheet_card_view)
            .findViewById<TextView>(R.id.order_observation)
            ?.text =
            if (observation.isEmpty()) OrderInProgress.selectedOrder?.observation.nonNullable() else observation

        // A total of 0 or less clears the free-shipping flag and shows nothing. Example with
        // minShippingValue 100: a total of 80 clears the flag and, if allowed, toasts that 20
        // remain. A total of 120 with the flag clear sets it and toasts the free-shipping message.
        if (closeOrderData.totalItemSellingPrice > 0) {
            if ((closeOrderData.totalItemSellingPrice < closeOrderData.minShippingValue)) {
                OrderInProgress.alreadyGotFreeShipping = false

                val valueRemaining =
                    closeOrderData.minShippingValue - closeOrderData.totalItemSellingPrice

                if (OrderInProgress.canShowShippingMessage) {
                    viewUtils.toast(
                        context.getString(
                            R.string.free_shipping_value_remaining,
                            valueRemaining
                        ),
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER
                    )
                }
            } else if (!OrderInProgress.alreadyGotFreeShipping && (closeOrderData.totalItemSellingPrice >= closeOrderData.minShippingValue)) {
                OrderInProgress.alreadyGotFreeShipping = true

                if (OrderInProgress.canShowShippingMessage) {
                    viewUtils.toast(
                        R.string.free_shipping_value_msg,
                        Toast.LENGTH_LONG,
                        Gravity.CENTER
                    )
                }
            }

            // Any positive total uses up the single allowed shipping toast; performSendingOrder
            // allows it again for the next order.
            OrderInProgress.canShowShippingMessage = false
        } else {
            OrderInProgress.alreadyGotFreeShipping = false
        }
    }

    /**
     * The order is sent first, then selectedOrder is cleared, and only then are the local limits
     * and stock updated. The UI callback runs on the UI thread, and afterwards shipping messages
     * are allowed again.
     */
    internal suspend fun performSendingOrder(orderId: String) {
        presenter.sendOrderAsync(true)

        OrderInProgress.selectedOrder = null

        updateAfterFinishOrder(orderId)

        safeRunOnUiThread {
            PerformSendingOrderCallback(this)()

            OrderInProgress.canShowShippingMessage = true
        }
    }

    /**
     * Clears the stored text and the field. If the text watcher is registered, setText also fires
     * onTextChanged, which schedules another save.
     */
    internal fun clearObservation() {
        observation = ""
        findViewById<MyTextInputEditText>(R.id.order_observation)?.setText(observation)
    }

    internal fun openConfirmationDialog() {
        showFinishOpenOrderConfirmationDialog()
    }

    /**
     * The negative button only re-enables the controls; the positive action is handled by
     * FinishOpenOrderConfirmationListener.
     */
    private fun showFinishOpenOrderConfirmationDialog() {
        viewUtils.showConfirmation(R.string.close_order_bottomsheet_close_order_confirmation_msg,
            R.string.generic_alert_title,
            FinishOpenOrderConfirmationListener(this),
            DialogInterface.OnClickListener { _, _ -> enableFields() },
            true
        )
    }

    /**
     * Runs only when ConnectionState reports no internet. It then applies the offer-activation
     * limit, product stock and credit-limit updates for the order locally. The three launches use
     * separate scopes not tied to any lifecycle, run concurrently and are not awaited.
     */
    private fun updateAfterFinishOrder(orderId: String) {
        if (ConnectionState.internetIsAvailable.not()) {
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                updateLimitActivationOffer.update(orderId)
            }

            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                updateProductStock.update(orderId)
            }

            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                updateCreditLimit.update(orderId)
            }
        }
    }

    /**
     * The adapter is cleared on Main before the presenter queries, so a reload never shows old
     * forms beside new ones. The credit-limit and credit-card checks decide both the list offered
     * and the form preselected.
     */
    internal suspend fun loadPaymentFormsAsync() {

        withContext(Dispatchers.Main) { paymentFormArrayAdapter.clear() }

        val isClientDoesntHaveCreditLimit =
            presenter.clientDoesntHaveCreditLimitInCurrentOrderAsync()
        val hasCreditCardPaymentForm =
            presenter.hasCreditCardPaymentFormAsync()

        val paymentFormList = presenter.getPaymentFormList(
            isClientDoesntHaveCreditLimit,
            hasCreditCardPaymentForm
        )
        val selectedPaymentFormId =
            presenter.getSelectPaymentForm(
                isClientDoesntHaveCreditLimit,
                hasCreditCardPaymentForm
            )
        val paymentForm =
            presenter.getPaymentFormBySelectedPaymentFormIdAsync(
                selectedPaymentFormId
            )

        withContext(Dispatchers.Main) {
            addInPaymentFormArrayAdapter(
                paymentFormList,
                selectedPaymentFormId,
                paymentForm
            )
        }

    }

    /**
     * sortedBy on a Boolean puts false before true and keeps the rest in order. So with forms [A,
     * B, C] and B selected, the spinner shows [B, A, C]. This ordering applies only while
     * starting.
     */
    internal fun addInPaymentFormArrayAdapter(
        paymentFormList: List<PaymentForm>,
        selectedPaymentFormId: String,
        paymentForm: PaymentForm?
    ) {
        if (paymentFormList.isNotEmpty()) {
            paymentFormArrayAdapter.addAll(
                // the selected payment form comes first
                if (starting) paymentFormList.sortedBy { it.paymentFormId != selectedPaymentFormId } else paymentFormList
            )
            paymentFormArrayAdapter.notifyDataSetChanged()

            selectPaymentFormOptionInSpinner(paymentForm)
        } else {
            // An empty list leaves the spinner empty, tells the user, and reports the data behind
            // the lookup for diagnosis.
            viewUtils.showMessage(R.string.close_order_bottomsheet_load_payment_form_is_empty)

            reportPaymentFormListNotFound(selectedPaymentFormId)
        }
    }

    /**
     * A fire-and-forget report: it gathers all payment forms, client form links and clients into
     * the exception text logged to Crashlytics.
     */
    private fun reportPaymentFormListNotFound(selectedPaymentFormId: String) {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {

            val paymentFormList = presenter.listAllPaymentFormsAsync()

            val paymentFormUserIdList = presenter.listAllClientPaymentForms()

            val clients = presenter.listAllClients()

            SafeCrashlytics.logException(
                PaymentFormListForThisClientNotFoundException(
                    extra = "selectedPaymentFormId = $selectedPaymentFormId \n\n paymentFormList = $paymentFormList \n\n paymentFormUserIdList ${paymentFormUserIdList} \n\n\n clients = $clients"
                )
            )

        }
    }

    /**
     * getPosition finds the form in the adapter by equality. When the selection changes, the
     * spinner then calls onItemSelected, which runs onSelectedPaymentForm.
     */
    private fun selectPaymentFormOptionInSpinner(selectPaymentForm: PaymentForm?) {
        selectPaymentForm?.let { paymentForm ->
            bindingViewContainer.includedView.paymentFormSpinner.setSelection(
                paymentFormArrayAdapter.getPosition(
                    paymentForm
                )
            )
        }
    }

    /**
     * Clearing and refilling happen in one Main block, so the condition spinner never shows the
     * conditions of two forms at once.
     */
    internal suspend fun loadPaymentConditionsAsync(paymentFormId: String) {

        val paymentConditionList =
            presenter.loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId)

        withContext(Dispatchers.Main) {
            paymentConditionArrayAdapter.clear()
            addInPaymentConditionArrayAdapter(paymentConditionList)
        }

    }

    /**
     * The condition selected afterwards is the one stored in OrderInProgress, not the first item
     * of the list.
     */
    internal fun addInPaymentConditionArrayAdapter(paymentConditionList: List<PaymentCondition>) {
        if (paymentConditionList.isNotEmpty()) {
            paymentConditionArrayAdapter.addAll(paymentConditionList)
            paymentConditionArrayAdapter.notifyDataSetChanged()

            selectPaymentConditionOptionInSpinner()
        } else {
            viewUtils.showMessage(R.string.close_order_bottomsheet_load_payment_condition_is_empty)

            reportPaymentConditionListNotFound()
        }
    }

    /**
     * Same diagnostic pattern as reportPaymentFormListNotFound, and it logs the same exception
     * type, with the condition data.
     */
    private fun reportPaymentConditionListNotFound() {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {

            val paymentConditionList = presenter.listAllPaymentConditionsAsync()

            val paymentConditionUserIdList = presenter.listAllClientPaymentConditions()

            val clients = presenter.listAllClients()

            SafeCrashlytics.logException(
                PaymentFormListForThisClientNotFoundException(
                    extra = "paymentConditionList = $paymentConditionList \n\n\n paymentConditionUserIdList ${paymentConditionUserIdList} \n\n\n clients = $clients"
                )
            )

        }
    }

    /**
     * Does nothing when OrderInProgress holds no condition, so the spinner keeps its current
     * position.
     */
    private fun selectPaymentConditionOptionInSpinner() {
        OrderInProgress.paymentCondition?.let { paymentCondition ->
            bindingViewContainer.includedView.paymentConditionSpinner.setSelection(
                paymentConditionArrayAdapter.getPosition(
                    paymentCondition
                )
            )
        }
    }

    /**
     * Returns the header's measured height; like any view height, it is 0 until the header has
     * been laid out.
     */
    fun getHeightHeader(): Int {
        return bindingViewContainer.includedView.headerFinish.height
    }
}
