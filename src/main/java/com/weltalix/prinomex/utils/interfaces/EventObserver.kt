package com.weltalix.prinomex.utils.interfaces

import com.weltalix.prinomex.business.events.BaseEvent

/**
 * EventObserver Desacopler
 * Interface para recepção de objetos tipo EVENT BUS
 * */
interface EventObserver {

    /**
     * Called with each event delivered through the event bus to this observer.
     */
    fun onMessageEvent(event: BaseEvent)

}
