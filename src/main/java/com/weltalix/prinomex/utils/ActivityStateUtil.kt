/*
 * Maps any key object to the activity state last set for it; a later set overwrites the earlier
 * one, and a key never set reads back as null.
 */
package com.weltalix.prinomex.utils

class ActivityStateUtil {

    private val activityStates: HashMap<Any, ActivityState> = hashMapOf()

    enum class ActivityState {
        RUNNING,
        PAUSED,
        DESTROYED
    }

    fun changeActivityState(activityId: Any, state: ActivityState) {
        activityStates[activityId] = state
    }

    fun getActivityState(activityId: Any): ActivityState? {
        return activityStates[activityId]
    }
}
