/*
 * A bottom sheet for closing the current order: it fills payment form and payment condition
 * spinners from the presenter, lets the seller change them, saves a typed observation after a
 * one-second pause, and starts the send and share flows. Reads of list and order data run in IO
 * coroutines on the fragment's lifecycleScope, and the code switches to the main dispatcher before
 * it touches adapters or views. The shared flag starting marks the first load. During that load
 * the payment form list is reordered and the change notifications that normally follow a selection
 * are not sent. The Koin scope that supplies the presenter is closed when the fragment is
 * destroyed, and event bus registration follows the fragment's start and stop.
 */
package com.weltalix.prinomex.view.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ClientSituation
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.presenter.CloseOrderBottomSheetViewPresenter
import com.weltalix.prinomex.usecases.UpdateCreditLimitUseCase
import com.weltalix.prinomex.usecases.UpdateLimitActivationOfferUseCase
import com.weltalix.prinomex.usecases.UpdateProductStockUseCase
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.interfaces.EventObserver
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.PaymentConditionSpinnerArrayAdapter
import com.weltalix.prinomex.view.adapter.PaymentFormSpinnerArrayAdapter
import com.weltalix.prinomex.view.dialog.ActivateOffersDialog
import com.weltalix.prinomex.view.dialog.ShareTypeChooserDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.fragment.ShoppingCartFragmentDirections

import java.util.Calendar
import java.util.Timer

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class CloseOrderBottomSheetView(
    private val baseFragment: BaseFragment,
    context: Context
) : CoordinatorLayout(context), EventObserver, AdapterView.OnItemSelectedListener, KoinComponent {

    /**
     * These three use cases are resolved from the fragment's Koin context and are only run by
     * updateAfterFinishOrder.
     */
    private val updateLimitActivationOffer: UpdateLimitActivationOfferUseCase by baseFragment.inject()
    private val updateProductStock: UpdateProductStockUseCase by baseFragment.inject()
    private val updateCreditLimit: UpdateCreditLimitUseCase by baseFragment.inject()
    private var observation: String = ""
    private val financierUtils: FinancierUtils by inject()
    /**
     * These two are resolved through this class's own KoinComponent, not through the fragment. The
     * event bus is registered and unregistered by the callbacks set up in init.
     */
    private val eventBus: EventBus by inject()
    /**
     * The view's context is passed as an injection parameter, so this ViewUtils instance is built
     * for this view.
     */
    private val viewUtils: ViewUtils by baseFragment.inject { parametersOf(context) }
    private val globalValueUtils: GlobalValueUtils by baseFragment.inject()
    /**
     * getOrCreateScope returns the already open scope if one with this id exists, so the presenter
     * comes from a single shared scope until it is closed on fragment destroy.
     */
    private val scopeForCloseOrderBottomSheetView = getKoin().getOrCreateScope("CloseOrderBottomSheetView", named("CloseOrderBottomSheetView"))
    /**
     * The presenter is resolved eagerly at construction, which requires the scope above to be open
     * at that moment.
     */
    private val presenter: CloseOrderBottomSheetViewPresenter = scopeForCloseOrderBottomSheetView.get()
    /**
     * Because a root is passed, the layout is attached to this view and inflate returns that root,
     * which is this view itself. Lookups through bottomSheetView and through plain findViewById
     * therefore search the same tree.
     */
    private val bottomSheetView = inflate(context, R.layout.close_order_bottomsheet_container, this)
    /**
     * The adapters are lazy, but setAllSpinners touches them during init, so they exist before any
     * load.
     */
    private val paymentFormArrayAdapter: PaymentFormSpinnerArrayAdapter by lazy { PaymentFormSpinnerArrayAdapter(context, android.R.layout.simple_spinner_item) }
    private val paymentConditionArrayAdapter: PaymentConditionSpinnerArrayAdapter by lazy { PaymentConditionSpinnerArrayAdapter(context, android.R.layout.simple_spinner_item) }
    private val installmentsArrayAdapter: ArrayAdapter<String> by lazy { ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) }
    /**
     * This timer is replaced on every text change. A java.util.Timer cannot schedule again once it
     * has been cancelled.
     */
    private lateinit var saveObservationTimer: Timer
    /**
     * starting is true until the first payment condition selection completes. While it is true,
     * the payment form list is reordered and change notifications are not sent.
     */
    private var starting = true

    /**
     * init runs after the property initializers above it, so the presenter, the inflated layout
     * and the adapters are ready when createCloseOrderView uses them.
     */
    init {
        createCloseOrderView()
        baseFragment.fragmentLifecycleObserver.addOnStopCallbacks { eventBus.unregister(this) }
        baseFragment.fragmentLifecycleObserver.addOnStartCallback { eventBus.register(this) }
    }

    /**
     * Debounces observation saving: each call cancels the pending task and schedules a new one one
     * second ahead. For example, keystrokes at 0.0s, 0.4s and 0.9s give a single run at about
     * 1.9s, on the Timer's own background thread.
     */
    private fun configureSaveObservationTimer() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, 1)
        // Cancelling discards the task that has not yet run. A fresh Timer is created because a
        // cancelled one rejects new tasks.
        if (this::saveObservationTimer.isInitialized) saveObservationTimer.cancel()
        saveObservationTimer = Timer()
        val timerTask = CloseOrderBottomSheetViewSaveObservationTask(this)
        saveObservationTimer.schedule(timerTask, calendar.time)
    }

    /**
     * This initializer comes after the init block, so it runs after createCloseOrderView. It only
     * holds choices made later in the share dialog.
     */
    var lastShareMethodChoosed : List<Map<Int, Boolean>>? = null

    /**
     * The spinners get their adapters and listener before the payment forms load. The send button,
     * the share icon and the observation watcher are wired only after the forms have loaded, on
     * the main thread. actionBottomSheetView runs at once and does not wait for that load.
     */
    private fun createCloseOrderView() {
        baseFragment.fragmentLifecycleObserver.addOnDestroyCallback { scopeForCloseOrderBottomSheetView.close() }
        val sendOrderButton = bottomSheetView.findViewById<Button>(R.id.send_order_btn)
        val shareOrderImageView = bottomSheetView.findViewById<ImageView>(R.id.share_order)
        setAllSpinners()
        context?.let {
            // The exception handler receives a weak reference to the context, so a failed load
            // does not keep the context alive.
            baseFragment.lifecycleScope.launch (Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(it.toWeakReference())) {
                loadPaymentFormsAsync()
                withContext(Dispatchers.Main) {
                    onOrderObservationTextChanged()
                    shareOrderImageView.setOnClickListener { onSharedClickButton() }
                    sendOrderButton.setOnClickListener {
                        // Sending is started off the main thread. If globalValueUtils has no
                        // client, the click does nothing. This calls the one-argument overload.
                        baseFragment.lifecycleScope.launch(Dispatchers.IO) {
                            globalValueUtils.client?.let { client -> onSentButtonClickAsync(client) }
                        }
                    }
                }
            }
            actionBottomSheetView()
        }
    }

    /**
     * The height is 0 until the header has been laid out.
     */
    fun getHeightHeader() = bottomSheetView.findViewById<TextView>(R.id.header_finish).height

    /**
     * Sets up the bottom sheet behaviour on the card view if it is present, starting collapsed. It
     * toggles the activity's bottom navigation with the sheet's state and lets a tap on the header
     * expand or collapse the sheet.
     */
    private fun actionBottomSheetView() {
        findViewById<View>(R.id.bottom_sheet_card_view)?.let { bottomSheetView ->
            val headerTextView = bottomSheetView.findViewById<TextView>(R.id.header_finish)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, state: Int) {
                    // The bottom navigation is hidden only when the host activity is a
                    // MenuActivity. Otherwise the cast yields null and nothing changes.
                    if (state == BottomSheetBehavior.STATE_EXPANDED) { (baseFragment.activity as? MenuActivity)?.bottomNavigationMenu?.visibility = View.GONE }
                    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                        (baseFragment.activity as? MenuActivity)?.bottomNavigationMenu?.visibility = View.VISIBLE
                        // On collapse, any running fling is stopped and the scroll is reset, so
                        // the next expand shows the top of the content.
                        bottomSheetView.findViewWithTag<NestedScrollView>("root_close_order_view")
                            .run {
                                fling(0)
                                scrollTo(0, 0)
                            }
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
                override fun onSlide(view: View, slideOffset: Float) { }
            })
            // A header tap collapses the sheet only from the expanded state. From any other state,
            // such as dragging or settling, it expands the sheet.
            headerTextView?.setOnClickListener {
                bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED
                else
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Refreshes the sheet's data on IO. Selection changes call this from their completion
     * handlers.
     */
    fun setData() {
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
            bottomSheetView.setDataAsync()
        }
    }

    /**
     * Shares only when a selected order with an order id exists. Otherwise it shows the no-order
     * error. shareTypes is the option list taken from ShareTypeChooserDialog.
     */
    fun shareOrder(shareTypes : List<Map<Int,Boolean>>) {
        val currentOrder = OrderInProgress.selectedOrder?.orderId
        if (currentOrder != null) {
            baseFragment.lifecycleScope.launch(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO) {
                bottomSheetView.shareOrderAsync(shareTypes)
            }
        } else {
            baseFragment.viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
        }
    }

    /**
     * The send runs as an async job on the fragment's lifecycleScope, and the caller awaits the
     * Deferred.
     */
    private fun sendOrderAsync(): Deferred<Unit> = baseFragment.lifecycleScope.async(Dispatchers.IO) { presenter.sendOrderAsync(context, true) }

    /**
     * The selected order is cleared only after the send completes. If await throws, selectedOrder
     * stays set and the follow-up updates are skipped.
     */
    private suspend fun performSendingOrder(orderId: String) {
        val order = sendOrderAsync()
        order.await()
        OrderInProgress.selectedOrder = null
        updateAfterFinishOrder(orderId)
    }

    /**
     * Hands this view to shareOrderClick on the UI thread.
     */
    private fun onSharedClickButton() {
        context?.let { runOnUiThread { bottomSheetView.shareOrderClick(this) } }
    }

    /**
     * The local offer, stock and credit limit updates run only when no internet is available. They
     * run as three independent coroutines with no fixed order. Because lifecycleScope uses a
     * supervisor job, a failure in one does not cancel the others.
     */
    private fun updateAfterFinishOrder(currentOrder: String) {
        if(!ConnectionState.internetIsAvailable) {
            baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) { updateLimitActivationOffer.update(currentOrder) }
            baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) { updateProductStock.update(currentOrder) }
            baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) { updateCreditLimit.update(currentOrder) }
        }
    }

    /**
     * The confirmation flow is started on the UI thread, so callers on IO can use this method.
     */
    private fun openConfirmationDialog() {
        runOnUiThread { bottomSheetView.finishOrderClick(this) }
    }

    /**
     * This view is the listener for both spinners. onItemSelected tells the two apart by the type
     * of the selected item.
     */
    private fun setAllSpinners() {
        val paymentFormSpinner = bottomSheetView.findViewById<Spinner>(R.id.payment_form_spinner)
        val paymentConditionSpinner = bottomSheetView.findViewById<Spinner>(R.id.payment_condition_spinner)
        paymentFormArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        paymentConditionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        installmentsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        paymentFormSpinner.adapter = paymentFormArrayAdapter
        paymentConditionSpinner.adapter = paymentConditionArrayAdapter
        paymentFormSpinner.onItemSelectedListener = this
        paymentConditionSpinner.onItemSelectedListener = this
    }

    /**
     * The adapter is cleared on the main thread before the slow lookups run. The credit-limit
     * result drives both the list of payment forms and which form is preselected.
     */
    private suspend fun loadPaymentFormsAsync() {
        withContext(Dispatchers.Main) { paymentFormArrayAdapter.clear() }
        val doesntHaveCreditLimit = financierUtils.clientDoesntHaveCreditLimitAsync()
        val paymentForms = presenter.getPaymentFormList(doesntHaveCreditLimit)
        val selectedPaymentFormId: String = presenter.getSelectPaymentForm(doesntHaveCreditLimit)
        val selectPaymentForm = presenter.getPaymentFormBySelectedPaymentFormIdAsync(selectedPaymentFormId)
        withContext(DispatcherCompensation.mainDispatcher) { addInPaymentFormArrayAdapter(paymentForms, selectedPaymentFormId, selectPaymentForm) }
    }

    /**
     * On an empty list the adapter stays empty, because it was cleared beforehand, and a message
     * is shown instead.
     */
    private fun addInPaymentFormArrayAdapter(paymentFormList: List<PaymentForm>, selectedPaymentFormId: String, selectPaymentForm: PaymentForm?) {
        if (paymentFormList.isNotEmpty()) {
            // sortedBy on a Boolean key puts false first and keeps the original order within each
            // group. For example, [A, B, C] with B selected becomes [B, A, C].
            with(paymentFormArrayAdapter) {
                // On first load the selected payment form comes first
                addAll(if (starting) paymentFormList.sortedBy { it.paymentFormId != selectedPaymentFormId } else paymentFormList)
                notifyDataSetChanged()
                // Setting the selection fires onItemSelected, which leads into the payment form
                // selection flow.
                selectPaymentFormOptionInSpinner(selectPaymentForm)
            }
        } else {
            viewUtils.showMessage(R.string.close_order_bottomsheet_load_payment_form_is_empty)
        }
    }

    /**
     * When no payment form is to be selected, the spinner keeps whatever selection it already has.
     */
    private fun selectPaymentFormOptionInSpinner(selectPaymentForm: PaymentForm?) {
        selectPaymentForm?.let {
            bottomSheetView.findViewById<Spinner>(R.id.payment_form_spinner).setSelection(paymentFormArrayAdapter.getPosition(it))
        }
    }

    /**
     * Follows the same pattern as the payment form load: clear on main, fetch the conditions for
     * the given form id, then add them on main.
     */
    private suspend fun loadPaymentConditionsAsync(paymentFormId: String) {
        withContext(Dispatchers.Main) { paymentConditionArrayAdapter.clear() }
            presenter.loadPaymentConditionsByClientAndPaymentFormIdAsync(paymentFormId)
                .also { withContext(DispatcherCompensation.mainDispatcher) { addInPaymentConditionArrayAdapter(it) } }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }

    /**
     * The selected item is read from the parent, not from position. Items that are neither a
     * PaymentForm nor a PaymentCondition are ignored, and a null parent returns early.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = parent?.selectedItem ?: return
        when (selectedItem) {
            is PaymentForm -> onSelectedPaymentForm(selectedItem)
            is PaymentCondition -> onSelectedPaymentCondition(selectedItem)
        }
    }

    /**
     * Stores the chosen form through the presenter, then reloads its conditions. Adding those
     * conditions selects one, which in turn triggers onSelectedPaymentCondition.
     */
    private fun onSelectedPaymentForm(selectedPaymentForm: PaymentForm) {
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
            presenter.selectPaymentFormAsync(selectedPaymentForm)
            loadPaymentConditionsAsync(selectedPaymentForm.paymentFormId)
        }.invokeOnCompletion {
            // After the first load, a form change also refreshes the data and notifies observers.
            // The completion handler runs whether the job succeeded or not.
            if(!starting) {
                setData()
                println("CloseOrderBottomSheetView - onSelectedPaymentForm - notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView")
                ObservableUtils.notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView()
            }
            // Here starting is cleared only when the job ended with an exception or cancellation.
            // After a normal completion it is left for onSelectedPaymentCondition to clear.
            if(it != null) starting = false
        }
    }

    /**
     * Updates the condition and marks the order as not sent. On completion it always refreshes the
     * data and notifies only after the first load. For example, on first load the form is selected
     * without a notify, then the condition is selected with setData and no notify, and starting
     * becomes false. A later change does both.
     */
    private fun onSelectedPaymentCondition(selectedPaymentCondition: PaymentCondition) {
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(context.toWeakReference())) {
            with(presenter) {
                updatePaymentConditionAsync(selectedPaymentCondition)
                updateOrderSentStatus(false)
            }
        }.invokeOnCompletion {
            setData()
            if(!starting) { println("CloseOrderBottomSheetView - onSelectedPaymentCondition - notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView")
                ObservableUtils.notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView() }
            starting = false
        }
    }

    /**
     * This mirrors addInPaymentFormArrayAdapter, except the list keeps its given order.
     */
    private fun addInPaymentConditionArrayAdapter(paymentConditionList: List<PaymentCondition>) {
        if (paymentConditionList.isNotEmpty()) {
            with(paymentConditionArrayAdapter) {
                addAll(paymentConditionList)
                notifyDataSetChanged()
                selectPaymentConditionOptionInSpinner()
            }
        } else {
            viewUtils.showMessage(R.string.close_order_bottomsheet_load_payment_condition_is_empty)
        }
    }

    /**
     * The spinner selects the condition stored in OrderInProgress if there is one. getPosition
     * matches it against the adapter items by equality.
     */
    private fun selectPaymentConditionOptionInSpinner() {
        OrderInProgress.paymentCondition?.let {
            bottomSheetView.findViewById<Spinner>(R.id.payment_condition_spinner).setSelection(paymentConditionArrayAdapter.getPosition(it))
        }
    }

    /**
     * Every edit restarts the one-second save timer, so the save task runs only after the text
     * stops changing.
     */
    private fun onOrderObservationTextChanged() {
        findViewById<MyTextInputEditText>(R.id.order_observation).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { configureSaveObservationTimer() }
                override fun afterTextChanged(s: Editable?) { }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            }
        )
    }

    /**
     * Both methods post to the main looper, so they can be called from IO coroutines.
     */
    private fun enableFields() {
        Handler(Looper.getMainLooper()).post {
            bottomSheetView.findViewById<Button>(R.id.send_order_btn).isEnabled = true
            bottomSheetView.findViewById<View>(R.id.payment_form_spinner).isEnabled = true
            bottomSheetView.findViewById<View>(R.id.payment_condition_spinner).isEnabled = true
            bottomSheetView.findViewById<View>(R.id.share_order).isEnabled = true
        }
    }
    private fun disableFields() {
        Handler(Looper.getMainLooper()).post {
            findViewById<Button>(R.id.send_order_btn).isEnabled = false
            findViewById<View>(R.id.payment_form_spinner).isEnabled = false
            findViewById<View>(R.id.payment_condition_spinner).isEnabled = false
            findViewById<View>(R.id.share_order).isEnabled = false
        }
    }

    /**
     * Shows the offers dialog only when at least one offer is almost reached, and uses the
     * singular text for exactly one. The first callback posts the list as a sticky event, which
     * EventBus keeps for subscribers that register later. The other two callbacks do nothing.
     */
    private fun checkHasOffersAlmostThere(offersAlmostThere: List<Offer>) {
        if (offersAlmostThere.isNotEmpty()) {
            ActivateOffersDialog(
                context,
                R.string.there_are_offers_title,
                if (offersAlmostThere.size == 1)
                    R.string.redirect_to_offer_almost_there_singular
                else
                    R.string.redirect_to_offer_almost_there,
                offersAlmostThere.size,
                { eventBus.postSticky(offersAlmostThere) },
                { },
                { }
            ).show()
        }
    }

    /**
     * Reads the offers, the free-shipping minimum and the order total on the calling thread. Only
     * the offer list decides the branch: offers show the dialog, otherwise the confirmation dialog
     * opens.
     */
    private suspend fun onSentButtonClickAsync(client: Client) {
        val resultOffersAlmostThere = presenter.offersAlmostThereAsync()
        val minimumValueForFreeShipping = presenter.getMinimumValueForFreeShippingAsync()
        val order = OrderInProgress.selectedOrder
        val orderTotalPrice = presenter.getTotalItemSellingPriceWithDiscountOrIncreaseCurrentPaymentConditionAsync(order)
        withContext(Dispatchers.Main) {
            if (resultOffersAlmostThere.isNotEmpty()) checkHasOffersAlmostThere(resultOffersAlmostThere)
            else openConfirmationDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) { }

    /**
     * This scope is not tied to the fragment lifecycle. Its handler ignores
     * CreditsLimitsInsufficientException and rethrows any other exception.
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
            // The fields are disabled on the main thread before the payment form is updated and
            // its conditions are reloaded.
            withContext(Dispatchers.Main) {
                disableFields()
            }
            presenter.updatePaymentFormAsync(paymentForm)
            loadPaymentConditionsAsync(paymentForm.paymentFormId)
        }
    }

    /**
     * The checks run in a fixed order, and the first match wins: selling disabled, blocked client,
     * offers almost reached, missing free shipping, selected order, no order. Each branch that
     * does not move on to a dialog enables the fields again.
     */
    private suspend fun onSentButtonClickAsync(
        client: Client?,
        offersAlmostThere: List<Offer>,
        minimumValueForFreeShipping: Double,
        totalItems: Double
    ) = withContext(Dispatchers.Main) {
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
            // The first callback continues to confirmation. The second opens the offer list with
            // these offers and an empty string. The third does nothing.
            ActivateOffersDialog(
                context,
                R.string.there_are_offers_title,
                if (offersAlmostThere.size == 1) R.string.there_are_offers_almost_there_activation_singular else R.string.there_are_offers_almost_there_activation,
                offersAlmostThere.size,
                {
                    openConfirmationDialog()
                },
                {
                    // Navigation is posted to the main looper. Its exceptions are printed, and the
                    // fields are enabled again whether or not navigation succeeded.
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
            // For example, a minimum of 150.0 and a total of 120.0 format the message with 30.0.
            // Because the check is == false, a null alreadyGotFreeShipping skips this prompt and
            // falls through to the next branch.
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
            baseFragment.viewUtils.showMessage(
                R.string.no_order_msg,
                R.string.generic_error_title,
                null
            )
            enableFields()
        }
    }

    /**
     * Opens the share type chooser on the UI thread. The choice is acted on when the dialog is
     * dismissed without being cancelled.
     */
    private fun onSharedClickButton() {
        context?.let { context ->
            runOnUiThread {
                val dialog = ShareTypeChooserDialog(context)
                dialog.setOnDismissListener {
                    runOnUiThread {
                        if (!dialog.canceled) {
                            // When selling is disabled, the choice is dropped and the
                            // access-forbidden message is shown instead.
                            if (!LoggedUser.sellingEnabled) {
                                baseFragment.viewUtils.showAccessForbiddenDefaultMessage()
                            } else {
                                if (ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    // With storage permission granted, the choice is stored and
                                    // the order is shared at once.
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
