/*
 * Builds and shows alert dialogs, toasts and two custom-layout dialogs from a nullable Context,
 * and also converts between centimetres, points and pixels and hides the soft keyboard. Most
 * dialog methods run inside safeRunOnUiThread and force-unwrap the stored context, so they need it
 * to be non-null; the toast methods and the lambda-based showConfirmation do nothing when it is
 * null. Several overloads delegate: showMessageError, showAccessForbiddenDefaultMessage and the
 * message-only showMessage all end in the Int-resource showMessage. The one mutable field,
 * lastClickTime, is shared by every listener that getSafeClickListener returns from the same
 * instance.
 */
package com.weltalix.prinomex.framework

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.convertPxToDp
import com.weltalix.prinomex.framework.presentation.baseActivity.ActivityStateUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import org.koin.core.KoinComponent

/**
 * The context is nullable and kept for the instance's whole life, so each method either checks it
 * with let or unwraps it with !!.
 */
class ViewUtils(
    private val context: Context?,
    private val activityStateUtil: ActivityStateUtil
) : KoinComponent {

    /**
     * Because every safe click listener from this instance reads and writes this one value, a tap
     * on one view also blocks taps on any other such view for a second.
     */
    private var lastClickTime: Long = 0

    fun showConfirmation(
        @StringRes titleRes: Int, @StringRes messageRes: Int,
        yesButtonListener: (() -> Unit)? = null, noButtonListener: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null, @StringRes positiveTextButton: Int = R.string.yes_btn_label,
        @StringRes negativeTextButton: Int = R.string.no_btn_label, isCancelable: Boolean = false
    ) {
        // With a null context no dialog is shown and no callback ever runs.
        context?.let {
            MaterialAlertDialogBuilder(it).apply {
                setMessage(messageRes)
                setTitle(titleRes)
                setPositiveButton(positiveTextButton) { _, _ ->
                    yesButtonListener?.invoke()
                    // onFinish runs after whichever button's own listener, so it serves as a
                    // shared follow-up for both answers.
                    onFinish?.invoke()
                }
                setNegativeButton(negativeTextButton) { _, _ ->
                    noButtonListener?.invoke()
                    onFinish?.invoke()
                }
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    fun confirmDialog(
        @StringRes title: Int, @StringRes message: Int,
        positiveBtnListener: DialogInterface.OnClickListener,
        negativeBtnListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancellable: Boolean = true
    ) {
        safeRunOnUiThread {
            // Unlike the overload above, this one throws on a null context instead of skipping.
            MaterialAlertDialogBuilder(context!!).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(R.string.yes_btn_label, positiveBtnListener)
                setNegativeButton(R.string.no_btn_label, negativeBtnListener)
                // A dismiss listener is attached only when one is given, so the builder's default
                // is left alone otherwise.
                if (onDismissListener != null) setOnDismissListener(onDismissListener)
                setCancelable(cancellable)
                create()
            }.show()
        }
    }

    fun confirmDialog(
        activity: Activity,
        title: String, @StringRes message: Int,
        positiveBtnListener: DialogInterface.OnClickListener,
        negativeBtnListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancellable: Boolean = true,
        onError: (() -> Unit)? = null
    ) {
        safeRunOnUiThread {
            try {
                activity.let {
                    // This overload builds from the passed Activity rather than the stored
                    // context, so it works even when that context is null or is not an Activity.
                    MaterialAlertDialogBuilder(it).apply {
                        setTitle(title)
                        setMessage(message)
                        setPositiveButton(R.string.yes_btn_label, positiveBtnListener)
                        setNegativeButton(R.string.no_btn_label, negativeBtnListener)
                        if (onDismissListener != null) setOnDismissListener(onDismissListener)
                        setCancelable(cancellable)
                        create()
                    }.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError?.invoke()
            }
        }
    }

    fun showConfirmation(
        messageRes: String, titleRes: String,
        yesBtnListener: DialogInterface.OnClickListener?,
        noBtnListener: DialogInterface.OnClickListener?, @StringRes overridePositiveBtnText: Int = R.string.yes_btn_label,
        @StringRes overrideNegativeBtnText: Int = R.string.no_btn_label,
        isCancelable: Boolean = false
    ) {
        safeRunOnUiThread {
            MaterialAlertDialogBuilder(context!!).apply {
                setMessage(messageRes)
                setTitle(titleRes)
                setPositiveButton(overridePositiveBtnText, yesBtnListener)
                setNegativeButton(overrideNegativeBtnText, noBtnListener)
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    fun showConfirmation(
        messageString: String, @StringRes titleRes: Int,
        yesBtnListener: DialogInterface.OnClickListener?, noBtnListener: DialogInterface.OnClickListener?,
        isCancelable: Boolean = false
    ) {
        safeRunOnUiThread {
            MaterialAlertDialogBuilder(context!!).apply {
                setMessage(messageString)
                setTitle(titleRes)
                setPositiveButton(R.string.yes_btn_label, yesBtnListener)
                setNegativeButton(R.string.no_btn_label, noBtnListener)
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    fun showConfirmation(
        @StringRes messageRes: Int, @StringRes titleRes: Int,
        yesBtnListener: DialogInterface.OnClickListener?,
        noBtnListener: DialogInterface.OnClickListener?,
        isCancelable: Boolean = false
    ) {
        safeRunOnUiThread {
            MaterialAlertDialogBuilder(context!!).apply {
                setMessage(messageRes)
                setTitle(titleRes)
                // The button labels are resolved to Strings here first, which gives the same
                // labels as passing the resource ids directly.
                setPositiveButton(context.getString(R.string.yes_btn_label), yesBtnListener)
                setNegativeButton(context.getString(R.string.no_btn_label), noBtnListener)
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    fun showMessage(
        message: String, title: String,
        okBtbListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        safeRunOnUiThread {
            MaterialAlertDialogBuilder(context!!).apply {
                setMessage(message)
                setTitle(title)
                // A neutral button with a null listener still closes the dialog, because
                // AlertDialog buttons dismiss it after their listener runs.
                setNeutralButton(R.string.ok_btn_label, okBtbListener)
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    /**
     * Back dismisses only when dismissOnBack, a touch outside only when cancelOnTouchOutside; both
     * need isCancelable. The OK button runs onOkClick.
     */
    fun showMessage(
        message: String, title: String,
        @StringRes okButtonTextRes: Int,
        onOkClick: () -> Unit,
        isCancelable: Boolean = true,
        cancelOnTouchOutside: Boolean = true,
        dismissOnBack: Boolean = true
    ) {
        safeRunOnUiThread {
            MaterialAlertDialogBuilder(context!!)
                .setMessage(message)
                .setTitle(title)
                .setNeutralButton(okButtonTextRes) { _, _ -> onOkClick() }
                .create().apply {
                    // Order matters: the platform Dialog's setCanceledOnTouchOutside(true) turns
                    // cancelable back on, so with isCancelable=true, dismissOnBack=false and
                    // cancelOnTouchOutside=true the dialog ends up cancelable again, and only the
                    // key listener below stops Back.
                    setCancelable(isCancelable && dismissOnBack)
                    setCanceledOnTouchOutside(isCancelable && cancelOnTouchOutside)
                    // Returning true for KEYCODE_BACK consumes both its down and up events, while
                    // other keys fall through to the default handling.
                    if (!dismissOnBack) setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                }.show()
        }
    }

    fun showMessage(
        @StringRes messageRes: Int, @StringRes titleRes: Int,
        okBtbListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        safeRunOnUiThread {
            // This overload uses the AppCompat AlertDialog.Builder instead of the Material builder
            // that the other message dialogs use.
            AlertDialog.Builder(context!!).apply {
                setMessage(messageRes)
                setTitle(titleRes)
                setNeutralButton(R.string.ok_btn_label, okBtbListener)
                setCancelable(isCancelable)
                create()
            }.show()
        }
    }

    fun showMessageError(e: Exception) {
        context?.let {
            // The message comes from generic_exception_msg formatted with e.toString() and is
            // shown under the generic_error_msg title, all inside safeRun.
            safeRun {
                showMessage(
                    it.getString(
                        R.string.generic_exception_msg,
                        e.toString()
                    ), it.getString(R.string.generic_error_msg)
                )
            }
        }
    }

    fun showMessage(
        @StringRes messageRes: Int,
        okBtnListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        // Adds the generic_alert_title title and passes everything else through unchanged.
        showMessage(
            messageRes,
            R.string.generic_alert_title,
            okBtnListener,
            isCancelable
        )
    }

    fun showAccessForbiddenDefaultMessage() {
        showMessage(
            R.string.resource_forbidden_msg,
            R.string.generic_alert_title,
            isCancelable = true
        )
    }

    fun toast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT, vararg stringArgs: Any) {
        safeRun {
            context?.let {
                // The resource is formatted with stringArgs first, and then the String overload
                // runs with gravity -1 so the toast keeps its default position.
                toast(it.getString(messageRes, *stringArgs), duration, -1)
            }
        }
    }

    // A gravity of -1 keeps the toast's default position
    fun toast(
        message: String,
        length: Int = Toast.LENGTH_SHORT,
        gravity: Int = -1
    ) {
        safeRunOnUiThread {
            context?.let {
                Toast.makeText(it, message, length).also { toast ->
                    if (gravity != -1) {
                        // The offsets are zero, so the toast sits right at the edge that the
                        // gravity names.
                        toast.setGravity(gravity, 0, 0)
                    }
                }.show()
            }
        }
    }

    // Ignores clicks that come within one second of the last handled one
    fun getSafeClickListener(actionToPerform: () -> Unit): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // For example, if the last handled click was at 5000 ms, a click at 5800 is
                // dropped (800 < 1000) and one at 6000 is handled (1000 is not < 1000).
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                // The timestamp is set before the action runs, so an action that throws still
                // starts the one-second window.
                lastClickTime = SystemClock.elapsedRealtime()
                actionToPerform()
            }
        }
    }

    /**
     * Walks the baseContext chain of ContextWrappers until it finds an Activity, and returns null
     * for a null context or when the chain ends first.
     */
    private fun getActivity(): Activity? {
        var localContext = context
        while (localContext is ContextWrapper) {
            if (localContext is Activity) {
                return localContext
            }
            localContext = localContext.baseContext
        }
        return null
    }


    fun centimetersToDpi(centimeters: Double): Int {
        val dpi: Int? = context?.resources?.displayMetrics?.densityDpi
        // Pixels per centimetre come from the screen density, falling back to 160 dpi. For
        // example, 320 dpi gives 125.98 px/cm, so 2 cm becomes 251 px after toInt truncates.
        val pixelSize = (dpi
            ?: 160) / 2.54

        // A null context returns 0, so the 160 fallback above never reaches the result.
        return context?.let {
            val pxResults = (centimeters * pixelSize).toInt()
            it.convertPxToDp(pxResults).toInt()
        } ?: 0
    }

    fun centimeterToPSP(centimeters: Double): Double{
        // This is 72 / 2.54, the number of points in one centimetre, so 1 cm gives about 28.35
        // points.
        val centimetersInPoint: Double = 28.3464566929
        return centimeters * centimetersInPoint
    }


    fun pspToPixels(postscriptPoints: Int): Int {
        // The product is truncated, so for example 12 points gives 15.96, which becomes 15.
        return (postscriptPoints * 1.33).toInt()
    }

    fun onSelectProcessOfferDialog(activity: Activity, onDismissOffer:(Boolean)->Unit) {
        safeRunOnUiThread {
            // The layout is inflated with no parent, so its root layout params are not applied
            // until setView attaches it.
            val customView = View.inflate(activity, R.layout.dialog_process_offer, null)
            val builder = AlertDialog.Builder(activity)
            val title = customView.findViewById<TextView>(R.id.titel_dialog_offer)
            val button = customView.findViewById<MaterialButton>(R.id.bt_dialog_offer)
            val checkBox = customView.findViewById<CheckBox>(R.id.bunus_checkbox)
            checkBox.setText(activity.getString(R.string.select_to_process_offer_msg_))
            title.setText(activity.getString(R.string.select_to_process_offer_msg))

            val alert = builder
                .setView(customView)
                .create()
            alert.show()
            // setCancelable after show still takes effect, so Back and outside touches can close
            // the dialog.
            alert.setCancelable(true)
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The checkbox state is reported on every dismissal, whether it comes from the button,
            // from Back or from an outside touch.
            alert.setOnDismissListener {
                onDismissOffer(checkBox.isChecked)
            }

            // The button only dismisses, and the caller gets the result through the dismiss
            // listener above.
            button.setOnClickListener {
                alert.dismiss()
            }
        }
    }

    /**
     * The context parameter shadows the field, and nothing here is wrapped for the UI thread, so
     * the caller's thread shows the dialog.
     */
    fun confirmConfigurationPasswordDialog(context : Context, onDismissConfirm:(AlertDialog,String)->Unit){
        val customView = View.inflate(context, R.layout.dialog_confirm_configuration_password_dialog, null)
        val builder = AlertDialog.Builder(context)
        val title = customView.findViewById<TextView>(R.id.titel_confirm_password)
        val btConfirm = customView.findViewById<MaterialButton>(R.id.btn_confirm_confirm_password)
        val btCancel = customView.findViewById<MaterialButton>(R.id.btn_cancel_confirm_password)
        val inputPassword = customView.findViewById<EditText>(R.id.input_confirm_password)
        title.setText(context.getString(R.string.confirm_configuration_password))
        val alert = builder
            .setView(customView)
            .create()
        alert.show()
        alert.setCancelable(true)
        // Confirm does not dismiss. The callback gets the dialog and the typed text, and it has to
        // close the dialog itself, for example after checking the password.
        btConfirm.setOnClickListener {
            onDismissConfirm(alert,inputPassword.text.toString())
        }
        btCancel.setOnClickListener {
            alert.dismiss()
        }
    }

    fun closeKeyboard(activity: Activity) {
        // With no focused view there is no window token, so the keyboard is left as it is.
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
