/*
 * Declares a sync indicator presenter that implements KoinComponent and has no members.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

import org.koin.core.KoinComponent

class SyncIndicatorPresenter() : KoinComponent {

}
