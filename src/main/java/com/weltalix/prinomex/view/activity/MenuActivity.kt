/*
 * Runs the main menu screen: a navigation host with a bottom navigation bar, a custom toolbar
 * holding a two-option company switcher and an order-quality indicator, and a badge showing the
 * selected order's billed total. EventBus events arrive on a background thread and are passed
 * through runOnUiThread to toggle the connection banner, slide the sync indicator, show or dismiss
 * the loader, refresh the badge, or recreate the screen after a subsidiary change. A company
 * switch goes from the radio group listener to a confirmation dialog and then to onSwitchCompany,
 * which writes the new id into globalValueUtils. The isStart and isShowSelectCompanyDialog flags
 * keep programmatic checks from reopening that dialog. Data work goes through the Koin-scoped
 * presenter in lifecycleScope coroutines, and onResume re-checks the client, the subsidiary and
 * the last full sync.
 */
package com.weltalix.prinomex.view.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.AppParamsTypePriceTable
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ConnectivityChangeEvent
import com.weltalix.prinomex.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.events.InitLoadMenuActivityEvent
import com.weltalix.prinomex.events.OrderClosedEvent
import com.weltalix.prinomex.events.OrderDeletedEvent
import com.weltalix.prinomex.events.OrderHasChangeOnRecalculateEvent
import com.weltalix.prinomex.events.OrderQualityChangedEvent
import com.weltalix.prinomex.events.OrderSyncFinishedEvent
import com.weltalix.prinomex.events.OrderSyncStartedEvent
import com.weltalix.prinomex.events.PartialSyncFinishedEvent
import com.weltalix.prinomex.events.PartialSyncStartedEvent
import com.weltalix.prinomex.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.exception.CheckOnTrimMemoryException
import com.weltalix.prinomex.exception.ClientOrSubsidiaryNotFoundInMemoryException
import com.weltalix.prinomex.exception.PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException
import com.weltalix.prinomex.extensions.cancelJobs
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setBackgroundColorTransparent
import com.weltalix.prinomex.extensions.setBackgroundWithContextCompact
import com.weltalix.prinomex.extensions.setButtonDrawableColorTransparent
import com.weltalix.prinomex.extensions.setMarginBottom
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.presenter.MenuActivityPresenter
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LogUtil
import com.weltalix.prinomex.utils.PartialSyncUtils
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.SyncUtils
import com.weltalix.prinomex.utils.event.ObservableKeyboard
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.listener.KeyboardEventListener
import com.weltalix.prinomex.utils.truncateTo
import com.weltalix.prinomex.view.dialog.ExplanationOrderQualityDialog
import com.weltalix.prinomex.view.dialog.LoaderDialog
import com.weltalix.prinomex.view.dialog.SelectPaymentConditionDialog
import com.weltalix.prinomex.view.utils.BottomViewBoxAmountMultiple
import com.weltalix.prinomex.view.utils.BottomViewMoreInformation
import com.weltalix.prinomex.view.utils.BreadCrumbs
import com.weltalix.prinomex.view.utils.OnSwipeTouchListener
import com.weltalix.prinomex.view.utils.OrderQualityIndicatorView
import com.weltalix.prinomex.view.utils.SyncIndicatorView
import com.weltalix.prinomex.view.utils.SyncIndicatorView.SyncType

import java.util.Stack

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

class MenuActivity : BaseActivity() {

    /**
     * Created lazily by initBadge on the first updateBadgeOrderTotalValue call, so every access
     * goes through safe calls.
     */
    private var badge: TextView? = null
    lateinit var bottomViewAmountMultiple: BottomViewBoxAmountMultiple
    lateinit var bottomViewMoreInformation: BottomViewMoreInformation
    /**
     * Kept current by the destination listener in setNavController and stays 0 until the first
     * destination change; the company confirmation dialog reads it to decide whether to navigate
     * up from offerManualFragment first.
     */
    private var currentFragmentId: Int = 0
    /**
     * Set to true just before the confirmation dialog is shown and back to false by both dialog
     * buttons; the swipe listeners also check it before changing the selection.
     */
    internal var isShowSelectCompanyDialog = false // utilizado para bloquear troca de empresa quando dialog estiver aparecendo na tela

    private lateinit var navController: NavController // NavController do Menu Fragment
    /**
     * Assigned in onCreate; shown and dismissed only through InitLoadMenuActivityEvent and
     * FinishLoadMenuActivityEvent, where any exception is printed and swallowed.
     */
    private lateinit var loaderDialog: LoaderDialog

    /**
     * Looked up inside the toolbar custom view by initOrderQuality; when that lookup yields null,
     * OrderQualityChangedEvent has no visible effect.
     */
    private var orderQualityIndicator: OrderQualityIndicatorView? =
        null
    /**
     * Every Job in this list is cancelled through cancelJobs on each onPause.
     */
    private val poolJobs = ArrayList<Job>()

    /**
     * Enquanto verdadeiro, mudanças no grupo de empresas não abrem o dialog de confirmação
     */
    private var isStart = true
    /**
     * Both mock views are resolved on first access, so they must not be read before setContentView
     * in onCreate.
     */
    val bottomMockView : FrameLayout by lazy { findViewById(R.id.pageBottomMockView) }
    val upperMockView  : LinearLayout by lazy { findViewById(R.id.pageUpperMockView) }
    val menuDestinationStack: Stack<MenuItem> = Stack()

    private val eventBus: EventBus by inject()
    /**
     * Resolved on first use with this activity as its parameter, which happens in the onStart
     * callback registered in init.
     */
    private val syncUtils: SyncUtils by inject { parametersOf(this) }

    private val scopeForMenuActivity: Scope
    internal val presenter: MenuActivityPresenter
    private var isRunning: Boolean

    //Lifecycle para ter controle do ciclo de vida da Activity
    init {
        // The scope id is the fixed string "MenuActivity", so instances alive at the same time
        // share one scope and one presenter until onDestroy closes it.
        scopeForMenuActivity = getKoin().getOrCreateScope("MenuActivity", named("MenuActivity"))
        // The presenter is obtained during construction, before onCreate, so its creation cannot
        // depend on any view of this screen.
        presenter = scopeForMenuActivity.get()
        isRunning = true
        // The observer is registered before the first lifecycle event, so the start callback below
        // runs on every onStart, including the first one.
        lifecycle.addObserver(viewLifecycleObserver)

        Log.d("MENU ACTIVITY", "INIT MENU ACTIVITY")

        // Each start marks the screen running again (onStop clears it) and either starts auto sync
        // or stops the partial sync service, depending on canPartiallySync.
        viewLifecycleObserver.addOnStartCallback {
            isRunning = true

            if (globalValueUtils.canPartiallySync) syncUtils.startAutoSync()
            else syncUtils.stopPartialSyncService()

        }
    }

    /**
     *  Recebe eventos da EventBus
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {

        // ThreadMode.ASYNC delivers this call on a background thread, which is why every view
        // change below is wrapped in runOnUiThread; the base class sees each event first.
        super.onMessageEvent(event)

        if (event is ConnectivityChangeEvent) { //Evento captura mudança na rede de internet
            runOnUiThread {
                // The banner is hidden when internet is available and shown otherwise, and the
                // observers are notified in both cases.
                if (ConnectionState.internetIsAvailable) {
                    findViewById<AppCompatTextView>(R.id.connection_state_info).visibility = View.GONE
                    ObservableUtils.notifyHideConnectionStateInfoView()
                } else {
                    findViewById<AppCompatTextView>(R.id.connection_state_info).visibility = View.VISIBLE
                    ObservableUtils.notifyShowConnectionStateInfoView()
                }
                // The root's bottom margin follows the banner height, which
                // getHeightConnectionStateInfoView reports as 0 while the banner is not VISIBLE.
                setMarginBottomInViewRoot(getHeightConnectionStateInfoView())

            }
        }
        else if (event is PartialSyncStartedEvent) { //Evento de sincronização = iniciando
            println("PartialSyncUtils: MenuActivity - Call PartialSyncStartedEvent")
            // While stopped (after onStop and before the next onStart), this branch and the other
            // sync branches return without touching the views.
            if (!isRunning) return
            runOnUiThread {
                try {
                    // A partial sync always relabels the indicator as app data and slides it in,
                    // whatever its current visibility.
                    findViewById<SyncIndicatorView>(R.id.syncIndicatoView)?.apply {
                        syncTypeText = getString(R.string.sync_info_app_data)
                        syncType = SyncType.APP_DATA
                        viewUtils.slideDownUp(this)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    SafeCrashlytics.logException(e)
                }
            }
        }
        else if (event is PartialSyncFinishedEvent) { //Evento de sincronização pacial = finalizado
            println("PartialSyncUtils: MenuActivity - Call PartialSyncFinishedEvent")
            if (!isRunning) return
            runOnUiThread {
                try {
                    // The indicator is slid out once the partial sync finishes.
                    findViewById<SyncIndicatorView>(R.id.syncIndicatoView)?.let { viewUtils.slideUpDown(it) }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    SafeCrashlytics.logException(e)
                }
            }
        }
        else if (event is OrderSyncStartedEvent) {
            if (!isRunning) return
            runOnUiThread {
                try {
                    // An order sync relabels the indicator but slides it in only if it is hidden,
                    // so an indicator that is already visible just changes text.
                    findViewById<SyncIndicatorView>(R.id.syncIndicatoView)?.apply {
                        syncTypeText = getString(R.string.sync_info_order_and_items)
                        syncType = SyncType.ORDER_AND_ITEMS

                        //exibe a mensagem integrando somente quando estiver oculta.
                        if (visibility == View.GONE) {
                            viewUtils.slideDownUp(this)
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    SafeCrashlytics.logException(e)
                }
            }
        }
        else if (event is OrderSyncFinishedEvent) {
            if (!isRunning) return
            runOnUiThread {
                try {
                    // If a partial sync is still in progress, the indicator stays on screen and
                    // goes back to the app-data label. For example: partial sync starts, order
                    // sync starts and relabels, order sync finishes, and the indicator remains
                    // until PartialSyncFinishedEvent slides it out.
                    if (PartialSyncUtils.performingPartialSync.get()) {
                        findViewById<SyncIndicatorView>(R.id.syncIndicatoView)?.apply {
                            syncTypeText = getString(R.string.sync_info_app_data)
                            syncType = SyncType.APP_DATA
                        }
                    }
                    else viewUtils.slideUpDown(findViewById<SyncIndicatorView>(R.id.syncIndicatoView))
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    SafeCrashlytics.logException(e)
                }
            }
        }
        else if (event is SubsidiaryChangedEvent) { //Evento de mudança de empresa
            runOnUiThread {
                // Recreating reruns onCreate, so selectTheme and setCompanyRadioButton pick up the
                // new subsidiary.
                recreate()
            }
        }
        else if (event is OrderQualityChangedEvent) {
            // The value is read on the event thread and applied to the indicator on the UI thread.
            val orderQualityValueCommission = event.orderQualityValueCommission
            runOnUiThread {
                orderQualityIndicator?.setOrderQuality(orderQualityValueCommission)
            }
        } else if (event is InitLoadMenuActivityEvent) {
            runOnUiThread {
                try {
                    loaderDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (event is FinishLoadMenuActivityEvent) {
            runOnUiThread {
                try {
                    loaderDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (event is OrderHasChangeOnRecalculateEvent) {
            // updateBadgeOrderTotalValue posts its own work to the UI thread, so it can be called
            // from this background thread.
            updateBadgeOrderTotalValue()
            viewUtils.toast(
                R.string.order_has_change_on_recalculate,
                Toast.LENGTH_SHORT
            )
        }else if (event is UpdateInfoCompletedEvent || event is OrderDeletedEvent || event is OrderClosedEvent) {
            // These three events only need the badge total refreshed.
            updateBadgeOrderTotalValue()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integer percentage of usable cache space. For example, 3 of 64 units gives 300/64 = 4,
        // which triggers the alert, while 4 of 64 gives 400/64 = 6, which does not.
        if (cacheDir.usableSpace * 100 / cacheDir.totalSpace <=5) viewUtils.showMessage(R.string.low_storage_alert)
        loaderDialog = LoaderDialog(this)
        // The theme has to be set before setContentView so the inflated layout uses it.
        selectTheme()

        // The host is built from the menu navigation graph and handed to setHost before the layout
        // is set.
        val hostFragment = NavHostFragment.create(R.navigation.main_menu_navigation) //Cria host
        setHost(hostFragment)

        setContentView(R.layout.menu_activity_layout)
        // The sync indicator starts in app-data mode, matching the first partial sync event.
        findViewById<SyncIndicatorView>(R.id.syncIndicatoView)?.apply {
            syncType = SyncType.APP_DATA
            syncTypeText = context.getString(R.string.sync_info_app_data)
        }

        // The order matters: the controller needs the content view, setActionBar needs the support
        // action bar set on the line below, and initOrderQuality searches the custom view that
        // setActionBar inflates.
        setNavController()
        setSupportActionBar(findViewById<Toolbar>(R.id.menu_activity_toolbar))
        setActionBar()
        initViews()
        initOrderQuality()
        setBottomNavigationMenu()
        // Tapping the change-client icon only finishes this activity.
        findViewById<AppCompatImageView>(R.id.change_client_icon).setOnClickListener {
            finish()
        }
        // The initial check happens while isStart is still true, so the group listener ignores it;
        // isStart stays true until onResume.
        setCompanyRadioButton()
        addOnCheckedChangeListenerCompanyRadioGroup()
        initData()

    }

    /**
     * Atualiza o badge do carrinho na barra de navegação com o valor total do pedido selecionado
     */
    internal fun updateBadgeOrderTotalValue() {
        // Runs on the UI thread, so the coroutine and event callers can invoke it from any thread.
        runOnUiThread {

            if (badge == null) {
                initBadge()
            }

            // With no selected order, the badge text is reset and the badge is hidden.
            if ((OrderInProgress.selectedOrder == null)) {
                badge?.text = truncateTo(0.00,2).toString()
                badge?.visibility = View.GONE

            } else {
                // The badge shows only when the order has at least one item. The text is
                // billingPrice passed through truncateTo with 2, and it is updated even when the
                // badge stays hidden.
                OrderInProgress.selectedOrder?.let { order ->
                    badge?.visibility = if (order.itemsCount > 0) View.VISIBLE
                                        else View.GONE
                    badge?.text = truncateTo(order.billingPrice,2).toString()
                }
            }
        }
    }

    private fun setNavController() {
        // The listener keeps currentFragmentId in step with every navigation.
        navController = findNavController(R.id.root)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentFragmentId = destination.id
        }

    }

    private fun selectTheme() {
        // Only the exact DAG code selects the Dag theme; any other id, empty included, gets the
        // Merchant theme.
        if (getSubsidiary() == Companies.DAG.cod) {
            setTheme(R.style.Theme_DagAppTheme)
        } else {
            setTheme(R.style.Theme_MerchantAppTheme)
        }
    }

    private fun setActionBar() {


        // The toolbar layout is inflated with attachToRoot false, so the current custom view, null
        // on the first call, serves only for layout params. The radio buttons then get an empty
        // StateListDrawable in place of their default button image.
        supportActionBar?.show()
        supportActionBar?.let { actionBar ->
            actionBar.setCustomView(
                LayoutInflater.from(this@MenuActivity).inflate(
                    R.layout.toolbar_custom_layout,
                    actionBar.customView as? ViewGroup?,
                    false
                )
            )
        }

        (supportActionBar?.customView?.findViewById(R.id.merchantRadioButton) as RadioButton?)?.buttonDrawable = StateListDrawable()
        (supportActionBar?.customView?.findViewById(R.id.dagRadioButton) as RadioButton?)?.buttonDrawable = StateListDrawable()

        // The custom view appears only with this flag set; the title text is written into the
        // inflated title view.
        supportActionBar?.setDisplayShowCustomEnabled(true)
        (supportActionBar?.customView?.findViewById(R.id.title) as TextView?)?.text = getString(R.string.menu_activity_screen_title)

    }

    private fun initViews() {
        // Both casts throw if the ids are missing or point to other view types.
        bottomViewAmountMultiple = findViewById(R.id.bottom_view_amount_multiple) as BottomViewBoxAmountMultiple
        bottomViewMoreInformation = findViewById(R.id.bottom_view_more_information) as BottomViewMoreInformation
    }

    private fun setBottomNavigationMenu() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationMenu).apply {
            // Binding to the same controller lets item taps navigate and destination changes
            // highlight the matching item.
            setupWithNavController(findNavController(R.id.root))
        }
    }

    private fun initOrderQuality() {
        // This depends on setActionBar having inflated the custom toolbar view first.
        orderQualityIndicator =
            supportActionBar?.customView?.findViewById(R.id.orderQualityIndicatorView)
        orderQualityIndicator?.setOnClickListener {
            val dialog = ExplanationOrderQualityDialog()
            // Each click creates a new explanation dialog, tagged with its class's simple name.
            dialog.show(supportFragmentManager.beginTransaction(), dialog::class.java.simpleName)
        }
    }

    private fun addOnCheckedChangeListenerCompanyRadioGroup() {
        // The listener also fires on programmatic checks. It is ignored until onResume clears
        // isStart and while the dialog is open, which is why the checks made inside the dialog
        // handlers do not reopen it.
        getCompanySwitcherRadioGroup().setOnCheckedChangeListener { _, _ ->

            if(!isStart && !isShowSelectCompanyDialog) {
                // The flag is set before the dialog is shown, so check changes made while it is
                // open are ignored.
                isShowSelectCompanyDialog = true
                try {
                    showConfirmCompanyDialog()
                }catch (e: Exception){
                    e.printStackTrace()
                    safeToastOnFailedChangeCompany()
                    SafeCrashlytics.logException(e)
                }
            }
        }

        setOnTouchListenerMerchantRadioButton()

        setOnTouchListenerDagRadioButton()
    }

    /**
     * Failures inside this toast are logged and never escape the catch block that calls it.
     */
    private fun safeToastOnFailedChangeCompany() {
        try {
            viewUtils.toast(R.string.failed_change_subsidiary_alert)
        } catch (e: Exception) {
                SafeCrashlytics.logException(e)
                e.printStackTrace()
        }

    }

    private fun showConfirmCompanyDialog() {

        // The dialog names the other company: DAG when the current id is not DAG's code, and
        // MERCHANT when it is.
        val nextCompanyName = if (getSubsidiary() == Companies.DAG.cod)
                                    Companies.MERCHANT.name
                              else
                                    Companies.DAG.name

        viewUtils.confirmDialog(getString(R.string.company_selection_confirmation_dialog_explanation_text, nextCompanyName),
                        R.string.empty_string,
                        DialogInterface.OnClickListener { _, _ ->

                            if(currentFragmentId == R.id.offerManualFragment){
                                try { findNavController(R.id.root).navigateUp() } catch (e: Exception){ e.printStackTrace() }
                            }

                            // Clearing and then re-checking through onSwitchCompany both fire the
                            // group listener, which ignores them because the flag is still true;
                            // the flag is reset afterwards.
                            getCompanySwitcherRadioGroup().clearCheck()
                            onSwitchCompany()

                            isShowSelectCompanyDialog = false
                        },
                        DialogInterface.OnClickListener { _, _ ->
                            checkCompany(
                                onCurrentCompanyDag = {
                                    findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
                                },
                                onCurrentCompanyMerchant = {
                                    findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
                                }
                            )
                            isShowSelectCompanyDialog = false
                        },
                        null,
                        false);
    }

    private fun setOnTouchListenerMerchantRadioButton() {
        // In onSwipeLeft, the merchant button checks the DAG button, which fires the group
        // listener and so opens the confirmation dialog.
        findViewById<RadioButton>(R.id.merchantRadioButton).setOnTouchListener(object : OnSwipeTouchListener(this){
            override fun onSwipeLeft() {
                if(!isShowSelectCompanyDialog) {
                    findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
                }
            }
        })
    }

    private fun setOnTouchListenerDagRadioButton() {
        // In onSwipeRight, the DAG button checks the merchant button, following the same path
        // through the confirmation dialog.
        findViewById<RadioButton>(R.id.dagRadioButton).setOnTouchListener(object : OnSwipeTouchListener(this){
            override fun onSwipeRight() {
                if(!isShowSelectCompanyDialog) {
                    findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
                }
            }
        })
    }




    /**
     * Any id other than MERCHANT's code, including empty or DAG, switches to MERCHANT; MERCHANT
     * switches to DAG. The matching radio button is checked after the id is written.
     */
    private fun onSwitchCompany(){
        val merchantCod = Companies.MERCHANT.cod
        val dagCod = Companies.DAG.cod

        if(getSubsidiary() != merchantCod){
            setSubsidiary(merchantCod)
            findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
        }else{
            setSubsidiary(dagCod)
            findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
        }
    }
    /**
     * Ajusta o estado visual do seletor de empresa conforme a empresa/filial atual.
     */
    private fun setCompanyRadioButton() {
        // Runs only from onCreate. It checks the current company's button, sets the group
        // background for that company, gives the selected button the selection shape and makes the
        // other button's background transparent.
        checkCompany(
            onCurrentCompanyDag = {
                findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true
                getCompanySwitcherRadioGroup().setBackgroundWithContextCompact(R.drawable.background_company_selection_group_dag)
                findViewById<RadioButton>(R.id.dagRadioButton).setBackgroundWithContextCompact(R.drawable.shape_item_selection)
                findViewById<RadioButton>(R.id.merchantRadioButton).setBackgroundColorTransparent()
                findViewById<RadioButton>(R.id.dagRadioButton).setButtonDrawableColorTransparent()
            },
            onCurrentCompanyMerchant = {
                findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true
                getCompanySwitcherRadioGroup().setBackgroundWithContextCompact(R.drawable.background_company_selection_group_merchant)
                findViewById<RadioButton>(R.id.merchantRadioButton).setBackgroundWithContextCompact(R.drawable.shape_item_selection)
                findViewById<RadioButton>(R.id.dagRadioButton).setBackgroundColorTransparent()
                findViewById<RadioButton>(R.id.merchantRadioButton).setButtonDrawableColorTransparent()


            }
        )
    }

    /**
     * Método Helper para Verificar a empresa/filial atual
     *
     * @param onCurrentCompanyDag -> Função a ser chamada em caso a empresa/filial seja DAG
     * @param  onCurrentCompanyMerchant -> Função a ser chamada em caso a empresa/filial seja MERCHANT
     */
    internal fun checkCompany(onCurrentCompanyDag: () -> Unit, onCurrentCompanyMerchant: () -> Unit) {
        // Only the exact DAG code takes the first branch; everything else, empty included, counts
        // as MERCHANT.
        if (getSubsidiary() == Companies.DAG.cod) {
            onCurrentCompanyDag()
        } else {
            onCurrentCompanyMerchant()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The subsidiary id is stored under the key "subsidiaryId" before the base class saves its
        // own state.
        outState.putString("subsidiaryId", getSubsidiary())
        super.onSaveInstanceState(outState)
    }



    /**
     * Android calls this only for configuration changes the activity handles itself; in landscape
     * it navigates to the BI graphics screen and hides the bottom bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationMenu)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                findNavController(R.id.root).navigate(R.id.BIGraphicsWebViewFragment)
                navigationView.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Going back to portrait only shows the bottom bar again and does not navigate back.
            navigationView.visibility = View.VISIBLE
        }

    }


    override fun onStop() {
        super.onStop()
        // From here until the next onStart, the sync event branches do nothing.
        isRunning = false
    }
    override fun onPause() {
        super.onPause()
        // Company radio changes are ignored again until onResume; the pooled jobs are cancelled
        // here.
        isStart = true
        poolJobs.cancelJobs()
    }


    private fun initBadge() {
        val navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationMenu)
        // This relies on the BottomNavigationView's first child being the menu view and on the
        // third item (index 2) being the cart; the badge layout is inflated and attached inside
        // that item.
        val navigationMenuView = navigationView.getChildAt(0) as BottomNavigationMenuView
        val itemCart = navigationMenuView.getChildAt(2) as BottomNavigationItemView
        val itemCartLayout =
            LayoutInflater.from(this).inflate(R.layout.menu_item_badge_layout, itemCart, true)
        badge = itemCartLayout.findViewById<View>(R.id.cart_badge) as TextView
    }

    private fun initData() {
        // Order selection runs in its own coroutine, while the restricted-mix lookup and then the
        // price-table lookup run one after the other on IO.
        selectOpenOrder()
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler){
            initThisClientHasRestrictedMixAsync()
            initTypePriceTable()
        }
    }

    private fun selectOpenOrder() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler){
            // The presenter receives three callbacks: open the payment condition dialog, refresh
            // the badge, or warn that the client can't be served and close. These may run on the
            // IO coroutine.
            presenter.checkAllowedToSelectOrder(
                {
                    showSelectConditionDialog()
                },
                {
                    updateBadgeOrderTotalValue()
                },
                {
                    showMessageCannotSellToCurrentClientInCurrentSubsidiary()
                }
            )
        }
    }

    /**
     *  Mostra o **Dialog** para selecionar uma condição de pagamento
     */
    internal fun showSelectConditionDialog() {
        // Each call builds a new dialog tied to this activity's lifecycleScope; show failures are
        // logged.
        runOnUiThread {
            try {
                SelectPaymentConditionDialog(lifecycleScope, this@MenuActivity).show()
            } catch (e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }
        }
    }

    internal suspend fun initThisClientHasRestrictedMixAsync(){
        // The presenter's answer is kept in globalValueUtils for later reads.
        globalValueUtils.thisClientHasRestrictedMix = presenter.thisClientHasRestrictedMixAsync()
    }

    internal suspend fun initTypePriceTable(){
        // When the presenter returns null, the table type falls back to MIN.
        globalValueUtils.typePriceTable = presenter.getTypeTablePriceAsync()?.value ?: AppParamsTypePriceTable.MIN.type
    }

    internal fun showMessageCannotSellToCurrentClientInCurrentSubsidiary() {
        // Confirming the message finishes the activity.
        viewUtils.showMessage(
            getString(R.string.cannot_sell_to_current_client_in_current_subsidiary,
                globalValueUtils.currentSubsidiaryName),
            getString(R.string.generic_alert_title),
            DialogInterface.OnClickListener { _, _ ->
                finish()
            }, false
        )
    }

    override fun onResume() {
        super.onResume()
        // The order of steps is: keyboard listener, enabling company dialogs through isStart,
        // repairing a missing client or subsidiary, checking the last full sync, then reloading
        // subsidiaries into memory.
        registerEventKeyboardListener()
        isStart = false
        checkClientIsNullOrSubsidiaryIsEmpty()
        redirectToLogin()
        refreshSubsidiaryInGlobalValueUtils()
    }

    private fun redirectToLogin() {
        // If checkLastFullSyncDate runs this block, syncFragment is stored as the Koin property
        // "redirectTo" and the screen finishes.
        checkLastFullSyncDate {
            try {
                getKoin().setProperty("redirectTo", R.id.syncFragment)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Envia a [Subsidiary] das filiais marcadas na integração para a memória.
     */
    private fun refreshSubsidiaryInGlobalValueUtils() {
        // Runs on the Default dispatcher, not IO, and each onResume launches it again.
        lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler){
            presenter.setAllSubsidiaryInMemory()
        }
    }

    /**
     * Verifica se o client é nulo ou se a filial está vazia.
     */
    private fun checkClientIsNullOrSubsidiaryIsEmpty() {
        // The repair runs when the client is null or the subsidiary id is null, empty or blank.
        if(globalValueUtils.client == null || globalValueUtils.safeSubsidiaryId.isNullOrEmptyOrBlank()) onHasClientIsNullOrSubsidiaryIsEmpty()
    }

    /**
     * Executa quando o client volta nulo, verifica em qual subisdiary a filial deve ficar, e
     * envia um log para o crashlytics informando que o cliente retornou nulo.
     */
    private fun onHasClientIsNullOrSubsidiaryIsEmpty() {
        // The in-memory values are logged before the repair and again when its coroutine
        // completes, so the two reports can be compared.
        getValuesOnMemory().also {
            println(it)
            SafeCrashlytics.logException(ClientOrSubsidiaryNotFoundInMemoryException(it))
        }
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler){
            presenter.setSubsidiaryIdAndClientWhenNullOrEmpty()
        }.invokeOnCompletion {
            try {
            SafeCrashlytics.logException(
                PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException(getValuesOnMemory()))
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a new LogUtil over globalValueUtils on every call.
     */
    private fun getValuesOnMemory() = LogUtil(globalValueUtils).getValuesOnMemory()

    /**
     * Registra Listener responsável por escutar eventos de abertura
     * e fechamento do teclado do android.
     */
    private fun registerEventKeyboardListener() {
        // Each onResume constructs a new KeyboardEventListener for this activity, and the keyboard
        // changes it passes back go to ObservableKeyboard.
        KeyboardEventListener(this) {
            ObservableKeyboard.notifyKeyBoardChanged(it)
        }
    }

    /**
     * Retorna o **RadioGroup** para trocar de empresa/filial
     */
    private fun getCompanySwitcherRadioGroup(): RadioGroup = findViewById<View>(R.id.company_switcher_group_container) as RadioGroup



    /**
     * Retona a empresa/filial atual
     */
    private fun getSubsidiary() = globalValueUtils.safeSubsidiaryId

    /**
     * Define a empresa/filial atual
     */
    private fun setSubsidiary(subsidiaryId: String) {
        // Only the global id changes here; theme and radio backgrounds keep their old look until
        // the activity is created again.
        globalValueUtils.subsidiaryId = subsidiaryId
    }

    /**
     * Retorna o BottomNavigationMenu sem precisar repetir o findViewById em diversos locais
     * @return BottomNavigationMenu (Menu da Activity Atual)
     */
    val bottomNavigationMenu: BottomNavigationView get() = this.findViewById(R.id.bottomNavigationMenu)


    /**
     *  Retorna o [AppBarLayout]
     */
    val appBar: AppBarLayout
        get() = findViewById(R.id._appbar)


    /**
     * Retorna a altura disponível da tela, descontando a status bar, o [AppBarLayout],
     * o BottomNavigationMenu, o aviso de conexão e o breadcrumbs
     */
    fun getAvailableHeightScreen(): Int {
        // The screen height minus the status bar, app bar, bottom bar, banner and breadcrumbs. For
        // example, 2400 - (80 + 168 + 168 + 0 + 120) = 1864. View heights are 0 until laid out.
        val heightStatusBar = getHeightStatusBar()
        val appBarHeight = appBar?.height.nonNullable()
        val bottomNavHeight = bottomNavigationMenu?.height.nonNullable()
        val connectionStateInfoViewHeight =  getHeightConnectionStateInfoView()
        val screenDimension = getScreenDimension()
        val breadCrumbViewHeight = getBreadCrumbsViewHeight()
        val actualHeightValue = screenDimension?.y.nonNullable() - (heightStatusBar + appBarHeight + bottomNavHeight + connectionStateInfoViewHeight + breadCrumbViewHeight)

        return actualHeightValue
    }

    private fun getHeightStatusBar(): Int {
        // getIdentifier returns 0 when the platform dimension is missing, which makes the status
        // bar height 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun getBreadCrumbsViewHeight() : Int{
        val breadCrumbCustomView = findViewById<View>(R.id.breadCrumbs)
        // An absent or non-VISIBLE breadcrumb view counts as height 0.
        return if (breadCrumbCustomView != null && breadCrumbCustomView.visibility == View.VISIBLE){
            breadCrumbCustomView.height
        }else
            0
    }

    private fun getHeightConnectionStateInfoView() : Int {
        val connectionStateInfoCustomView = findViewById<View>(R.id.connection_state_info)
        // An absent or non-VISIBLE banner counts as height 0.
        return if (connectionStateInfoCustomView != null && connectionStateInfoCustomView.visibility == View.VISIBLE){
            connectionStateInfoCustomView.height
        }else
            0
    }


    private fun setMarginBottomInViewRoot(marginBottom: Int){
        findViewById<View>(R.id.root).apply {
            // If the root view is not found, no margin is set.
            this?.setMarginBottom(marginBottom)
        }
    }

    /**
     * Retorna o [BreadCrumbsView]
     */
    val breadCrumbsView : BreadCrumbs
        get() = findViewById<BreadCrumbs>(R.id.breadCrumbs)


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Every trim callback is reported as a logged exception carrying the level and a snapshot
        // of the in-memory values.
        SafeCrashlytics.logException(
            CheckOnTrimMemoryException(
                level,
                getValuesOnMemory()))
    }

    override fun onDestroy() {
        // The shared Koin scope is closed before the base class tears down.
        scopeForMenuActivity.close()
        super.onDestroy()
    }
}
