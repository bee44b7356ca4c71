/*
 * Builds coroutine exception handlers that send uncaught coroutine failures to crash logging,
 * stack-trace printing, EventBus events or an error dialog. getDefaultHandler turns known network
 * and sync exception types into localized messages and shows a SimpleMessageDialog on the main
 * thread. The three handler properties are getters, so each read creates a new handler. The
 * Context is held weakly, so no dialog appears once it has been collected.
 */
package com.weltalix.prinomex.framework

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.ExceptionEvent
import com.weltalix.prinomex.business.events.SyncTableFailedEvent
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.exception.BaseCustomException
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.framework.presentation.simpleMessageDialog.SimpleMessageDialog
import com.weltalix.prinomex.utils.extensions.nonNullable
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Observable
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineExceptionHandler
import org.greenrobot.eventbus.EventBus

object CoroutineExceptionHandlers : Observable() {
    /**
     * The three callbacks go to the dialog. customMessage replaces the text only for exception
     * types that no earlier branch of the message lookup matches.
     */
    fun getDefaultHandler(
        context: WeakReference<Context>,
        confirmDialog: (() -> Unit)? = null,
        negateDialog: (() -> Unit)? = null,
        runAlways: (() -> Unit)? = null,
        customMessage: String? = null
    ) = CoroutineExceptionHandler { _, exception ->
        try {
            SafeCrashlytics.logException(exception)
            exception.printStackTrace()

            // Any other exception type falls back to customMessage, then to the exception's own
            // message, which may be null.
            val message = when (exception) {
                is SyncErrorException -> {
                    SafeCrashlytics.logException(exception)
                    context.get()?.getString(R.string.sync_exception_message, exception.message).nonNullable()
                }
                is SSLException, is UnknownHostException -> {
                    context.get()?.getString(R.string.connection_exception).nonNullable()
                }
                is SocketTimeoutException -> {
                    context.get()?.getString(R.string.error_timeout_msg).nonNullable()
                }
                else -> customMessage ?: exception.message
            }

            // The dialog is shown directly on the main thread and otherwise posted to the main
            // looper. Only the posted branch appends a newline and the try-again text, and only
            // when confirmDialog is set.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                context.get()?.let { con ->
                    val dialog = SimpleMessageDialog(
                        con,
                        confirmDialog,
                        negateDialog,
                        runAlways,
                        con.getString(R.string.generic_error_title),
                        message.nonNullable()
                    )
                    // runAlways is also invoked on dismissal, in addition to being handed to the
                    // dialog.
                    dialog.setOnDismissListener {
                        runAlways?.invoke()
                    }
                    dialog.show()
                }
            } else {
                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).post {
                    context.get()?.let { con ->
                        val dialog = SimpleMessageDialog(
                            con,
                            confirmDialog,
                            negateDialog,
                            runAlways,
                            con.getString(R.string.generic_error_title),
                            (message.nonNullable() + "\n" + if (confirmDialog != null) con.getString(R.string.try_again_msg) else "")
                        )
                        dialog.setOnDismissListener {
                            runAlways?.invoke()
                        }
                        dialog.show()
                    }
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            // Only UnsatisfiedLinkError is caught here, so any other throwable from logging or
            // building the dialog leaves the handler.
            e.printStackTrace()
        }
    }

    // Exceptions globais
    val exceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            try {
                // The finally block posts ExceptionEvent even when this notification or the
                // logging throws.
                ObservableUtils.notifyFinishLoadMenuActivity()
                SafeCrashlytics.logException(exception)
                exception.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // errorCode is null unless the exception is a BaseCustomException.
                EventBus.getDefault().post(
                    ExceptionEvent(
                        errorCode = (exception as? BaseCustomException)?.errorCode,
                        throwable = exception
                    )
                )
            }
        }

    val syncTableExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            try {
                SafeCrashlytics.logException(exception)
                // A null exception message is posted as an empty string.
                EventBus.getDefault().post(SyncTableFailedEvent(exception.message ?: ""))
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }

    /**
     * Logs only: it shows no dialog and posts no event.
     */
    val dumpsterExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            try {
                exception.printStackTrace()
                SafeCrashlytics.logException(exception)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }

    /**
     * Because this always returns true, notifyObservers on this object reaches its observers
     * without setChanged being called first.
     */
    override fun hasChanged(): Boolean = true
}
