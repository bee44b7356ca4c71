/*
 * Wraps dialogs, toasts, click debouncing, slide animations and centimeter conversions around one
 * Context that may be null. Every dialog method and the string toast first find the Activity
 * behind that context through getActivity. They then ask activityStateUtil for the state stored
 * under that Activity's simple class name. Only when that state is RUNNING do they pass the
 * build-and-show block to runOnUiThread; otherwise the call does nothing and reports nothing.
 * Shorter overloads delegate to fuller ones. The only mutable state is lastClickTime, which every
 * listener from getSafeClickListener shares.
 */
package com.weltalix.prinomex.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.convertPxToDp
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.view.dialog.AppCompatDialogSimpleUtils

/**
 * Both constructor values are fixed for the instance's life. A null context makes getActivity
 * return null, so every gated dialog and toast is skipped.
 */
class ViewUtils(private val context: Context?, private val activityStateUtil: ActivityStateUtil) {

    /**
     * Elapsed-realtime millis of the last accepted click; it is shared by every listener this
     * instance creates, so a click on one view also blocks clicks on other views for a second.
     */
    private var lastClickTime: Long = 0

    /**
     * Shows a yes/no dialog with a resource title and message. The button labels are fixed to
     * yes_btn_label and no_btn_label; the dismiss listener and the cancellable flag are optional.
     */
    fun confirmDialog(
        title: Int,
        message: Int,
        positiveBtnListener: DialogInterface.OnClickListener,
        negativeBtnListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancellable: Boolean = true
    ) {
        try {
            // Without an Activity behind the context, getActivity returns null and the whole
            // method becomes a no-op.
            val activity = this.getActivity()
            if (activity != null) {
                // The state is looked up by simple class name, so any two Activity classes that
                // share a simple name also share one entry.
                val activityName: String = activity::class.java.simpleName
                // Dialogs are built only for the RUNNING state; any other state, including an
                // unknown name, skips the dialog.
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    // The builder runs inside the block given to runOnUiThread, not directly on
                    // the calling thread.
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            setTitle(title)
                            setMessage(message)
                            setPositiveButton(R.string.yes_btn_label, positiveBtnListener)
                            setNegativeButton(R.string.no_btn_label, negativeBtnListener)
                            // A listener is attached only when one is supplied; with null, the
                            // builder is left without a dismiss listener.
                            onDismissListener?.let { setOnDismissListener(it) }
                            // Defaults to true, unlike the showConfirmation overloads, whose
                            // isCancelable defaults to false.
                            setCancelable(cancellable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            // A BadTokenException raised inside the try is printed and swallowed, so the caller
            // never sees it.
            exception.printStackTrace()
        }
    }

    /**
     * Same flow as the resource-title confirmDialog, except the title is literal text.
     */
    fun confirmDialog(
        title: String,
        message: Int,
        positiveBtnListener: DialogInterface.OnClickListener,
        negativeBtnListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancellable: Boolean = true
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            setTitle(title)
                            setMessage(message)
                            setPositiveButton(R.string.yes_btn_label, positiveBtnListener)
                            setNegativeButton(R.string.no_btn_label, negativeBtnListener)
                            onDismissListener?.let { setOnDismissListener(it) }
                            setCancelable(cancellable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sobrecarga do método showConfirmation com textos dos botões customizáveis
     */
    fun showConfirmation(
        messageRes: Int,
        titleRes: Int,
        yesBtnListener: DialogInterface.OnClickListener,
        noBtnListener: DialogInterface.OnClickListener,
        overridePositiveBtnText: Int = R.string.yes_btn_label,
        overrideNegativeBtnText: Int = R.string.no_btn_label,
        isCancelable: Boolean = false
    ) {
        // Both button labels are string resource ids that default to yes and no. Callers can swap
        // them, for example to a save or discard pair, while keeping the same listeners.
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            setMessage(messageRes)
                            setTitle(titleRes)
                            setPositiveButton(overridePositiveBtnText, yesBtnListener)
                            setNegativeButton(overrideNegativeBtnText, noBtnListener)
                            setCancelable(isCancelable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sobrecarga do método showConfirmation para aceitar strings brutas
     */
    fun showConfirmation(
        messageRes: String,
        titleRes: String,
        yesBtnListener: DialogInterface.OnClickListener,
        noBtnListener: DialogInterface.OnClickListener,
        overridePositiveBtnText: Int = R.string.yes_btn_label,
        overrideNegativeBtnText: Int = R.string.no_btn_label,
        isCancelable: Boolean = false
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            // These String parameters hold literal text despite their Res suffix,
                            // and they are shown as given.
                            setMessage(messageRes)
                            setTitle(titleRes)
                            setPositiveButton(overridePositiveBtnText, yesBtnListener)
                            setNegativeButton(overrideNegativeBtnText, noBtnListener)
                            setCancelable(isCancelable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sobrecarga do método showConfirmation para aceitar string inline
     */
    fun showConfirmation(
        messageString: String,
        titleRes: Int,
        yesBtnListener: DialogInterface.OnClickListener,
        noBtnListener: DialogInterface.OnClickListener,
        isCancelable: Boolean = false
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            // Mixes a literal message with a resource title; the buttons always
                            // use the default yes and no labels.
                            setMessage(messageString)
                            setTitle(titleRes)
                            setPositiveButton(R.string.yes_btn_label, yesBtnListener)
                            setNegativeButton(R.string.no_btn_label, noBtnListener)
                            setCancelable(isCancelable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }


    /**
     * Sobrecarga do método showConfirmation com recursos de texto
     */
    fun showConfirmation(
        messageRes: Int,
        titleRes: Int,
        yesBtnListener: DialogInterface.OnClickListener,
        noBtnListener: DialogInterface.OnClickListener,
        isCancelable: Boolean = false
    ) {
        // Matches the Int-resource overload above except that it has no label overrides.
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            setMessage(messageRes)
                            setTitle(titleRes)
                            // Inside apply, context resolves to the builder's own context, so the
                            // labels are read as plain strings before they are set.
                            setPositiveButton(context.getString(R.string.yes_btn_label), yesBtnListener)
                            setNegativeButton(context.getString(R.string.no_btn_label), noBtnListener)
                            setCancelable(isCancelable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // This overload catches every Exception, not only BadTokenException, so any failure
            // inside the try is printed and swallowed.
            exception.printStackTrace()
        }
    }

    /**
     * Alerta de confirmação customizado, com ações para sim, não e onBackPressed()
     */
    fun showConfirmationWithLongTitle(
        messageRes: Int,
        titleRes: Int,
        yesButtonActionPerformedListener: () -> Unit,
        noButtonActionPerformedListener: () -> Unit,
        onBackPressedActionPerformedListener: () -> Unit
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        context?.let {
                            // Hands the resource ids and all three callbacks to
                            // AppCompatDialogSimpleUtils and calls show on it. Which user action
                            // fires which callback is decided inside that class.
                            AppCompatDialogSimpleUtils(
                                context = it,
                                title = titleRes,
                                message = messageRes,
                                yesButtonActionPerformedListener = yesButtonActionPerformedListener,
                                noButtonActionPerformedListener = noButtonActionPerformedListener,
                                onBackPressedActionPerformedListener = onBackPressedActionPerformedListener
                            ).show()

                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sobrecarga do método showMessage para aceitar strings brutas
     */
    fun showMessage(
        message: String,
        title: String,
        okBtbListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        MaterialAlertDialogBuilder(context).apply {
                            setMessage(message)
                            setTitle(title)
                            // One neutral OK button; with a null listener, a click simply closes
                            // the dialog.
                            setNeutralButton(R.string.ok_btn_label, okBtbListener)
                            setCancelable(isCancelable)
                            create()
                            show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Sobrecarga do método showMessage
     */
    fun showMessage(
        messageRes: Int,
        titleRes: Int,
        okBtbListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        try {
            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        context?.let {
                            // Uses the AppCompat AlertDialog.Builder rather than
                            // MaterialAlertDialogBuilder, built from the non-null context.
                            AlertDialog.Builder(it).apply {
                                setMessage(messageRes)
                                setTitle(titleRes)
                                setNeutralButton(R.string.ok_btn_label, okBtbListener)
                                setCancelable(isCancelable)
                                create()
                            }.show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }

    /**
     * Mostra mensagem de erro genérica
     */

    fun showMessageError(e: Exception) {
        // With a null context nothing is shown and nothing is logged.
        context?.let {
            try {
                // e.toString() usually yields the exception class name followed by its message,
                // and that text fills the format argument of generic_exception_msg.
                val mensagem = it.getString(R.string.generic_exception_msg, e.toString())
                val titulo = it.getString(R.string.generic_error_msg)

                // Goes through the String showMessage, so the RUNNING check still applies and the
                // dialog may be skipped.
                showMessage(
                    message = mensagem, title = titulo
                )
            } catch (ex: Exception) {
                // Failures while reading the strings or showing the dialog are sent to
                // SafeCrashlytics and printed, not rethrown.
                SafeCrashlytics.logException(ex)
                ex.printStackTrace()
            }
        }

    }

    /**
     * Sobrecarga do método showMessage para apenas mostrar mensagem
     */
    fun showMessage(
        messageRes: Int,
        okBtnListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true
    ) {
        // Delegates with the generic alert title; the named Int arguments select the resource-id
        // showMessage.
        showMessage(
            messageRes = messageRes,
            titleRes = R.string.generic_alert_title,
            okBtbListener = okBtnListener,
            isCancelable = isCancelable
        )
    }

    fun showAccessForbiddenDefaultMessage() {
        // Uses the fixed forbidden message and generic title, with an OK button that has no
        // listener and a cancellable dialog.
        showMessage(
            messageRes = R.string.resource_forbidden_msg,
            titleRes = R.string.generic_alert_title
        )
    }

    fun toast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT, vararg stringArgs: Any?) {
        // Formats through App.context, not this instance's context. For example, toast(R.string.x,
        // Toast.LENGTH_LONG, "a") fills the first placeholder with "a".
        val message = App.context!!.getString(messageRes, *stringArgs)
        // Forwards to the String toast, which keeps the default gravity of -1.
        toast(message, duration)
    }

    /**
     * A gravity of -1 means keep the system's default placement; any other value is applied with
     * zero offsets.
     */
    fun toast(message: String, length: Int = Toast.LENGTH_SHORT, gravity: Int = -1) {
        try {

            val activity = this.getActivity()
            if (activity != null) {
                val activityName: String = activity::class.java.simpleName
                if (activityStateUtil.getActivityState(activityName) == ActivityStateUtil.ActivityState.RUNNING) {
                    runOnUiThread {
                        context?.let {
                            // The length is passed straight to makeText, so it should be
                            // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                            val toast = Toast.makeText(
                                it, message, length
                            )
                            // Restyles the toast's default view with a custom background and white
                            // text. Styling is skipped when makeText provides no view or no
                            // android.R.id.message in it.
                            val view: View? = toast.view
                            view?.setBackgroundResource(R.drawable.toast_custom_background)
                            val text: TextView? = view?.findViewById(android.R.id.message)
                            text?.setTextColor(ContextCompat.getColor(it, android.R.color.white))

                            // For example, passing Gravity.CENTER places the toast in the middle
                            // of the screen.
                            if (gravity != -1) {
                                toast.setGravity(gravity, 0, 0)
                            }
                            toast.show()
                        }
                    }
                }
            }
        } catch (exception: WindowManager.BadTokenException) {
            exception.printStackTrace()
        }
    }


    /**
     * Debounces clicks for 1000 ms. A click at 5000 runs and stores 5000; a click at 5600 gives a
     * difference of 600, so it is ignored and the stored time is not updated; a click at 6000
     * gives exactly 1000 and runs again.
     */
    fun getSafeClickListener(actionToPerform: () -> Unit): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                // The initial value of 0 means the first click passes once at least a second has
                // elapsed since boot.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                // The time is stored before the action runs, so the window still holds if the
                // action throws.
                lastClickTime = SystemClock.elapsedRealtime()
                actionToPerform()
            }
        }

    }

    /**
     * Unwraps nested ContextWrapper layers until it reaches an Activity. A ContextThemeWrapper
     * around an Activity returns that Activity, while an Application context, whose base is not a
     * wrapper, ends the loop with null.
     */
    private fun getActivity(): Activity? {
        var context = this.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            // Each step moves one layer inward; the loop stops once the base is no longer a
            // ContextWrapper.
            context = context.baseContext
        }
        return null
    }


    fun slideDownUp(view: View) {
        // Loads the bottom_up animation with this instance's context and runs it on the given
        // view.
        val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
        view.startAnimation(animation)
        // Visibility is set right after the animation starts, so the view is VISIBLE while it
        // animates in.
        view.visibility = View.VISIBLE
    }

    fun slideUpDown(view: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_down)
        // Runs the bottom_down animation on the view.
        view.startAnimation(animation)
        // The view is marked GONE in the same call that starts the animation.
        view.visibility = View.GONE
    }

    fun centimetersToDpi(centimeters: Double): Int {
        // Falls back to 160 dpi only when the context exists but some link in the resources chain
        // is null.
        val widthDpi = context?.resources?.displayMetrics?.densityDpi ?: 160
        // A null context returns 0 without any conversion.
        return context?.run {
            // Pixels are centimeters times dpi over 2.54, truncated to Int. For example, 2.54 cm
            // at 320 dpi gives 320 px, and that value is passed to convertPxToDp before the final
            // toInt.
            convertPxToDp(
                context = this,
                px = ((centimeters * (widthDpi / 2.54)).toInt())
            ).toInt()
        } ?: 0
    }

    fun centimeterToPSP(centimeters: Double): Double {
        // A plain scale factor with no context needed; for example, 2.0 cm returns about 56.69.
        return centimeters * 28.3464566929
    }

}
