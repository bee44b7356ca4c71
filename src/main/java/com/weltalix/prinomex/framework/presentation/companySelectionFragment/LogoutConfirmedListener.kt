/*
 * Handles a confirmed logout by first turning off the remembered password. It then returns to the
 * sync screen and clears the logged user. If the sync screen is not on the back stack, it shows a
 * redirect message instead.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface

import androidx.core.content.edit
import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser

internal class LogoutConfirmedListener(private val fragment: CompanySelectionFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val sharedPreferences = fragment.activity?.getSharedPreferences("login", MODE_PRIVATE)
        sharedPreferences?.edit {
            putBoolean("rememberPassword", false)
            apply()
        }

        try {
            // With inclusive false, the sync screen itself is kept. The call returns false when
            // that screen is not on the stack.
            val popuped = fragment.findNavController().popBackStack(R.id.syncFragment, false)
            if (popuped) {
                LoggedUser.clearAll()
            } else {
                fragment.viewUtils.showMessage(R.string.redirect_from_company_to_login)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
