/*
 * Exposes the saveObservationTimer of one CloseOrderBottomSheetView as a mutable property
 * reference. Reads and writes through it go straight to that view's field.
 */
package com.weltalix.prinomex.view.utils

import java.util.Timer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class SaveObservationTimerReference(
    view: CloseOrderBottomSheetView
) : MutablePropertyReference0(view) {
    override fun get() = (receiver as CloseOrderBottomSheetView).saveObservationTimer

    override fun set(value: Any?) {
        (receiver as CloseOrderBottomSheetView).saveObservationTimer = value as Timer?
    }

    override val name: String
        get() = "saveObservationTimer"

    override fun getOwner(): KDeclarationContainer = CloseOrderBottomSheetView::class

    /**
     * This JVM getter signature identifies the property for reflection and must match the getter
     * name and Timer return type.
     */
    override fun getSignature(): String = "getSaveObservationTimer()Ljava/util/Timer;"
}
