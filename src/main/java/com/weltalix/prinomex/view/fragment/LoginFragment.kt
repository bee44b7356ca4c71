/*
 * Runs the login screen: it checks typed credentials, logs in on a background coroutine, and then
 * picks one of three next steps. Those steps are a sync, a sync confirmation dialog, or going
 * straight to company selection. A lazily started sync Job is created when the view is built and
 * shared by startSyncWhenNotRunning, startSync, stopSync and the completion callbacks. Event-bus
 * messages reach onMessageEvent and are posted to the UI thread to update the sync loading dialog
 * and the connection label. The mustContinue flag records that sync work has ended, so onResume
 * can dismiss the dialog and move on.
 */
package com.weltalix.prinomex.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ConnectivityChangeEvent
import com.weltalix.prinomex.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.extensions.setStatusOffline
import com.weltalix.prinomex.extensions.setStatusOnline
import com.weltalix.prinomex.model.User
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.presenter.LoginFragmentPresenter
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.ConnectivityReceiver
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.OnDismissSyncDialogListener
import com.weltalix.prinomex.utils.SyncUtils
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.dialog.SyncConfirmationDialog
import com.weltalix.prinomex.view.dialog.SyncLoadingDialog
import com.weltalix.prinomex.view.dialog.SyncPendingOrdersLoadingDialog
import com.weltalix.prinomex.view.utils.MyTextInputEditText
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Koin scope named "LoginFragment" supplies the presenter and is closed in onDestroyView.
 */
class LoginFragment : BaseFragment() {

    /**
     * Built once by createSyncDialog and set to null in onDestroyView; every use goes through ?.,
     * so events that arrive after the view is gone do nothing.
     */
    internal var syncDialog: SyncLoadingDialog? = null

    /**
     * Assigned in onViewCreated; finishLoginSync, stopSync and the other users of this property
     * throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var syncJob: Job

    internal val syncUtils: SyncUtils by inject()
    internal val syncPendingOrdersLoadingDialog: SyncPendingOrdersLoadingDialog = SyncPendingOrdersLoadingDialog()
    internal val globalValueRepository: GlobalValueRepository by inject()

    /**
     * getOrCreateScope reuses an open scope with this id, so the presenter is resolved as soon as
     * the fragment is constructed.
     */
    private val scopeForLoginFragment: Scope = getKoin().getOrCreateScope("LoginFragment", named("LoginFragment"))
    private val presenter: LoginFragmentPresenter = scopeForLoginFragment.get()

    /**
     * Nothing in this class assigns it; autoLogin, loginAsync and onSuccessLogin only read it.
     */
    internal var lastLoggedUser: User? = null
    /**
     * Set true when syncWork ends or finds no activity; cleared by onResume and
     * navigateToCompanySelection so the navigation happens once.
     */
    internal var mustContinue = false

    /**
     * Each branch posts its UI work through runOnUiThread instead of touching views directly.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is SyncDataRetrievingSuccessEvent -> activity?.runOnUiThread { syncDialog?.hideCancelBtn() }
            is SyncTableStartedEvent -> handleSyncTableEvents(event.tableName, event)
            is SyncTableFinishedEvent -> handleSyncTableEvents(event.tableName, event)
            is ConnectivityChangeEvent -> {
                activity?.runOnUiThread {
                    // Reads the shared flag at the time of the event rather than anything carried
                    // by the event.
                    if (ConnectionState.internetIsAvailable) {
                        requireView().findViewById<TextView>(R.id.connection_status)?.setStatusOnline()
                    } else {
                        requireView().findViewById<TextView>(R.id.connection_status)?.setStatusOffline()
                    }
                }
            }
            is DownloadProgressUpdateEvent -> {
                runOnUiThread {
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            }
        }
    }

    /**
     * Started and finished events both become a LoadingMessage that carries the table name
     * together with the event itself.
     */
    private fun handleSyncTableEvents(message: String, event: BaseEvent) {
        activity?.runOnUiThread { syncDialog?.setLoadingMessage(SyncLoadingDialog.LoadingMessage(message, event)) }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            // Back presses are consumed without navigating away from the login screen
            override fun handleOnBackPressed() {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared flag before any ConnectivityChangeEvent, so onSuccessLogin picks the
        // online or offline path correctly from the first login.
        ConnectionState.internetIsAvailable = ConnectivityReceiver().isConnectedOrConnecting(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the preferences hold nothing, the checkbox defaults to false and the password field
        // to an empty string.
        val sharedPreferences = activity?.getSharedPreferences(LOGIN_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val rememberPassword = sharedPreferences?.getBoolean(REMEMBER_PASSWORD_KEY, false) ?: false
        requireView().findViewById<MyTextInputEditText>(R.id.password)?.setText(sharedPreferences?.getString(CT_PASSWORD, "") ?: "")
        // The dialog must exist before sync() builds the job whose onFinish dismisses it. The job
        // is LAZY, so no sync runs here.
        createSyncDialog()
        syncJob = sync()
        presenter.getCurrentFirebaseToken()
        requireView().findViewById<AppCompatTextView>(R.id.app_version).text = getString(R.string.app_version_label, "1.0.0-rc26.9")
        fillLoginFields(rememberPassword)
        onTextWatcher()
        onLoginClick()
        onConfigurationClick()
    }

    private fun fillLoginFields(remember: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            fillLoginFieldsAsync(this@LoginFragment, remember)
        }
    }

    /**
     * Logs in only when the checkbox is ticked and the stored user has a non-empty username and
     * password. autoLogin = true makes loginAsync take the stored password instead of the field.
     */
    internal fun autoLogin() {
        val autoEnter = requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isChecked
            ?: false
        val username = lastLoggedUser?.username
        val password = lastLoggedUser?.password
        if (autoEnter && !username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            performLoginProcess(autoLogin = true)
        }
    }

    /**
     * The dialog is built only while an activity is attached. Its dismiss listener stops the sync
     * only when the user cancelled, and always hides the progress bar.
     */
    private fun createSyncDialog() {
        if (syncDialog == null) {
            val activity = WeakReference(getActivity()).get()
            activity?.let { syncDialog = SyncLoadingDialog.invoke(dismissListener = object : OnDismissSyncDialogListener() {
                override fun dismissed(vararg args: Any) {
                    if (syncDialog?.canceled == true) {
                        stopSync()
                    }
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    println("Login Fragment - dismissed -> sync.cancel()")
                }
            }) }
        }
    }

    private fun onTextWatcher() {
        usernameTextWatcher()
        passwordTextWatcher()
    }

    /**
     * Validates on every keystroke with the trimmed text and sets the same message on both the
     * edit text and its layout.
     */
    private fun usernameTextWatcher() {
        requireView().findViewById<MyTextInputEditText>(R.id.username)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<MyTextInputEditText>(R.id.username)?.error = presenter.validateUsername(s?.toString().orEmpty().trim())
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutUsername)?.error = presenter.validateUsername(s?.toString().orEmpty().trim())
            }
        })
    }

    /**
     * Unlike the username, the password is validated untrimmed.
     */
    private fun passwordTextWatcher() {
        requireView().findViewById<MyTextInputEditText>(R.id.password)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<MyTextInputEditText>(R.id.password)?.error = presenter.validatePassword(s?.toString().orEmpty())
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)?.error = presenter.validatePassword(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Trims the username but not the password, and starts login only when the presenter accepts
     * both.
     */
    private fun onLoginClick() {
        requireView().findViewById<MaterialButton>(R.id.login_button)?.setOnClickListener(viewUtils.getSafeClickListener {
            val username = requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString()?.trim().orEmpty()
            val password = requireView().findViewById<MyTextInputEditText>(R.id.password)?.text?.toString().orEmpty()
            if (presenter.areLoginFieldsValid(username, password)) {
                performLoginProcess()
            }
        })
    }

    /**
     * Navigates through the NavController of the activity's root view; any exception is printed
     * and swallowed.
     */
    private fun onConfigurationClick() {
        requireView().findViewById<AppCompatTextView>(R.id.configurations_link).setOnClickListener {
            try {
                activity?.findViewById<View>(R.id.root)?.findNavController()?.navigate(LoginFragmentDirections.actionSyncFragmentToConfigurationsFragment(isReconfiguration = false))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The scope is closed before super; setting syncDialog to null makes later posted dialog
     * updates no-ops.
     */
    override fun onDestroyView() {
        scopeForLoginFragment.close()
        super.onDestroyView()
        syncDialog = null
    }

    /**
     * A failure to show the dialog is logged and does not stop the send; the completion callback
     * is attached to the job returned by sendPendingOrders.
     */
    private fun performPendingOrderSyncProcess() {
        try {
            syncPendingOrdersLoadingDialog.show(childFragmentManager, SyncPendingOrdersLoadingDialog::class.java.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        syncUtils.sendPendingOrders().invokeOnCompletion(pendingOrderSyncCompletion(this))
    }

    /**
     * Disables the form, shows progress and stores preferences before launching. Nothing launches
     * without a context. Exceptions go to performLoginErrorHandler with the same autoLogin flag.
     */
    fun performLoginProcess(autoLogin: Boolean = false) {
        toggleFormFields(false)
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        saveLoginPreference()
        context?.let {
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference(it), null, null, performLoginErrorHandler(this@LoginFragment, autoLogin))) {
                performLoginAsync(this@LoginFragment, autoLogin)
            }
        }
    }

    /**
     * Stores the checkbox state and the password field text; apply() writes asynchronously.
     */
    private fun saveLoginPreference() {
        val sharedPreferences = activity?.getSharedPreferences(LOGIN_PREFERENCES_KEY, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.apply {
            putBoolean(REMEMBER_PASSWORD_KEY, requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isChecked ?: false)
            putString(CT_PASSWORD, requireView().findViewById<MyTextInputEditText>(R.id.password)?.text?.toString())
            apply()
            apply()
        }
    }

    /**
     * The username is trimmed and lowercased with the default locale. Auto-login sends the stored
     * password; the third and fourth arguments are empty strings.
     */
    internal suspend fun loginAsync(autoLogin: Boolean = false): Boolean = presenter.loginAsync(
        requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString()?.trim()?.toLowerCase(Locale.getDefault())
            .nonNullable(),
        if (autoLogin) {
            lastLoggedUser?.password.nonNullable()
        } else {
            requireView().findViewById<MyTextInputEditText>(R.id.password).text.toString()
        },
        "",
        "",
        autoLogin = autoLogin
    )

    /**
     * Online, a changed username, a missing full sync or an obligatory full sync leads to
     * finishLoginSync. The field text is compared untrimmed with the stored username, so stored
     * "ana" against typed "ana " counts as a change. Otherwise an old partial sync shows the
     * confirmation dialog, and anything else navigates directly. Offline, both sync flags are
     * computed here and handed to onSuccessLoginUi on the UI thread.
     */
    suspend fun onSuccessLogin(onCancelCoroutine: () -> Unit) {
        if (ConnectionState.internetIsAvailable) {
            val hasPendingOrders = presenter.userHasPendingOrders()
            val autoLoginAvailable = (lastLoggedUser?.username == requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString())
            when {
                !autoLoginAvailable || !presenter.isFullSyncDoneAsync()
                        || presenter.isFullSyncObligatory() -> finishLoginSync(hasPendingOrders, onCancelCoroutine)
                presenter.isPartialSyncOld() -> showSyncConfirmationDialog()
                else -> findNavController().navigate(LoginFragmentDirections.actionSyncFragmentToCompanySelectionFragment())
            }
        } else {
            val fullSyncDone = presenter.isFullSyncDoneAsync()
            val fullSyncNotObligatory = !presenter.isFullSyncObligatory()
            activity?.runOnUiThread(onSuccessLoginUi(this, fullSyncDone, fullSyncNotObligatory))
        }
    }

    /**
     * With pending orders, no sync is started here and onCancelCoroutine runs. In both branches,
     * onSuccessLoginCompletion is attached to whatever job syncJob holds at that moment.
     */
    private fun finishLoginSync(hasPendingOrders: Boolean, onCancelCoroutine: () -> Unit) {
        if (hasPendingOrders) {
            performPendingOrderSyncProcess()
            onCancelCoroutine()
        } else
            startSyncWhenNotRunning()
        syncJob.invokeOnCompletion(onSuccessLoginCompletion(this))
    }

    private fun showSyncConfirmationDialog() {
        activity?.runOnUiThread(showSyncConfirmationUi(this))
    }

    /**
     * Navigation waits for a sync started here to finish without a throwable; declining the sync
     * navigates at once.
     */
    fun onSyncConfirmationDialogDismiss(performSync: Boolean) {
        if (performSync) {
            startSyncWhenNotRunning()
            syncJob.invokeOnCompletion { throwable ->
                throwable?.printStackTrace()
                if (throwable == null) {
                    navigateToCompanySelection()
                }
            }
        } else {
            navigateToCompanySelection()
        }
    }

    /**
     * Clearing the flag first keeps onResume from navigating a second time; navigation exceptions
     * are only printed.
     */
    private fun navigateToCompanySelection() {
        mustContinue = false
        try {
            findNavController().navigate(com.weltalix.prinomex.view.fragment.LoginFragmentDirections.actionSyncFragmentToCompanySelectionFragment())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The form is always re-enabled, but navigation happens only on success while App reports the
     * activity running.
     */
    fun onSyncCompletion(throwable: Throwable?) {
        activity?.runOnUiThread { toggleFormFields(true) }
        throwable?.printStackTrace()
        if (throwable == null && App.isActivityRunning()) {
            navigateToCompanySelection()
        }
    }

    fun onFailedLogin() {
        activity?.runOnUiThread {
            viewUtils.toast(R.string.access_denied_exception_msg, Toast.LENGTH_LONG)
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
            toggleFormFields(true)
        }
    }

    /**
     * If sync work ended while the fragment was not resumed, a visible dialog is closed and
     * navigation continues here.
     */
    override fun onResume() {
        super.onResume()
        // To treat sync while resuming
        if (mustContinue) {
            if (syncDialog?.isVisible == true) {
                syncDialog?.dismiss()
            }
            mustContinue = false
            navigateToCompanySelection()
        }
    }

    /**
     * All inputs and links are switched together, so the user cannot edit or resubmit while login
     * or sync is in progress.
     */
    fun toggleFormFields(isEnable: Boolean) {
        requireView().findViewById<MyTextInputEditText>(R.id.username)?.isEnabled = isEnable
        requireView().findViewById<MyTextInputEditText>(R.id.password)?.isEnabled = isEnable
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)?.isEnabled = isEnable
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutUsername)?.isEnabled = isEnable
        requireView().findViewById<MaterialButton>(R.id.login_button)?.isEnabled = isEnable
        requireView().findViewById<AppCompatTextView>(R.id.configurations_link)?.isEnabled = isEnable
        requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isEnabled = isEnable
    }

    /**
     * Job.start() returns true only for a lazy job that was never started. A running, finished or
     * cancelled job makes startSync create and launch a new one.
     */
    private fun startSyncWhenNotRunning() {
        if (!syncJob.start()) {
            startSync()
        }
    }

    /**
     * Replaces syncJob, so callbacks attached earlier stay on the old job.
     */
    internal fun startSync() {
        syncJob = sync()
        syncJob.start()
        syncJob.invokeOnCompletion(startSyncCompletion)
    }

    /**
     * Cancels the coroutine and also asks syncUtils to stop both full and partial sync.
     */
    private fun stopSync() {
        syncJob.cancel(CancellationException())
        syncUtils.stopFullSync()
        syncUtils.stopPartialSync()
    }

    /**
     * Because of CoroutineStart.LAZY, nothing runs until start(). The handler's onFinish hides the
     * progress bar and dismisses the dialog.
     */
    private fun sync(): Job {
        return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(WeakReference(activity), null, null, onFinish = {
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
            syncDialog?.dismiss()
        }), start = CoroutineStart.LAZY) {
            syncAsync(this@LoginFragment)
        }
    }

    /**
     * Runs on the UI thread and re-enables the form before showing the dialog. context!! throws if
     * the fragment is detached. On dismiss, the dialog's performSync choice goes to
     * onSyncConfirmationDialogDismiss.
     */
    class ShowSyncConfirmationDialogRunnable(private val fragment: LoginFragment) : Runnable {
        override fun run() {
            fragment.toggleFormFields(true)
            SyncConfirmationDialog(fragment.context!!).apply {
                setOnDismissListener {
                    fragment.onSyncConfirmationDialogDismiss(performSync)
                }
            }.show()
        }
    }

    /**
     * On success it posts the success runnable and then starts a new sync; on failure it only
     * posts the failure runnable.
     */
    class PerformPendingOrderSyncProcessCallback(private val fragment: LoginFragment) :
        (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            if (throwable == null) {
                fragment.activity?.runOnUiThread(SyncSuccessRunnable(this))
                fragment.startSync()
            } else {
                fragment.activity?.runOnUiThread(SyncFailureRunnable(this))
            }
        }
    }

    /**
     * Only logs the outcome; cancellation and failure both arrive as a non-null throwable.
     */
    object StartSyncCallback : (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            if (throwable != null) {
                println("PartialSyncUtils: LoginFragment - IsCancelling")
            } else {
                println("PartialSyncUtils: LoginFragment - Finish")
            }
        }
    }

    /**
     * On the UI thread it starts or updates the foreground service for a BaseActivity. It shows
     * the dialog only when the activity is resumed, the dialog is not added and state is not
     * saved, because showing after state is saved makes FragmentManager throw. After syncWork, the
     * dialog is dismissed only if the activity is still resumed.
     */
    private suspend fun syncInBackground() {
        activity?.let { fragmentActivity ->
            System.out.print("sync init - LoginFragment")
            fragmentActivity.runOnUiThread {
                if (fragmentActivity is BaseActivity) {
                    fragmentActivity.startOrUpdateSyncForegroundService()
                }
                if (fragmentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (syncDialog?.isAdded == false && !isStateSaved) {
                        try {
                            syncDialog?.show(
                                childFragmentManager,
                                SyncLoadingDialog::class.java.simpleName
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

        withContext(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            syncWork()
        }

        if (App.isActivityRunning()) {
            activity?.let { fragmentActivity ->
                activity?.runOnUiThread {
                    if (fragmentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            syncDialog?.dismiss()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * Without an activity it sets mustContinue and returns without syncing. Otherwise it runs a
     * partial sync unless a full sync is obligatory, records the app version in the first global
     * value row, and sets mustContinue.
     */
    private suspend fun syncWork() {
        if (activity == null) {
            mustContinue = true
            return
        }
        if (!presenter.isFullSyncObligatory()) {
            syncUtils.partialSync().join()
        } else {
            syncUtils.syncAsync().await()
        }
        val globalValue = globalValueRepository.getFirstAsync()
        globalValue.applicationVersion = "1.0.0-rc26.9"
        globalValueRepository.updateOrInsertAsync(globalValue)
        mustContinue = true
    }

    /**
     * Keys of the private "login" preferences file used by onViewCreated and saveLoginPreference.
     */
    companion object {
        const val REMEMBER_PASSWORD_KEY = "rememberPassword"
        const val LOGIN_PREFERENCES_KEY = "login"
        const val CT_PASSWORD = "clearTextPassword"
    }
}
