/*
 * Settings screen of the menu activity, built from many small listener and loader classes that
 * each receive this fragment. While it is shown, the toolbar order indicators and action bar are
 * hidden, and onPause restores them. The settings and the pending-order count load in background
 * coroutines when the view is created, and the buttons are wired to their handlers at the same
 * time. Sync events reach onMessageEvent and are forwarded to one SyncLoadingDialog on the main
 * thread. A Koin scope opened at construction supplies the presenter and is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.BuildConfig
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.FailedShareDBEvent
import com.weltalix.prinomex.business.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.business.events.SyncTableFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableStartedEvent
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.LoggerUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ConfigurationsFragment : BaseFragment() {

    /**
     * getOrCreateScope reuses an open scope with this id, so two fragment instances alive before
     * onDestroy share one scope and the presenter it holds.
     */
    private val scopeForConfigurationsFragment =
        KoinJavaComponent.getKoin().getOrCreateScope(
            "ConfigurationsFragment",
            named("ConfigurationsFragment")
        )

    /**
     * Resolved eagerly during construction, so it must be declared after the scope property it
     * reads from, because initializers run top to bottom.
     */
    internal val presenter: ConfigurationsFragmentPresenter =
        scopeForConfigurationsFragment.get()

    /**
     * The parameters lambda runs when the value is first read, so the activity passed is whatever
     * the fragment is attached to at that moment, and null if it is detached.
     */
    internal val fullSyncUtils: FullSyncUtils by inject {
        parametersOf(activity)
    }

    internal val partialUtils: PartialSyncUtils by inject()

    /**
     * Lazy because requireContext throws before the fragment is attached; onViewCreated is the
     * first place it is read.
     */
    internal val appUpdateChannelsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1
        )
    }

    internal val availableVersionAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1
        )
    }

    /**
     * Yields true both when there are no arguments and when the key is absent.
     */
    internal val canFinishCurrentActivity: Boolean by lazy {
        arguments?.getBoolean("canFinishCurrentActivity", true) ?: true
    }

    /**
     * Looked up from the current view on each read, so it is null while the fragment has no view.
     */
    internal val availableVersions: AutoCompleteTextView?
        get() = view?.findViewById(R.id.available_versions)

    /**
     * Created once in onViewCreated and then kept, so a recreated view reuses the same dialog and
     * its dismiss listener.
     */
    internal var syncDialog: SyncLoadingDialog? = null

    private val logUtil: LogUtil by inject()

    /**
     * Changes the shared activity toolbar, not this fragment's view; onPause sets the same three
     * views back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.findViewById<Toolbar>(R.id.toolbar_menuActivity)?.let { toolbar ->
            toolbar.findViewById<View>(R.id.btn_order_indicator_toolbarMenu)?.visibility =
                View.GONE
            toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility =
                View.GONE
            toolbar.findViewById<AppCompatTextView>(R.id.title)?.text =
                toolbar.context.getString(R.string.menu_item_config)
        }
    }

    /**
     * Returns null when there is no container, which leaves the fragment without a view;
     * attachToRoot is false because the fragment manager attaches the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        container?.run {
            LayoutInflater.from(context).inflate(
                R.layout.configurations_fragment_layout, this, false
            )
        }

    /**
     * Each UI update is launched in lifecycleScope on Main, so it is dropped once the lifecycle is
     * destroyed; events with no branch here are handled only by the superclass.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is SyncDataRetrievingSuccessEvent -> {
                lifecycleScope.launch(
                    Dispatchers.Main + dumpsterExceptionHandler
                ) {
                    // After sync data has been retrieved, the dialog's cancel button is hidden.
                    syncDialog?.hideCancelBtn()
                }
            }

            is SyncTableStartedEvent -> {
                handleSyncTableEvents(event.tableName, event)
            }

            is SyncTableFinishedEvent -> {
                handleSyncTableEvents(event.tableName, event)
            }
            is DownloadProgressUpdateEvent -> {
                lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            }
            is FailedShareDBEvent -> viewUtils.showMessage(R.string.shared_db_failed_exception)
        }
    }

    /**
     * Both table-started and table-finished events take this path, and the event object is passed
     * on along with the table name.
     */
    private fun handleSyncTableEvents(message: String, event: BaseEvent) {
        lifecycleScope.launch(
            Dispatchers.Main + dumpsterExceptionHandler
        ) {
            syncDialog?.addLoadingMessage(
                SyncLoadingDialog.LoadingMessage(message, event)
            )
        }
    }

    private fun createSyncDialog(): SyncLoadingDialog =
        SyncLoadingDialog(requireContext()).apply {
            // A cancel by the user stops the running sync; any other dismissal reports the sync
            // done and leads back to the company selection.
            setOnDismissListener(ConfigurationsFragmentSyncDialogDismissListener(this@ConfigurationsFragment))
        }

    /**
     * loadConfigurations is launched before any listener is set, so the fields it fills may arrive
     * after the user can already interact with the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MenuActivity)?.supportActionBar?.hide()
        this.loadConfigurations()

        // With no logged user, the pending-orders, full-sync and export controls are hidden and
        // only the partial-sync label and switch are shown in the database section.
        if (LoggedUser.currentlyLoggedUser == null) {
            requireView().findViewById<AppCompatTextView>(R.id.pending_orders_section_title)?.visibility =
                View.GONE
            requireView().findViewById<MaterialCardView>(R.id.order_management_section)?.visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.database_section_title)?.visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.label_full_sync)?.visibility =
                View.GONE
            requireView().findViewById<MaterialButton>(R.id.perform_full_sync_btn)?.visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.issue_resolving_label)?.visibility =
                View.GONE
            requireView().findViewById<MaterialButton>(R.id.database_export_btn)?.visibility =
                View.GONE

            requireView().findViewById<AppCompatTextView>(
                R.id.label_partial_sync
            )?.visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(
                R.id.switch_auto_partial_sync
            )?.visibility = View.VISIBLE
        }

        if (syncDialog == null) {
            syncDialog = createSyncDialog()
        }

        // The pending-order count is loaded off the main thread, and its loader receives this
        // fragment.
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            PendingOrdersCountLoader(this@ConfigurationsFragment).loadPendingOrdersCount()
        }

        // The update channel names come from a string array resource and are spread into the
        // adapter.
        context?.resources?.getStringArray(R.array.app_update_channels)?.let {
            appUpdateChannelsAdapter.addAll(*it)
        }

        availableVersions?.apply {
            setAdapter(availableVersionAdapter)
            // Opens the version list on a plain click instead of only when text is typed.
            setOnClickListener { showDropDown() }
        }

        requireView().findViewById<AppCompatSpinner>(R.id.update_channel)?.adapter =
            appUpdateChannelsAdapter
        // Channel selection is handled by UpdateChannelItemSelectedListener, which receives this
        // fragment.
        requireView().findViewById<AppCompatSpinner>(R.id.update_channel)
            ?.onItemSelectedListener = UpdateChannelItemSelectedListener(this)

        requireView().findViewById<MaterialButton>(R.id.send_pending_orders)
            ?.setOnClickListener(PendingOrdersClickListener(this))

        // There is no null-safe call here, so the layout must contain clear_db_btn or this line
        // throws.
        requireView().findViewById<MaterialButton>(R.id.clear_db_btn)
            .setOnClickListener(ClearDatabaseClickListener(this))

        requireView().findViewById<MaterialButton>(R.id.save_btn)
            ?.setOnClickListener(ConfigurationPasswordClickListener(this))

        requireView().findViewById<MaterialButton>(R.id.perform_full_sync_btn)?.setOnClickListener { checkFullSync() }

        requireView().findViewById<MaterialButton>(R.id.application_update_btn_label)
            ?.setOnClickListener(AppUpdateClickListener(this))

        // The presenter decides whether the export button and its explanatory label are visible.
        presenter.validatesVisibilityOfViewsThatExportTheBank(
            arrayListOf(
                requireView().findViewById(R.id.database_export_btn),
                requireView().findViewById(R.id.issue_resolving_label)
            )
        )

        requireView().findViewById<MaterialButton>(R.id.database_export_btn)?.setOnClickListener {
            onExportDatabaseClick()
        }

        requireView().findViewById<MaterialButton>(R.id.terminate_app_no_errors_btn)
            ?.setOnClickListener(ExitClickListener)

        // The switch writes straight to globalValueUtils.canPartiallySync; nothing here reads the
        // flag back into the switch.
        requireView().findViewById<SwitchCompat>(R.id.switch_auto_partial_sync)
            ?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                globalValueUtils.canPartiallySync = isChecked
            }

        setLogButtonVisibility()

        requireView().findViewById<MaterialButton>(R.id.log_data_in_memory_btn)
            ?.setOnClickListener {
                LoggerUtil.printlnInDebug(
                    logUtil.getValuesOnMemory("ConfigurationFragment - Click")
                )
            }

        simulateClientInconsistent()
    }

    /**
     * Wires a debug button that is shown only in DEBUG builds while the menu activity runs. It
     * overwrites the current client's id and names with fixed test values and publishes the id as
     * the Koin property "client". It throws ClientNotFoundException when there is no client.
     */
    private fun simulateClientInconsistent() {
        requireView().findViewById<MaterialButton>(R.id.simulate_selected_order_client_not_equals_btn)
            ?.setOnClickListener {
                var clientIdTestNumber = "00272901"

                globalValueUtils.client?.apply {
                    clientId = clientIdTestNumber
                    businessName = "Test - businessName"
                    fantasyName = "Test - fantasyName"
                }

                (globalValueUtils.client ?: throw ClientNotFoundException()).apply {
                    KoinJavaComponent.getKoin().setProperty("client", clientId)
                }

                LoggerUtil.printlnInDebug(logUtil.getValuesOnMemory("ConfigurationFragment - simulateClientInconsistent"))
            }
    }

    /**
     * Both buttons stay at their layout visibility in release builds; the simulate button also
     * needs menuActivityIsRunning.
     */
    private fun setLogButtonVisibility() {
        if (BuildConfig.DEBUG) {
            requireView().findViewById<MaterialButton>(R.id.log_data_in_memory_btn)
                ?.visibility = View.VISIBLE

            if (globalValueUtils.menuActivityIsRunning) {
                requireView().findViewById<MaterialButton>(R.id.simulate_selected_order_client_not_equals_btn)
                    ?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses non-null lookups, so both inputs must exist in the current view.
     */
    internal fun cleanFocusEditTexts() {
        requireView().findViewById<TextInputEditText>(R.id.port_input).clearFocus()
        requireView().findViewById<MyTextInputEditText>(R.id.host_input).clearFocus()
    }

    internal fun saveServiceEndpoint() {
        // An empty or non-numeric port field is rejected before the presenter is called.
        val port = requireView().findViewById<TextInputEditText>(R.id.port_input).text.toString().toIntOrNull() ?: return
        // The save runs in lifecycleScope, and ServiceEndpointErrorHandler is invoked when the job
        // completes, whether it succeeds, fails or is cancelled.
        presenter.saveServiceEndpoint(
            requireView().findViewById<MyTextInputEditText>(R.id.host_input).text.toString(),
            port,
            coroutineScope = lifecycleScope
        ).invokeOnCompletion(ServiceEndpointErrorHandler(this))
    }

    private fun onExportDatabaseClick() {
        onShareRequestPermission(ExportDatabaseClick(this))
    }

    /**
     * onAllowed runs only if both external-storage permissions are already granted. Otherwise both
     * are requested under RequestExternalStorage.code and this call returns without running
     * onAllowed.
     */
    private fun onShareRequestPermission(onAllowed: () -> Unit) {
        if (
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onAllowed()
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                RequestCodes.RequestExternalStorage.code
            )
        }
    }

    /**
     * Started lazily, so the returned Job does nothing until start() is called; the exception
     * handler dismisses the sync dialog when the coroutine fails.
     */
    private fun sync(): Job =
        lifecycleScope.launch(
            CoroutineExceptionHandlers.getDefaultHandler(
                WeakReference(activity),
                null,
                null,
                { dismissSyncDialog() }
            ),
            start = CoroutineStart.LAZY
        ) {
            syncCoroutine()
        }

    /**
     * A failing dismiss is logged to Crashlytics and the stack trace, and an alert is then shown
     * on Main instead of crashing.
     */
    internal fun dismissSyncDialog() {
        try {
            syncDialog?.dismiss()
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                viewUtils.showMessage(
                    R.string.generic_alert_title,
                    R.string.msg_exception_failed_alert_sync_dismiss
                )
            }
        }
    }

    /**
     * Runs LoadConfigurations off the main thread and passes it this fragment.
     */
    private fun loadConfigurations() {
        lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            LoadConfigurations(this@ConfigurationsFragment).loadConfigurations()
        }
    }

    /**
     * The presenter's running-sync check is consulted first, so a second tap while syncing only
     * shows a message. Otherwise the check runs on IO and ConfigurationsFragmentFinishLoadNotifier
     * is called when it completes.
     */
    private fun checkFullSync() {
        if (presenter.syncAlreadyRunning()) {
            viewUtils.showMessage(R.string.sync_already_running)
        } else {
            lifecycleScope.launch(
                Dispatchers.IO + dumpsterExceptionHandler
            ) {
                checkFullSyncInBackground()
            }.invokeOnCompletion(ConfigurationsFragmentFinishLoadNotifier)
        }
    }

    /**
     * Lets callers on any thread show a message, because the display is switched to Main.
     */
    internal fun showMessage(msg: Int) {
        lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            viewUtils.showMessage(msg)
        }
    }

    /**
     * Reading this before startSync has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var syncJob: Job

    /**
     * fullSyncUtils is told to cancel its sync before a new lazy job is created, started and
     * stored; the previous Job reference is simply replaced.
     */
    internal fun startSync() {
        fullSyncUtils.cancelSync()
        syncJob = sync().apply { start() }
    }

    /**
     * Undoes the toolbar and action bar changes made in onCreate and onViewCreated, so the menu
     * activity shows its main-menu title again.
     */
    override fun onPause() {
        super.onPause()
        (activity as? MenuActivity)?.supportActionBar?.show()
        activity?.findViewById<Toolbar>(R.id.toolbar_menuActivity)?.let { toolbar ->
            toolbar.findViewById<View>(R.id.btn_order_indicator_toolbarMenu)?.visibility =
                View.VISIBLE
            toolbar.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility =
                View.VISIBLE
            toolbar.findViewById<AppCompatTextView>(R.id.title)?.text =
                toolbar.context.getString(R.string.bottom_navigation_menu_main_menu)
        }
    }

    /**
     * Closing the scope releases the presenter, and a later fragment instance opens a fresh scope
     * under the same id.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeForConfigurationsFragment.close()
    }
}
