/*
 * Intercepts back presses on the catalog group screen and asks the user to confirm before the
 * hosting activity is closed.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.content.DialogInterface
import androidx.activity.OnBackPressedCallback
import com.weltalix.prinomex.R

class BackPressedCallback internal constructor(
    private val fragment: CatalogGroupFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // On confirm, the menu activity is finished when menuActivity is non-null, otherwise the
        // plain activity. Cancel only dismisses the dialog.
        fragment.viewUtils.confirmDialog(
            R.string.generic_information_title,
            R.string.back_dialog_msg,
            positiveBtnListener = DialogInterface.OnClickListener { _, _ ->
                fragment.menuActivity?.finishMenuActivity() ?: fragment.activity?.finish()
            },
            negativeBtnListener = DialogInterface.OnClickListener { _, _ -> }
        )
    }
}
