/*
 * Base for the app's fragments. It injects shared helpers through Koin and listens on a global
 * EventBus between onStart and onStop. Cart, offer, credit and error events are handled by loading
 * data on the IO dispatcher, then moving to the UI thread to show dialogs, messages or navigation.
 * State that outlives single calls includes a Koin scope closed in onDestroy, a pool of jobs
 * cancelled in onPause, a flag that stops credit-limit dialogs from stacking, and the
 * selected-offer map in OrderInProgress, which is cleared on every pause. onCreate resets the
 * filter bar, onActivityCreated wires back handling and the lifecycle observer, onResume records
 * the usable screen height, and onPause saves state and cancels work.
 */
package com.weltalix.prinomex.view.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.crashlytics.android.Crashlytics
import com.google.android.material.appbar.AppBarLayout
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.events.ErrorEvent
import com.weltalix.prinomex.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.events.ProductStockInsufficient
import com.weltalix.prinomex.events.SelectAmountMultipleBottomViewAddInCart
import com.weltalix.prinomex.events.ShowSelectOfferAddInCartDialogEvent
import com.weltalix.prinomex.events.UserAccessForbiddenEvent
import com.weltalix.prinomex.exception.AmountBelowZeroException
import com.weltalix.prinomex.exception.AmountNotMultipleException
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.exception.OldAmountEqualsNewAmountException
import com.weltalix.prinomex.exception.ProductHasMultipleOfferException
import com.weltalix.prinomex.exception.StockInsufficientException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryException
import com.weltalix.prinomex.extensions.addJob
import com.weltalix.prinomex.extensions.cancelJobs
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setCustomExpanded
import com.weltalix.prinomex.extensions.toArrayList
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.presenter.BaseFragmentPresenter
import com.weltalix.prinomex.utils.BottomViewUtils
import com.weltalix.prinomex.utils.ConnectivityChecker
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewLifecycleObserver
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.fragmentStates.FragmentState
import com.weltalix.prinomex.utils.interfaces.EventObserver
import com.weltalix.prinomex.view.activity.MainActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.dialog.CreditLimitDialog
import com.weltalix.prinomex.view.dialog.SelectOfferToAddInCartDialogFragment
import com.weltalix.prinomex.view.dialog.StockInsufficientDialog
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.Stack
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Subclasses can replace the back callback, the saveInstanceState hook and event registration by
 * overriding the open methods below.
 */
abstract class BaseFragment : Fragment(), EventObserver, OnBackPressedDispatcherOwner {

    /**
     * Reset to false in onCreate; nothing in this class reads it afterwards.
     */
    var redirectingToOffer = false
    /**
     * Set to true when a credit-limit dialog opens and back to false when it is dismissed. While
     * it is true, further CreditLimitInsufficientEvents are ignored.
     */
    private var isShowLimitCreditDialog = false

    /**
     * getOrCreateScope returns an already open scope with the id "BaseFragment" if there is one.
     * Otherwise it creates it. onDestroy closes it.
     */
    private val scopeForBaseFragment: Scope =
        getKoin().getOrCreateScope("BaseFragment", named("BaseFragment"))

    /**
     * Resolved eagerly while the fragment is constructed, unlike the lazily injected fields below.
     */
    val baseFragmentPresenter: BaseFragmentPresenter = scopeForBaseFragment.get()
    val fragmentLifecycleObserver: ViewLifecycleObserver by inject()
    /**
     * Filled through addToPoolJobList and cancelled in onPause while an activity is attached.
     */
    private val poolJobsList = ArrayList<Job>()

    /**
     * The lazy inject runs this block on first access, so the context handed to ViewUtils is the
     * one current at that moment.
     */
    val viewUtils: ViewUtils by inject {
        parametersOf(context)
    }
    val imageUtils: ImageUtils by inject()
    val bottomViewUtils: BottomViewUtils by inject()
    val connectivityChecker: ConnectivityChecker by inject()
    private val eventBus: EventBus by inject()
    val globalValueUtils: GlobalValueUtils by inject()
    /**
     * Backing field for the lazily built dialog. It is cleared in onDetach so that the next access
     * after reattaching builds a dialog on the new context.
     */
    private var stockInsufficientDialogInstance: StockInsufficientDialog? = null
    private val stockInsufficientDialog: StockInsufficientDialog
        get() = stockInsufficientDialogInstance
            ?: StockInsufficientDialog(requireContext()).also { stockInsufficientDialogInstance = it }

    /**
     * The lookup key is the simple name of T plus additionalIdentifier. For example, a state class
     * named ListState with identifier "A" gives the key "ListStateA". The Serializable stored
     * under "fragmentState" is then cast to T, and discardState is passed through unchanged.
     */
    inline fun <reified T : FragmentState> restoreInstanceState(discardState: Boolean = true, additionalIdentifier: String = ""): T =
        InstanceStatePersister.restoreInstanceState(
            T::class.java.simpleName + additionalIdentifier,
            discardState
        ).getSerializable("fragmentState") as T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.let {
            // Only a MainActivity host is locked to portrait; other hosts keep their orientation.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A detached fragment yields an empty name and so never matches the current activity's
        // class name.
        val className: String = activity?.componentName?.className ?: ""
        // Only a fragment whose host is the current activity posts FinishLoadMenuActivityEvent.
        if (className == globalValueUtils.currentActivityComponentClassName) {
            eventBus.post(FinishLoadMenuActivityEvent())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * With ASYNC, EventBus delivers on a background thread, which is why each UI step below goes
     * through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is ClickedToRedirectOfferEvent -> {
                val product = event.product
                lifecycleScope.launch(Dispatchers.IO) {
                    val listOfferResponseContract =
                        baseFragmentPresenter.getOffersAsync(product.productId)
                    // No offers for the product: the product id is logged to Crashlytics and the
                    // user gets an error message instead of being navigated.
                    if (listOfferResponseContract.isEmpty()) {
                        Crashlytics.log(
                            context?.getString(R.string.offer_redirect_error_log_msg, product.productId)
                        )
                        viewUtils.showMessage(
                            R.string.error_on_redirect_to_offer,
                            R.string.generic_error_title
                        )
                    } else {
                        // Navigation has to run on the main thread. Any exception from finding the
                        // NavController or navigating is caught and only printed.
                        activity?.runOnUiThread {
                            try {
                                findNavController().navigate(
                                    MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(
                                        listOfferResponseContract.toTypedArray()
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            is SelectAmountMultipleBottomViewAddInCart -> {
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    // changeItemAmountAsync returns a Job. Completion is observed here rather than
                    // awaited.
                    val newJob = bottomViewUtils.changeItemAmountAsync(
                        event.product,
                        event.newAmount,
                        event.currentOfferId,
                        event.thisNewAmountIsPartial
                    )
                    // Runs on success, failure or cancellation alike. The completion cause, null
                    // on success, goes to observers along with the adapter position and the new
                    // amount.
                    newJob.invokeOnCompletion { exception ->
                        ObservableUtils.notifyFinishSelectAmountMultipleBottomViewAndAddInCart(
                            event.adapterPosition,
                            event.newAmount,
                            exception
                        )
                    }
                }
            }

            is ShowSelectOfferAddInCartDialogEvent -> {
                val className: String = activity?.componentName?.className ?: ""

                // Every registered fragment receives the event, but only one hosted by the current
                // activity opens the dialog.
                if (className == globalValueUtils.currentActivityComponentClassName) {
                    val productIdToSave = event.productId
                    val newAmountOfItem = event.newAmountOfItem
                    val offerList = event.offerIdsList

                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        val listOffers =
                            baseFragmentPresenter.getOffersListByOfferIdsAsync(offerList)
                        activity?.runOnUiThread {
                            try {
                                // The dialog is shown through the child fragment manager, tagged
                                // with its class name. The dismiss listener is attached after show
                                // and carries the amount from the event.
                                val dialog = SelectOfferToAddInCartDialogFragment(
                                    productIdToSave, listOffers.toArrayList()
                                )
                                dialog.show(
                                    childFragmentManager.beginTransaction(),
                                    SelectOfferToAddInCartDialogFragment::class.java.simpleName
                                )
                                dialog.setDismissListener(
                                    onDismissListenerSelectOfferToAddInCartDialog(
                                        newAmountOfItem
                                    )
                                )
                            } catch (e: Exception) {
                                // A failure while building or showing the dialog falls back to a
                                // generic alert.
                                viewUtils.showMessage(
                                    R.string.select_offer_error_on_select_offer,
                                    R.string.generic_alert_title
                                )
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            is CreditLimitInsufficientEvent -> {
                if (!isShowLimitCreditDialog) {
                    val newTotalOrderItemWithoutOldTotalOrderItem =
                        event.newTotalOrderItemWithoutOldTotalOrderItem
                    activity?.runOnUiThread {
                        // The flag is set on the UI thread, just before the dialog is built.
                        isShowLimitCreditDialog = true
                        val creditLimitDialog = CreditLimitDialog(
                            this,
                            newTotalOrderItemWithoutOldTotalOrderItem
                        )
                        // Dismissal clears the flag so the next credit-limit event can show a
                        // dialog again.
                        creditLimitDialog.setOnDismissListener {
                            isShowLimitCreditDialog = false
                        }
                        creditLimitDialog.show()
                    }
                }
            }

            is ProductStockInsufficient -> {
                activity?.runOnUiThread {
                    // Reuses the cached dialog instance instead of building one per event.
                    stockInsufficientDialog.show()
                }
            }

            is UserAccessForbiddenEvent -> {
                activity?.runOnUiThread {
                    viewUtils.showAccessForbiddenDefaultMessage()
                }
            }

            is ErrorEvent -> {
                val throwable = event.throwable
                val messageResId = event.msg
                // Events without a throwable show nothing. A null msg falls back to the generic
                // error text.
                throwable?.let {
                    showOnlyUntreatedMessageError(
                        throwable,
                        messageResId ?: getString(R.string.generic_error_msg)
                    )
                }
            }
        }
    }

    /**
     * dismissed expects args[0] to be the product id and args[1] the offer id, both as Strings.
     * Any other type makes the cast throw.
     */
    internal fun onDismissListenerSelectOfferToAddInCartDialog(newAmountOfItem: Int): OnDismissListener =
        object : OnDismissListener() {
            override fun dismissed(vararg args: Any?) {
                val selectedProductId = args[0] as String
                val selectedOfferId = args[1] as String
                // A null, empty or blank offer id means no offer was chosen, so the user is told
                // and nothing is saved.
                if (selectedOfferId.isNullOrEmptyOrBlank()) {
                    viewUtils.showMessage(
                        R.string.select_offer_error_on_select_offer_no_re_select,
                        R.string.generic_alert_title
                    )
                } else {
                    // Records the user's choice under the product id. onPause clears this shared
                    // map.
                    OrderInProgress.selectedOfferByUserArrayMap[selectedProductId.toString()] =
                        selectedOfferId
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                        // The escalated product is fetched first because changeItemAmountAsync
                        // needs it along with the chosen offer and the non-partial flag.
                        val escalatedProduct =
                            baseFragmentPresenter.getEscalatedIdAsync(selectedProductId)
                        OrderInProgress.changeItemAmountAsync(
                            selectedProductId,
                            newAmountOfItem,
                            false,
                            selectedOfferId,
                            escalatedProduct
                        ).invokeOnCompletion { exception ->
                            if (exception == null || exception !is CancellationException) {
                                ObservableUtils.notifyFinishSaveItemInCartWithMultipleOffer(
                                    selectedProductId,
                                    selectedOfferId
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * A message is shown only when this fragment's host is the current activity and the throwable
     * is none of the listed domain or network exceptions. Those types produce no message here.
     */
    private fun showOnlyUntreatedMessageError(throwable: Throwable, message: String) {
        val className: String = activity?.componentName?.className ?: ""
        if (className == globalValueUtils.currentActivityComponentClassName &&
            throwable !is CreditsLimitsInsufficientException &&
            throwable !is AmountNotMultipleException &&
            throwable !is AmountBelowZeroException &&
            throwable !is OldAmountEqualsNewAmountException &&
            throwable !is UserAccessForbiddenInSubsidiaryException &&
            throwable !is StockInsufficientException &&
            throwable !is ProductHasMultipleOfferException &&
            throwable !is NoNetworkException &&
            throwable !is UnknownHostException
        ) {
            // When detached, the title falls back to an empty string.
            viewUtils.showMessage(message, context?.getString(R.string.generic_error_title) ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this instance across configuration changes. resetFilters(false)
        // makes the filter bar visible and empties its chip groups.
        redirectingToOffer = false
        setHasOptionsMenu(true)
        retainInstance = true
        resetFilters(false)
    }

    /**
     * Each call returns a new dispatcher with no callbacks. Back presses are actually handled
     * through the activity's dispatcher, registered in onActivityCreated.
     */
    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher =
        OnBackPressedDispatcher()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val callBack = requireActivity().onBackPressedDispatcher

        // Tied to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        callBack.addCallback(viewLifecycleOwner, getBackPressedCallback())

        lifecycle.addObserver(fragmentLifecycleObserver)
    }

    /**
     * By default the callback is enabled and navigates up. Subclasses override this method to
     * change that.
     */
    open fun getBackPressedCallback(): OnBackPressedCallback {
        return OnBackPressedCallbackImp(true)
    }

    /**
     * Does nothing when no activity is attached. Missing views are skipped by the safe calls, so
     * each step stands alone.
     */
    fun resetFilters(hideFilterBarContainer: Boolean = true) {
        val weakReferenceActivity = WeakReference(activity)
        weakReferenceActivity.get()?.run {
            if (hideFilterBarContainer) {
                findViewById<View?>(R.id.filters_bar_container)?.visibility = View.GONE
            } else {
                findViewById<View?>(R.id.filters_bar_container)?.visibility = View.VISIBLE
            }

            // All three chip groups are emptied whatever the visibility chosen above.
            findViewById<ViewGroup?>(R.id.filter_secondary_chip_group)?.removeAllViews()
            findViewById<ViewGroup?>(R.id.filter_tertiary_chip_group)?.removeAllViews()
            findViewById<ViewGroup?>(R.id.filter_primary_chip_group)?.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Stored globally on each resume so other code sees the height for the fragment now in
        // front.
        val currentAvailableHeightScreen = getAvailableHeightScreen()
        globalValueUtils.setCurrentAvailableHeightScreen(currentAvailableHeightScreen)
    }

    fun getAvailableHeightScreen(): Int {
        // Only a MenuActivity host supplies a height. For any other host, the result is whatever
        // nonNullable gives for null.
        return WeakReference(activity as? MenuActivity).get()?.getAvailableHeightScreen().nonNullable()
    }

    override fun onPause() {
        // Writes the pause timestamp in nanoseconds to standard output.
        val pauseTime = "pauseTime>" + System.nanoTime()
        println(pauseTime)
        super.onPause()
        // The subclass hook runs after the superclass has paused.
        saveInstanceState()
        (activity as? MenuActivity)?.findViewById<AppBarLayout>(R.id.app_bar)?.setCustomExpanded(
            true
        )
        // Pooled jobs are cancelled only while an activity is attached.
        if (activity != null) {
            cancelPoolJobList()
        }
        // Offer selections made by the user do not survive a pause.
        OrderInProgress.selectedOfferByUserArrayMap.clear()
    }

    private fun rebuildFragment() {
        val transaction =
            parentFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Detaching and reattaching the same fragment in one transaction rebuilds its view with a
        // fade. commit schedules the change rather than running it at once.
        transaction.detach(this).attach(this).commit()
    }

    fun refreshFragment(hideFilterBarContainer: Boolean = true) {
        // Filters are reset before the rebuild is scheduled, so the new view starts from the
        // chosen filter-bar state.
        resetFilters(hideFilterBarContainer)
        rebuildFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Puts a fixed key and value into the bundle before the superclass writes its own state,
        // so the saved bundle is never empty.
        outState.putString(
            "WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE"
        )
        super.onSaveInstanceState(outState)
    }

    fun addToPoolJobList(job: Job) {
        poolJobsList.addJob(job)
    }

    fun cancelPoolJobList() {
        poolJobsList.cancelJobs()
    }

    /**
     * Null when the host is not a MenuActivity. Callers then see no stack, and
     * pushOnDestinationStack does nothing.
     */
    fun getMenuDestinationStack(): Stack<MenuItem>? {
        return (activity as? MenuActivity)?.getMenuDestinationStack()
    }

    fun pushOnDestinationStack(menuItem: MenuItem?) {
        val stack = getMenuDestinationStack()
        // With a top item of id 5, pushing an item with id 5 is skipped and an item with id 7 is
        // pushed.
        val stackPeekItemId =
            if (stack.isNullOrEmpty()) null else stack?.peek()?.itemId
        // An empty stack always receives the item; otherwise only when it differs from the top
        if (stack?.isEmpty() == true || stackPeekItemId != menuItem?.itemId) {
            stack?.push(menuItem)
        }
    }

    open fun saveInstanceState() {}

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop, matching the unregister in onStop.
        register()
    }

    override fun onStop() {
        super.onStop()
        unregister()
    }

    open fun register() {
        eventBus.register(this)
    }

    open fun unregister() {
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        // The shared Koin scope is closed before the superclass is destroyed.
        scopeForBaseFragment.close()
        super.onDestroy()
    }

    override fun onDetach() {
        // Drops the cached dialog so it is not kept against the old context.
        stockInsufficientDialogInstance = null
        super.onDetach()
    }

    inner class OnBackPressedCallbackImp(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * Holds the fragment weakly, so a pending callback does nothing once the fragment has been
         * collected.
         */
        private val activityReference = WeakReference(this@BaseFragment)

        override fun handleOnBackPressed() {
            activityReference.get()?.let {
                // Filters are made visible and cleared before navigating up. A navigation failure
                // is printed and otherwise ignored.
                it.resetFilters(false)
                try {
                    it.findNavController().navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
