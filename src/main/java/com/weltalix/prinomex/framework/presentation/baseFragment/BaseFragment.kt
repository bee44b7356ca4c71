/*
 * Base class for the app's fragments that wires Koin-injected helpers, listens on the EventBus
 * while started, and keeps views shared with the host activity tidy across the lifecycle. onStart
 * registers with the bus and onStop unregisters, so events arrive only while the fragment is
 * visible. Events are delivered on a background thread, and most branches hand their work to
 * lifecycleScope coroutines, on Main for dialogs or IO for lookups. ViewUtils and the stock dialog
 * are cached lazily and dropped in onDetach. onPause saves state, cancels pooled jobs, hides
 * bottom views and clears the shared offer selection. The camera flow runs from the permission
 * check through the permission result to the barcode preview activity.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.barcode.newbarcode.view.BarcodePreviewActivity
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.business.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.business.events.ErrorEvent
import com.weltalix.prinomex.business.events.ExceptionEvent
import com.weltalix.prinomex.business.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.business.events.ProductStockInsufficient
import com.weltalix.prinomex.business.events.ShowDialogDetailProductEvent
import com.weltalix.prinomex.business.events.ShowSelectOfferAddInCartDialogEvent
import com.weltalix.prinomex.business.events.ShowSyncCorrectIndicatorEvent
import com.weltalix.prinomex.business.events.UserAccessForbiddenEvent
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.exception.AmountBelowZeroException
import com.weltalix.prinomex.exception.AmountNotMultipleException
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.exception.MaximumItemAmountInCart
import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.exception.OldAmountEqualsNewAmountException
import com.weltalix.prinomex.exception.ProductHasMultipleOfferException
import com.weltalix.prinomex.exception.ShippingValueNotFoundException
import com.weltalix.prinomex.exception.StockInsufficientException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryException
import com.weltalix.prinomex.framework.BottomViewUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.closeOrderMockView
import com.weltalix.prinomex.framework.extensions.destroyAllChildren
import com.weltalix.prinomex.framework.extensions.setCustomExpanded
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.ProductDetailFactory
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.stockInsufficientDialog.StockInsufficientDialog
import com.weltalix.prinomex.framework.utils.UpdateToRecommendedVersionUtil
import com.weltalix.prinomex.sealedClasses.FragmentName
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.connectivity.ConnectivityChecker
import com.weltalix.prinomex.utils.extensions.addJob
import com.weltalix.prinomex.utils.extensions.cancelJobs
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import com.weltalix.prinomex.utils.extensions.toWeakReference
import com.weltalix.prinomex.utils.interfaces.EventObserver
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses get event handling, back handling, filter-bar reset and job pooling; they can
 * override the back callback, saveInstanceState, register and unregister.
 */
@Suppress("LocalVariableName")
abstract class BaseFragment : Fragment(), EventObserver, OnBackPressedDispatcherOwner {

    /**
     * Cache behind viewUtils; it is cleared in onDetach so the next access after reattaching
     * builds a ViewUtils bound to the new context.
     */
    private var viewUtilsInstance: ViewUtils? = null
    /**
     * Resolved from Koin with the current context on first use, then reused until onDetach.
     */
    val viewUtils: ViewUtils
        get() = viewUtilsInstance
            ?: get<ViewUtils> { parametersOf(context) }.also { viewUtilsInstance = it }
    val imageUtils: ImageUtils by inject()
    val bottomViewUtils: BottomViewUtils by inject()
    val connectivityChecker: ConnectivityChecker by inject()
    internal val eventBus: EventBus by inject()
    val globalValueUtils: GlobalValueUtils by inject()
    /**
     * Cache behind stockInsufficientDialog, cleared in onDetach for the same reason as
     * viewUtilsInstance.
     */
    private var stockInsufficientDialogInstance: StockInsufficientDialog? = null
    /**
     * Built with requireContext, so first access while detached throws IllegalStateException.
     */
    private val stockInsufficientDialog: StockInsufficientDialog
        get() = stockInsufficientDialogInstance
            ?: StockInsufficientDialog(requireContext()).also { stockInsufficientDialogInstance = it }

    internal val baseFragmentPresenter: BaseFragmentPresenter by inject()
    private val updateToRecommendedVersionUtil: UpdateToRecommendedVersionUtil by inject()

    /**
     * Jobs registered through addToPoolJobList; all of them are cancelled in onPause.
     */
    private val poolJobsList = arrayListOf<Job>()

    /**
     * Reset to false in onCreate.
     */
    var redirectingToOffer = false

    /**
     * While true, CreditLimitInsufficientEvent is ignored, so a second credit-limit dialog is not
     * stacked on an open one.
     */
    internal var isShowLimitCreditDialog: Boolean = false
    /**
     * The default callback is enabled and is registered on the activity's dispatcher in
     * onActivityCreated; subclasses may return their own.
     */
    open fun getBackPressedCallback(): OnBackPressedCallback = OnBackPressedCallbackImp(true)
    /**
     * Hook run first in onPause; the default does nothing.
     */
    open fun saveInstanceState() {}

    /**
     * Inline and reified so T::class.java is known at the call site and the cast is checked.
     */
    inline fun <reified T : FragmentState> restoreInstanceState(
        discardState: Boolean = true,
        additionalIdentifier: String = ""
    ): T {
        // The key is the state class's simple name plus additionalIdentifier, so a class ListState
        // with identifier "2" reads key "ListState2"; a missing or differently typed
        // "fragmentState" entry makes the cast throw.
        return InstanceStatePersister.restoreInstanceState(
            T::class.java.simpleName + additionalIdentifier,
            discardState
        ).getSerializable("fragmentState") as T
    }

    /**
     * Portrait is forced only when hosted by MainActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Empty when detached, so it never matches a recorded class name unless that is empty too.
        val className = activity?.componentName?.className.orEmpty()
        // FinishLoadMenuActivityEvent is posted only when the host is the activity recorded as
        // current in globalValueUtils.
        if(className == globalValueUtils.currentActivityComponentClassName) {
            eventBus.post(FinishLoadMenuActivityEvent())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * ASYNC mode delivers on a background thread, so UI work in these branches is launched on Main
     * through lifecycleScope.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is ClickedToRedirectOfferEvent -> {
                // Fields are copied out before launching so the coroutine does not keep the whole
                // event.
                val product = event.product
                val inclusionTypeCode = event.inclusionTypeCode
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    onMessageEventRedirect(product, inclusionTypeCode)
                }
            }
            is ShowSelectOfferAddInCartDialogEvent -> {
                val className = activity?.componentName?.className ?: ""
                // Only fragments whose host activity is the recorded current one open the
                // offer-selection flow.
                if (className == globalValueUtils.currentActivityComponentClassName) {
                    val productId = event.productId
                    val newAmountOfItem = event.newAmountOfItem
                    val offerIdsList = event.offerIdsList
                    val inclusionTypeCode = event.inclusionTypeCode

                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                       onMessageEventSelectOffer(offerIdsList, productId, newAmountOfItem, inclusionTypeCode)
                    }
                }
            }
            is CreditLimitInsufficientEvent -> {
                // Skipped while a credit-limit dialog is flagged as showing.
                if(!isShowLimitCreditDialog){
                    val newTotalOrderItemWithoutOldTotalOrderItem = event.newTotalOrderItemWithoutOldTotalOrderItem
                    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.exceptionHandler) {
                        onMessageEventShowCreditLimit(newTotalOrderItemWithoutOldTotalOrderItem)
                    }
                }
            }
            is ProductStockInsufficient -> {
                // Reuses the cached dialog, so repeated events reopen the same instance.
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    stockInsufficientDialog.show()
                }
            }
            is UserAccessForbiddenEvent ->{
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    viewUtils.showAccessForbiddenDefaultMessage()
                }
            }
            is ExceptionEvent -> {
                // Only these two exception types produce a dialog; any other ExceptionEvent is
                // ignored.
                if (event.throwable is ShippingValueNotFoundException) {
                    viewUtils.showMessage(
                        message = getString(R.string.shipping_value_not_found_alert_msg),
                        title = event.throwable.message.orEmpty(),
                        okBtbListener = dialogInterface@{ _, _ ->
                            activity?.recreate()
                        }
                    )
                }else if(event.throwable is MaximumItemAmountInCart){
                    viewUtils.showMessage(
                        message = event.throwable.message.orEmpty(),
                        title = getString(R.string.generic_alert_title)
                    )
                }
            }
            is ErrorEvent -> {
                // A null throwable shows nothing; a null msg falls back to the generic error text.
                event.throwable?.let { throwable ->
                    showOnlyUntreatedMessageError(throwable, event.msg ?: getString(R.string.generic_error_msg))
                }
            }
            is ShowDialogDetailProductEvent -> {
                LoggerUtil.printlnInDebug("ShowDialogDetailProductEvent - productPresentation = ${event.productPresentation}")
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // If the fragment is detached when the coroutine runs, no detail dialog is
                    // created.
                    context?.let { con ->
                        ProductDetailFactory().create(
                            con,
                            lifecycleScope.toWeakReference(),
                            event.productPresentation,
                            event.showSuggestedProducts,
                            event.hasEscalatedDialog)
                    }
                }
            }
        }
    }

    /**
     * The listener keeps this fragment along with the amount and inclusion code for use when the
     * offer dialog closes.
     */
    internal fun onDismissListenerSelectOfferToAddInCartDialog(newAmountOfItem: Int, inclusionTypeCode: Int): OnDismissListener =
        BaseFragmentSelectOfferDismissListener(this, newAmountOfItem, inclusionTypeCode)

    /**
     * Shows a generic error dialog only for errors that none of the excluded types cover, and only
     * when the host is the current activity.
     */
    private fun showOnlyUntreatedMessageError(throwable: Throwable, msg: String) {
        val className = activity?.componentName?.className ?: ""
        // Example: an IllegalStateException in the current activity shows the dialog; a
        // NoNetworkException or StockInsufficientException shows nothing here, since those are
        // excluded.
        if (className == globalValueUtils.currentActivityComponentClassName &&
            throwable !is CreditsLimitsInsufficientException &&
            throwable !is AmountNotMultipleException &&
            throwable !is AmountBelowZeroException &&
            throwable !is OldAmountEqualsNewAmountException&&
            throwable !is UserAccessForbiddenInSubsidiaryException &&
            throwable !is StockInsufficientException&&
            throwable !is ProductHasMultipleOfferException&&
            throwable !is NoNetworkException &&
            throwable !is UnknownHostException) {

            // Empty title when detached.
            val genericErrorTitle = context?.getString(R.string.generic_error_title) ?: ""
            viewUtils.showMessage(
                message = msg,
                title = genericErrorTitle
            )
        }
    }

    /**
     * retainInstance keeps this instance across configuration changes, which is why onDetach drops
     * the context-bound caches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redirectingToOffer = false
        setHasOptionsMenu(true)
        retainInstance = true
        // The filter bar is left visible on creation; the back callback also resets with it
        // visible.
        resetFilters(hideFilterBarContainer = false)
    }

    /**
     * Returns a new dispatcher on each call; back callbacks themselves are added to the activity's
     * dispatcher in onActivityCreated.
     */
    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = OnBackPressedDispatcher()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            getBackPressedCallback()
        )
    }

    /**
     * Wrapped in safeRun; each view lookup is nullable, so a host without these views is left
     * untouched.
     */
    fun resetFilters(hideFilterBarContainer: Boolean = true) {
        safeRun {
            WeakReference(activity).get()?.also { activity ->
                activity.findViewById<View>(R.id.filter_bar_container)?.visibility = if(hideFilterBarContainer) View.GONE else View.VISIBLE
                activity.findViewById<ViewGroup>(R.id.option_container_left)?.removeAllViews()
                activity.findViewById<ViewGroup>(R.id.option_container_center)?.removeAllViews()
                activity.findViewById<ViewGroup>(R.id.option_container_right)?.removeAllViews()
            }
        }
    }

    /**
     * Height comes from MenuActivity; for any other host the null result is passed through
     * nonNullable.
     */
    val availableHeightScreen : Int
        get() { return (WeakReference(activity as? MenuActivity).get()?.getAvailableHeightScreen()).nonNullable() }

    /**
     * saveInstanceState runs before the jobs are cancelled and before the shared selection is
     * cleared.
     */
    override fun onPause() {
        super.onPause()
        saveInstanceState()

        (activity as? MenuActivity)?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setCustomExpanded(true)

        // Jobs are cancelled and bottom views hidden only while an activity is attached.
        activity?.also {
            cancelPoolJobList()
            bottomViewUtils.hideAll(it)
        }

        // Clears the shared offer choices whenever any fragment pauses, attached or not.
        OrderInProgress.selectedOfferByUserArrayMap.clear()
    }

    /**
     * Detaching and reattaching in one transaction re-runs view creation on the same instance;
     * commit is asynchronous.
     */
    private fun rebuildFragment() {
        parentFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            detach(this@BaseFragment)
            attach(this@BaseFragment)
            commit()
        }
    }

    /**
     * Runs on the UI thread because it touches activity views and fragment transactions.
     */
    fun refreshFragment(hideFilterBarContainer: Boolean = true) {
        safeRunOnUiThread {
            resetFilters(hideFilterBarContainer)
            rebuildFragment()
        }
    }

    /**
     * A fixed entry is added before the superclass saves, so outState always carries at least this
     * pair.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    /**
     * Jobs are stored in poolJobsList through the addJob extension.
     */
    fun addToPoolJobList(job: Job) {
        poolJobsList.addJob(job)
    }

    fun cancelPoolJobList(){
        poolJobsList.cancelJobs()
    }

    /**
     * Null unless hosted by MenuActivity, in which case pushes are skipped.
     */
    val menuDestinationStack: Stack<MenuItem>?
        get() = (activity as? MenuActivity)?.menuDestinationStack

    /**
     * Pushes unless the top already has the same itemId; with top id A, pushing A changes nothing
     * and pushing B adds B. A null item compares as a null id.
     */
    fun pushOnDestinationStack(menuItem: MenuItem?) {
        menuDestinationStack?.also { stack ->

            if (stack.isNotEmpty()){
                if(stack.peek()?.itemId == menuItem?.itemId){
                    return
                }
            }

            stack.push(menuItem)
        }
    }

    private fun sendEventToExecuteSyncCorrectIndicator(){
        eventBus.post(ShowSyncCorrectIndicatorEvent())
    }

    /**
     * The presenter gets the class name and available height before registering on the bus;
     * resetAppWhenNecessary runs last.
     */
    override fun onStart(){
        super.onStart()

        baseFragmentPresenter.onStarExecute(this.javaClass.simpleName, availableHeightScreen)

        // Paired with unregister in onStop.
        register()

        LoggerUtil.printlnInDebug("---initD BaseFragment - any activity - onStart() - selectedClientId = ${globalValueUtils.client?.clientId} - currentFragment = ${globalValueUtils.currentFragmentJavaClassSimpleName} - selectedOrder = ${OrderInProgress.selectedOrder} - selectedClientIdInOrder = ${OrderInProgress.selectedOrder?.clientId}")

        // Adds a second log line only while the menu activity is marked running.
        if (globalValueUtils.menuActivityIsRunning) {
            LoggerUtil.printlnInDebug(
                 "---initD BaseFragment - menuActivityIsRunning - onStart() - " +
                        "currentFragment = ${globalValueUtils.currentFragmentJavaClassSimpleName} - " +
                        "selectedClientId = ${globalValueUtils.client?.clientId} - " +
                        "selectedOrder = ${OrderInProgress.selectedOrder} - selectedClientIdInOrder = ${OrderInProgress.selectedOrder?.clientId}"
            )
        }

        baseFragmentPresenter.resetAppWhenNecessary()
    }

    override fun onStop() {
        super.onStop()
        unregister()
    }

    /**
     * Caches are cleared before super so the retained instance does not keep the old context.
     */
    override fun onDetach() {
        viewUtilsInstance = null
        stockInsufficientDialogInstance = null
        super.onDetach()
    }

    override fun onResume(){
        super.onResume()

        // The mock close-order view is cleared before the bottom navigation is fixed and the phone
        // date is checked.
        fixClearViewInMockCloseOrderView()

        fixBottomNavigationVisibility()

        verifyPhoneDateIsValid()

        LoggerUtil.printlnInDebug("---initD BaseFragment - any activity - onResume() - selectedClientId = ${globalValueUtils.client?.clientId} - currentFragment = ${globalValueUtils.currentFragmentJavaClassSimpleName} - selectedOrder = ${OrderInProgress.selectedOrder} - selectedClientIdInOrder = ${OrderInProgress.selectedOrder?.clientId}")

        if (globalValueUtils.menuActivityIsRunning) {
            LoggerUtil.printlnInDebug(
                "---initD BaseFragment - menuActivityIsRunning - onResume() - " +
                        "currentFragment = ${globalValueUtils.currentFragmentJavaClassSimpleName} - " +
                        "selectedClientId = ${globalValueUtils.client?.clientId} - " +
                        "selectedOrder = ${OrderInProgress.selectedOrder} - selectedClientIdInOrder = ${OrderInProgress.selectedOrder?.clientId}"
            )
        }
    }

    /**
     * Runs the check on Main; failures go to the dumpster handler.
     */
    private fun verifyPhoneDateIsValid() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            validatePhoneDate()
        }
    }

    /**
     * Only MenuActivity has bottom navigation to fix; errors are swallowed by safeRun.
     */
    private fun fixBottomNavigationVisibility() {
        safeRun {
            (activity as? MenuActivity)?.fixBottomNavigationVisibility()
        }
    }

    /**
     *  Limpa as views da closeOrderMockView do MenuActivity quando o fragmento atual
     *  não é o ShoppingCart.
     * */
    private fun fixClearViewInMockCloseOrderView() {
        (activity as? MenuActivity)?.apply {
            // Children are removed only when the current fragment is not ShoppingCart and the view
            // has at least one child.
            if(globalValueUtils.currentFragmentJavaClassSimpleName != FragmentName.ShoppingCart.name){
                closeOrderMockView?.takeIf {
                    it.childCount > 0
                }?.apply {
                    destroyAllChildren()
                }
            }
        }
    }

    /**
     * Open so subclasses can add subscriptions; the default registers this fragment.
     */
    open fun register(){
        eventBus.register(this)
    }

    /**
     * Must match register, since onStop always calls it.
     */
    open fun unregister(){
        eventBus.unregister(this)
    }

    /**
     * Refreshes the recommended-version value on IO and returns the launched Job.
     */
    fun refreshGlobalValueRecommendedVersion() = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        globalValueUtils.refreshRecommendedVersion()
    }

    /**
     * Switches to Main before showing the prompt; returns the Job.
     */
    fun onMainThreadShowToRecommendedVersion(safeOnFinish: (() -> Unit)? = null) = lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        safeShowToRecommendedVersion(safeOnFinish)
    }

    /**
     * Any exception is logged to Crashlytics and safeOnFinish still runs, so the caller's
     * continuation always fires.
     */
    fun safeShowToRecommendedVersion(safeOnFinish: (() -> Unit)? = null){
        try {
            updateToRecommendedVersionUtil.showToRecommendedVersion(
                globalValueUtils.isRecommendedVersion,
                WeakReference<Activity>(activity),
                { safeOnFinish?.invoke() }
            )
        }catch (error: Exception){
            error.printStackTrace()
            SafeCrashlytics.logException(error)
            safeOnFinish?.invoke()
        }
    }

    /**
     * Only a camera request with a first result of GRANTED reopens the preview; every other result
     * is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when {
            requestCode == RequestCodes.RequestCamera.code && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                openBarcodePreview()
            }
        }
    }

    /**
     * Granted permission opens the preview directly; otherwise the request result comes back to
     * onRequestPermissionsResult, which calls this again.
     */
    fun openBarcodePreview() {
        context?.also { context ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onOpenBarcodePreview(context)
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    RequestCodes.RequestCamera.code
                )
            }
        }
    }


    /**
     * Checks the permission again through PackageManager before starting the preview for a result.
     */
    private fun onOpenBarcodePreview(context: Context) {
        if (context.packageManager?.checkPermission(
                Manifest.permission.CAMERA,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                startActivityForResult(
                    Intent(context, BarcodePreviewActivity::class.java),
                    RequestCodes.RequestStartBarcodePreview.code
                )
            }catch(error: Exception){
                error.printStackTrace()
                viewUtils.showMessage(
                    messageRes = R.string.generic_error_msg,
                    titleRes = R.string.generic_error_title
                )
            }
        } else {
            // Reached when the camera permission is not granted.
            viewUtils.showMessage(
                messageRes = R.string.camera_permission_request_access_denied,
                titleRes = R.string.generic_error_title
            )
        }
    }

    /**
     * Resets the filter bar to visible, then runs the navigate-up action through safeRun.
     */
    inner class OnBackPressedCallbackImp(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * Weak reference, so a collected fragment makes the callback do nothing.
         */
        private val fragmentReference = WeakReference(this@BaseFragment)
        override fun handleOnBackPressed() {
            fragmentReference.get()?.also { fragment ->
                fragment.resetFilters(hideFilterBarContainer = false)
                safeRun(BaseFragmentNavigateUpAction(fragment))
            }
        }
    }
}
