/*
 * Forwards the keyboard's open or closed state to the default EventBus as a KeyboardChangedEvent;
 * hasChanged is forced to true.
 */
package com.weltalix.prinomex.utils.event

import com.weltalix.prinomex.events.KeyboardChangedEvent
import java.util.Observable
import org.greenrobot.eventbus.EventBus

object ObservableKeyboard: Observable(){

    fun notifyKeyBoardChanged(isOpen: Boolean) {
        EventBus.getDefault().post(KeyboardChangedEvent(isOpen))
    }

    override fun hasChanged(): Boolean {
        return true
    }
}
