/*
 * Decides whether an automatic partial sync may start now and returns one of three
 * PartialAutoSyncState values. It follows the same shape as the full-sync check, but it has
 * stricter gates. Partial syncing must be enabled in globalValueUtils and a user must be logged
 * in, or the answer is NotAllowed. The timer flag, waitToSave, performingPartialSync and
 * performingFullSync must all be false, so a running full sync also blocks a partial one.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.sealedClasses.PartialAutoSyncState
import com.weltalix.prinomex.utils.LoggerUtil

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.KoinComponent

class StartAutoPartialSyncUseCase(
    private val globalValueUtils: GlobalValueUtils
): KoinComponent {

    fun execute(timerAutoSyncIsRunning:AtomicBoolean): PartialAutoSyncState {
        // When canPartiallySync is false, the result is NotAllowed even with a logged-in user, so
        // the flag checks below are never reached.
        return if(globalValueUtils.canPartiallySync && LoggedUser.currentlyLoggedUser != null) {
            LoggerUtil.printlnInDebug("PartialSyncUtils: StartAutoPartialSyncUseCase - timerIsActive = ${timerAutoSyncIsRunning.get()}")
            // If any one of the four flags is set, the result is NotCanceling, which is the same
            // result as the login-screen case below.
            if (!timerAutoSyncIsRunning.get() && !AutoFullSyncUtils.waitToSave.get() && !PartialSyncUtils.performingPartialSync.get() && !FullSyncUtils.performingFullSync.get()) {
                if(globalValueUtils.currentFragmentJavaClassSimpleName!= LoginFragment::class.simpleName){
                    LoggerUtil.printlnInDebug("PartialSyncUtils: StartAutoPartialSyncUseCase - PartialAutoSyncState.IsAllowed")
                    PartialAutoSyncState.IsAllowed
                } else {
                    LoggerUtil.printlnInDebug("PartialSyncUtils: StartAutoPartialSyncUseCase - PartialAutoSyncState.NotCanceling")
                    PartialAutoSyncState.NotCanceling
                }
            } else {
                LoggerUtil.printlnInDebug("PartialSyncUtils: StartAutoPartialSyncUseCase - PartialAutoSyncState.NotCanceling")
                PartialAutoSyncState.NotCanceling
            }
        } else {
            LoggerUtil.printlnInDebug("PartialSyncUtils: StartAutoPartialSyncUseCase - PartialAutoSyncState.NotAllowed")
            PartialAutoSyncState.NotAllowed
        }

    }
}
