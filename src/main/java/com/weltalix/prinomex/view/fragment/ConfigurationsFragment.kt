/*
 * Builds the configuration screen: it inflates the layout, hides sections that need a logged user
 * or developer access, fills the update-channel spinner and version dropdown, and wires buttons to
 * listeners. A Koin scope named after the fragment supplies the presenter and is closed from the
 * destroy callback. Sync progress arrives as events through onMessageEvent and is passed on the UI
 * thread to the one SyncLoadingDialog kept in syncDialog. The full sync runs as a lazily started
 * coroutine stored in syncJob, whose failures go to a handler holding only a weak reference to the
 * activity.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialAutoCompleteTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.presenter.ConfigurationsFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.SyncUtils
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.dialog.SyncLoadingDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ConfigurationsFragment : BaseFragment() {

    /**
     * getOrCreateScope with the same id and qualifier returns the existing scope while it is open,
     * so instances share one scope until it is closed; the presenter field below reads from it
     * during construction, so this property must stay declared above that field.
     */
    private val scopeForConfigurationsFragment = getKoin().getOrCreateScope(
            named("ConfigurationsFragment").value,
            named("ConfigurationsFragment")
    )
    internal val presenter: ConfigurationsFragmentPresenter =
            scopeForConfigurationsFragment.get()

    /**
     * The activity is read when syncUtils is first accessed, so first use must come after the
     * fragment is attached.
     */
    internal val syncUtils: SyncUtils by inject { parametersOf(activity) }

    /**
     * Built on first access; context!! requires the fragment to be attached by then, which holds
     * when it is first touched in onViewCreated.
     */
    internal val appUpdateChannelsAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            context!!,
            android.R.layout.simple_list_item_1
        )
    }

    /**
     * Starts empty and is attached to the available_versions dropdown in onViewCreated.
     */
    internal val availableVersionAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            context!!,
            android.R.layout.simple_list_item_1
        )
    }


    /**
     * Falls back to true both when there are no arguments and when the key is absent; the value is
     * read once and then cached.
     */
    val canFinishCurrentActivity by lazy {
        arguments?.getBoolean("canFinishCurrentActivity", true)
            ?: true
    }

    /**
     * Registered in the constructor so they exist before any lifecycle event; the pause callback
     * undoes exactly the three toolbar changes made on create, restoring the menu button, the
     * quality indicator and the main-menu title.
     */
    init {
        getFragmentLifecycleObserver()
            .addOnCreateCallback {
                activity?.findViewById<Toolbar>(R.id.my_toolbar)
                    ?.let { toolbar ->
                        toolbar.findViewById<View>(R.id.open_menu_btn)?.visibility = View.GONE
                        toolbar
                            .findViewById<View>(R.id.orderQualityIndicatorView)
                            ?.visibility =
                            View.GONE
                        toolbar.findViewById<AppCompatTextView>(R.id.title)
                            ?.text = toolbar.context.getString(
                            R.string.menu_item_config
                        )
                    }
            }
        getFragmentLifecycleObserver()
            .addOnPauseCallback {
                activity?.findViewById<Toolbar>(R.id.my_toolbar)
                    ?.let { toolbar ->
                        toolbar.findViewById<View>(R.id.open_menu_btn)?.visibility =
                            View.VISIBLE
                        toolbar
                            .findViewById<View>(R.id.orderQualityIndicatorView)
                            ?.visibility =
                            View.VISIBLE
                        toolbar.findViewById<AppCompatTextView>(R.id.title)
                            ?.text = toolbar.context.getString(
                            R.string.bottom_navigation_menu_main_menu
                        )
                    }
            }
        // Closing releases the scoped presenter; a new fragment instance then gets a fresh scope
        // from getOrCreateScope.
        getFragmentLifecycleObserver()
            .setOnDestroyCallback {
                scopeForConfigurationsFragment.close()
            }
    }

    /**
     * After the base handling, only four event types are acted on and any other event is ignored;
     * every dialog change is posted to the UI thread and skipped when syncDialog is null.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is SyncDataRetrievingSuccessEvent -> {
                activity?.runOnUiThread {
                    syncDialog?.hideCancelBtn()
                }
            }

            is SyncTableStartedEvent -> {
                handleSyncTableEvents(
                    tableName = event.tableName,
                    event = event
                )
            }
            is SyncTableFinishedEvent -> {
                handleSyncTableEvents(
                    tableName = event.tableName,
                    event = event
                )
            }
            is DownloadProgressUpdateEvent -> {
                runOnUiThread {
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            }
        }
    }

    /**
     * Started and finished table events share this path; the original event travels with the table
     * name inside LoadingMessage. If the activity is null, nothing is posted and the message is
     * dropped.
     */
    private fun handleSyncTableEvents(tableName: String, event: BaseEvent) {
        val loadingMessage = SyncLoadingDialog.LoadingMessage(
            message = tableName,
            event = event
        )
        activity?.runOnUiThread {
            syncDialog?.setLoadingMessage(loadingMessage)
        }
    }

    /**
     * The dialog is built with an empty lambda as its only argument.
     */
    private fun createSyncDialog(): SyncLoadingDialog {
        return SyncLoadingDialog { }
    }


    /**
     * Created in onViewCreated only when null, so one dialog instance is reused across view
     * recreations of the same fragment.
     */
    internal var syncDialog: SyncLoadingDialog? = null


    /**
     * Both the developer title and its card are hidden unconditionally.
     */
    private fun initDevFields() {
        requireView().findViewById<AppCompatTextView>(R.id.developer_section_title)
            .visibility = View.GONE
        requireView().findViewById<MaterialCardView>(R.id.developer_section)
            .visibility = View.GONE
    }

    /**
     * Configuration loading and viewCreatedWork both start on the IO dispatcher and run alongside
     * the remaining view setup below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MenuActivity)?.supportActionBar?.hide()
        initDevFields()
        loadConfigurations()
        // Without a logged user only the partial sync option is offered
        if (LoggedUser.getCurrentlyLoggedUser() == null) {
            requireView().findViewById<AppCompatTextView>(R.id.pending_orders_section_title)
                ?.visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.order_management_section)
                ?.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.database_section_title)
                ?.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.label_full_sync)
                ?.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.perform_full_sync_btn)
                ?.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.issue_resolving_label)
                ?.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.database_export_btn)?.visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.label_partial_sync)
                ?.visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.switch_auto_partial_sync)
                ?.visibility = View.VISIBLE
        }
        // Keeps an existing dialog, so events handled before or during recreation still target the
        // same instance.
        if (syncDialog == null) {
            syncDialog = createSyncDialog()
        }

        // The work is cancelled together with lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) { viewCreatedWork() }

        // The spinner's channel names come from the app_update_channels string array; nothing is
        // added when the context is null.
        context?.resources?.getStringArray(R.array.app_update_channels)?.let {
            appUpdateChannelsAdapter.addAll(*it)
        }
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)
            ?.let {
                it.setAdapter(availableVersionAdapter)
            }
        // A tap opens the full list without requiring the user to type first.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)
            ?.setOnClickListener {
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)
                    ?.showDropDown()
            }
        requireView().findViewById<AppCompatSpinner>(R.id.update_channel)
            ?.let {
                it.adapter = appUpdateChannelsAdapter
            }
        requireView().findViewById<AppCompatSpinner>(R.id.update_channel)
            ?.onItemSelectedListener =
            updateChannelSelectedListener()

        requireView().findViewById<MaterialButton>(R.id.send_pending_orders)
            ?.setOnClickListener(sendPendingOrdersListener())

        requireView().findViewById<MaterialButton>(R.id.clear_db_btn)
            .setOnClickListener(clearDbListener())

        requireView().findViewById<MaterialButton>(R.id.save_btn)
            .setOnClickListener(saveListener())

        // Each click creates a new lazy Job, stores it in syncJob and only then starts it, so
        // syncJob always refers to the latest sync.
        requireView().findViewById<MaterialButton>(R.id.perform_full_sync_btn)
            .setOnClickListener { sync().also { syncJob = it }.start() }

        requireView().findViewById<MaterialButton>(R.id.application_update_btn_label)
            ?.setOnClickListener(applicationUpdateListener())

        requireView().findViewById<MaterialButton>(R.id.database_export_btn)
            .setOnClickListener(databaseExportListener())

        requireView().findViewById<MaterialButton>(R.id.terminate_app_no_errors_btn)
            .setOnClickListener(terminateAppNoErrorsListener())

        // The switch writes canPartiallySync immediately, independent of the save button.
        requireView().findViewById<SwitchCompat>(R.id.switch_auto_partial_sync)
            .setOnCheckedChangeListener { _, checked ->
                globalValueUtils.canPartiallySync = checked
            }
    }

    // Created lazily; started by the full sync button
    private fun sync(): Job {
        // The handler and syncErrorHandler share this weak reference, so a job that outlives the
        // activity holds no strong reference to it.
        val weakReferenceActivity = WeakReference(activity)
        // With CoroutineStart.LAZY, syncWork does not run until start() is called on the returned
        // Job.
        return lifecycleScope.launch(
            CoroutineExceptionHandlers.getDefaultHandler(
                weakReferenceActivity,
                null,
                null,
                syncErrorHandler(
                    weakReferenceActivity = weakReferenceActivity
                )
            ),
            start = CoroutineStart.LAZY
        ) { syncWork() }
    }

    /**
     * Reading this before the first full-sync click throws UninitializedPropertyAccessException.
     */
    internal lateinit var syncJob: Job

    /**
     * dismissAllowingStateLoss allows dismissal after the state is saved; any failure is logged
     * and an alert is attempted, and a failure of that alert is only printed.
     */
    internal fun dismissSyncDialog() {
        try {
            syncDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            try {
                viewUtils.showMessage(
                    title = R.string.generic_alert_title,
                    alertMessage = R.string.msg_exception_failed_alert_sync_dismiss
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadConfigurations() {
        // Failures in loadConfigurationsWork go to exceptionHandler rather than the default
        // coroutine handling.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            loadConfigurationsWork()
        }
    }

    /**
     * Shows the action bar again after onViewCreated hid it.
     */
    override fun onPause() {
        super.onPause()
        (activity as? MenuActivity)
            ?.supportActionBar
            ?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the container's context for inflation; without a container this returns null and
        // the fragment has no view.
        return container
            ?.context
            ?.let { LayoutInflater.from(it) }
            ?.inflate(R.layout.configurations_fragment_layout, container, false)
    }
}
