package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

/**
 * Delegates straight to openConfirmationDialog, adding no checks of its own.
 */
fun CloseOrderBottomSheetView.openConfirmationDialogFromSentButton() {
      openConfirmationDialog()
  }
