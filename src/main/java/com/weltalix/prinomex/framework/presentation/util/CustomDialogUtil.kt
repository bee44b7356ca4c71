/*
 * A reusable modal dialog whose title, message and button labels come from resource ids or plain
 * strings, with each button shown only when its listener is given. onCreate sets up the window and
 * view binding, then checkVisibility and prepareComponent configure the buttons; show fills in the
 * title and message and routes both buttons to onClick. When the countdown option is on, a timer
 * started through setOnShowListener updates secondsLeft, and onClick pairs it with the shared
 * lastClassFunctionAddress in GlobalValueUtils to swallow a first click. Repository values are
 * read with runBlocking, blocking the calling thread.
 */
package com.weltalix.prinomex.framework.presentation.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.databinding.DialogCustomGenericBinding
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.utils.CountDownTimerUtil
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.getStringNonNullable
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import kotlin.random.Random

class CustomDialogUtil(
    context: Context,
    private val resTitle: Int? = null,
    private val resMessage: Int? = null,
    private val resArrayMessage: Int? = null,
    private val resYesButtonName: Int? = null,
    private val resNoButtonName: Int? = null,
    private val parameterToMenssage: Any? = null,
    private val parameterToMenssageArry: Array<Any>? = null,
    private val messageString: String? = null,
    private val titleString: String? = null,
    private val isCancelable: Boolean = true,
    private val enableCountdownTimer: Boolean = false,
    private val yesButtonActionPerformedListener: (() -> Unit)? = null,
    private val noButtonActionPerformedListener: (() -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = {},
    private val onBackPressedActionPerformedListener: (() -> Unit)? = null,
    private val classFunctionAddress: String = ""
) : AppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DialogCustomGenericBinding

    private val globalValueUtils by KoinJavaComponent.inject<GlobalValueUtils>(GlobalValueUtils::class.java)
    private val appParamsRepository by KoinJavaComponent.inject<AppParamsRepository>(AppParamsRepository::class.java)
    private val userRepository by KoinJavaComponent.inject<UserRepository>(UserRepository::class.java)

    // Stays null until the first countdown tick, and onClick treats null as zero, so clicks before
    // that tick are not held back.
    private var secondsLeft: Long? = null
    // Read the first time it is accessed; falls back to a User with six empty strings when the
    // repository returns null.
    private val user: User by lazy {
        getUserLogon() ?: User("", "", "", "", "", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(isCancelable)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCustomGenericBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkVisibility()

        prepareComponent()

        // Going through the override is what starts the countdown; passing null also clears any
        // show listener registered earlier.
        setOnShowListener(null)
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener)

        if (enableCountdownTimer) {
            // The duration is the stored parameter times 1000, so 30 gives 30000 ms; a tick with
            // 12500 ms left sets secondsLeft to 12, and onFinish forces it to 0.
            CountDownTimerUtil.create(
                timeInMilis = getTimeMessageAlert(),
                onTick = { millisUntilFinished ->
                    secondsLeft = millisUntilFinished / 1000
                    Log.d("TimeMessageAlert", "Tempo $secondsLeft segundos.")
                },
                onFinish = {
                    secondsLeft = 0L
                },
            )
        }
    }

    // onClick calls this after the button listener, so the button action runs before
    // onDismissListener.
    override fun dismiss() {
        super.dismiss()
        onDismissListener?.invoke()
        LoggerUtil.printlnInDebug("--custom - dismiss onDismiss - $onDismissListener")
    }

    // super.show() runs onCreate on first display, which initialises the lateinit binding before
    // the texts below are set.
    override fun show() {
        super.show()

        if (!titleString.isNullOrEmpty()) binding.titleDialog.text = titleString
        else binding.titleDialog.text = resTitle?.let {
            context.getString(
                it
            )
        }

        // Priority is resMessage (formatted with parameterToMenssage when set), then a non-empty
        // messageString, then a random array entry, then the generic error text;
        // parameterToMenssageArry only applies to the array branch.
        if (resMessage != null) {
            if (parameterToMenssage != null) {
                binding.messageDialog.text = context.getString(resMessage, parameterToMenssage)
            } else {
                binding.messageDialog.text = context.getString(resMessage)
            }
        } else if (!messageString.isNullOrEmpty()) {
            binding.messageDialog.text = messageString
        } else if (resArrayMessage != null) {
            binding.messageDialog.text = getRandomMessage()
        } else {
            binding.messageDialog.text = context.getString(R.string.dialog_generic_error_message)
        }

        binding.btnOk.setOnClickListener(this)
        binding.btnNo.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        onBackPressedActionPerformedListener?.invoke()
    }

    /**
     * Módulos responsáveis por render as ações do botão
     */
    override fun onClick(view: View?) {

        // Example: with 5 seconds left, address "A" and stored "B", the first click stores "A" and
        // returns; a second click matches, shows the toast and then still runs the button action.
        if (enableCountdownTimer) {
            if ((secondsLeft ?: 0L) > 0L) {
                // The first click during the countdown only records the caller and is ignored
                if (classFunctionAddress != globalValueUtils.lastClassFunctionAddress) {
                    globalValueUtils.lastClassFunctionAddress = classFunctionAddress
                    return
                }
                val text = context.getString(R.string.dialog_generic_toast_attention)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }

        // Recording the caller here means a later dialog with the same address skips the swallowed
        // first click.
        globalValueUtils.lastClassFunctionAddress = classFunctionAddress
        if (view == binding.btnOk) {
            yesButtonActionPerformedListener?.invoke()
            dismiss()
        } else if (view == binding.btnNo) {
            noButtonActionPerformedListener?.invoke()
            dismiss()
        }

    }

    // A button is hidden exactly when its listener is null, and waitDialog is always hidden.
    private fun checkVisibility() {
        /*Mostrando ou ocultando o botão de sim*/
        binding.btnOk.visibility =
            if (yesButtonActionPerformedListener == null) View.GONE else View.VISIBLE

        /*Mostrando ou ocultando o botão de não*/
        binding.btnNo.visibility =
            if (noButtonActionPerformedListener == null) View.GONE else View.VISIBLE

        binding.waitDialog.visibility = View.GONE
    }

    private fun prepareComponent() {
        binding.btnOk.text =
            getStringNonNullable(resYesButtonName ?: R.string.yes_btn_label)
        binding.btnNo.text =
            getStringNonNullable(resNoButtonName ?: R.string.no_btn_label)
    }

    private fun getUserLogon() = runBlocking {
        userRepository.getLastLoggedUserAsync()
    }

    // The repository value is multiplied by 1000 to turn seconds into the milliseconds
    // CountDownTimerUtil receives.
    private fun getTimeMessageAlert() = runBlocking {
        appParamsRepository.getTimeMessageAlertAsync()
    } * 1000

    private fun getRandomMessage(): String {
        resArrayMessage?.let { resArray ->
            val messages = context.resources.getStringArray(resArray)
            // Random.nextInt(size) picks an index in 0 until size and throws
            // IllegalArgumentException when the array is empty.
            val randomMessage = messages[Random.nextInt(messages.size)]
            return when {
                // When both are set, the array of arguments wins over the single parameter.
                parameterToMenssageArry != null -> {
                    String.format(randomMessage, *parameterToMenssageArry)
                }
                parameterToMenssage != null -> {
                    String.format(randomMessage, parameterToMenssage)
                }
                else -> {
                    randomMessage
                }
            }
        }
        // Reached only when resArrayMessage is null, which show never lets happen because it
        // checks that first.
        return context.getString(R.string.dialog_generic_error_message)
    }

}
