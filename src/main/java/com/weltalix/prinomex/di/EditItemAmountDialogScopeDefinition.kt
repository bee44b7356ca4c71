/*
 * Registers the dialog presenter as scoped, so it is built once per scope instance and reused
 * until that scope closes.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL
import com.weltalix.prinomex.framework.presentation.editItemAmountDialog.EditItemAmountDialogPresenter

object EditItemAmountDialogScopeDefinition: (ScopeDSL) -> Unit{

    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<EditItemAmountDialogPresenter> {
            EditItemAmountDialogPresenterFactory(this, it)
        }
    }
}
