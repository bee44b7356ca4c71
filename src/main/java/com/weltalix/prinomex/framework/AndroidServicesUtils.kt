/*
 * Wraps two Android system services: vibration through the app-wide context, and the screen size
 * of a given activity.
 */
package com.weltalix.prinomex.framework

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Vibrator

class AndroidServicesUtils {

    /**
     * Does nothing when App.context is null or it has no Vibrator service.
     */
    fun vibrate(milliseconds: Long = 300) {
        (App.context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(milliseconds)
    }

    fun getScreenDimensions(activity: Activity): Point {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point
    }
}
