/*
 * Remembers the last ActivityState reported for each key and returns it on request.
 */
package com.weltalix.prinomex.framework.presentation.baseActivity

class ActivityStateUtil {

    sealed class ActivityState {
        object RUNNING : ActivityState()
        object PAUSED : ActivityState()
        object DESTROYED : ActivityState()
    }

    private val activityStates = HashMap<Any, ActivityState>()

    fun changeActivityState(activityId: Any, state: ActivityState) {
        activityStates[activityId] = state
    }

    /**
     * Returns null for a key that was never reported. Keys match by equals and hashCode.
     */
    fun getActivityState(activityId: Any): ActivityState? {
        return activityStates[activityId]
    }
}
