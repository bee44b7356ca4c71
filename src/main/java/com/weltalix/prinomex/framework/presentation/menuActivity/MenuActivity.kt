package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.res.Configuration
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.CloseBarcodePreviewActivityEvent
import com.weltalix.prinomex.business.events.ConnectivityChangeEvent
import com.weltalix.prinomex.business.events.ExpandedCloseViewEvent
import com.weltalix.prinomex.business.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.business.events.InitLoadMenuActivityEvent
import com.weltalix.prinomex.business.events.OrderClosedEvent
import com.weltalix.prinomex.business.events.OrderDeletedEvent
import com.weltalix.prinomex.business.events.OrderHasChangeOnRecalculateEvent
import com.weltalix.prinomex.business.events.OrderQualityChangedEvent
import com.weltalix.prinomex.business.events.RecalculateOrderAfterAutoSyncEvent
import com.weltalix.prinomex.business.events.ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent
import com.weltalix.prinomex.business.events.ShowFrozenPriceExtraInformationEvent
import com.weltalix.prinomex.business.events.ShowFrozenPriceExtraInformationWithOrderItemEvent
import com.weltalix.prinomex.business.events.ShowSelectConditionDialogEvent
import com.weltalix.prinomex.business.events.ShowSelectOptionToGenerateAutomaticBonusOfferDialogEvent
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.business.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.usecase.order.ActionOnSelectOrder
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.addBadge
import com.weltalix.prinomex.framework.extensions.setButtonDrawableColorTransparent
import com.weltalix.prinomex.framework.extensions.setBackgroundColorTransparent
import com.weltalix.prinomex.framework.extensions.setBackgroundWithContextCompact
import com.weltalix.prinomex.framework.extensions.setData
import com.weltalix.prinomex.framework.listener.KeyboardEventListener
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation
import com.weltalix.prinomex.framework.presentation.breadCrumbs.BreadCrumbs
import com.weltalix.prinomex.framework.presentation.explanationOrderQualityDialog.ExplanationOrderQualityDialog
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.OrderQualityIndicatorView
import com.weltalix.prinomex.framework.presentation.loadingDialog.LoaderDialog
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog.SelectPaymentConditionDialog
import com.weltalix.prinomex.framework.presentation.showFrozenExtraInformation.ShowFrozenExtraInformationDialog
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.cancelJobs
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import com.weltalix.prinomex.utils.extensions.toWeakReference

import java.util.ArrayList
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class MenuActivity : BaseActivity(), ActionOnSelectOrder {

    companion object {
        // Weak, so a finished activity is not kept alive; screens started on top of the menu
        // (e.g. the generic search) use it to close the menu as well.
        private var instanceReference: WeakReference<MenuActivity>? = null
        val instanceActivity: MenuActivity? get() = instanceReference?.get()
    }

    internal lateinit var loaderDialog: LoaderDialog
    private val poolJobs: ArrayList<Job> = arrayListOf()

    lateinit var bottomViewAmountMultiple: BottomViewBoxAmountMultiple
    lateinit var bottomViewMoreInformation: BottomViewMoreInformation
    private lateinit var navController: NavController
    private var badge: TextView? = null
    private var orderQualityIndicator: OrderQualityIndicatorView? = null
    private var isStart = true
    var currentFragmentId = 0

    val upperMockView by lazy { findViewById<LinearLayout>(R.id.pageUpperMockView) }
    val menuDestinationStack = Stack<MenuItem>()
    val bottomMockView: FrameLayout?
        get() = findViewById(R.id.pageBottomMockView)
    internal val presenter: MenuActivityPresenter by inject()
    private val logUtil: LogUtil by inject()

    /**
     * EventBus delivers these events on a background thread, so every branch that touches views
     * hands its work to lifecycleScope on Dispatchers.Main. Work launched that way is dropped once
     * the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is ConnectivityChangeEvent -> onConnectivityChange()
            is OrderQualityChangedEvent -> {
                val orderQualityValueCommission = event.orderQualityValueCommission
                // The value is read from the event before launching, so the coroutine only
                // captures the number and not the event.
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    orderQualityIndicator?.setOrderQuality(orderQualityValueCommission)
                }
            }
            is InitLoadMenuActivityEvent -> safeRun(OnMessageEventAction(this))
            is FinishLoadMenuActivityEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // The loader dialog is created in onCreate before initImportantData's work can
                // finish, so it exists when this event arrives.
                loaderDialog.dismiss()
            }
            is OrderHasChangeOnRecalculateEvent -> {
                updateBadgeOrderTotalValue()
                viewUtils.toast(R.string.order_has_change_on_recalculate, 0)
            }
            is UpdateInfoCompletedEvent,
            is OrderDeletedEvent,
            is OrderClosedEvent -> updateBadgeOrderTotalValue()
            is SubsidiaryChangedEvent ->  safeRunOnUiThread {
                presenter.resetStoreVision()
                // recreate() runs onCreate again, and selectTheme then picks the theme for the
                // newly chosen subsidiary. The store vision is reset first so the rebuilt screen
                // starts from it.
                this@MenuActivity.recreate()
            }
            is ShowSelectOptionToGenerateAutomaticBonusOfferDialogEvent -> onSelectOptionsToProcessOffer()
            is ShowSelectConditionDialogEvent -> {
                LoggerUtil.printlnInDebug("obs--- MenuActivity - ShowSelectConditionDialogEvent")
                showSelectConditionDialog()
            }
            is RecalculateOrderAfterAutoSyncEvent -> {
                // nothing to do here
            }
            is ExpandedCloseViewEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                fixBottomNavigationVisibilityNotInShoppingCart()
            }
            is CloseBarcodePreviewActivityEvent -> onCloseBarcodePreviewActivityEvent(event.barcode)
            is ShowFrozenPriceExtraInformationEvent -> onShowFrozenPriceExtraInformationEvent(event.productPresentation)
            is ShowFrozenPriceExtraInformationWithOrderItemEvent -> onShowFrozenPriceExtraInformationEvent(event.orderItemPresentation)
            is ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent -> onResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent()
        }
    }

    private fun onResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val message = getString(
                R.string.error_when_order_client_is_diferent_than_client_selected,
                OrderInProgress.selectedOrder?.clientId.nonNullable()
            )
            val title = getString(R.string.generic_alert_title)

            viewUtils.showMessage(
                message,
                title,
                ResetApplicationClickListener,
                false
            )
        }
    }

    private fun onShowFrozenPriceExtraInformationEvent(productPresentation: ProductPresentation) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            ShowFrozenExtraInformationDialog(
                this@MenuActivity,
                lifecycleScope.toWeakReference()
            ).show(productPresentation)
        }
    }

    private fun onShowFrozenPriceExtraInformationEvent(orderItemPresentation: OrderItemPresentation) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            ShowFrozenExtraInformationDialog(
                this@MenuActivity,
                lifecycleScope.toWeakReference()
            ).showAsync(orderItemPresentation)
        }
    }

    private fun onCloseBarcodePreviewActivityEvent(barcode: String) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            BarcodeProductDialogLauncher(this@MenuActivity, barcode).run()
        }
    }

    /**
     * The bottom navigation is only ever made visible here, never hidden. It stays as it is while
     * the shopping cart is the current fragment.
     */
    private fun fixBottomNavigationVisibilityNotInShoppingCart() {
        fixBottomNavigationVisibility(presenter.currentFragmentNotIsShoppingCart())
    }

    /**
     * Passing false does nothing at all. It does not hide the bar.
     */
    fun fixBottomNavigationVisibility(canShow: Boolean = true) {
        if (canShow) {
            findViewById<BottomNavigationView?>(R.id.bottomNavigationMenu)?.also {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun onConnectivityChange() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            ConnectivityChangeHandler(this@MenuActivity).run()
        }
    }

    /**
     * The order of these steps matters. The theme must be set before setContentView so the
     * inflated views use it. The navigation host must exist before the layout and the
     * NavController lookup. The support action bar must be set before setActionBar and
     * initOrderQuality read its custom view. The radio buttons are checked before their change
     * listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceReference = WeakReference(this)
        initImportantData()
        // The storage check runs once per creation. A recreate after a subsidiary change runs it
        // again.
        onCriticalMemoryStateMessage()
        loaderDialog = LoaderDialog(this@MenuActivity)

        selectTheme()
        val nhf = NavHostFragment.create(R.navigation.main_menu_navigation)
        host = nhf
        setContentView(R.layout.menu_activity_layout)
        supportFragmentManager.beginTransaction().replace(R.id.root, nhf).setPrimaryNavigationFragment(nhf).commitNow()
        setNavController()
        setSupportActionBar(findViewById(R.id.toolbarContainer))
        setActionBar()
        initViews()
        initOrderQuality()
        setBottomNavigationMenu()
        findViewById<AppCompatImageView>(R.id.change_client_icon)?.setOnClickListener {
            finishMenuActivity()
        }
        setCompanyRadioButton()
        addOnCheckedChangeListenerCompanyRadioGroup()
    }

    /**
     * finish() only schedules destruction, so the global values reset on the next line happen
     * while this activity still exists.
     */
    fun finishMenuActivity() {
        unselectedOpenOrder()
        refreshNecessaryIsSelectionClientFragment()
        finish()
        resetGlobalValueUtilData()
    }

    private fun unselectedOpenOrder() {
        // This scope is not tied to the lifecycle on purpose. The check keeps running after
        // finish() has destroyed the activity's own scope.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            presenter.checkHasImportantDataEmpty()
        }
    }

    private fun resetGlobalValueUtilData() {
        presenter.resetGlobalValueUtilData()
    }

    private fun refreshNecessaryIsSelectionClientFragment() {
        globalValueUtils.needReloadAllDataInSelectionClientFragment = true
    }

    /**
     * The start time is taken on the main thread, so the logged durations include the wait before
     * the IO dispatcher starts the block.
     */
    private fun initImportantData() {
        val startTimeInitImportantData = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            LoggerUtil.printlnInDebug("obs--- MenuActivity - onInitImportantData() - Init - Time in millis = ${(System.currentTimeMillis() - startTimeInitImportantData)}")
            LoggerUtil.printlnInDebug(logUtil.getValuesOnMemory("MenuActivity - onInitImportantData() - Init"))
            presenter.initImportantData(this@MenuActivity)
            LoggerUtil.printlnInDebug("obs--- MenuActivity - onInitImportantData() - internal Finish - Time in millis = ${(System.currentTimeMillis() - startTimeInitImportantData)}")
        }.invokeOnCompletion {
            ObservableUtils.notifyFinishLoadMenuActivity()
            LoggerUtil.printlnInDebug(logUtil.getValuesOnMemory("MenuActivity - onInitImportantData() - finish"))
            LoggerUtil.printlnInDebug("obs--- MenuActivity - onInitImportantData() - Finish Time in millis = ${(System.currentTimeMillis() - startTimeInitImportantData)}")
        }
    }

    private fun onCriticalMemoryStateMessage() {
        // This is an integer percentage of free space, and multiplying before dividing keeps
        // precision. For example, 4 GB usable of 100 GB total gives 400/100 = 4, which is at most
        // 5, so the alert shows. 5.9 GB gives 5 and also alerts, while 6 GB gives 6 and does not.
        val sixPercentGeneralDatabaseMemory =
            (cacheDir.usableSpace * 100).div(cacheDir.totalSpace) <= 5
        if (sixPercentGeneralDatabaseMemory)
            viewUtils.showMessage(R.string.low_storage_alert)
    }

    override fun onShowAlertSelectedPaymentConditionWhenNoHasOrderOrItemsInOrderIsEmpty() {
        showSelectConditionDialog()
    }

    override fun onCheckCanUpdateBadgeOrderTotalValue() {
        updateBadgeOrderTotalValue()
    }

    override fun onShowMessageCannotSellToCurrentClientInCurrentSubsidiary() {
        showMessageCannotSellToCurrentClientInCurrentSubsidiary()
    }

    private fun onSelectOptionsToProcessOffer() {
        viewUtils.onSelectProcessOfferDialog(this, OfferProcessOptionListener(this))
    }

    private fun updateBadgeOrderTotalValue() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The badge is created the first time it is needed and then reused, so it is not added
            // to the bottom navigation twice.
            if (badge == null) initBadge()
            val data = presenter.getBadgeData()
            badge?.setData(data.isVisible, data.value)
        }
    }

    private fun selectTheme() {
        // Any subsidiary other than Dag gets the Merchant theme.
        val theme =
            if (presenter.getSubsidiary() == Companies.Dag.cod)
                R.style.Theme_DagAppTheme
            else
                R.style.Theme_MerchantAppTheme
        setTheme(theme)
    }

    private fun setNavController() {
        navController = host.navController
        // This runs on every destination change, so currentFragmentId always holds the destination
        // the controller last reported.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentFragmentId = destination.id
        }
    }

    private fun setActionBar() {
        supportActionBar?.apply {
            show()
            setCustomView(createToolbarCustom(this))
            setDisplayShowCustomEnabled(true)
            customViewSetData(customView)
        }
    }

    private fun createToolbarCustom(supportActionBar: ActionBar): View {
        val inflater = LayoutInflater.from(this)
        // attachToRoot is false. The parent is only used for layout params, and setCustomView
        // attaches the view itself.
        return inflater.inflate(R.layout.toolbar_custom_layout, supportActionBar.customView as? ViewGroup, false)
    }

    private fun customViewSetData(customView: View?) {
        customView?.apply {
            findViewById<RadioButton>(R.id.dagRadioButton)?.apply {
                // An empty StateListDrawable draws nothing, which hides the radio circle and
                // leaves only the background to show the selection.
                buttonDrawable = StateListDrawable()
            }
            findViewById<RadioButton>(R.id.merchantRadioButton)?.apply {
                buttonDrawable = StateListDrawable()
            }
            findViewById<TextView>(androidx.loader.R.id.title)?.apply {
                text = getString(R.string.menu_activity_screen_title)
            }
        }
    }

    private fun initViews() {
        bottomViewAmountMultiple = findViewById(R.id.bottom_view_amount_multiple)
        bottomViewMoreInformation = findViewById(R.id.bottom_view_more_information)
    }

    private fun setBottomNavigationMenu() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationMenu)
            .apply {
                setupWithNavController(navController)
            }
    }

    private fun initOrderQuality() {
        orderQualityIndicator =
            supportActionBar?.customView?.findViewById(R.id.orderQualityIndicatorView)

        orderQualityIndicator?.apply {
            setOnClickListener {
                ExplanationOrderQualityDialog().show(
                    supportFragmentManager.beginTransaction(),
                    ExplanationOrderQualityDialog::class.java.simpleName
                )
            }
        }
    }

    private fun addOnCheckedChangeListenerCompanyRadioGroup() {
        companySwitcherRadioGroup.setOnCheckedChangeListener { _, _ ->
            if(!isStart && !isShowSelectCompanyDialog) {
                try {
                    isShowSelectCompanyDialog = true
                    showConfirmCompanyDialog()
                } catch (e: Exception) {
                    // The flag is cleared on failure so that later checks can still open the
                    // dialog.
                    isShowSelectCompanyDialog = false
                    e.printStackTrace()
                    safeToastOnFailedChangeCompany()
                    SafeCrashlytics.logException(e)
                }
            }
        }

        setOnTouchListenerMerchantRadioButton()
        setOnTouchListenerDagRadioButton()
    }

    private fun safeToastOnFailedChangeCompany() {
        safeRun {
            viewUtils.toast(R.string.failed_change_subsidiary_alert)
        }
    }

    private fun showConfirmCompanyDialog() {
        val message = getString(
            R.string.company_selection_confirmation_dialog_explanation_text,
            presenter.getCurrentSubsidiaryName()
        )

        // Not cancelable: both buttons clear isShowSelectCompanyDialog themselves.
        viewUtils.showConfirmation(
            message, R.string.empty_string,
            ConfirmCompanyClickListener(this), CheckCompanyClickListener(this)
        )
    }

    private fun setOnTouchListenerMerchantRadioButton() {
        findViewById<RadioButton>(R.id.merchantRadioButton).apply {
            setOnTouchListener(object : OnSwipeTouchListener(this@MenuActivity) {
                override fun onSwipeLeft() {
                    // While the confirmation dialog is open, a swipe does not change the
                    // selection, so it cannot start a second switch.
                    if (!isShowSelectCompanyDialog)
                        this@MenuActivity.findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
                }
            })
        }
    }

    private fun setOnTouchListenerDagRadioButton() {
        findViewById<RadioButton>(R.id.dagRadioButton).apply {
            setOnTouchListener(object : OnSwipeTouchListener(this@MenuActivity) {
                override fun onSwipeRight() {
                    if (!isShowSelectCompanyDialog)
                        this@MenuActivity.findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
                }
            })
        }
    }

    internal fun onSwitchCompany() {
        val merchantId = Companies.Merchant.cod
        val dagId = Companies.Dag.cod
        // This toggles the subsidiary. Anything that is not Merchant, Dag included, becomes
        // Merchant, and Merchant becomes Dag. The radio check follows the new value.
        if (presenter.getSubsidiary() != merchantId) {
            presenter.setSubsidiary(merchantId)
            findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
        } else {
            presenter.setSubsidiary(dagId)
            findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
        }
    }

    private fun setCompanyRadioButton() {
        checkCompany(
            onCurrentCompanyDag = {
                findViewById<RadioButton>(R.id.dagRadioButton).apply { isChecked = true }
                companySwitcherRadioGroup.setBackgroundWithContextCompact(R.drawable.background_company_selection_group_dag)
                findViewById<RadioButton>(R.id.dagRadioButton).apply { setBackgroundWithContextCompact(R.drawable.shape_item_selection) }
                findViewById<RadioButton>(R.id.merchantRadioButton).apply { setBackgroundColorTransparent() }
                findViewById<RadioButton>(R.id.dagRadioButton).apply { setButtonDrawableColorTransparent() }
            },
            onCurrentCompanyMerchant = {
                findViewById<RadioButton>(R.id.merchantRadioButton).apply { isChecked = true }
                companySwitcherRadioGroup.setBackgroundWithContextCompact(R.drawable.background_company_selection_group_merchant)
                findViewById<RadioButton>(R.id.merchantRadioButton).apply { setBackgroundWithContextCompact(R.drawable.shape_item_selection) }
                findViewById<RadioButton>(R.id.dagRadioButton).apply { setBackgroundColorTransparent() }
                findViewById<RadioButton>(R.id.merchantRadioButton).apply { setButtonDrawableColorTransparent() }
            }
        )
    }

    internal val companySwitcherRadioGroup: RadioGroup
        get() = findViewById(R.id.company_switcher_group_container)

    internal fun checkCompany(onCurrentCompanyDag: () -> Unit, onCurrentCompanyMerchant: () -> Unit) {
        // Any subsidiary other than Dag takes the Merchant branch.
        if (presenter.getSubsidiary() == Companies.Dag.cod) {
            onCurrentCompanyDag()
        } else {
            onCurrentCompanyMerchant()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The subsidiary is written before super so it is part of the bundle the system saves.
        outState.putString("subsidiaryId", presenter.getSubsidiary())
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape always switches to the BI graphics fragment and hides the bottom bar. safeRun
        // keeps a failed navigation from crashing the rotation. Portrait only shows the bar again
        // and does not navigate back.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            safeRun {
                findNavController(R.id.root).navigate(R.id.BIGraphicsWebViewFragment)
                findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).visibility = View.GONE
            }
        } else {
            findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).visibility = View.VISIBLE
        }

    }

    override fun onPause() {
        super.onPause()
        // The flag is set again here so that changes to the radio group while the activity is not
        // resumed do not prompt the user.
        isStart = true
        // Jobs in the pool are cancelled every time the activity pauses.
        poolJobs.cancelJobs()
        isShowSelectCompanyDialog = false
        LoggerUtil.printlnInDebug(logUtil.getValuesOnMemory("MenuActivity - onPause()"))
    }

    internal var isShowSelectCompanyDialog = false
    override fun onStart() {
        super.onStart()
        // The running flag covers only the span between onStart and onStop.
        globalValueUtils.menuActivityIsRunning = true
    }

    override fun onResume() {
        super.onResume()
        registerEventKeyboardListener()
        // The company listener starts reacting only after the activity is resumed.
        isStart = false
        redirectToLogin()
        checkHasImportantDataEmpty()
        LoggerUtil.printlnInDebug(logUtil.getValuesOnMemory("MenuActivity - onResume()"))
    }

    private fun initBadge() {
        badge = findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).addBadge(2, R.layout.menu_item_badge_layout, R.id.cart_badge)
    }

    private fun showSelectConditionDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            LoggerUtil.printlnInDebug("obs--- MenuActivity - showSelectConditionDialog - pre-show")
            SelectPaymentConditionDialog(lifecycleScope, this@MenuActivity).show()
        }.invokeOnCompletion { }
    }

    private fun showMessageCannotSellToCurrentClientInCurrentSubsidiary() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            CannotSellMessageDisplay(this@MenuActivity).show()
        }
    }

    private fun checkHasImportantDataEmpty() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            presenter.checkHasImportantDataEmpty()
        }
    }

    override fun onStop() {
        super.onStop()
        globalValueUtils.menuActivityIsRunning = false
    }

    private fun redirectToLogin() {
        checkLastFullSyncDate(RedirectToLoginAction(this))
    }

    private fun registerEventKeyboardListener() {
        KeyboardEventListener(this, KeyboardChangeListener)
    }

    val bottomNavigationMenu: BottomNavigationView?
        get() = findViewById(R.id.bottomNavigationMenu)

    val breadCrumbsView: BreadCrumbs
        get() = findViewById(R.id.breadCrumbs)

    fun getAppBar(): AppBarLayout? {
        return findViewById(R.id._appbar)
    }

    /**
     * funcion para obtener la altura disponible de pantalla luego de restar la altura de:
     * statusBar, appBar, bottomNavigation, HeightConnectionState, BreadCrumbs y SyncIndicatorView
     */
    fun getAvailableHeightScreen(): Int {
        val heightStatusBar  = getHeightStatusBar()
        val heightAppBar = getAppBar()?.height.nonNullable()
        val heightBottomNavigation = bottomNavigationMenu?.height.nonNullable()
        val heightConnectionState = getHeightConnectionStateInfoView()
        val heightScreen = getScreenDimension()?.y.nonNullable()
        val heightBreadCrumbsView = getBreadCrumbsViewHeight()
        // This term is always 0, so the sync indicator never reduces the result.
        val heightSyncIndicatorView = 0
        // Any hidden or missing view contributes 0. For example, a 2000 px screen minus a 60 px
        // status bar, 150 px app bar, 120 px bottom bar and 40 px breadcrumbs leaves 1630 px.
        return heightScreen - (heightStatusBar + heightAppBar + heightBottomNavigation + heightConnectionState + heightBreadCrumbsView + heightSyncIndicatorView)
    }

    private fun getHeightStatusBar(): Int {
        var result = 0
        // getIdentifier returns 0 when the dimension is not found, and the height then stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun getBreadCrumbsViewHeight(): Int {
        val view = findViewById<View>(R.id.breadCrumbs)
        // A view that is not VISIBLE, including INVISIBLE, counts as 0. Before the first layout
        // pass, height is also 0.
        return if (view == null || view.visibility != View.VISIBLE) 0 else view.height
    }

    private fun getHeightConnectionStateInfoView(): Int {
        val connectionStateInfoView = findViewById<View>(R.id.connectionStateInfoView)
        return if (connectionStateInfoView == null || connectionStateInfoView.visibility != View.VISIBLE) 0 else connectionStateInfoView.height
    }

}
