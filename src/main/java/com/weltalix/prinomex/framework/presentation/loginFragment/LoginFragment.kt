/*
 * Runs the login screen. It fills the form from the "login" shared preferences, checks the typed
 * fields through the presenter, and starts a login job on the IO dispatcher that asks the
 * presenter to authenticate. After a successful login it does one of three things: navigates
 * straight to company selection, sends pending orders first, or runs a full sync shown in a
 * SyncLoadingDialog. The choice depends on whether the same user is logging in and whether a full
 * sync is done and not obligatory. If the online attempt fails with an error other than access
 * denied or blocked, the stored last user is compared with the typed credentials to allow an
 * offline login. View changes are posted back to Dispatchers.Main, and bus events update the sync
 * dialog and the connection label.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.Context.MODE_PRIVATE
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
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ConnectivityChangeEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.business.events.SyncTableFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableStartedEvent
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.databinding.LoginFragmentLayoutBinding
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.exception.BlockedUserException
import com.weltalix.prinomex.exception.LoginException
import com.weltalix.prinomex.framework.ConnectivityReceiver
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.extensions.setStatusOffline
import com.weltalix.prinomex.framework.extensions.setStatusOnline
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.framework.presentation.syncPendingOrdersLoadingDialog.SyncPendingOrdersLoadingDialog
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.extensions.asMD5
import com.weltalix.prinomex.utils.extensions.safeRun
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import android.content.DialogInterface
import androidx.navigation.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Keeps the login and sync jobs, the sync dialog and the last stored user as fragment state, so
 * callbacks from background coroutines can reach them.
 */
class LoginFragment : BaseFragment() {

    internal lateinit var binding: LoginFragmentLayoutBinding

    private val fullSyncUtils: FullSyncUtils by inject()
    private val partialUtils: PartialSyncUtils by inject()
    /**
     * Built lazily because requireContext throws until the fragment is attached, so the dialog
     * cannot be created when fields are initialised.
     */
    private val syncPendingOrdersLoadingDialog by lazy { SyncPendingOrdersLoadingDialog(requireContext()) }
    private val globalValueRepository: GlobalValueRepositoryImpl by inject()
    private val sendingOrderUtils: SendingOrderUtils by inject()
    /**
     * Set to true by onSyncAsync once the full sync and the global value update finish. onResume
     * reads it to finish navigation that could not happen while the screen was not resumed, and
     * navigateToCompanySelection clears it.
     */
    private var mustContinue = false
    internal var syncDialog: SyncLoadingDialog? = null
    private var performLoginProcessJob: Job? = null

    /**
     * The Koin scope uses the same id and qualifier, so getOrCreateScope returns an existing scope
     * with that id if one is open. The presenter is resolved from it when the fragment is
     * constructed, and onDestroyView closes it.
     */
    private val scopeForLoginFragment = getKoin().getOrCreateScope("LoginFragment", named("LoginFragment"))
    internal val presenter: LoginFragmentPresenter = scopeForLoginFragment.get()

    /**
     * Compared with the typed and server-validated user to decide between offline login, a
     * changed-user confirmation and the direct navigation shortcut; userNameDb and passwordDb read
     * from it.
     */
    internal var lastLoggedUser: User? = null
    internal var syncJob: Job? = null

    /**
     * Bus events can arrive on any thread, so each branch that touches the dialog or views
     * launches on Dispatchers.Main. Table events with a null tableName are dropped by the safe
     * call.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is SyncDataRetrievingSuccessEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    syncDialog?.hideCancelBtn()
                }
            }
            is SyncTableStartedEvent -> event.tableName?.handleSyncTableEvents(event)
            is SyncTableFinishedEvent -> event.tableName?.handleSyncTableEvents(event)
            is ConnectivityChangeEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    if (ConnectionState.internetIsAvailable)
                        requireView().findViewById<TextView>(R.id.connection_status)?.setStatusOnline()
                    else {
                        requireView().findViewById<TextView>(R.id.connection_status)?.setStatusOffline()
                    }
                }
            }
            is DownloadProgressUpdateEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler){
                    syncDialog?.updateProgressInfo(event.downloadProgress)
                }
            }
        }
    }

    /**
     * Called on the table name, which becomes the message label; the event is passed along so the
     * dialog can tell a started table from a finished one.
     */
    private fun String.handleSyncTableEvents(event: BaseEvent) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncDialog?.addLoadingMessage(SyncLoadingDialog.LoadingMessage(this@handleSyncTableEvents, event))
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = LoginFragmentBackPressedCallback(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared connectivity flag before any view exists; onSuccessLogin and the
        // ConnectivityChangeEvent branch both read it.
        ConnectionState.internetIsAvailable = ConnectivityReceiver().isConnectedOrConnecting(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires a non-null container, since its inflater is used and the !! throws otherwise.
        binding = LoginFragmentLayoutBinding.inflate(container!!.inflater(), container, false)
        // Setting the view lifecycle owner lets data binding expressions observe with the view's
        // lifetime rather than the fragment's.
        return binding.apply { lifecycleOwner = viewLifecycleOwner }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences = activity?.getSharedPreferences("login", MODE_PRIVATE)
        // Falls back to false and an empty password when there is no activity or the keys were
        // never written; invalidateAll then forces the binding to apply both values at once.
        binding.autoLogin = sharedPreferences?.getBoolean("rememberPassword", false) ?: false
        binding.savedPassword = sharedPreferences?.getString("clearTextPassword", "") ?: ""
        binding.invalidateAll()

        // The dialog is created before any login can start a sync, so its dismiss listener is in
        // place by the time sync() shows it.
        createSyncDialog()
        presenter.getCurrentFirebaseToken()
        requireView().findViewById<AppCompatTextView>(R.id.app_version).text =
            getString(R.string.app_version_label, "1.0.28.9")

        fillLoginFields()
        onTextWatcher()
        onLoginClick()
        onConfigurationClick()
    }

    private fun fillLoginFields() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler){
            fillLoginFieldsFromDb()
        }

    }

    /**
     * Fires only when the remember box is checked and the stored user has both a username and a
     * password. Passing true makes getPassword return the stored password, which is already in the
     * form the offline check compares without hashing.
     */
    internal fun autoLogin() {
        if (requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isChecked == true
            && !lastLoggedUser?.username.isNullOrEmpty()
            && !lastLoggedUser?.password.isNullOrEmpty()
        ) {
            performLoginProcess(true)
        }
    }

    private fun createSyncDialog() {
        if (syncDialog == null) {
            // The dialog is built only while an activity is attached; otherwise syncDialog stays
            // null and every later syncDialog?. call does nothing.
            syncDialog = if (WeakReference(activity).get() != null) {
                SyncLoadingDialog(requireContext()).apply {
                    setOnDismissListener(LoginFragmentCreateSyncDialogListener(this, this@LoginFragment))
                }
            } else {
                null
            }
        }
    }

    private fun onTextWatcher() {
        usernameTextWatcher()
        passwordTextWatcher()
    }

    private fun usernameTextWatcher() {
        requireView().findViewById<MyTextInputEditText>(R.id.username)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                // The trimmed username is validated twice so the same result is set as the error
                // on both the edit text and its TextInputLayout.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    requireView().findViewById<MyTextInputEditText>(R.id.username)?.error =
                        presenter.validateUsername(s?.toString().orEmpty().trim())
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayoutUsername)?.error =
                        presenter.validateUsername(s?.toString().orEmpty().trim())
                }
            }
        )
    }

    private fun passwordTextWatcher() {
        requireView().findViewById<MyTextInputEditText>(R.id.password)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                // Unlike the username, the password is validated untrimmed here, although
                // executeLogin and saveLoginPreference trim it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    requireView().findViewById<MyTextInputEditText>(R.id.password)?.error =
                        presenter.validatePassword(s?.toString().orEmpty())
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)?.error =
                        presenter.validatePassword(s?.toString().orEmpty())
                }
            }
        )
    }

    private fun onLoginClick() {
        // The login conditions are checked in an IO coroutine, so the click handler itself does no
        // blocking work.
        requireView().findViewById<MaterialButton>(R.id.login_button)?.setOnClickListener(viewUtils.getSafeClickListener {
            checkConditionsToLogin()
        })
    }

    private fun checkConditionsToLogin() {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            checkLoginConditions()
        }
    }

    /**
     * Both fields are trimmed before validation, and the login process starts only when the
     * presenter accepts the pair; manual logins pass autoLogin as false.
     */
    internal fun executeLogin() {
        val username =
            requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString().orEmpty()
                .trim()
        val password =
            requireView().findViewById<MyTextInputEditText>(R.id.password)?.text?.toString().orEmpty()
                .trim()
        if (presenter.areLoginFieldsValid(username, password)) {
            performLoginProcess()
        }
    }

    /**
     * Creates a new receiver for each check and returns the live state without updating
     * ConnectionState.internetIsAvailable.
     */
    internal fun existeInternetConnection(): Boolean =
        ConnectivityReceiver().isConnectedOrConnecting(context)

    private fun onConfigurationClick() {
        requireView().findViewById<AppCompatTextView>(R.id.configurations_link).setOnClickListener(
            ConfigurationClickListener()
        )
    }

    /**
     * The Koin scope is closed before the base teardown. syncDialog is nulled so createSyncDialog
     * builds a fresh dialog for the next view instead of keeping one tied to the old context.
     */
    override fun onDestroyView() {
        scopeForLoginFragment.close()
        super.onDestroyView()
        syncDialog = null
    }

    /**
     * The form is locked and the progress bar shown before the job starts, and the preferences are
     * saved first so the remember flag and password survive even a failed attempt. If context is
     * null, no job is launched.
     */
    internal fun performLoginProcess(autoLogin: Boolean = false) {
        toggleFormFields(false)
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        saveLoginPreference()
        context?.let {
            // ResetLoginFormAfterError runs from the exception handler when the attempt throws,
            // while EnableFormFieldsOnCompletion runs when the job ends in any way.
            performLoginProcessJob =
                lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
                        WeakReference(it),
                        null,
                        null,
                        runAlways = ResetLoginFormAfterError(this, autoLogin)
                    )
                ) {
                    performLoginProcessAttempt(autoLogin)
                }.apply {
                    invokeOnCompletion(EnableFormFieldsOnCompletion(this@LoginFragment, autoLogin))
                }
        }
    }

    /**
     * A null result from the first loginAsync means the server rejected the user, and the failure
     * UI runs on Main. With a stored last user, loginProcessCoroutine decides whether this is a
     * user change. Without one, loginAsync is called again with validatedUser set, and
     * onSuccessLogin follows only if that returns a user.
     */
    internal suspend fun loginProcess(autoLogin: Boolean, forceOffline: Boolean = false) {
        val validatedUserOnTheServer = loginAsync(autoLogin, forceOffline)
        if (validatedUserOnTheServer == null) {
            withContext(Dispatchers.Main) {
                onFailedLoginCoroutine()
            }
            return
        }
        if (lastLoggedUser is User) withContext(Dispatchers.Main) {
            loginProcessCoroutine(validatedUserOnTheServer, autoLogin, forceOffline)
        }
        else {
            if (loginAsync(autoLogin, forceOffline, true) != null) onSuccessLogin(
                forceOffline
            )
        }
    }

    /**
     * Clears the logged user at once, then shows the message and unlocks the form on Main.
     */
    private fun onShowErrorMessage(@StringRes resString: Int) {
        LoggedUser.clearAll()
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            viewUtils.showMessage(resString)
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                View.INVISIBLE
            toggleFormFields(true)
        }
    }

    /**
     * Only LoginException and BlockedUserException end the attempt with a message; any other
     * exception, including null, falls back to the offline check.
     */
    internal suspend fun onErrorPerformLoginProcess(e: Exception?, autoLogin: Boolean) {
        when (e) {
            is LoginException -> {
                onShowErrorMessage(R.string.access_denied_exception_msg)
            }
            is BlockedUserException -> {
                onShowErrorMessage(R.string.blocked_user_error_403)
            }
            else -> {
                loginOfflineWhenAnErrorOccurs(autoLogin)
            }
        }
    }

    /**
     * The stored user is reloaded first. For a manual login the typed password is hashed with
     * asMD5 before the comparison. For auto login getPassword returns the stored password itself,
     * so the check passes whenever a stored user exists. The username test then uses the
     * lowercased field text, so " Ana" typed matches a stored "ana".
     */
    internal suspend fun loginOfflineWhenAnErrorOccurs(autoLogin: Boolean) {
        lastLoggedUser = presenter.getLastLoggedUserAsync()

        val password = getPassword(autoLogin)

        if (lastLoggedUser?.password == (if (!autoLogin) {
                password.asMD5()
            } else {
                password
            })
        ) {
            if (lastLoggedUser?.username == userName) {
                checkNeedsToSynchronizeOnLoginOffline(autoLogin)
            } else {
                onShowErrorMessage(R.string.access_denied_exception_msg)
            }
        } else {
            onShowErrorMessage(R.string.access_denied_exception_msg)
        }
    }

    /**
     * Three cases: sync done and not obligatory logs in offline; done but obligatory shows the
     * old-data message; not done shows the no-data message. In the last two cases LoggedUser is
     * cleared first and the affirmative button retries through
     * LoginFragmentCheckNeedsToSynchronizeOnLoginOffline.
     */
    internal suspend fun checkNeedsToSynchronizeOnLoginOffline(autoLogin: Boolean) {
        val isFullSyncDone = presenter.isFullSyncDoneAsync()
        val fullSyncObligatory = presenter.isFullSyncObligatory()

        if (isFullSyncDone && !fullSyncObligatory) {
            loginOffline(autoLogin)
        } else {
            LoggedUser.clearAll()
            confirmDialog(
                if (fullSyncObligatory && isFullSyncDone) R.string.login_try_again_old_data_in_db_msg else R.string.login_try_again_no_data_in_db_msg
            ) {
                LoginFragmentCheckNeedsToSynchronizeOnLoginOffline(this, autoLogin)()
            }
        }
    }

    /**
     * Only the affirmative button runs the given action; the negative button and the final
     * callback both just stop loading, so the user is never left with a locked form.
     */
    private fun confirmDialog(@StringRes message: Int, onAffirmativeClick: () -> Unit) {
        viewUtils.confirmDialog(
            R.string.generic_error_title,
            message,
            LoginFragmentConfirmDialogListener(onAffirmativeClick),
            { _, _ -> stopLoading() },
            { stopLoading() }
        )
    }

    /**
     * Uses GONE, unlike the error paths that use INVISIBLE, so the progress bar also gives up its
     * layout space here.
     */
    private fun stopLoading() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            toggleFormFields(true)
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        }
    }

    /**
     * A new IO coroutine calls loginProcess with forceOffline set, so onSuccessLogin takes the
     * offline branch even when the network flag says it is available.
     */
    private fun loginOffline(autoLogin: Boolean) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loginProcess(autoLogin, true)
        }
    }

    /**
     * SharedPreferences.apply here is Kotlin's scope function; the editor's own apply() at the end
     * writes the three values asynchronously. The first two keys are the ones onViewCreated reads
     * back.
     */
    private fun saveLoginPreference() {
        activity?.getSharedPreferences("login", MODE_PRIVATE)?.apply {
            this.edit().apply {
                putBoolean(
                    "rememberPassword",
                    requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isChecked
                        ?: false
                )
                putString(
                    "clearTextPassword",
                    requireView().findViewById<MyTextInputEditText>(R.id.password)?.text?.toString()
                        .orEmpty().trim()
                )
                putString(
                    "textUserName",
                    userName
                )
            }.apply()
        }
    }

    /**
     * Trimmed and lowercased with the default locale, and empty if the field is missing; for
     * example "  Ana " becomes "ana". It is used both for the server login and for comparison with
     * the stored user.
     */
    private val userName: String
        get() = requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString()
            ?.trim()
            ?.lowercase(Locale.getDefault()).orEmpty()

    internal val userNameDb: String
        get() = lastLoggedUser?.username.orEmpty()

    /**
     * Auto login uses the stored password. Otherwise the trimmed field text is used, and the
     * password view is dereferenced without a safe call, so it must exist.
     */
    internal fun getPassword(autoLogin: Boolean) =
        if (autoLogin) {
            lastLoggedUser?.password.orEmpty()
        } else requireView().findViewById<MyTextInputEditText>(R.id.password).text.toString()
            .trim()

    internal val passwordDb: String
        get() = lastLoggedUser?.password.orEmpty()

    /**
     * Forwards the lowercased username and the chosen password to the presenter. The second call
     * in each login path sets validatedUser to true once the user has already been accepted.
     */
    internal suspend fun loginAsync(
        autoLogin: Boolean = false,
        forceOffline: Boolean = false,
        validatedUser: Boolean = false
    ): User? = presenter.loginAsync(
        userName,
        getPassword(autoLogin),
        "",
        "",
        autoLogin,
        forceOffline,
        validatedUser
    )

    /**
     * Both sync flags are read before branching so each branch gets the same values. The offline
     * branch runs on Main because it touches views directly.
     */
    internal suspend fun onSuccessLogin(forceOffline: Boolean = false) {
        val fullSyncDone = presenter.isFullSyncDoneAsync()
        val isNotObligatory = !presenter.isFullSyncObligatory()

        if (ConnectionState.internetIsAvailable && !forceOffline) {
            onSuccessLoginOnline(fullSyncDone, isNotObligatory)
        } else withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            onSuccessLoginOffline(fullSyncDone, isNotObligatory)
        }
    }

    /**
     * The shortcut compares the stored username with the raw field text, not the trimmed and
     * lowercased userName, so it matches only on identical text. Otherwise pending orders are sent
     * before anything else, and only when there are none does a full sync start here.
     */
    internal suspend fun onSuccessLoginOnline(fullSyncDone: Boolean, isNotObligatory: Boolean) {
        if (lastLoggedUser?.username == requireView().findViewById<MyTextInputEditText>(R.id.username)?.text?.toString()
            && fullSyncDone && isNotObligatory
        ) {
            withContext(Dispatchers.Main) { navigateToCompanySelection() }
            return
        }

        if (presenter.userHasPendingOrders()) {
            performPendingOrderSyncProcess()
        } else {
            startSync()
        }
    }

    /**
     * Must run on Main. When the user differs or a full sync is missing or obligatory, LoggedUser
     * is cleared and an error is shown instead of navigating, since no sync is possible offline.
     */
    internal fun onSuccessLoginOffline(fullSyncDone: Boolean, isNotObligatory: Boolean) {
        toggleFormFields(true)
        if (lastLoggedUser?.username == userName
            && fullSyncDone && isNotObligatory
        ) {
            safeRun {
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                navigateToCompanySelection()
            }
        } else {
            LoggedUser.clearAll()
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            viewUtils.showMessage(
                R.string.cannot_sync_change_user_msg,
                R.string.generic_error_title
            )
        }
    }

    /**
     * The dialog show is posted to Main while sendPendingOrders starts at once;
     * PendingOrderSyncResultHandler receives the job's outcome when it ends.
     */
    private fun performPendingOrderSyncProcess() {
        showSyncPendingOrdersLoadingDialog()
        sendingOrderUtils.sendPendingOrders()
            .invokeOnCompletion(PendingOrderSyncResultHandler(this))
    }

    private fun showSyncPendingOrdersLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncPendingOrdersLoadingDialog.show()
        }
    }

    internal fun hideSyncPendingOrdersLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncPendingOrdersLoadingDialog.dismiss()
        }
    }

    /**
     * mustContinue is cleared first so a later onResume does not navigate a second time.
     */
    private fun navigateToCompanySelection() {
        mustContinue = false
        safeRun {
            findNavController().navigate(LoginFragmentDirections.actionSyncFragmentToCompanySelectionFragment())
        }
    }

    /**
     * Cancellation also arrives as a non-null throwable, so a cancelled sync clears the logged
     * user and does not navigate, just like a failed one. The dialog is dismissed in both cases.
     */
    private fun onSyncCompletion(throwable: Throwable?) {
        throwable?.printStackTrace()
        if (throwable != null) {
            LoggedUser.clearAll()
        }
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
            toggleFormFields(true)
            if (throwable == null) {
                navigateToCompanySelection()
            }
            dismissSyncDialog()
        }
    }

    /**
     * Touches views, so callers must be on Main; loginProcess reaches it through
     * withContext(Dispatchers.Main).
     */
    internal fun onFailedLogin() {
        LoggedUser.clearAll()
        viewUtils.toast(R.string.access_denied_exception_msg, Toast.LENGTH_LONG)
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
        toggleFormFields(true)
    }

    /**
     * When a sync ended while the screen was not resumed, dismissSyncDialog skipped the dismiss
     * and navigation may not have happened; this finishes both. The partial sync is cancelled on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (mustContinue) {
            syncDialog?.dismiss()
            mustContinue = false
            navigateToCompanySelection()
        }
        partialUtils.cancelSync()
    }

    /**
     * Changes every form control, including the configuration link, so callers must be on the main
     * thread.
     */
    internal fun toggleFormFields(isEnable: Boolean) {
        requireView().findViewById<MyTextInputEditText>(R.id.username)?.isEnabled = isEnable
        requireView().findViewById<MyTextInputEditText>(R.id.password)?.isEnabled = isEnable
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)?.isEnabled =
            isEnable
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutUsername)?.isEnabled =
            isEnable
        requireView().findViewById<MaterialButton>(R.id.login_button)?.isEnabled = isEnable
        requireView().findViewById<AppCompatTextView>(R.id.configurations_link)?.isEnabled =
            isEnable
        requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isEnabled = isEnable
    }

    /**
     * Cancels any earlier sync first so only one syncJob runs. The job is created lazily so it is
     * assigned before it starts, and the completion handler then routes success or failure to
     * onSyncCompletion.
     */
    internal fun startSync() {
        stopSync()

        syncJob = sync().apply {
            start()
            invokeOnCompletion { onSyncCompletion(it) }
        }
    }

    /**
     * Cancels the coroutine and also asks both sync utilities to stop, since their work can run
     * outside this job.
     */
    internal fun stopSync() {
        stopSyncJob()
        fullSyncUtils.cancelSync()
        partialUtils.cancelSync()
    }

    private fun stopSyncJob() {
        safeRun {
            syncJob?.cancel(CancellationException())
        }
    }

    /**
     * Steps run in order: show the dialog, run the sync, dismiss. If any step throws, runAlways
     * still hides the progress bar and dismisses the dialog.
     */
    private fun sync(): Job {
        return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
            WeakReference(activity),
            null,
            null,
            runAlways = {
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                    View.INVISIBLE
                dismissSyncDialog()
            }
        ), start = CoroutineStart.LAZY) {
            showSyncDialog()
            onSyncAsync()
            onFinishSync()
        }
    }

    /**
     * The dialog is shown only while the activity is at least RESUMED, and any exception from show
     * is printed and swallowed so the sync still runs.
     */
    internal suspend fun showSyncDialog() {
        withContext(Dispatchers.Main) {
            activity?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    try {
                        syncDialog?.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Waits for the full sync deferred to finish, then writes the same version label the screen
     * shows into the first global value record. If the sync throws, mustContinue stays false.
     */
    internal suspend fun onSyncAsync() {
        withContext(Dispatchers.IO) {
            fullSyncUtils.syncAsync().await()

            globalValueRepository.getFirstAsync()
                .apply { applicationVersion = "1.0.28.9" }
                .let { globalValueRepository.updateOrInsertAsync(it) }

            mustContinue = true
        }
    }

    internal suspend fun onFinishSync() {
        withContext(Dispatchers.Main) {
            dismissSyncDialog()
        }
    }

    /**
     * Same RESUMED guard as showSyncDialog; when it skips the dismiss, onResume takes over through
     * mustContinue.
     */
    private fun dismissSyncDialog() {
        activity?.let {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                    syncDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on Main, called from loginProcess. The confirmation is shown only when the stored
     * username differs from the server's user and the stored password differs from the typed one;
     * for example, stored "ana" with her hash against server user "bob" and a new password.
     * Otherwise onSuccessLogin runs on IO.
     */
    private suspend fun loginProcessCoroutine(
        validatedUserOnTheServer: User,
        autoLogin: Boolean,
        forceOffline: Boolean
    ) {
        // A different user than the stored one: confirm, wipe local data, then log in again
        if (userNameDb != validatedUserOnTheServer.username && passwordDb != getPassword(false)) {
            view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
            viewUtils.confirmDialog(title = R.string.login_changed_user_title,
                message = R.string.login_changed_unsent_orders_will_be_deleted,
                positiveBtnListener = DialogInterface.OnClickListener { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        // The second login waits until the database clear job completes, so the
                        // new user is validated against an empty local store before onSuccessLogin
                        // decides how to sync.
                        presenter.clearDatabase()
                            .invokeOnCompletion {
                                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                                    val user = loginAsync(
                                        autoLogin,
                                        forceOffline,
                                        true
                                    )
                                    if (user != null) {
                                        onSuccessLogin(forceOffline)
                                    }
                                }
                            }
                    }
                },
                negativeBtnListener = DialogInterface.OnClickListener { _, _ ->
                })
        } else {
            withContext(Dispatchers.IO) { onSuccessLogin(forceOffline) }
        }
    }

    private fun onFailedLoginCoroutine() = onFailedLogin()

    private fun onSuccessLoginOfflineCoroutine(fullSyncDone: Boolean, isNotObligatory: Boolean) =
        onSuccessLoginOffline(fullSyncDone, isNotObligatory)

    /**
     * Navigates through the NavController of the activity's root view and not this fragment's,
     * with the call wrapped in safeRun.
     */
    private inner class ConfigurationClickListener : View.OnClickListener {
        override fun onClick(it: View) {
            safeRun {
                activity?.findViewById<View>(R.id.root)?.findNavController()?.navigate(
                    LoginFragmentDirections.actionSyncFragmentToConfigurationsFragment(
                        false
                    )
                )
            }
        }
    }
}
