/*
 * Declares a view model with no members of its own, built on BaseViewModel.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel
import org.koin.core.KoinComponent

class SyncIndicatorViewModel : BaseViewModel(), KoinComponent {

}
