/*
 * An event subclass of BaseEvent that carries one integer count.
 */
package com.weltalix.prinomex.business.events

class ProductExceptionInCopyOrerEvent(
        val count: Int
) : BaseEvent()
