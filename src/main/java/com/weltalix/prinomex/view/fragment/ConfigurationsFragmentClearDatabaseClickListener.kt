/*
 * Asks the user to confirm, then runs the presenter's database clear in the fragment's lifecycle
 * scope. A success message appears only when that job ends without a cause. Its button sets the
 * shared cleared flag and may then finish the activity. The confirm path needs the fragment
 * attached, because the activity is force-unwrapped.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R

class ConfigurationsFragmentClearDatabaseClickListener(

        private val fragment: ConfigurationsFragment

) : View.OnClickListener {

    override fun onClick(view: View?) {

        fragment.viewUtils.showConfirmation(

                R.string.clear_database_alert_msg,

                R.string.generic_alert_title,

                DialogInterface.OnClickListener { _: DialogInterface, _: Int ->

                    fragment.presenter.clearDatabase(fragment.activity!!,fragment.lifecycleScope).invokeOnCompletion { cause ->

                        if (cause != null) return@invokeOnCompletion

                        // The completion callback may run off the main thread, so the dialog is
                        // posted to the UI thread; a detached fragment skips it.
                        fragment.activity?.runOnUiThread {

                            fragment.viewUtils.showMessage(

                                    R.string.clear_database_success,

                                    R.string.success_dialog_title,

                                    DialogInterface.OnClickListener { _: DialogInterface, _: Int ->

                                        fragment.globalValueUtils.clearedDb = true

                                        // Finishing waits until the flag is set and happens only
                                        // when the fragment allows it.
                                        if (fragment.canFinishCurrentActivity) {

                                            fragment.activity?.finish()

                                        }

                                    }

                            )

                        }

                    }

                },
                ConfigurationsFragmentNoOpDialogListener

        )

    }

}
