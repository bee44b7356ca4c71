/*
 * Forwards the keyboard's open or closed state to the default EventBus as a KeyboardChangedEvent,
 * and always reports a pending change.
 */
package com.weltalix.prinomex.domain.event

import com.weltalix.prinomex.business.events.KeyboardChangedEvent
import java.util.Observable
import org.greenrobot.eventbus.EventBus

object ObservableKeyboard: Observable(){

    fun notifyKeyBoardChanged(isOpen: Boolean){
        EventBus.getDefault().post(KeyboardChangedEvent(isOpen))
    }

    override fun hasChanged(): Boolean {
        return true
    }
}
