/*
 * Decides whether an automatic full sync may start now and returns one of three FullAutoSyncState
 * values. With no logged-in user the answer is NotAllowed. Otherwise the sync is IsAllowed only if
 * the timer flag passed in and the shared waitToSave and performingFullSync flags are all false
 * and the current screen is not the login fragment. Every other case returns NotCancelling. Each
 * outcome is also logged in debug builds.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.sealedClasses.FullAutoSyncState
import com.weltalix.prinomex.utils.LoggerUtil

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.KoinComponent

class StartAutoFullSyncBusiness(
    private val globalValueUtils: GlobalValueUtils
): KoinComponent {

    fun execute(timerAutoSyncIsRunning:AtomicBoolean): FullAutoSyncState{
        return if(LoggedUser.currentlyLoggedUser != null) {
            LoggerUtil.printlnInDebug("FullSyncUtils: StartAutoFullSyncBusiness - timerIsActive = ${timerAutoSyncIsRunning.get()}")
            // If any one of the three flags is set, the result is NotCancelling, the same as being
            // on the login screen, so only a missing user produces NotAllowed.
            if (!timerAutoSyncIsRunning.get() && !AutoFullSyncUtils.waitToSave.get() && !FullSyncUtils.performingFullSync.get()) {
                // Screens are matched by comparing the stored simple class name with
                // LoginFragment's simple name as strings.
                if(globalValueUtils.currentFragmentJavaClassSimpleName!= LoginFragment::class.simpleName){
                    LoggerUtil.printlnInDebug("FullSyncUtils: StartAutoFullSyncBusiness - IsAllowed")
                    FullAutoSyncState.IsAllowed
                } else {
                    LoggerUtil.printlnInDebug("FullSyncUtils: StartAutoFullSyncBusiness - NotCancelling")
                    FullAutoSyncState.NotCancelling
                }
            } else {
                LoggerUtil.printlnInDebug("FullSyncUtils: StartAutoFullSyncBusiness - NotCancelling")
                FullAutoSyncState.NotCancelling
            }
        } else {
            LoggerUtil.printlnInDebug("FullSyncUtils: StartAutoFullSyncBusiness - NotAllowed")
            FullAutoSyncState.NotAllowed
        }

    }
}
