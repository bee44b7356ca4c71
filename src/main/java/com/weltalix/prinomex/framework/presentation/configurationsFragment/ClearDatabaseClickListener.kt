/*
 * Asks for confirmation, then clears the database through the presenter. Only if that job
 * completes normally does it wipe the "login" shared preferences and show a success message.
 * Tapping that message's button sets the cleared-database flag and, when allowed, closes the
 * hosting activity. Control passes through nested callbacks: the dialog button, the job's
 * completion handler, then a main-thread coroutine.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearDatabaseClickListener(private val fragment: ConfigurationsFragment): View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewUtils.showConfirmation(
            R.string.clear_database_alert_msg, R.string.generic_alert_title,
            DialogInterface.OnClickListener { _, _ ->
                fragment.presenter.clearDatabase().invokeOnCompletion { cause ->
                    // A failed or cancelled clearing shows no success and sets no cleared flag.
                    if (cause != null) return@invokeOnCompletion
                    // The completion handler can run on whatever thread finished the job, so the
                    // UI work is relaunched on the main dispatcher in the fragment's lifecycle
                    // scope, and errors go to the shared handler.
                    fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        fragment.activity?.getSharedPreferences("login", Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
                        fragment.viewUtils.showMessage(R.string.clear_database_success, R.string.success_dialog_title, DialogInterface.OnClickListener { _, _ ->
                            fragment.globalValueUtils.clearedDb = true
                            // When finishing is allowed, whichever activity hosts the fragment is
                            // finished, since the cast falls back to the plain activity.
                            if (fragment.canFinishCurrentActivity) {
                                ( (fragment.activity  as? MenuActivity) ?: fragment.activity)?.finish()
                            }
                        })
                    }
                }
            },
            DialogInterface.OnClickListener { _, _ ->

            }
        )
    }

}
