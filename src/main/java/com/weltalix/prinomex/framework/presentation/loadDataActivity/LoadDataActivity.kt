/*
 * Shows a loading screen while the presenter loads data for the logged-in user, the current
 * subsidiary and the current client on an IO coroutine. The activity passes itself to that load as
 * the NewActionOnSelectOrder, so the load can call back to it. One callback shows a payment
 * condition dialog whose dismissal opens the menu. The other shows a message that closes the
 * screen. Each UI step launches on the main dispatcher, and a failed load also closes the screen.
 */
package com.weltalix.prinomex.framework.presentation.loadDataActivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewActionOnSelectOrder
import com.weltalix.prinomex.exception.ErrorOnShowSelectPaymentConditionDialogException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog.SelectPaymentConditionDialog
import com.weltalix.prinomex.sealedClasses.RequestCodes
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject

class LoadDataActivity : AppCompatActivity(), NewActionOnSelectOrder {

    private val presenter: LoadDataPresenter by inject()
    /**
     * Resolved lazily, with this activity passed as the injection parameter.
     */
    internal val viewUtils: ViewUtils by inject { parametersOf(this@LoadDataActivity) }
    internal val globalValueUtils: GlobalValueUtils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.weltalix.prinomex.R.layout.important_data_activity_layout)
        initData()
    }

    private fun initData() {
        // The launch returns its Job, and invokeOnCompletion runs whether the job succeeds, fails
        // or is cancelled. Its handler may run on any thread.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            presenter.initImportantData(
                this@LoadDataActivity,
                LoggedUser.currentUserId,
                globalValueUtils.subsidiaryId,
                globalValueUtils.clientId
            )
        }.invokeOnCompletion(::onCompletionInitData)
    }

    /**
     * A null throwable means the load finished normally, and navigation is then left to the
     * callbacks. Any failure or cancellation closes the screen. The relaunch on Main is needed
     * because this handler has no guaranteed thread.
     */
    private fun onCompletionInitData(throwable: Throwable?) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            throwable?.let {
                finish()
            }
        }
    }

    internal fun startMenuActivity() {
        // Finishing right after starting the menu keeps this loading screen out of the back stack.
        startActivityForResult(Intent(this, MenuActivity::class.java), RequestCodes.OrderFinished.code)
        finish()
    }
    //region NewActionOnSelectOrder
    override fun showSelectedPaymentConditionAlert() {
        showSelectConditionDialog()
    }

    override fun showMessageCannotSellToCurrentClientInCurrentSubsidiaryAlert() {
        showMessageCannotSellToCurrentClientInCurrentSubsidiary()
    }

    private fun showSelectConditionDialog() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            LoggerUtil.printlnInDebug("obs--- MenuActivity - showSelectConditionDialog - pre-show")
            // The dismiss listener is set after show, and any dismissal of the dialog leads to the
            // menu.
            SelectPaymentConditionDialog(lifecycleScope, this@LoadDataActivity).apply {
                show()
                setOnDismissListener { startMenuActivity() }
            }
        }.invokeOnCompletion { throwable: Throwable? ->
            throwable?.let {
                LoggerUtil.printlnInDebug("obs--- MenuActivity - showSelectConditionDialog - throwable = $it")
                // A failure while building or showing the dialog is reported with the throwable's
                // text and message, and then the screen closes instead of staying on the loader.
                val exception = ErrorOnShowSelectPaymentConditionDialogException(extra = it.toString() + " - " + it.message.nonNullable())
                SafeCrashlytics.logException(exception)
                finish()
            }
        }
    }

    private fun showMessageCannotSellToCurrentClientInCurrentSubsidiary() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The alert text is formatted with the name of the current subsidiary.
            val message = getString(
                com.weltalix.prinomex.R.string.cannot_sell_to_current_client_in_current_subsidiary,
                globalValueUtils.currentSubsidiaryName
            )
            // Closing the message (only its OK button can) closes this screen without opening the
            // menu.
            viewUtils.showMessage(
                message,
                getString(com.weltalix.prinomex.R.string.generic_alert_title),
                { _, _ -> finish() },
                false
            )
        }
    }
    //endregion
}
